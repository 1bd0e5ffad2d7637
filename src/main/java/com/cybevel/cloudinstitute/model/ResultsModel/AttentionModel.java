/*
 * Sends a follow or unfollow request for one question id on behalf of the current user. When the
 * server answers with code 1, it tells the caller through the listener: 1 after a follow, 0 after
 * a cancel. On a follow it either shows a toast or, once per calendar day, fetches share data and
 * opens a sign-in dialog, storing the day in shared preferences. The static base field carries the
 * last successful response into the share callback and is shared by every instance.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.SignInDialog;

import java.util.HashMap;

public class AttentionModel {


    private ShareModel mShareModel;
    private Context mContext;
    /**
     * Still null when the constructor hands it to ShareModel; it is set only after a share
     * response with code 1.
     */
    private ShareBean shareBean;
    /**
     * Static, so it holds the most recent code-1 response from any instance; the dialog built in
     * getShareData reads it when the later share response arrives.
     */
    private static Base base;

    public AttentionModel(Context mContext) {
        this.mContext = mContext;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        mShareModel = new ShareModel((Activity) mContext, shareBean);
    }

    public void doAttention(final boolean flagAttention, final int id, final AttentionOrCancelAttentionListener listener) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("askId", String.valueOf(id));
        paramsMap.put("uid", String.valueOf(userId));
        String url = ApiUrls.baseUrl;
        // The flag picks the endpoint: true appends the add path and false the delete path to the
        // same base URL.
        url += flagAttention ? ApiUrls.addAttentionUrl : ApiUrls.delAttentionUrl;
        HttpRequests.requestPost(url, paramsMap, new HttpRequests.ResponseCallback<Base>() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // A network failure only shows a toast, and the listener is not called.
                AppToast.showShortToast(mContext, mContext.getResources().getString(R.string.error_network_request));
            }

            @Override
            public void onResponse(Base base) {
                // Any other code is ignored: no toast and no listener call.
                if (base.getCode() == 1) {
                    AttentionModel.base = base;
                    // The stored date gates the share dialog. After a follow, if it is empty or not
                    // today, the dialog is requested and today's date is stored, so later responses
                    // that day get plain toasts. A cancel always gets a plain toast.
                    String attentionShareDate = SPUtils.getInstance().getString("attentionDialogHint");
                    // Entered for every cancel, and for a follow when a date is stored; a follow
                    // with no stored date falls to the else branch below.
                    if (!flagAttention || !StringUtils.isEmpty(attentionShareDate)) {
                        if (flagAttention && !TimeUtil.isToday(attentionShareDate)) {
                            // Only follows reach the dialog branches, so the listener receives 1.
                            listener.attentionOrCancelAttentionSuccess(1);
                            SPUtils.getInstance().put("attentionDialogHint", TimeUtil.getNowDate());
                            getShareData(String.valueOf(id), "2");
                        } else {
                            if (flagAttention) {
                                AppToast.showSignToast(mContext, "关注成功！", base);
                            } else {
                                AppToast.showSuccessToast(mContext, "取消成功！");
                            }
                            if (flagAttention) {
                                // The upgrade dialog is shown only after a follow, only when the
                                // response has isUpgrade set to 1, and before the listener fires.
                                if (base.getIsUpgrade() == 1) {
                                    UpgradeDialogUtil.showUpgradeDialog(mContext, base);
                                }
                                listener.attentionOrCancelAttentionSuccess(1);
                            } else {
                                listener.attentionOrCancelAttentionSuccess(0);
                            }
                        }
                    } else {
                        SPUtils.getInstance().put("attentionDialogHint", TimeUtil.getNowDate());
                        getShareData(String.valueOf(id), "2");
                        listener.attentionOrCancelAttentionSuccess(1);
                    }
                }
            }
        });
    }

    public interface AttentionOrCancelAttentionListener {
        void attentionOrCancelAttentionSuccess(int type);
    }

    /**
     * Asks for share data for keyId with the given type; a network error, a null bean or a code
     * other than 1 ends with no dialog. On success the bean is kept here and in ShareModel, and a
     * SignInDialog is built from it and the static base.
     */
    private void getShareData(String keyId, String type) {
        //请求分享信息
        HashMap<String, String> shareMap = new HashMap<>();
        shareMap.put("type", type);
        shareMap.put("keyId", keyId);
        mShareModel.requestShareData(shareMap, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
            @Override
            public void onResponse(ShareBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    shareBean = bean;
                    mShareModel.resetShareBean(bean);
                    SignInDialog signInDialog = new SignInDialog(mContext, bean, base);
                    signInDialog.setShareHint("分享即可领取10学金币");
                    signInDialog.show();                }

            }
        });
    }
}
