/*
 * Fetches advertisement data from the server and turns it into either a popup ad dialog or a
 * start-page payload, reporting each outcome through a listener interface. get runs only once the
 * is_first_page preference is false. It compares the first image's version with the last one
 * stored in preferences and shows an AdDialog only for a newer version. loadStartPage hands any
 * successful response straight to its listener. Both requests send the user id and current
 * category id from BaseApplication and hit the same ad URL, differing in the type value and HTTP
 * method.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.AdDialog;

import java.util.List;

/**
 * 广告model
 *
 */
public class AdModel {

    /**
     * Codes passed to AdDialogInterface.getADCode: 1 only when a dialog was actually shown, 0 for
     * every other answered outcome.
     */
    private static final int AD_CODE_ERROR = 0;
    private static final int AD_CODE_OK = 1;

    /**
     * Used both for preference reads and writes and to build the AdDialog, so it has to be a
     * context that can show a dialog.
     */
    private Context mContext;

    public AdModel(Context context) {
        mContext = context;
    }

    /**
     * 获取广告对话框
     */
    public void get(final AdDialogInterface adDialogInterface) {
        // The default is true, so nothing is requested and the callback is never invoked until
        // something stores false here; BigPackageModel.is_get writes false to this key after its
        // first-run dialog.
        boolean isFirst = SharedPrefsUtil.getBoolean(mContext, "is_first_page", true);
        if (!isFirst) {
            int uid = BaseApplication.getInstance().getUid();
            int categoryid = BaseApplication.getInstance().getCategoryId();
            HttpParamsMap params = new HttpParamsMap();
            // This request sends type 6 with HTTP GET; loadStartPage sends 4 to the same URL by
            // POST.
            params.put("type", String.valueOf(6));
            params.put("uid", String.valueOf(uid));
            params.put("categoryId", String.valueOf(categoryid));
            HttpRequests.get(ApiUrls.baseUrl + ApiUrls.adImageUrl, params,
                    new HttpRequests.ResponseCallback<AdvertisementBean>() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            adDialogInterface.getADCode(AD_CODE_ERROR);
                        }

                        @Override
                        public void onResponse(AdvertisementBean data) {
                            // Only a non-null body with code 1 counts as an answer worth checking;
                            // anything else reports 0.
                            if (data != null && data.getCode() == 1) {
                                List<AdvertisementBean.ImageBean> imageList = data.getAdImgList();
                                if (imageList != null && imageList.size() != 0) {
                                    int sharedVersionValue = SharedPrefsUtil.getInt(mContext, "ad_version_value");
                                    // Only the first image in the list is considered; later
                                    // entries are ignored.
                                    AdvertisementBean.ImageBean imageBean = imageList.get(0);
                                    if (imageBean == null) {
                                        adDialogInterface.getADCode(AD_CODE_ERROR);
                                    } else {
                                        int version_value = imageBean.getVersion_value();
                                        // A stored value of 0 is treated as "never shown".
                                        // Example: stored 3 and server 5 shows the dialog and
                                        // stores 5; stored 5 and server 5 reports 0; stored 0 and
                                        // server 2 shows it and stores 2.
                                        if ((version_value > sharedVersionValue) || (sharedVersionValue == 0)) {
                                            // The version is saved before the dialog opens, so a
                                            // second call for the same version takes the error
                                            // branch instead of showing it again.
                                            SharedPrefsUtil.putInt(mContext, "ad_version_value", version_value);
                                            //显示对话框
                                            AdDialog adDialog = new AdDialog(mContext, imageBean);
                                            adDialog.show();
                                            SharedPrefsUtil.putBoolean(mContext, "is_first_addialog", false);
                                            adDialogInterface.getADCode(AD_CODE_OK);
                                        } else {
                                            adDialogInterface.getADCode(AD_CODE_ERROR);
                                        }
                                    }
                                } else {
                                    adDialogInterface.getADCode(AD_CODE_ERROR);
                                }
                            } else {
                                adDialogInterface.getADCode(AD_CODE_ERROR);
                            }
                        }
                    });
        }
    }

    /**
     * Receives 1 or 0 from get; never called when the first-page flag is still set.
     */
    public interface AdDialogInterface {
        void getADCode(int code);
    }

    /**
     * 加载启动页
     */
    public void loadStartPage(final LoadStartPageListener loadStartPageListener) {
        int uid = BaseApplication.getInstance().getUid();
        int categoryid = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        // Type 4 on the same ad URL as get, but sent with POST.
        params.put("type", String.valueOf(4));
        params.put("uid", String.valueOf(uid));
        params.put("categoryId", String.valueOf(categoryid));
        HttpRequests.post(ApiUrls.baseUrl + ApiUrls.adImageUrl, params, new HttpRequests.ResponseCallback<AdvertisementBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadStartPageListener.loadStartPageFailure();
            }

            @Override
            public void onResponse(AdvertisementBean data) {
                if (data != null) {
                    int code = data.getCode();
                    // Success requires code 1; the whole parsed bean, not just its images, goes to
                    // the listener.
                    if (1 == code) {
                        loadStartPageListener.loadStartPageSuccess(data);
                    } else {
                        loadStartPageListener.loadStartPageFailure();
                    }
                } else {
                    loadStartPageListener.loadStartPageFailure();
                }
            }
        });
    }

    public interface LoadStartPageListener {
        void loadStartPageSuccess(AdvertisementBean advertisementBean);

        void loadStartPageFailure();
    }
}
