/*
 * Static store for contact entries shared across the process, held in a single list; the private
 * constructor blocks instances. The add methods ignore null input, and getmUsers returns the live
 * list itself rather than a copy.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.UserLinkBean;

import java.util.ArrayList;

/**
 * @DESC 用户联系人MODEL
 */
public class UserLinkModel {

    /**
     * 收货人
     */
    private static ArrayList<UserLinkBean> mUsers = new ArrayList<>();

    private UserLinkModel() {

    }

    /**
     * 添加一个收货人信息
     */
    public static void addUserLinkBean(UserLinkBean userLink) {
        if (userLink != null) {
            mUsers.add(userLink);
        }
    }

    /**
     * 添加多个收货人信息
     */
    public static void addUserLinks(ArrayList<UserLinkBean> links) {
        if (links != null)
            mUsers.addAll(links);
    }

    public static ArrayList<UserLinkBean> getmUsers() {
        return mUsers;
    }

    /**
     * 判断是否已添加
     */
    public static boolean isContain(UserLinkBean address) {
        boolean flag = false;
        if (address != null && mUsers.size() > 0) {
            int current_user_id = BaseApplication.getInstance().getUserId();
            int address_id = address.getId();
            int user_id = address.getUser_id();
            int size = mUsers.size();
            if (current_user_id == user_id)
                for (int i = 0; i < size; i++) {
                    if (mUsers.get(i).getId() == address_id) {
                        flag = true;
                        break;
                    }
                }
        }
        return flag;
    }
}
