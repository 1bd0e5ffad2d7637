/*
 * Carries a Serializable bundle around one ExamPointPage: counts, a float rate, boolean flags,
 * several int switches, and references to a TimelineDataBean.FollowListBean, a QuestionAskPage and
 * an IntakeShopData. Its methods only store and return values. Nothing derives right_rate from
 * right and sum, or keeps the flags consistent with each other. Two accessor pairs reach the same
 * testitemsAskPage field under different names.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Serializing an instance also writes data, askShare, testitemsAskPage and intakeShop. Whenever
 * one of them is non-null, its class must be Serializable or writeObject throws
 * NotSerializableException.
 */
public class ExamPointPageBean implements Serializable{
	private int askCount;
	private String chapterTitle;
	private int code;
	private ExamPointPage data;
	private int error;
	/**
	 * Under JavaBeans naming, isCollect() and setCollect describe a property called collect, not
	 * isCollect, so tools that read properties by accessor name see collect; isBuy() and setBuy
	 * likewise describe buy.
	 */
	private boolean isCollect;
	private int right;
	private int sum;
	private int zhangwo;
	private float right_rate;//正确率
	private int questionSize;
	private int testitemsId; // 问答id
	private TimelineDataBean.FollowListBean askShare; // 已有问答的分享数据
	/**
	 * The single field behind both getQuestionAskPage/setQuestionAskPage and
	 * getTestitemsAskPage/setTestitemsAskPage, so a value written through one pair is read back
	 * through the other.
	 */
	private QuestionAskPage testitemsAskPage;
	private IntakeShopData intakeShop; // 强化卡对象
	private boolean isBuy; // 考点是否已购买
	private boolean unlock;  // 考点是否已解锁
	/**
	 * These four switches are ints, not booleans, and no setter limits them to 0 or 1.
	 */
	private int display_strengthen_role;  // 是否显示强化入口
	private int display_strengthen;       //  是否显示强化入口
	private int open_strengthen;          //  是否是强化教师班
	private int exists_strengthen;          //  是否有强化书

	public ExamPointPage getData() {
		return data;
	}
	public int getError() {
		return error;
	}
	public int getRight() {
		return right;
	}
	public int getSum() {
		return sum;
	}
	public void setData(ExamPointPage data) {
		this.data = data;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setRight(int right) {
		this.right = right;
	}
	public void setSum(int sum) {
		this.sum = sum;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public int getZhangwo() {
		return zhangwo;
	}
	public void setZhangwo(int zhangwo) {
		this.zhangwo = zhangwo;
	}
	/**
	 * Returns the stored float unchanged. It is not computed from right and sum here, so it can
	 * disagree with them.
	 */
	public float getRight_rate() {
		return right_rate;
	}
	public void setRight_rate(float right_rate) {
		this.right_rate = right_rate;
	}
	public boolean isCollect() {
		return isCollect;
	}
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}
	public int getQuestionSize() {
		return questionSize;
	}
	public void setQuestionSize(int questionSize) {
		this.questionSize = questionSize;
	}
	public String getChapterTitle() {
		return chapterTitle;
	}
	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}
	public int getTestitemsId() {
		return testitemsId;
	}
	public int getAskCount() {
		return askCount;
	}
	public void setTestitemsId(int testitemsId) {
		this.testitemsId = testitemsId;
	}
	public void setAskCount(int askCount) {
		this.askCount = askCount;
	}
	public QuestionAskPage getQuestionAskPage() {
		return testitemsAskPage;
	}
	public TimelineDataBean.FollowListBean getAskShare() {
		return askShare;
	}
	public void setAskShare(TimelineDataBean.FollowListBean askShare) {
		this.askShare = askShare;
	}
	/**
	 * Writes the same field as setTestitemsAskPage, so calling both keeps only the value from the
	 * later call.
	 */
	public void setQuestionAskPage(QuestionAskPage testitemsAskPage) {
		this.testitemsAskPage = testitemsAskPage;
	}
	public IntakeShopData getIntakeShop() {
		return intakeShop;
	}
	public void setIntakeShop(IntakeShopData intakeShop) {
		this.intakeShop = intakeShop;
	}
	public QuestionAskPage getTestitemsAskPage() {
		return testitemsAskPage;
	}
	public void setTestitemsAskPage(QuestionAskPage testitemsAskPage) {
		this.testitemsAskPage = testitemsAskPage;
	}
	public boolean isBuy() {
		return isBuy;
	}
	/**
	 * Assigns without this., which works because the parameter is named buy and doesn't shadow the
	 * isBuy field.
	 */
	public void setBuy(boolean buy) {
		isBuy = buy;
	}
	public boolean isUnlock() {
		return unlock;
	}
	public void setUnlock(boolean unlock) {
		this.unlock = unlock;
	}
	public int getDisplay_strengthen_role() {
		return display_strengthen_role;
	}
	public void setDisplay_strengthen_role(int display_strengthen_role) {
		this.display_strengthen_role = display_strengthen_role;
	}
	public int getDisplay_strengthen() {
		return display_strengthen;
	}
	public void setDisplay_strengthen(int display_strengthen) {
		this.display_strengthen = display_strengthen;
	}
	public int getOpen_strengthen() {
		return open_strengthen;
	}
	public void setOpen_strengthen(int open_strengthen) {
		this.open_strengthen = open_strengthen;
	}
	public int getExists_strengthen() {
		return exists_strengthen;
	}
	public void setExists_strengthen(int exists_strengthen) {
		this.exists_strengthen = exists_strengthen;
	}
	/**
	 * Labels come from field names, not accessor names, so the shared ask page prints as
	 * testitemsAskPage. Nested objects print through their own toString, and null ones print as
	 * null.
	 */
	@Override
	public String toString() {
		return "ExamPointPageBean{" +
				"askCount=" + askCount +
				", chapterTitle='" + chapterTitle + '\'' +
				", code=" + code +
				", data=" + data +
				", error=" + error +
				", isCollect=" + isCollect +
				", right=" + right +
				", sum=" + sum +
				", zhangwo=" + zhangwo +
				", right_rate=" + right_rate +
				", questionSize=" + questionSize +
				", testitemsId=" + testitemsId +
				", askShare=" + askShare +
				", testitemsAskPage=" + testitemsAskPage +
				", intakeShop=" + intakeShop +
				", isBuy=" + isBuy +
				", unlock=" + unlock +
				", display_strengthen_role=" + display_strengthen_role +
				", display_strengthen=" + display_strengthen +
				", open_strengthen=" + open_strengthen +
				", exists_strengthen=" + exists_strengthen +
				'}';
	}

}
