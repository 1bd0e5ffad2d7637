/*
 * Read-only level state: the current level id and name, the next level name, an int max-level
 * marker, a stored percentage and four float values for experience and gold.
 */
package com.cybevel.cloudinstitute.data;

public class UserLevelData {
    private int currentLevelId;
    private String currentLevelName;
    private String nextLevelName;
    private int isMaxLevel;
    /**
     * Stored as an int rather than derived from totalExperience and nextExperience. This class
     * therefore does no division and needs no zero check. Its value is only as current as whatever
     * set it.
     */
    private int currentPercentAndroid;
    private float totalExperience;
    private float nextExperience;
    private float discountGold;
    private float additionExperience;

    public float getAdditionExperience() {
        return additionExperience;
    }

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public int getCurrentPercentAndroid() {
        return currentPercentAndroid;
    }

    public float getDiscountGold() {
        return discountGold;
    }

    public int getIsMaxLevel() {
        return isMaxLevel;
    }

    public float getNextExperience() {
        return nextExperience;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public float getTotalExperience() {
        return totalExperience;
    }
}
