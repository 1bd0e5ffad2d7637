/*
 * Returns the channel name from ChannelConfig, falling back to "channel_beta" when it gives null.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

import com.cybevel.cloudinstitute.channel.ChannelConfig;

public class ChannelUtils {

    public static String getChannel(Context context) {
        String channel = ChannelConfig.getInstance().getChannel(context);
        if (channel == null) {
            channel = "channel_beta";
        }
        return channel;
    }

}
