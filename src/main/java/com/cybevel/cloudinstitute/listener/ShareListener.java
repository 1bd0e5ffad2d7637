/*
 * Sharing callbacks: whether sharing is enabled, a share to a named target, a share with only a
 * ShareBean, a selected platform string, and failure with a message.
 */
package com.cybevel.cloudinstitute.listener;

import com.cybevel.cloudinstitute.data.ShareBean;

/**
 * @description: 分享监听
 */
public interface ShareListener {
    void onShareEnabled(boolean isShare);

    void onShareTo(String shareTarget, ShareBean shareBean);

    void onShare(ShareBean shareInfoBean);

    void onPlatformSelected(String platform);

    void onShareFailed(String msg);
}
