/*
 * One page of user relations: a list of UserRelationData plus firstPage and lastPage flags. Both
 * flags are false when unset, so an unfilled page reads as neither first nor last.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UserRelationBean {
    private List<UserRelationData> list;
    private boolean firstPage;
    private boolean lastPage;

    public List<UserRelationData> getList() {
        return list;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    /**
     * Only status has a setter, so it alone can be changed on a loaded entry. userId, nickname and
     * avatar keep their loaded values.
     */
    public static class UserRelationData {
        private int userId;
        private String nickname;
        private String avatar;
        private int status;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
