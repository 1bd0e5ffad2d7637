/*
 * Extends BaseCodeMsg with a nested data block plus a phone number and an int balance at the top
 * level. The nested DataBean groups an app id, a mobile number, a remind type and two traffic
 * pairs: trafficBalance with trafficLimit, and the curr-prefixed currTrafficBalance with
 * currTrafficLimit. All values are plain fields behind getters and setters.
 */
package com.cybevel.cloudinstitute.data;

public class DDNUserData extends BaseCodeMsg {

    private DataBean data;
    /**
     * Top-level phone number, separate from DataBean.mobile; no code here keeps the two in step.
     */
    private String   phoneNumber;
    /**
     * An int defaults to 0, so an unset balance cannot be told apart from a real zero.
     */
    private int      untrackBalance;

    public DataBean getData() {
        return data;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getUntrackBalance() {
        return untrackBalance;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUntrackBalance(int untrackBalance) {
        this.untrackBalance = untrackBalance;
    }

    /**
     * Static nested class, so it can be created on its own without a DDNUserData.
     */
    public static class DataBean {

        private String appId;
        private int    trafficBalance;
        private int    remindType;
        private String mobile;
        private int    trafficLimit;
        /**
         * The curr-prefixed pair has the same shape as trafficBalance/trafficLimit, but nothing
         * here relates the two pairs, so a caller must choose which pair to read.
         */
        private int    currTrafficBalance;
        private int    currTrafficLimit;

        public String getAppId() {
            return appId;
        }

        public int getCurrTrafficBalance() {
            return currTrafficBalance;
        }

        public int getCurrTrafficLimit() {
            return currTrafficLimit;
        }

        public String getMobile() {
            return mobile;
        }

        public int getRemindType() {
            return remindType;
        }

        public int getTrafficBalance() {
            return trafficBalance;
        }

        public int getTrafficLimit() {
            return trafficLimit;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCurrTrafficBalance(int currTrafficBalance) {
            this.currTrafficBalance = currTrafficBalance;
        }

        public void setCurrTrafficLimit(int currTrafficLimit) {
            this.currTrafficLimit = currTrafficLimit;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRemindType(int remindType) {
            this.remindType = remindType;
        }

        public void setTrafficBalance(int trafficBalance) {
            this.trafficBalance = trafficBalance;
        }

        public void setTrafficLimit(int trafficLimit) {
            this.trafficLimit = trafficLimit;
        }
    }
}
