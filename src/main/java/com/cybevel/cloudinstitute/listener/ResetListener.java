/*
 * Single no-argument callback that signals a reset.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * @description: 重置监听
 */
public interface ResetListener {
    void onReset();
}
