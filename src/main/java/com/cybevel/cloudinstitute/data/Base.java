/*
 * Serves as the parent of response beans such as CallVipBean, CheckInData and
 * ChildCategoryListData, giving each a status code, an int data field and a set of reward fields
 * for experience, points, gold and level changes. Every field is a plain value with a getter and a
 * setter; unset numbers read as 0, unset flags as false and notice as null. The notice field
 * carries an XStream alias, so XStream maps it to an element named notice when annotations are
 * processed.
 */
package com.cybevel.cloudinstitute.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 基类
 */

public class Base implements Serializable {
    /**
     * Protected, unlike the other fields, so subclasses can read notice directly as well as
     * through getNotice.
     */
    @XStreamAlias("notice")
    protected Notice notice;

    private int code;
    //获得经验值
    private int addExperienceValue;
    // 额外加的经验值
    private float addExperienceAdditionalValue;
    /**
     * A float kept apart from addExperienceAdditionalValue; the two have separate getters and
     * setters, and neither is derived from the other.
     */
    private float additionExperienceValue;
    // 增加的积分
    private int addIntegralValue;
    // 增加的金币
    private int addGoldValue;
    // 当前等级
    private int currentLevel;
    // 是否升级
    private int isUpgrade;
    // 升级获得金币
    private int upgradeGoldValue;
    /**
     * A float, unlike the other gold amounts here, which are int, so it can carry fractional
     * values.
     */
    private float discountGoldValue;
    /**
     * The boolean getters for this field and hasAnswerRedEnvelopes are named
     * isHasAuthorizationBinding and isHasAnswerRedEnvelopes, following the is-prefix rule for
     * boolean properties.
     */
    private boolean hasAuthorizationBinding;
    private boolean hasAnswerRedEnvelopes;

    /**
     * Only an int here; subclasses add their own typed payload fields alongside it.
     */
    private int data;
    private int infinite;

    public float getAddExperienceAdditionalValue() {
        return addExperienceAdditionalValue;
    }

    public int getAddExperienceValue() {
        return addExperienceValue;
    }

    public int getAddGoldValue() {
        return addGoldValue;
    }

    public int getAddIntegralValue() {
        return addIntegralValue;
    }

    public float getAdditionExperienceValue() {
        return additionExperienceValue;
    }

    public int getCode() {
        return code;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getData() {
        return data;
    }

    public float getDiscountGoldValue() {
        return discountGoldValue;
    }

    public int getInfinite() {
        return infinite;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public Notice getNotice() {
        return notice;
    }

    public int getUpgradeGoldValue() {
        return upgradeGoldValue;
    }

    public boolean isHasAnswerRedEnvelopes() {
        return hasAnswerRedEnvelopes;
    }

    public boolean isHasAuthorizationBinding() {
        return hasAuthorizationBinding;
    }

    public void setAddExperienceAdditionalValue(float addExperienceAdditionalValue) {
        this.addExperienceAdditionalValue = addExperienceAdditionalValue;
    }

    public void setAddExperienceValue(int addExperienceValue) {
        this.addExperienceValue = addExperienceValue;
    }

    public void setAddGoldValue(int addGoldValue) {
        this.addGoldValue = addGoldValue;
    }

    public void setAddIntegralValue(int addIntegralValue) {
        this.addIntegralValue = addIntegralValue;
    }

    public void setAdditionExperienceValue(float additionExperienceValue) {
        this.additionExperienceValue = additionExperienceValue;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setDiscountGoldValue(float discountGoldValue) {
        this.discountGoldValue = discountGoldValue;
    }

    public void setHasAnswerRedEnvelopes(boolean hasAnswerRedEnvelopes) {
        this.hasAnswerRedEnvelopes = hasAnswerRedEnvelopes;
    }

    public void setHasAuthorizationBinding(boolean hasAuthorizationBinding) {
        this.hasAuthorizationBinding = hasAuthorizationBinding;
    }

    public void setInfinite(int infinite) {
        this.infinite = infinite;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public void setUpgradeGoldValue(int upgradeGoldValue) {
        this.upgradeGoldValue = upgradeGoldValue;
    }

    @Override
    public String toString() {
        // Prints notice, code, data and the int experience, points, gold and level fields; the
        // three float values, infinite and the two boolean flags are left out.
        return "Base{" +
                "notice=" + notice +
                ", code=" + code +
                ", addExperienceValue=" + addExperienceValue +
                ", addIntegralValue=" + addIntegralValue +
                ", addGoldValue=" + addGoldValue +
                ", currentLevel=" + currentLevel +
                ", isUpgrade=" + isUpgrade +
                ", upgradeGoldValue=" + upgradeGoldValue +
                ", data=" + data +
                '}';
    }
}
