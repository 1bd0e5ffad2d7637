/*
 * Decides whether to show a red-envelope gift dialog and reports the outcome through
 * DialogInterface. It also sends two plain requests: an app-open statistic and a gift-status
 * query. The type set by the constructor picks the branch in is_get, and getting sends it as the
 * type parameter. For registration gifts, is_get checks local flags and the user's level, then
 * asks the server, and writes shared-preference flags so the same user is not asked again that
 * day. Logged-out users see a one-time dialog controlled by the is_first_page preference.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BigPackageIsGetBean;
import com.cybevel.cloudinstitute.data.RedPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.RedEnvelopDialog;

import java.util.HashMap;

public class RedEnvelopModel {
    /**
     * Result codes handed to DialogInterface.getCode. PACKAGE_CODE_OK is also the server response
     * code that means the gift was granted.
     */
    private static final int PACKAGE_CODE_OK = 1;
    private static final int PACKAGE_CODE_ERROR = 0;
    private Activity mActivity;
    /**
     * Defaults to Type.REGISTER when the single-argument constructor is used.
     */
    private int mType = Type.REGISTER;
    /**
     * Set only by the three-argument constructor, so it is false otherwise. It is read only in the
     * DOEXERCISE branch of is_get, to pick the authorized or unauthorized answer dialog.
     */
    private boolean mhasAuthorizationBinding;

    /**
     * Receives PACKAGE_CODE_OK when is_get showed a dialog and PACKAGE_CODE_ERROR when it decided
     * not to; on some paths it is not called at all.
     */
    public interface DialogInterface {
        void getCode(int code);
    }

    public RedEnvelopModel(Activity activity) {
        mActivity = activity;
    }

    public RedEnvelopModel(Activity activity, int type, boolean hasAuthorizationBinding) {
        mActivity = activity;
        mType = type;
        mhasAuthorizationBinding = hasAuthorizationBinding;
    }

    /**
     * 1注册跳转礼包 ;2双11答题卷 ;4答题来获取礼包
     */
    public RedEnvelopModel(Activity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    /**
     * 启动app统计
     */
    public void app_open() {
        // Fire-and-forget: nothing is sent when logged out, and the null callback means the reply
        // is ignored.
        if (BaseApplication.getInstance().isLogin()) {
            int uid = BaseApplication.getInstance().getUserId();
            HashMap<String, String> params = new HttpParamsMap();
            params.put("uid", String.valueOf(uid));
            params.put("terminal", "1");
            HttpRequests.post(ApiUrls.APP_OPEN, params, null);
        }
    }

    /**
     * When logged out, no request is made and the callback is never invoked.
     */
    public void getting(HttpRequests.ResponseCallback<RedPackageIsGettingBean> callback) {
        if (BaseApplication.getInstance().isLogin()) {
            HashMap<String, String> params = new HttpParamsMap();
            params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
            params.put("type", String.valueOf(mType));
            HttpRequests.get(ApiUrls.RED_PACKAGE_GETTING, params, callback);
        }
    }

    /**
     * Branches on login state, then on mType. For logged-in users only REGISTER and DOEXERCISE are
     * handled; any other type returns without showing anything or calling dialogInterface.
     */
    public void is_get(final DialogInterface dialogInterface) {
        if (BaseApplication.getInstance().isLogin()) {
            final User user = BaseApplication.getInstance().loadUser();
            if (mType == Type.REGISTER) {
                boolean on_the_same_mobile = SharedPrefsUtil.getBoolean(
                        mActivity, "on_the_same_mobile" + user.getId());
                String on_the_same_day = SharedPrefsUtil.getString(mActivity, "on_the_same_day");
                // Returns silently, without calling dialogInterface, when a request already
                // finished today for this user. The date key is shared by all users on the device,
                // while the same-mobile flag is kept per user id.
                if (!StringUtils.isEmpty(on_the_same_day) && TimeUtil.isToday(on_the_same_day) && on_the_same_mobile) {
                    return;
                }
                // When the per-user BIG_IS_GET flag is true, the request is skipped and an error
                // code is reported.
                if (SharedPrefsUtil.getBoolean(mActivity, "BIG_IS_GET" + user.getId())) {
                    dialogInterface.getCode(PACKAGE_CODE_ERROR);
                    return;
                }
                String levels = "";
                if (user != null) {
                    levels = levels + user.getLevels();
                }
                // Only level "0" goes on to the request; for example, levels "2" or an empty
                // string report PACKAGE_CODE_ERROR without one.
                if (StringUtils.isEmpty(levels) || !levels.equals("0")) {
                    dialogInterface.getCode(PACKAGE_CODE_ERROR);
                    return;
                }
                HashMap<String, String> params = new HttpParamsMap();
                params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
                HttpRequests.post(ApiUrls.BIG_PACKAGE_IS_GET, params, new HttpRequests.ResponseCallback<BigPackageIsGetBean>() {
                    @Override
                    public void onResponse(BigPackageIsGetBean response) {
                        // Today's date and the per-user flag are stored for any response, so the
                        // same-day check above suppresses further calls that day whatever the code
                        // was.
                        SharedPrefsUtil.putString(mActivity, "on_the_same_day", TimeUtil.getToday());
                        SharedPrefsUtil.putBoolean(mActivity, "on_the_same_mobile" + user.getId(), true);
                        if (response != null && response.getCode() == PACKAGE_CODE_OK) {
                            new RedEnvelopDialog(mActivity, "authorized").show();
                            dialogInterface.getCode(PACKAGE_CODE_OK);
                        } else if (response != null && response.getCode() == 10005) {
                            new RedEnvelopDialog(mActivity, "unauthorized").show();
                            dialogInterface.getCode(PACKAGE_CODE_OK);
                        } else {
                            dialogInterface.getCode(PACKAGE_CODE_ERROR);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogInterface.getCode(PACKAGE_CODE_ERROR);
                        // Clearing the stored date after a network error makes the same-day check
                        // fail, so a later call retries.
                        SharedPrefsUtil.putString(mActivity, "on_the_same_day", "");
                    }
                });
            } else if (mType == Type.DOEXERCISE) {
                // This path makes no dialogInterface call, and only the authorized dialog receives
                // mType.
                if (mhasAuthorizationBinding) {
                    new RedEnvelopDialog(mActivity, "answer_authorized", mType).show();
                } else {
                    new RedEnvelopDialog(mActivity, "answer_unauthorized").show();
                }
            }
        } else {
            // is_first_page defaults to true, so the first logged-out call shows the dialog and
            // reports OK. Writing false afterwards makes every later logged-out call report an
            // error.
            if (SharedPrefsUtil.getBoolean(mActivity, "is_first_page", true)) {
                RedEnvelopDialog redEnvelopDialog = new RedEnvelopDialog(mActivity, Boolean.valueOf(true));
                redEnvelopDialog.show();
                dialogInterface.getCode(PACKAGE_CODE_OK);
                SharedPrefsUtil.putBoolean(mActivity, "is_first_page", false);
            } else {
                dialogInterface.getCode(PACKAGE_CODE_ERROR);
            }
        }
    }

    /**
     * Values sent as the type parameter by getting and compared with mType in is_get.
     */
    public static final class Type {
        public static final int SHARE = 0; //分享活动
        public static final int REGISTER = 1; //注册跳转礼包
        public static final int DOUBLE_11 = 2; //双11答题卷
        public static final int DOUBLE_22 = 3;
        public static final int DOEXERCISE = 4; //答题获取礼包
    }
}
