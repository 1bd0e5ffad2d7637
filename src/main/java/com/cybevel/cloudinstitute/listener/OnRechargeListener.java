/*
 * Single no-argument callback, so implementers learn nothing about the click.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * 去充值
 */
public interface OnRechargeListener {
    void onRecharge();
}
