// Stand-in for the Walle channel reader (not served by any registry): this
// build carries no channel block in its APK signature, so the caller's default channel is the answer.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    /** The channel written into the APK, or defaultChannel when there is none. */
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
