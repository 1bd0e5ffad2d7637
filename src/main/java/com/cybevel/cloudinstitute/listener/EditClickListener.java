/*
 * Single no-argument callback, so implementers learn nothing about the click.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * 编辑
 */
public interface EditClickListener {
    void onEditClick();
}
