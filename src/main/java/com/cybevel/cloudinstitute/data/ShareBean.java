/*
 * Serializable share payload that describes what to share: an id, a link, titles and two icon
 * URLs. It also carries outcome figures a share screen may show, such as coins earned, a win rate
 * string, a share count, remarks, an exam countdown and a nested DeliverShareCircle. One
 * constructor fills only the link and display fields, another fills every field, and every field
 * also has a setter. ShareBitmapBean extends this class to carry an image.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ShareBean implements Serializable{

    /**
     * ShareBitmapBean's constructor sets this to "0" for each of its instances.
     */
    private String shareId;//0 title 1content
    private String shareUrl;//链接地址
    /**
     * Set only by the full constructor or setCode; the seven-argument constructor leaves it 0.
     */
    private int code;
    private String linkShowTitle;//title
    private String showSubtitle;//title2
    private String showTitle;
    private String iconUrl;
    private String sinaIconUrl;

    /**
     * toString prints this object through the DeliverShareCircle's own toString.
     */
    private DeliverShareCircle deliver;// 分享圈的bean对象
    private int gold;//该次练习所获得的金币数

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    /**
     * Held as a string rather than a number, so its format is whatever the supplier passes.
     */
    private String win_rate;//击败人数

    private int checkCount;//课程内 试卷包 分享次数

    private String remarks;//备注

    private int examCountdown;//阶段考试倒计时

    /**
     * This no-argument form leaves every reference field null and every int 0. ShareBitmapBean's
     * constructor calls it implicitly.
     */
    public ShareBean() {
    }

    /**
     * Sets only the seven link and display fields. code, gold, checkCount and examCountdown stay
     * 0, and deliver, win_rate and remarks stay null.
     */
    public ShareBean(String shareId, String shareUrl, String linkShowTitle, String showSubtitle, String showTitle, String iconUrl, String sinaIconUrl) {
        this.shareId = shareId;
        this.shareUrl = shareUrl;
        this.linkShowTitle = linkShowTitle;
        this.showSubtitle = showSubtitle;
        this.showTitle = showTitle;
        this.iconUrl = iconUrl;
        this.sinaIconUrl = sinaIconUrl;
    }

    /**
     * Copies all fourteen values directly. No argument is checked, so nulls pass through
     * unchanged.
     */
    public ShareBean(String shareId, String shareUrl, int code, String linkShowTitle, String showSubtitle, String showTitle, String iconUrl, String sinaIconUrl, DeliverShareCircle deliver, int gold, String win_rate, int checkCount, String remarks, int examCountdown) {
        this.shareId = shareId;
        this.shareUrl = shareUrl;
        this.code = code;
        this.linkShowTitle = linkShowTitle;
        this.showSubtitle = showSubtitle;
        this.showTitle = showTitle;
        this.iconUrl = iconUrl;
        this.sinaIconUrl = sinaIconUrl;
        this.deliver = deliver;
        this.gold = gold;
        this.win_rate = win_rate;
        this.checkCount = checkCount;
        this.remarks = remarks;
        this.examCountdown = examCountdown;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getCode() {

        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLinkShowTitle() {
        return linkShowTitle;
    }

    public void setLinkShowTitle(String linkShowTitle) {
        this.linkShowTitle = linkShowTitle;
    }

    public String getShowSubtitle() {
        return showSubtitle;
    }

    public void setShowSubtitle(String showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSinaIconUrl() {
        return sinaIconUrl;
    }

    public void setSinaIconUrl(String sinaIconUrl) {
        this.sinaIconUrl = sinaIconUrl;
    }

    public DeliverShareCircle getDeliver() {
        return deliver;
    }

    public void setDeliver(DeliverShareCircle deliver) {
        this.deliver = deliver;
    }

    public int getExamCountdown() {
        return examCountdown;
    }

    public void setExamCountdown(int examCountdown) {
        this.examCountdown = examCountdown;
    }

    @Override
    public String toString() {
        // Lists every field. examCountdown is wrapped in quotes although it is an int, so 5 prints
        // as examCountdown='5'.
        return "ShareBean{" +
                "shareId='" + shareId + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", code=" + code +
                ", linkShowTitle='" + linkShowTitle + '\'' +
                ", showSubtitle='" + showSubtitle + '\'' +
                ", showTitle='" + showTitle + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", sinaIconUrl='" + sinaIconUrl + '\'' +
                ", deliver=" + deliver +
                ", gold=" + gold +
                ", win_rate='" + win_rate + '\'' +
                ", checkCount=" + checkCount +
                ", remarks='" + remarks + '\'' +
                ", examCountdown='" + examCountdown + '\'' +
                '}';
    }
}
