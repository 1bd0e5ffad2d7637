/*
 * One mission entry with a name, type, an int isGet flag, a string isRandom, current and total
 * counts, and a check-in count. It also holds experience, gold and integral reward values and a
 * gold-to-experience switch. It carries a MyMemberShipBaseEvent, the only field with a setter, so
 * an event can be attached to an entry after it is built.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.event.MyMemberShipBaseEvent;

public class MyMemberShipItemData {
    private String name;
    private int missionType;
    private int isGet;
    /**
     * Kept as a String, unlike the int isGet, so compare it as text rather than as a number or a
     * boolean.
     */
    private String isRandom;
    private int currentCount;
    private int totalCount;
    private int checkInCount;
    private int addExperienceValue;
    private int addGoldValue;
    private int addIntegralValue;
    private boolean changeGoldToExperience;
    private MyMemberShipBaseEvent myMemberShipBaseEvent;

    public int getAddExperienceValue() {
        return addExperienceValue;
    }

    public int getAddGoldValue() {
        return addGoldValue;
    }

    public int getAddIntegralValue() {
        return addIntegralValue;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public int getIsGet() {
        return isGet;
    }

    public String getIsRandom() {
        return isRandom;
    }

    public int getMissionType() {
        return missionType;
    }

    public MyMemberShipBaseEvent getMyMemberShipBaseEvent() {
        return myMemberShipBaseEvent;
    }

    public String getName() {
        return name;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isChangeGoldToExperience() {
        return changeGoldToExperience;
    }

    public void setMyMemberShipBaseEvent(MyMemberShipBaseEvent myMemberShipBaseEvent) {
        this.myMemberShipBaseEvent = myMemberShipBaseEvent;
    }
}
