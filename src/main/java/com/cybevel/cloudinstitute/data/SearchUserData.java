/*
 * Extends BaseCodeMsg and splits user search results into two lists of the same element type,
 * attentionUser and noAttentionUser.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class SearchUserData extends BaseCodeMsg {
    /**
     * Both lists start null and are independent, and nothing here stops one user from appearing in
     * both.
     */
    private ArrayList<AttentionUserBean> attentionUser;
    private ArrayList<AttentionUserBean> noAttentionUser;

    public ArrayList<AttentionUserBean> getAttentionUser() {
        return attentionUser;
    }

    public ArrayList<AttentionUserBean> getNoAttentionUser() {
        return noAttentionUser;
    }

    /**
     * User row with a uid, name and avatar; uid and name have setters, while avatar is read-only.
     */
    public static class AttentionUserBean {
        private int uid;
        private String name;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getUid() {
            return uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
