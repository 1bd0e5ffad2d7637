/*
 * Turns one finished test's result bean into share content. getShareInfo writes the invite text
 * from the total, right count and correct rate, sets a fixed share URL and an empty share id, and
 * attaches the view built by getBitmapView. getBitmapView inflates the share layout with the
 * model's Context and fills in the title, the correct rate and, when non-zero, the finish time.
 * Both read the bean given to the constructor, so it must not be null.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TestResultCommonBean;
import com.cybevel.cloudinstitute.util.ShareImageHelper;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;

public class TestResultModel {
    /**
     * Public constants for callers; no code in this class reads them.
     */
    public final static int START_ANALYSIS_ACTIVITY_ERROR = 0;
    public final static int START_ANALYSIS_ACTIVITY_ALL = 1;

    private TestResultCommonBean mBean;
    private Context mContext;

    public TestResultModel(Context mContext, TestResultCommonBean mBean) {
        this.mContext = mContext;
        this.mBean = mBean;
    }

    /**
     * 获取分享图片信息
     */
    public void getInviteLinkInfo(final ShareImageHelper.OnShareImgListener listener) {
        ShareImageHelper shareImageHelper = new ShareImageHelper();
        shareImageHelper.setShareImgListener(new ShareImageHelper.OnShareImgListener() {
            @Override
            public void onShareImg(ShareImgData data) {
                if (data != null && data.getCode() == 1 && data.getShareImg() != null) {
                    listener.onShareImg(data);
                }
            }
        });
    }

    /**
     * 生成分享图用的视图
     */
    private View getBitmapView() {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_share, null);
        // Enables the drawing cache so a bitmap can later be taken from this view.
        convertView.setDrawingCacheEnabled(true);

        TextView tv_title = (TextView)convertView.findViewById(R.id.tv_test_title);
        TextView tv_correctRate = (TextView)convertView.findViewById(R.id.tv_finish);
        TextView tv_finishTime = (TextView)convertView.findViewById(R.id.tv_finish_time);
        String testName = mBean.getShareTypeName();
        if(TextUtils.isEmpty(testName)) {
            testName = "";
        }
        // Names of 15 or more characters are cut to their first 14, so a 20-character name keeps
        // characters 0 to 13; shorter names are kept whole.
        if(testName.length()>=15){
            testName = testName.substring(0, 14);
        }
        // The exact name 智能练习 gets a title without the trailing 的练习; every other name, including
        // an empty one, is wrapped as 完成了《 name 》的练习.
        String title = testName.equals("智能练习")?"完成了《 智能练习 》":"完成了《 "+testName+" 》的练习";
        // The rate is held as a fraction and scaled here, so 0.85 becomes the string 85.0 before
        // StringUtils.formatDecimal formats it.
        String correctRate = "正确率: "+" "+StringUtils.formatDecimal(String.valueOf(mBean.getCorrectRate()*100))+"%";

        tv_title.setText(title);
        tv_correctRate.setText(correctRate);

        int finishTime = mBean.getFinishTime();
        // A zero finish time leaves the time label as the layout defines it; the title variable is
        // reused here only to hold the time text.
        if (finishTime != 0) {
            String timeString = TimeUtil.formatDuration(finishTime);
            title = TextUtils.isEmpty(timeString) ? "" : "用时:" + timeString;
            tv_finishTime.setText(title);
        }
        return convertView;
    }

    public void getResultInfo() {

    }

    /**
     * 构造分享展示数据
     */
    public ShareBitmapBean getShareInfo( ) {
        ShareBitmapBean shareBitmapContainer = new ShareBitmapBean();
        int allNum = mBean.getTotal();
        int correctNum = mBean.getRightCount();
        // Same scaling as in getBitmapView, so the share text and the image show the same rate.
        String correctRate = String.valueOf(mBean.getCorrectRate() * 100);

        StringBuffer mInviteContent = new StringBuffer(50);
        mInviteContent.append("哎哟，这么难的题目，我做了" + allNum + "题对" + correctNum + "题，正确率高达" +
                StringUtils.formatDecimal(correctRate) + "%，你敢来PK么？");
        shareBitmapContainer.setShowSubtitle(mInviteContent.toString());
        shareBitmapContainer.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        shareBitmapContainer.setShareId("");

        shareBitmapContainer.setBitmapThread(getBitmapView());

        return shareBitmapContainer;
    }
}
