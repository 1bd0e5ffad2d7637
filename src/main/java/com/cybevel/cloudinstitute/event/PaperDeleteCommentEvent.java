package com.cybevel.cloudinstitute.event;

/**
 * 删除当前评论
 */

public class PaperDeleteCommentEvent {
}
