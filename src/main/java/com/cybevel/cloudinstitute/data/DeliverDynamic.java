/*
 * Carries the content of a dynamic post: text, image, at, topic ids and optional share fields. Two
 * createInstance overloads fill either the four basic fields or those plus share id, type and
 * title. shareSummary is set by neither factory and is reachable only through its setter. Every
 * field also has a public setter, so an instance can still change after creation.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverDynamic {

    private String content;
    private String at;
    private String topicIds;
    private String img;
    private int    shareType;
    /**
     * Set only through setShareSummary; neither factory accepts it, so it stays null unless set
     * afterwards.
     */
    private String shareSummary;
    private int    shareId;
    private String shareTitle;

    private DeliverDynamic(){

    }

    /**
     * Leaves shareId and shareType at 0 and shareTitle null, so a plain post differs from a share
     * only by these defaults.
     */
    private DeliverDynamic(String content, String img, String at, String topicIds) {
        this.content = content;
        this.img = img;
        this.at = at;
        this.topicIds = topicIds;
    }

    private DeliverDynamic(String content, String img, String at, String topicIds, int shareId, int shareType,
                           String shareTitle) {
        this.content = content;
        this.img = img;
        this.at = at;
        this.topicIds = topicIds;
        this.shareId = shareId;
        this.shareType = shareType;
        this.shareTitle = shareTitle;
    }

    public static DeliverDynamic createInstance(String content, String img, String at, String topicIds) {
        return new DeliverDynamic(content, img, at, topicIds);
    }

    /**
     * Share variant; the argument order is shareId then shareType, both ints, so swapping them
     * still compiles and stores wrong values without any error.
     */
    public static DeliverDynamic createInstance(String content,String img,String at,String topicIds,int shareId,
                                                int shareType,String shareTitle){
        return new DeliverDynamic(content,img,at,topicIds,shareId,shareType,shareTitle);
    }

    public String getAt() {
        return at;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getShareId() {
        return shareId;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }
}
