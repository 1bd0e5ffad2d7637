/*
 * Turns a server UserInfo reply into a new User object and saves it through BaseApplication,
 * together with the VIP and rewards flags. It does nothing unless a user is logged in and the
 * reply contains user data. Text fields are copied only when non-empty, while numeric and flag
 * fields are copied as they are. College and major names are also written to shared preferences.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;

/**
 * des:保存用户个人信息
 */

public class SaveUserInfoModel {

    public static void saveUserInfo(UserInfo user) {
        if (!BaseApplication.getInstance().isLogin()) {
            return;
        }
        if (user == null) {
            return;
        }
        UserData userData = user.getUser();
        if (userData == null) {
            return;
        }
        // The User is built from scratch, so any text field skipped below because it was empty
        // keeps a new User's default rather than a previous value.
        User userTemp = new User();

        String nickname = userData.getNick_name();
        if (!StringUtils.isEmpty(nickname)) {
            userTemp.setNick_name(nickname);
        }
        String college_name = userData.getCollege_name();
        if (!StringUtils.isEmpty(college_name)) {
            userTemp.setCollege_name(college_name);
            // College and major names are mirrored into shared preferences under "college_name"
            // and "majorName" as well as into the User.
            SharedPrefsUtil.putString(BaseApplication.getInstance(), "college_name", college_name);
        }
        String majorName = userData.getMajor_name();
        if (!StringUtils.isEmpty(majorName)) {
            userTemp.setMajor_name(majorName);
            SharedPrefsUtil.putString(BaseApplication.getInstance(), "majorName", majorName);
        }
        String levels = userData.getLevels();
        if (!StringUtils.isEmpty(levels)) {
            userTemp.setLevels(levels);
            // The non-empty levels text must be a decimal integer, since Integer.valueOf throws
            // NumberFormatException otherwise; for "3" the current level becomes 3.
            userTemp.setCurrentLevel(Integer.valueOf(levels));
        }
        String token = userData.getCybevel_token();
        if (!StringUtils.isEmpty(token)) {
            userTemp.setCybevel_token(token);
        }
        String birthday = userData.getBirthday();
        if (!StringUtils.isEmpty(birthday)) {
            userTemp.setBirthday(birthday);
        }
        String mobile = userData.getMobile();
        if (!StringUtils.isEmpty(mobile)) {
            userTemp.setMobile(mobile);
        }
        String avatar = userData.getAvatar();
        if (!StringUtils.isEmpty(avatar)) {
            userTemp.setAvatar(avatar);
        }
        String appKey = userData.getAppKey();
        if (!StringUtils.isEmpty(appKey)) {
            userTemp.setAppKey(appKey);
        }
        // Counts, ids and flags are copied without checks, whatever value they hold.
        userTemp.setWait_comment_count(userData.getWait_comment_count());
        userTemp.setId(userData.getId());
        userTemp.setSex(userData.getSex());
        userTemp.setUserGold(userData.getUserGold());

        userTemp.setRememberMe(true);
        userTemp.setIsCertifiedTeacher(userData.getIsCertifiedTeacher());
        userTemp.setIsAssistant(userData.getIsAssistant());
        userTemp.setAttentionAskCount(userData.getAttentionAskCount());
        userTemp.setDynamicCount(userData.getDynamicCount());
        userTemp.setFansCount(userData.getFansCount());
        userTemp.setFollowerCount(userData.getFollowerCount());
        userTemp.setMyReply(userData.getMyReply());
        userTemp.setShop_enter_status(userData.getShop_enter_status());
        userTemp.setBuyed_count(userData.getBuyed_count());
        userTemp.setPublish_count(userData.getPublish_count());
        userTemp.setSaled_count(userData.getSaled_count());

        //vip
        int isVip = userData.getIsVip();
        int rewardsStatus = userData.getRewardsStatus();
        userTemp.setIsVip(isVip);
        userTemp.setRewardsStatus(rewardsStatus);
        //学习方案
        User.StudyPlan study_plan = userData.getStudy_plan();
        // A missing study plan clears the plan to "" and 0. A plan with an empty name sets neither
        // field, leaving the new User's defaults.
        if (study_plan != null) {
            String plan_name = study_plan.getPlan_name();
            if (!StringUtils.isEmpty(plan_name)) {
                int id = study_plan.getId();
                userTemp.setPlanName(plan_name);
                userTemp.setPlanId(id);
            }
        } else {
            userTemp.setPlanName("");
            userTemp.setPlanId(0);
        }
        //保存vip
        BaseApplication.getInstance().setVip(isVip >= 1);
        BaseApplication.getInstance().saveUser(userTemp);
        BaseApplication.getInstance().setRewardsStatus(rewardsStatus == 1);
    }
}
