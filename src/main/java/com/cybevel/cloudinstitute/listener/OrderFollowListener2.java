/*
 * Callbacks for querying an order list's follow state: success with a nickname, a
 * queryFollowToOrderFollow outcome, failure, or network error.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * = ============================
 * = 查询订单列表关注的接口
 * =============================
 */

public interface OrderFollowListener2 {
    void queryFollowSuccess(String nickname);

    void queryFollowToOrderFollow();

    void queryFollowFailure();

    void queryFollowNetError();
}
