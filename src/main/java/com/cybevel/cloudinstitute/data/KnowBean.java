/*
 * Groups a ranking payload: a result code, two pairs of period bounds as strings, a list of
 * RankingBean entries, a separate RankingBean in myKnow, a star entry wrapped in StarOfKnowBean, a
 * share object typed by the ShareBean nested in LearningBean, and a list of rule strings.
 * RankingBean is the element type of knowList, the type of myKnow and the type of starOfKnowUser,
 * so one change to that class affects all three places. None of the classes here implements
 * Serializable.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class KnowBean {

    private int code;
    private StarOfKnowBean starOfKnow;
    private LearningBean.ShareBean share;
    private RankingBean myKnow;
    /**
     * startTime/endTime and lastStartTime/lastEndTime form two pairs of raw strings with no
     * parsing or ordering check here. The declaration order mixes the pairs, so match them by
     * name.
     */
    private String startTime;
    private String lastEndTime;
    private String lastStartTime;
    private String endTime;
    private List<RankingBean> knowList;
    /**
     * Returned as the stored list reference and null until setRule runs.
     */
    private List<String> rule;

    public int getCode() {
        return code;
    }

    public StarOfKnowBean getStarOfKnow() {
        return starOfKnow;
    }

    public LearningBean.ShareBean getShare() {
        return share;
    }

    public RankingBean getMyKnow() {
        return myKnow;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getLastEndTime() {
        return lastEndTime;
    }

    public String getLastStartTime() {
        return lastStartTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<RankingBean> getKnowList() {
        return knowList;
    }

    public List<String> getRule() {
        return rule;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStarOfKnow(StarOfKnowBean starOfKnow) {
        this.starOfKnow = starOfKnow;
    }

    public void setShare(LearningBean.ShareBean share) {
        this.share = share;
    }

    public void setMyKnow(RankingBean myKnow) {
        this.myKnow = myKnow;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setLastEndTime(String lastEndTime) {
        this.lastEndTime = lastEndTime;
    }

    public void setLastStartTime(String lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setKnowList(List<RankingBean> knowList) {
        this.knowList = knowList;
    }

    public void setRule(List<String> rule) {
        this.rule = rule;
    }

    public static class StarOfKnowBean {

        private int addExperienceValue;
        /**
         * An int, not a boolean, that reads 0 when unset. starOfKnowUser may be null regardless of
         * this value, since nothing here keeps the two in step.
         */
        private int isStarOfKnow;
        private RankingBean starOfKnowUser;

        public int getAddExperienceValue() {
            return addExperienceValue;
        }

        public int getIsStarOfKnow() {
            return isStarOfKnow;
        }

        public RankingBean getStarOfKnowUser() {
            return starOfKnowUser;
        }

        public void setAddExperienceValue(int addExperienceValue) {
            this.addExperienceValue = addExperienceValue;
        }

        public void setIsStarOfKnow(int isStarOfKnow) {
            this.isStarOfKnow = isStarOfKnow;
        }

        public void setStarOfKnowUser(RankingBean starOfKnowUser) {
            this.starOfKnowUser = starOfKnowUser;
        }
    }
}
