/*
 * Reminder query result: the BaseEntity status plus reminder type, traffic balance and limit,
 * member number, app id and mobile.
 */
package com.fenvario.icg.sdk.model;

/**
 * 提醒实体
 */
public class ReminderEntity extends BaseEntity {

    /**序列化*/
    private static final long serialVersionUID = -8474721255153685452L;
    /**提醒类型*/
    public int remindType;
    /**当前流量余额*/
    public long currTrafficBalance;
    /**当前套餐限制*/
    public long currTrafficLimit;
    /**会员号码*/
    public String memberNo;
    /** appid */
    public String appId;
    /**手机号码*/
    public String mobile;

    /**
     * msg stays null; no message lookup is done.
     */
    public ReminderEntity(int result) {
        this.result = result;
    }
}
