/*
 * Callbacks for a request that changes an order list's follow status: success with a nickname,
 * failure, or network error.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * = ============================
 * = 改变订单列表的关注状态的接口
 * =============================
 */
public interface OrderFollowListener {
    void requestOrderFollowSuccess(String nickname);

    void requestOrderFollowFailure();

    void requestOrderFollowNetError();
}
