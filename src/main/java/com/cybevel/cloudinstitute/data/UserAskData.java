/*
 * A Serializable, read-only record of one ask: id, content, creation time and two int counters.
 * The time stays a String, so callers parse it themselves.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserAskData implements Serializable {
    private int id;
    private String content;
    private String create_time;
    private int ask_count;
    private int attentionCount;

    public int getAsk_count() {
        return ask_count;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }
}
