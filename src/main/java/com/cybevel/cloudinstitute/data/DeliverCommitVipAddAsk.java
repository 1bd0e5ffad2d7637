/*
 * Bundle of an int type plus content, id and image strings. createDeliver fills all four fields at
 * once. There are no setters, so an instance made with plain new keeps 0 and null values.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverCommitVipAddAsk {
    private int type;
    private String content;
    private String id;
    private String img;

    public static DeliverCommitVipAddAsk createDeliver(int type, String content, String id, String img) {
        DeliverCommitVipAddAsk deliver = new DeliverCommitVipAddAsk();
        deliver.type = type;
        deliver.content = content;
        deliver.id = id;
        deliver.img = img;
        return deliver;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }
}
