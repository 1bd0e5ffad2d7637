/*
 * Single no-argument callback, so implementers learn nothing about the click.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * 查看解析例题
 */
public interface ParseTxtClickListener {
    void onParseTxtClick();
}
