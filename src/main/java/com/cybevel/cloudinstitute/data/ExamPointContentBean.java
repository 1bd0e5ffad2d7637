/*
 * Response holder with two int totals, a float pass rate, a nested user mission prompt value and a
 * list of BookData entries.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ExamPointContentBean extends BaseCodeMsg {
    private int allsum;
    private int allMySum;
    private float passRate;
    private UserMission userMission;
    private List<BookData> bookInfo;

    public int getAllMySum() {
        return allMySum;
    }

    public int getAllsum() {
        return allsum;
    }

    public List<BookData> getBookInfo() {
        return bookInfo;
    }

    public float getPassRate() {
        return passRate;
    }

    public UserMission getUserMission() {
        return userMission;
    }

    /**
     * Wraps one int prompt. getUserMission returns null if this object was never filled.
     */
    public static class UserMission {
        private int prompt;

        public int getPrompt() {
            return prompt;
        }
    }
}
