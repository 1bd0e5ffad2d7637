/*
 * Callback that receives the submitted text string.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * @description: 文字提交监听
 */
public interface TextSubmitListener {
    void onTextSubmit(String text);
}
