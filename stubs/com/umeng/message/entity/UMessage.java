// Stand-in for the Umeng push SDK (not served by any registry): a push message as the handler receives it.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String custom;
    public String ticker;
    public Map<String, String> extra;
}
