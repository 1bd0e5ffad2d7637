/*
 * Maps a share channel name held in the public shareType field to a number through getType.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 实体，分享成功回调
 * */
public class ShareSuccessEvent {


    /**
     * Must be set before getType is called, because getType calls equals on it directly.
     */
    public String shareType;


    /**
     * 分享类型 分享类型，0默认（没分享），1表示分享到微信，2为微信朋友圈，3qq，4qq空间,5新浪微博
     */

    public int getType() {
        // Starts at 0, so any unmatched name returns 0, including "WeChat", because the match is
        // case-sensitive; "qzone" passes the first three branches and returns 4.
        int result = 0;
        if (shareType.equals("wechat"))
            result = 1;
        else if (shareType.equals("wcircle"))
            result = 2;
        else if (shareType.equals("qq"))
            result = 3;
        else if (shareType.equals("qzone"))
            result = 4;
        else if (shareType.equals("blog"))
            result = 5;
        return result;
    }
}
