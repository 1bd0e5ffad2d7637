/*
 * Provides one lazily created ChannelConfig through getInstance, which repeats the null check
 * inside a class lock so that concurrent first calls build only one instance. Channel and icon
 * behaviour come unchanged from BaseChannelConfig.
 */
package com.cybevel.cloudinstitute.channel;

public class ChannelConfig extends BaseChannelConfig {
    private static ChannelConfig instance;

    public static ChannelConfig getInstance() {
        if (instance == null) {
            synchronized (ChannelConfig.class) {
                if (instance == null) {
                    instance = new ChannelConfig();
                }
            }
        }
        return instance;
    }
}
