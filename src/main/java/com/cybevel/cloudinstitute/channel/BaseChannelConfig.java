/*
 * Reads the install channel from the APK with Walle, falling back to the fixed string passed as
 * the default when no channel is found. It also supplies a launch icon drawable that is the same
 * for every context.
 */
package com.cybevel.cloudinstitute.channel;

import android.content.Context;

import com.cybevel.cloudinstitute.R;
import com.meituan.android.walle.WalleChannelReader;

public abstract class BaseChannelConfig {
    public String getChannel(Context context) {
        return WalleChannelReader.getChannel(context.getApplicationContext(), "channel_beta_1.3.0.3");
    }

    public int getLaunchIcon(Context context) {
        return R.drawable.start_;
    }
}
