/*
 * Bundle of content, id, an int reward and an image, filled all at once by the static factory.
 * With no setters, an instance made with new instead keeps null strings and a reward of 0.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverExamPointAddAnswer {
    private String content;
    private String id;
    private int reward;
    private String img;

    /**
     * Arguments run content, id, reward, img, which differs from DeliverCommitVipAddAsk, where the
     * type comes first.
     */
    public static DeliverExamPointAddAnswer createDeliverExamPointAddAnsweer(String content, String id, int reward, String img) {
        DeliverExamPointAddAnswer deliver = new DeliverExamPointAddAnswer();
        deliver.content = content;
        deliver.id = id;
        deliver.reward = reward;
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

    public int getReward() {
        return reward;
    }
}
