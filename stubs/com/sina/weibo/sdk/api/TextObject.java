// Stand-in for the Sina Weibo SDK (not served by any registry): the text part of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
