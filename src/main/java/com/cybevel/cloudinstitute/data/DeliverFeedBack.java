/*
 * Carries a feedback submission with a question id, content, error type, test item id and image.
 * The two factories choose which id is filled: createDeliverError sets questionId and leaves
 * testItemsId at 0, and createDeliverExam does the reverse. Only getters are public, so values are
 * fixed at creation.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 发布反馈消息
 */
public class DeliverFeedBack {


    private int    questionId;// 题号（错题功能和问答功能中使用）
    private String content;   //	String	是	问题反馈的内容详情
    private int    errorType; //	Int	是	问题类型1:题目答案有误2:题目答案不全3:解析看不懂4:其他
    private int    testItemsId;//	int	否	测试项ID(错题重新添加也没有的情况，由后端从数据库中获取之后添加在其中)
    private String img;       //	string	否	图片地址，多个以逗号连接


    private DeliverFeedBack(int questionId, String content, int errorType, String img) {
        this.questionId = questionId;
        this.content = content;
        this.errorType = errorType;
        this.img = img;
    }

    private DeliverFeedBack(String content, int errorType, int testItemsId, String img) {
        this.content = content;
        this.errorType = errorType;
        this.testItemsId = testItemsId;
        this.img = img;
    }

    private DeliverFeedBack(int questionId, String content, int errorType, int testItemsId, String img) {
        this.questionId = questionId;
        this.content = content;
        this.errorType = errorType;
        this.testItemsId = testItemsId;
        this.img = img;
    }


    public static DeliverFeedBack createDeliverError(int questionId, String content, int errorType, String img) {
        return new DeliverFeedBack(questionId, content, errorType, img);
    }

    /**
     * Sets no question id, so getQuestionId and getQuesionId both return 0 for feedback built
     * here.
     */
    public static DeliverFeedBack createDeliverExam(String content, int errorType, int testItemsId, String img) {
        return new DeliverFeedBack(content, errorType, testItemsId, img);
    }

    public String getContent() {
        return content;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the same field as getQuestionId.
     */
    public int getQuesionId() {
        return questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    /**
     * Returns the same field as getTestitemsId; for feedback from createDeliverError both give 0.
     */
    public int getTestItemsId() {
        return testItemsId;
    }

    public int getTestitemsId() {
        return testItemsId;
    }
}
