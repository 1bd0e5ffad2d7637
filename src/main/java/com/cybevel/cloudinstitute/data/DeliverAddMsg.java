/*
 * Builds a request object for adding to a question. Factory methods choose which constructor fills
 * the fields, and only getters are public, so values are fixed once created. The text variant sets
 * the follow and target-user fields; the image variant sets only question id, content and img.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverAddMsg {

    private int    questionId;      //问题id
    private String content;         //补充描述
    private int    to_user_id;
    private String to_user_name;
    private int    followId;        //提问id 问题问就为0，用户补充则为上一条补充or问答id
    private String img;         //配图，多个逗号隔开
    private String first_id;    //第一次提问的id,首次提问也为0

    private DeliverAddMsg(int questionId, String content, int followId, int to_user_id, String
            to_user_name, String first_id) {
        this.questionId = questionId;
        this.content = content;
        this.followId = followId;
        this.to_user_id = to_user_id;
        this.to_user_name = to_user_name;
        this.first_id = first_id;
    }

    /**
     * Used by createDeliverImg: leaves followId and to_user_id at 0 and to_user_name and first_id
     * null.
     */
    private DeliverAddMsg(int questionId, String content, String img) {
        this.questionId = questionId;
        this.content = content;
        this.img = img;
    }

    private DeliverAddMsg(int questionId, String content, String img, int followId, int to_user_id,
                          String to_user_name, String first_id) {
        this.questionId = questionId;
        this.content = content;
        this.img = img;
        this.followId = followId;
        this.to_user_id = to_user_id;
        this.to_user_name = to_user_name;
        this.first_id = first_id;
    }

    /**
     * Text-only variant: img stays null. For an image use createDeliverImg, which in turn leaves
     * followId, to_user_id, to_user_name and first_id at their defaults.
     */
    public static DeliverAddMsg createDeliver(int questionId, String content, int followId, int
            to_user_id, String to_user_name, String first_id) {
        return new DeliverAddMsg(questionId, content, followId, to_user_id, to_user_name, first_id);
    }

    public static DeliverAddMsg createDeliverImg(int questionId, String content, String img) {
        return new DeliverAddMsg(questionId, content, img);
    }

    public String getContent() {
        return content;
    }

    public String getFirst_id() {
        return first_id;
    }

    public int getFollowId() {
        return followId;
    }

    public String getImg() {
        return img;
    }

    /**
     * questionId and followId are ints, so an id the caller never set reads as 0, the same value
     * the field comments use for a first question.
     */
    public int getQuestionId() {
        return questionId;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }
}
