/*
 * Sends the phone registration, SMS code, password reset and account check requests for the
 * register and forgot-password screens. Each one fills a HttpParamsMap and sends it through a new
 * ApiClient, whose callback reads the server's integer "code" and turns it into toasts, navigation
 * or listener calls. Every request except verifyCode keeps its ApiClient in the shared jsonParser
 * field, so each new request replaces the previous one. A successful registration saves the user
 * in BaseApplication, records analytics events and starts the DDN module, and only then reports 1
 * to RegistInter. The already-registered and password-changed paths cast mContext to
 * ForgetPwdOrRegistStep2, so they must be started from that activity.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.request.ApiClient;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep1;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep2;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ChannelUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.AlreadyRegisterDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * forgetPsw与regist的模型层
 */
public class ForgetAndRegisterModel {

    /**
     * Used for dialogs, toasts, the channel lookup, analytics events and starting activities; some
     * paths also cast it to ForgetPwdOrRegistStep2 and finish it.
     */
    private Context mContext;

    //Json解析
    private ApiClient jsonParser;


    /**
     * Keeps the context for every request; ApiClient instances are created per request, not here.
     */
    public ForgetAndRegisterModel(Context context) {
        mContext = context;
    }

    //手机号注册的网络请求================================================================================================================================================================
    public void commitRegist(final String mobile, final String password, String verifyCode, String inviteCode,
                             final RegistInter listener) {

        // Registration sends type fixed at 4, startLevel "0" and message "1" along with the user's
        // input; the invite code is added only when it is non-empty.
        Map<String, String> params = new HttpParamsMap();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("regCode", verifyCode);
        params.put("type", String.valueOf(4));
        params.put("startLevel", "0");
        params.put("channel", ChannelUtils.getChannel(mContext));
        params.put("message", "1");
        if (!StringUtils.isEmpty(inviteCode)) {
            params.put("extend_invite_code", inviteCode);
        }
        // The wait dialog is dismissed in both onResponse and onErrorResponse, so it closes on any
        // server answer or network failure.
        WaitDialog dialog2 = DialogHelper.getWaitDialog(mContext, "正在注册中......");
        dialog2.show();
        jsonParser = new ApiClient();
        String url = ApiUrls.baseUrl + ApiUrls.registerUrl;
        //发送数据
        jsonParser.sendRequest(url, params);
        jsonParser.setCallback(new ApiClient.ApiCallback() {
            @Override
            public void onResponse(JSONObject response) {
                dialog2.dismiss();
                String jsonData = response.toString();
                if (TextUtils.isEmpty(jsonData)) {
                    AppToast.showFailToast(mContext, "注册失败，请检查网络！");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // optInt returns 0 when "code" is missing, which falls to the default busy
                        // toast; 1 is success, 30006 is a wrong SMS code and 30011 opens the
                        // already-registered dialog.
                        int code = jsonObject.optInt("code");
                        switch (code) {
                            case 1:
                                dealWithRegisterSuccess(jsonObject, password, listener);
                                break;
                            case 30006:
                                AppToast.showFailToast(mContext, "短信验证码错误,请重新填写!");
                                break;
                            case 30011:
                                dealWithAlreadyRegister(mobile);
                                break;
                            default:
                                AppToast.showFailToast(mContext, "网络繁忙，请稍后重试！");
                                break;
                        }
                    } catch (JSONException e) {
                        // A body that cannot be parsed only prints the stack trace, so the user
                        // sees no toast and the listener is not called.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog2.dismiss();
                AppToast.showToast(mContext, "注册失败,请检查网络!");
            }

        });
    }

    /**
     * Builds the saved User from the response's "user" object. getString and getInt throw on a
     * missing key, which aborts everything after it, so the user is not saved and the listener
     * never hears back. "levels" uses optString and falls back to an empty string when absent.
     */
    private void dealWithRegisterSuccess(JSONObject jsonObject, String password, RegistInter listener) {

        try {
            JSONObject userJsonObject = jsonObject.getJSONObject("user");

            User user = new User();
            // The avatar is the server's relative path joined to a fixed host prefix.
            user.setAvatar("http://static.example" + userJsonObject.getString("avatar"));
            user.setNick_name(userJsonObject.getString("nick_name"));
            user.setId(userJsonObject.getInt("id"));
            // The stored password is the one the user typed, because the response does not carry
            // it.
            user.setPassword(password);
            user.setMobile(userJsonObject.getString("mobile"));
            user.setSex(userJsonObject.getInt("sex"));
            user.setBirthday(userJsonObject.getString("create_time"));
            user.setRememberMe(true);
            user.setCybevel_token(userJsonObject.getString("cybevel_token"));
            user.setLevels(userJsonObject.optString("levels"));
            // The logged-in flag, the saved user and auto-login are all set before the analytics
            // and DDN steps run.
            BaseApplication.getInstance().setLoggedIn(true);
            BaseApplication.getInstance().saveUser(user);
            BaseApplication.getInstance().setAutoLogin(true);

            //友盟统计
            HashMap<String, String> map = new HashMap<>();
            map.put("event", "注册成功");
            MobclickAgent.onEvent(mContext, "event_register_sucess", map);
            MobclickAgent.onEvent(mContext, "action_successfully_register", "注册成功");
            // Signs the analytics profile in with the new user's id.
            MobclickAgent.onProfileSignIn(String.valueOf(userJsonObject.getInt("id")));

            // 初始化DDN模块
            this.initDDN();

            // Flag 1 is the only value this class ever passes, and it is sent only after every
            // step above has succeeded.
            listener.response(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for commitRegist, reached only on successful registration.
     */
    public interface RegistInter {
        void response(int flag);
    }

    /**
     * 初始化DDN模块
     */
    private void initDDN() {
        // Creates a DDNModel with this context and initialises its proxy right after registration.
        DDNModel model = new DDNModel(mContext);
        model.initDDNModelProxy();
    }

    /**
     * 账号已存在，处理
     */
    private void dealWithAlreadyRegister(final String mobile) {
        // The dialog shows the existing mobile number and offers two exits, each of which
        // dismisses it and finishes the current step-2 activity.
        final AlreadyRegisterDialog dialog = new AlreadyRegisterDialog(mContext, mobile);
        dialog.show();
        // "Change phone" restarts ForgetPwdOrRegistStep1 in register mode through the "category"
        // extra.
        dialog.setChangePhoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, ForgetPwdOrRegistStep1.class);
                intent.putExtra("category", "register");
                mContext.startActivity(intent);
                ((ForgetPwdOrRegistStep2) mContext).finish();
            }
        });
        // "Login" opens LoginActivity instead.
        dialog.setLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
                ((ForgetPwdOrRegistStep2) mContext).finish();
            }
        });
    }
    //获取手机号的验证码的网络请求================================================================================================================================================================

    /**
     * 获取短信验证码
     */

    public void getPhoneCode(final int types, final String mobile, final String extend_invite, String code, final ForgetGetCodeInter listener) {
        //token需要加密
        String origin = "";
        // The key string is built only when a code is supplied, and the token sent is the MD5 hex
        // digest of that string.
        if (!StringUtils.isEmpty(code)) {
            origin = "cybevel=appname&key=" + code + "&privateKey=YOUR_PRIVATE_KEY&type=android";
        }
        String token = net.sourceforge.simcpux.MD5.hexDigest(origin);
        Map<String, String> params = new HttpParamsMap();

        // Terminal is fixed at 22, type is passed through as given, and the device id from
        // BaseApplication is always included.
        params.put("terminal", "22");
        params.put("type", types + "");
        params.put("token", token);
        params.put("mobile", mobile);
        if (!StringUtils.isEmpty(extend_invite)) {
            params.put("extend_invite_code", extend_invite);
        }
        params.put("deviceId", BaseApplication.getInstance().getAppDeviceId());

        // This URL is used as given, without the ApiUrls.baseUrl prefix that registration adds.
        String url = ApiUrls.sendMessageUrl;
        jsonParser = new ApiClient();
        jsonParser.sendRequest(url, params);
        jsonParser.setCallback(new ApiClient.ApiCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // dismissProgress(true) runs first in both callbacks, before any code is examined.
                listener.dismissProgress(true);
                String jsonData = response.toString();
                if (jsonData != null && !TextUtils.isEmpty(jsonData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // Codes 1, 10003 and 10008 all count as sent and call getPhoneCodeSuccess;
                        // only 10001 asks the listener to reset its timer; every other code just
                        // shows a toast.
                        int code = jsonObject.optInt("code");
                        if (1 == code) {// 短信验证码获取成功!
                            AppToast.showToast(mContext, "短信验证码获取成功!");
                            listener.getPhoneCodeSuccess(mobile,extend_invite);

                        } else if (10001 == code) {
                            AppToast.showToast(mContext, "系统错误，请重新获取！");
                            listener.resetTimerCount(true);
                        } else if (10002 == code ||
                                10005 == code ||
                                10006 == code) {
                            AppToast.showToast(mContext, "发送失败，请联系客服人员！");
                        } else if (10003 == code ||
                                10008 == code) {
                            listener.getPhoneCodeSuccess(mobile,extend_invite);
                            AppToast.showToast(mContext, "发送成功，请查收短信！");
                        } else if (10004 == code) {
                            AppToast.showToast(mContext, "系统繁忙，请稍后再试！");
                        } else if (10007 == code) {
                            AppToast.showToast(mContext, "请求太频繁，请稍后再试！");
                        } else if (30018 == code) {
                            AppToast.showToast(mContext, "验证码错误!");
                        } else {// 短信验证码获取失败
                            //通知用户短信验证码获取失败,请重试!
                            AppToast.showToast(mContext, "短信验证码获取失败,请重试!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike registration, a parse error here still tells the user the code
                        // was not obtained.
                        AppToast.showToast(mContext, "短信验证码获取失败,请重试!");
                    }
                } else {
                    AppToast.showToast(mContext, "短信验证码获取失败,请重试!");
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.dismissProgress(true);
                AppToast.showToast(mContext, "短信验证码获取失败,请重试!");
            }

        });
    }

    /**
     * Screen callbacks for getPhoneCode: a progress hide, a timer reset and success with the
     * mobile number and invite code echoed back.
     */
    public interface ForgetGetCodeInter {
        void resetTimerCount(boolean flag);

        void dismissProgress(boolean flag);

        void getPhoneCodeSuccess(String mobile, String inviteCode);

    }
    //找回密码的网络请求===============================================================================================================================================================

    public void getPassWordCommit(String mobile, String password, String validCode) {

        // The reset request sends the new password with the SMS code under "validCode" and message
        // "1".
        Map<String, String> params = new HttpParamsMap();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("validCode", validCode);
        params.put("message", "1");
        WaitDialog dialog2 = DialogHelper.getWaitDialog(mContext, "正在修改中......");
        dialog2.show();
        jsonParser = new ApiClient();
        String url = ApiUrls.baseUrl + ApiUrls.retrievePasswordUrl;
        jsonParser.sendRequest(url, params);
        jsonParser.setCallback(new ApiClient.ApiCallback() {
            @Override
            public void onResponse(JSONObject response) {
                dialog2.dismiss();
                String jsonData = response.toString();
                if (TextUtils.isEmpty(jsonData)) {
                    AppToast.showToast(mContext, "修改密码失败,请检查网络!");
                } else {

                    // The body is mapped with Gson into UserInfo; if that yields null, nothing is
                    // shown beyond the already-dismissed dialog.
                    UserInfo userInfo = new Gson().fromJson(jsonData, UserInfo.class);

                    if (userInfo != null) {
                        int code = userInfo.getCode();

                        switch (code) {
                            // On success the app shows a toast, logs an analytics event, opens
                            // LoginActivity, finishes the step-2 activity and posts
                            // ForgetPswEvent(1) on the default EventBus for any other subscribers.
                            case 1:// 修改密码成功
                                AppToast.showToast(mContext, "恭喜你,修改密码成功!");

                                MobclickAgent.onEvent(mContext, "action_successfully_retrieve_passwor", "成功找回密码");
                                // 回到登录页并关闭注册页
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((ForgetPwdOrRegistStep2) mContext).finish();
                                EventBus.getDefault().post(new ForgetPswEvent(1));
                                break;
                            case 30006:// 短信验证码失败,请重试!!
                                AppToast.showToast(mContext, "短信验证码错误,请重新填写!");
                                break;

                            case 30011:// 用户已存在
                                AppToast.showToast(mContext, "该用户名已存在，请重新注册!");
                                break;

                            default:
                                AppToast.showToast(mContext, "网络繁忙，请稍后重试!");
                                break;
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog2.dismiss();
                AppToast.showToast(mContext, "修改密码失败,请检查网络!");
            }

        });
    }
    //验证手机号的网络请求=====================================================================================================================

    /**
     * 验证手机号码
     *
     * @param type
     * @param mobile
     * @param extend_invite
     */
    public void verifyCode(String type, String mobile, String extend_invite, final VerifyPhoneListener verifyPhoneListener) {
        // Checks a mobile number and hands a VerifyBean or null to the listener; the number is not
        // checked locally.
        Map<String, String> map = new HttpParamsMap();
        map.put("mobile", mobile);
        // The invite code is sent only for type "0" and only when it is non-empty.
        if (!StringUtils.isEmpty(extend_invite) && type.equals("0")) {
            map.put("extend_invite_code", extend_invite);
        }
        map.put("terminal", "22");
        map.put("type", type);
        ApiClient api = new ApiClient();
        String url = ApiUrls.checkAccountUrl;
        api.sendRequest(url, map);
        api.setCallback(new ApiClient.ApiCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // Code and key are copied into a new VerifyBean, and the key is set only when it
                // is non-empty.
                if (response != null) {
                    int code = response.optInt("code");
                    String key = response.optString("key");

                    VerifyBean verifyBean = new VerifyBean();
                    verifyBean.setCode(code);
                    if (!StringUtils.isEmpty(key))
                        verifyBean.setKey(key);

                    verifyPhoneListener.verifyPhoneBean(verifyBean);
                } else
                    verifyPhoneListener.verifyPhoneBean(null);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also delivers null, so the listener cannot tell it apart from a
                // null response.
                verifyPhoneListener.verifyPhoneBean(null);
            }


        });
    }

    public interface VerifyPhoneListener {
        void verifyPhoneBean(VerifyBean verifyBean);
    }

}
