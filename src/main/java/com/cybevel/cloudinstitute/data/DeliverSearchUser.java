/*
 * Bundle of search arguments: a refresh flag, a type string, a nickname and a page number, all
 * filled at once by createDeliverSearchUser. There are no setters, so moving to the next page
 * means building a new instance with a different pageNum.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverSearchUser {
    private boolean flagRefresh;
    private String type;
    private String nickname;
    private int pageNum;

    public static DeliverSearchUser createDeliverSearchUser(boolean flagRefresh, String type, String nickname, int pageNum) {
        DeliverSearchUser deliver = new DeliverSearchUser();
        deliver.flagRefresh = flagRefresh;
        deliver.type = type;
        deliver.nickname = nickname;
        deliver.pageNum = pageNum;
        return deliver;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getType() {
        return type;
    }

    public boolean isFlagRefresh() {
        return flagRefresh;
    }
}
