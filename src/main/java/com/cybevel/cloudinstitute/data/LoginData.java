/*
 * Login response holder wrapping one user record. The record holds an id, nickname, avatar,
 * mobile, an int sex, birthday and levels strings, a gold count, a token, college and major names,
 * and a nested study plan. All values are read through getters; nothing here sets or checks them,
 * so any of the strings may be null.
 */
package com.cybevel.cloudinstitute.data;

public class LoginData extends BaseCodeMsg {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int id;
        private String nick_name;
        private String avatar;
        private String mobile;
        private int sex;
        private String birthday;
        private String levels;
        private int userGold;
        private String cybevel_token;
        private String college_name;
        private String major_name;
        /**
         * Nested study plan with its own id and plan name; getStudy_plan returns null until this
         * field is filled.
         */
        private StudyPlanBean study_plan;

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCollege_name() {
            return college_name;
        }

        public String getCybevel_token() {
            return cybevel_token;
        }

        public int getId() {
            return id;
        }

        public String getLevels() {
            return levels;
        }

        public String getMajor_name() {
            return major_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getSex() {
            return sex;
        }

        public StudyPlanBean getStudy_plan() {
            return study_plan;
        }

        public int getUserGold() {
            return userGold;
        }

        /**
         * Keeps only an id and plan_name; no other plan details are held.
         */
        public static class StudyPlanBean {
            private int id;
            private String plan_name;

            public int getId() {
                return id;
            }

            public String getPlan_name() {
                return plan_name;
            }
        }
    }
}
