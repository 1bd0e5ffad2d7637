/*
 * Extends BaseCodeMsg and holds a page of asks, an item name, a begin time, an introduce path and
 * three int role values.
 */
package com.cybevel.cloudinstitute.data;

public class TestitemsAskBean extends BaseCodeMsg {
    private TestitemsAskAskPage testitemsAskPage;
    private String beginTime;
    private String testitemsName;
    private String vipIntroducePath;
    /**
     * The three role values are ints, not booleans, and each reads 0 when not filled.
     */
    private int myIsVip;
    private int ismyIsCertifiedTeacher;
    private int myIsAssistant;

    public String getBeginTime() {
        return beginTime;
    }

    public int getIsmyIsCertifiedTeacher() {
        return ismyIsCertifiedTeacher;
    }

    public int getMyIsAssistant() {
        return myIsAssistant;
    }

    public int getMyIsVip() {
        return myIsVip;
    }

    public TestitemsAskAskPage getTestitemsAskPage() {
        return testitemsAskPage;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public String getVipIntroducePath() {
        return vipIntroducePath;
    }
}
