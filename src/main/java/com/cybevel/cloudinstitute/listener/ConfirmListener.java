/*
 * Single no-argument callback that signals a confirmation.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * @description: 确认监听
 */
public interface ConfirmListener {
    void onConfirm();
}
