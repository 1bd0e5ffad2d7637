package com.cybevel.cloudinstitute.event;

/**
 * 动态发布成功event
 */

public class DynamicSendSuccessEvent {
}
