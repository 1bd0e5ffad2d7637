/*
 * Reply for the ask list. It extends BaseCodeMsg with a page of entries in AskPageData, a begin
 * time string, a path string and three int flags about the current user. Only getters exist, so
 * nothing here assigns these fields.
 */
package com.cybevel.cloudinstitute.data;

public class AskIndexData extends BaseCodeMsg {
    private AskPageData askPage;
    private String beginTime;
    private String vipIntroducePath;
    private int myIsVip;
    private int myIsCertifiedTeacher;
    private int myIsAssistant;

    public AskPageData getAskPage() {
        return askPage;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getMyIsAssistant() {
        return myIsAssistant;
    }

    public int getMyIsCertifiedTeacher() {
        return myIsCertifiedTeacher;
    }

    public int getMyIsVip() {
        return myIsVip;
    }

    public String getVipIntroducePath() {
        return vipIntroducePath;
    }
}
