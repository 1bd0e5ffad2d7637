/*
 * Callback for a click on an ask-comment item, passing the item data and an integer source type.
 */
package com.cybevel.cloudinstitute.listener;

import com.cybevel.cloudinstitute.data.AskCommentData;

/**
 * @description: 问答Item 点击监听
 */
public interface AskCommentItemListener {
    void onAskCommentItem(AskCommentData askCommentData, int sourceType);
}
