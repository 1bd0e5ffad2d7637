/*
 * Extends Base with check-in data: counts, day values, gold amounts, an int android_show flag, a
 * plan picture path and a list of StudyCheckIn records. Each StudyCheckIn holds an actual gold
 * amount, a creation time as text, an order id, a status code and a user id. StudyCheckIn is a
 * non-static inner class, so each one needs an enclosing CheckInData to be created. Fields are
 * stored as set, with no cross-checks between the counts and the list.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * 签到数据
 */

public class CheckInData extends Base {

    private int android_show;
    /**
     * Named in camelCase while the fields around it use snake_case; each getter and setter follows
     * its own field name as declared.
     */
    private int checkInCount;
    private int check_in_day;
    private int check_in_gold;
    private int check_in_lastday;
    /**
     * everyday_gold here and actual_everyday_gold in each record are separate values, and nothing
     * here computes one from the other.
     */
    private int everyday_gold;
    private String plan_pic;
    /**
     * Null until set; this class does not tie its size to checkInCount or check_in_day.
     */
    private List<StudyCheckIn> study_check_in_list;

    public int getAndroid_show() {
        return android_show;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public int getCheck_in_day() {
        return check_in_day;
    }

    public int getCheck_in_gold() {
        return check_in_gold;
    }

    public int getCheck_in_lastday() {
        return check_in_lastday;
    }

    public int getEveryday_gold() {
        return everyday_gold;
    }

    public String getPlan_pic() {
        return plan_pic;
    }

    public List<StudyCheckIn> getStudy_check_in_list() {
        return study_check_in_list;
    }

    public void setAndroid_show(int android_show) {
        this.android_show = android_show;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    public void setCheck_in_day(int check_in_day) {
        this.check_in_day = check_in_day;
    }

    public void setCheck_in_gold(int check_in_gold) {
        this.check_in_gold = check_in_gold;
    }

    public void setCheck_in_lastday(int check_in_lastday) {
        this.check_in_lastday = check_in_lastday;
    }

    public void setEveryday_gold(int everyday_gold) {
        this.everyday_gold = everyday_gold;
    }

    public void setPlan_pic(String plan_pic) {
        this.plan_pic = plan_pic;
    }

    public void setStudy_check_in_list(List<StudyCheckIn> study_check_in_list) {
        this.study_check_in_list = study_check_in_list;
    }

    public class StudyCheckIn {
        private int actual_everyday_gold;
        /**
         * Creation time is kept as raw text, so sorting records by date needs parsing first.
         */
        private String create_time;
        private String order_id;
        private int status;
        private int user_id;

        public int getActual_everyday_gold() {
            return actual_everyday_gold;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getStatus() {
            return status;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setActual_everyday_gold(int actual_everyday_gold) {
            this.actual_everyday_gold = actual_everyday_gold;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
