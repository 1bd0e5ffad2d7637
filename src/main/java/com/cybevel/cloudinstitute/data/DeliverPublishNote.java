/*
 * Carries a new note's question id, test item id, display status, content and images. From outside
 * the class the only way to build one is createInstance, and with no setters the values cannot
 * change afterwards.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverPublishNote {

    private int    questionId;  //题目id
    private int    testItemsId; //测试项id
    private int    showStatus;  //状态。显示or不显示
    private String content;     //笔记内容描述
    private String img;         //笔记图片地址,多个以逗号隔开

    private DeliverPublishNote(){

    }

    private DeliverPublishNote(int questionId, int testItemsId, int showStatus, String content, String img) {
        this.questionId = questionId;
        this.testItemsId = testItemsId;
        this.showStatus = showStatus;
        this.content = content;
        this.img = img;
    }

    /**
     * The argument order is questionId, testItemsId, showStatus: three ints in a row, so a mix-up
     * compiles without error and stores the values in the wrong fields.
     */
    public static DeliverPublishNote createInstance(int questionId, int testItemsId, int showStatus, String content,
                                                    String img) {
        return new DeliverPublishNote(questionId, testItemsId, showStatus, content, img);
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getTestItemsId() {
        return testItemsId;
    }
}
