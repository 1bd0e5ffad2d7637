/*
 * Callback that receives a single CommentData entry.
 */
package com.cybevel.cloudinstitute.listener;

import com.cybevel.cloudinstitute.data.CommentData;

/**
 * @description: 评论
 */
public interface CommentListener {
    void onComment(CommentData data);
}
