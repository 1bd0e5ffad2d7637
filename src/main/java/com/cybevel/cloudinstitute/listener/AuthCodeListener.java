/*
 * Callback that either supplies an image URL for an authorization code or reports failure.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * @description:授权码监听
 */
public interface AuthCodeListener {
    void onShowAuthCode(String imgUrl);

    void onFailed();
}
