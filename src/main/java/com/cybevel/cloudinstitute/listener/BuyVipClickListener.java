/*
 * Single no-argument callback, so implementers learn nothing about the click.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * 开通VIP
 */
public interface BuyVipClickListener {
    void onBuyVip();
}
