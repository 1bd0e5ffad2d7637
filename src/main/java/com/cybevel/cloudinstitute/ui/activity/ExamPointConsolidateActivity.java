/*
 * Review screen for a package's wrong questions, shown in analysis mode. onCreate calls the base
 * loadData at start and again from the error layout's reset listener. The onReset2 override
 * fetches the whole list in one request and passes the response straight to onDataLoaded. The
 * title-bar delete button asks for confirmation, then removes the current question on the server
 * and locally. The screen closes once no questions remain.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.HashMap;

public class ExamPointConsolidateActivity extends DoExameBaseActivity {
    private int packageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("错题巩固");
        this.setTimerEnabled(false);
        packageId = getIntent().getIntExtra("intent_key_point_package_id", 0);

        // The error layout's retry reruns the same loadData used at start.
        binding.errorLayout.setOnResetListener(new ResetListener() {
            @Override
            public void onReset() {
                loadData();
            }
        });
        loadData();

        getTitleBar().setOnOtherButtonListener(R.drawable.icon_delete1, new TitleBar.OnOtherButtonListener() {
            @Override
            public void onClick() {
                EventTracker.onEvent("bkt_study_consolidateerror_delete_click");
                CustomDialog.Builder builder = new CustomDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("确定删除该题吗？");
                // The positive slot carries the cancel label and only dismisses. The negative slot
                // carries the confirm label and runs the delete.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCurrentQuestion();
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                builder.setLeftTextColor(R.color.c_vallue_integration);
                builder.setRightTextColor(R.color.tab_main_text1);
            }
        });

    }

    private void deleteCurrentQuestion() {
        // With no current question, nothing is sent.
        if (getCurrentBean() == null) {
            return;
        }

        String url = ApiUrls.baseUrl + ApiUrls.questionDeleteCollectUrl;
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("questionId", String.valueOf(getCurrentBean().getId()));
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("type", String.valueOf(0));

        // The wait dialog is shown before the request and hidden in onAfter.
        showWaitDialog(R.string.progress_postdata);
        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            @Override
            public void onResponse(Base response) {
                if (response != null && response.getCode() == 1) {
                    AppToast.showToast(activity, "删除成功");
                    // getCurrentBean is read again when the response arrives, and that bean is
                    // removed locally. When getTotalCount reaches 0, the screen finishes.
                    removeBean(getCurrentBean());

                    if (getTotalCount() == 0) {
                        finish();
                    }
                } else {
                    AppToast.showToast(activity, "删除失败,请稍后重试");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any transport error, including token expiry, shows the same failure toast.
                AppToast.showToast(activity, "删除失败,请稍后重试");

            }
        });
    }

    @Override
    protected void onReset2() {
        super.onReset2();
        loadErrorList();
    }

    private void loadErrorList() {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", String.valueOf(uid));
        paramsMap.put("packageId", String.valueOf(packageId));
        // A page size of 5000 asks for the whole list in a single page.
        paramsMap.put("pageSize", String.valueOf(5000));
        HttpRequests.requestPost(ApiUrls.errorQuestionListUrl, paramsMap, new HttpRequests.ResponseCallback<DoExameListBean>() {
            @Override
            public void onResponse(DoExameListBean response) {
                // The server response goes to onDataLoaded unchanged, with no wrapping as in the
                // chapter practice screen.
                onDataLoaded(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    protected int getDynamicType() {
        return 3;
    }

    @Override
    protected int getMobType() {
        return 3;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public boolean isDefaultPositionMark() {
        return true;
    }

    /**
     * Questions open in analysis mode with analysis display off and the drawer disabled.
     */
    @Override
    public boolean isAnalysisMode() {
        return true;
    }

    @Override
    public boolean isAnalysisDisplay() {
        return false;
    }

    @Override
    protected void onShareClick() {
        EventTracker.onEvent("bkt_study_consolidateerror_share_click");
    }
}
