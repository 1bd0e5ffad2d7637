/*
 * Wires three layouts of a review-and-preparation screen to click handling. Each tap records an
 * analytics event, then opens either a learning-report web page or ReviewExActivity in one of two
 * modes. The constructor finds the layouts in the given view and registers itself as their
 * listener. onClick acts only for logged-in users and otherwise sends the user to login.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * des: 复习备考
 */

public class ReviewExModel implements View.OnClickListener {

    private Context mContext;

    /**
     * A null view leaves nothing registered. A non-null view must contain all three layout ids:
     * findViewById returns null for a missing one, and the following setOnClickListener call would
     * throw.
     */
    public ReviewExModel(View view, Context context) {
        mContext = context;
        if (view != null) {
            LinearLayout layoutLearnReport = (LinearLayout) view.findViewById(R.id.linearLearnReport);
            LinearLayout layoutReview = (LinearLayout) view.findViewById(R.id.linearReview);
            LinearLayout layoutErrorExam = (LinearLayout) view.findViewById(R.id.linearErrorExam);

            layoutLearnReport.setOnClickListener(this);
            layoutReview.setOnClickListener(this);
            layoutErrorExam.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Logged-out taps show the unlogin toast and open the login screen instead of logging an
        // event.
        if (BaseApplication.getInstance().isLogin()) {
            switch (v.getId()) {
                case R.id.linearLearnReport:
                    HashMap<String, String> stringHashMap0 = new HashMap<>();
                    stringHashMap0.put("special_subject", "学习报告");
                    // The category value joins the main and sub category names with "、"; for
                    // example, a main name A and sub name B give "A、B". All three buttons use the
                    // same format.
                    stringHashMap0.put("category", BaseApplication.getInstance().getMainCategoryName() + "、" + BaseApplication.getInstance().getCategoryName());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", stringHashMap0);

                    Intent intent1 = new Intent(mContext, CommonWebViewActivity.class);
                    intent1.putExtra("titleName", "学习报告");
                    // The query string carries the user and category ids; for user 42 and category
                    // 7 it becomes LEARN_REPORT followed by "?uid=42&cid=7".
                    intent1.putExtra("url", ApiUrls.LEARN_REPORT + "?uid="
                            + BaseApplication.getInstance().getUserId() + "&cid=" + BaseApplication.getInstance().getCategoryId());
                    mContext.startActivity(intent1);
                    break;
                case R.id.linearReview:
                    HashMap<String, String> stringHashMap1 = new HashMap<>();
                    stringHashMap1.put("special_subject", "温故知新");
                    stringHashMap1.put("category", BaseApplication.getInstance().getMainCategoryName() + "、" + BaseApplication.getInstance().getCategoryName());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", stringHashMap1);
                    enterReviewEx(0);
                    break;
                case R.id.linearErrorExam:
                    HashMap<String, String> stringHashMap2 = new HashMap<>();
                    stringHashMap2.put("special_subject", "易错考点");
                    stringHashMap2.put("category", BaseApplication.getInstance().getMainCategoryName() + "、" + BaseApplication.getInstance().getCategoryName());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", stringHashMap2);
                    enterReviewEx(1);
                    break;
                default:
                    break;
            }
        } else {
            AppToast.showToastRes(mContext, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(mContext);
        }
    }

    private void enterReviewEx(int type) {  //跳转到复习备考
        Intent intent = new Intent(mContext, ReviewExActivity.class);
        // Type 0 maps to "reviewex" and any other value to "errorex". onClick passes 0 for the
        // review button and 1 for the error-prone-points button.
        intent.putExtra("type", type == 0 ? "reviewex" : "errorex");
        mContext.startActivity(intent);
    }
}
