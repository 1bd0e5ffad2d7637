/*
 * Extends the inherited share panel with an extra target that forwards shared content to
 * ShareCircleDynamicActivity. The constructor turns on the circle icon in the popup, and onClick
 * starts the share for that icon. shareNow performs the circle share and logs an analytics label
 * before dismissing. Users without a positive user id are sent to login instead.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.ui.activity.ShareCircleDynamicActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.SharePopWindow;

/**
 * des:分享到考友圈
 */

public class ShareCircleModel extends ShareModel {
    public ShareCircleModel(Activity activity, ShareBean shareBean) {
        // The cast after this call needs sharePopuWindown to be a SharePopWindow; any other type
        // would throw ClassCastException.
        super(activity, shareBean);
        ((SharePopWindow) sharePopuWindown).showAppCircleIcon();
    }

    @Override
    public void onClick(View v) {
        // The parent handles the other share buttons; this switch adds only the circle button.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.shareAppCircle:
                startShare("appCircle");
                break;
        }

    }

    @Override
    protected void shareNow(String mode) {
        super.shareNow(mode);
        switch (mode) {
            case "appCircle":
                shareAppCircle();
                setAnalytics("考友圈");
                break;
        }
        // dismiss runs for every mode after the parent's handling, not only for the circle share.
        dismiss();
    }


    /**
     * 分享到考友圈做包装
     */
    private void shareAppCircle() {
        int uid = BaseApplication.getInstance().getUserId();
        // A user id of 0 or less is treated as logged out and opens the login screen.
        if (uid > 0) {
            DeliverShareCircle deliverShareCircle = shareBean.getDeliver();
            if (deliverShareCircle != null) {
                Intent intent = new Intent(mActivity, ShareCircleDynamicActivity.class);
                intent.putExtra("shareId", deliverShareCircle.getShareId());
                intent.putExtra("shareType", deliverShareCircle.getShareType());
                intent.putExtra("shareTitle", deliverShareCircle.getShareTitle());
                intent.putExtra("examCount", deliverShareCircle.getExamCount());
                String realShareContent = deliverShareCircle.getmRealResultString();
                // The real result text is attached only when it is non-empty. A null deliver
                // object makes this share do nothing.
                if (!StringUtils.isEmpty(realShareContent)) {
                    intent.putExtra("realShareContent", realShareContent);
                }
                mActivity.startActivity(intent);
            }
        } else {
            ActivityJumpUtil.startLoginActivity(mActivity);
        }
    }
}
