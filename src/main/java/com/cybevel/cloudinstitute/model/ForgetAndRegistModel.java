/*
 * Sends the SMS-code, password-reset, registration and phone-check requests for the
 * forgot-password and sign-up screens. Each public method builds a parameter map and sends it to
 * its endpoint through an ApiClient. A callback then handles the JSON reply by showing toasts,
 * opening dialogs or screens, or reporting to one of the nested listener interfaces. The Context
 * given to the constructor is used for every toast, dialog and activity start. The reset and
 * registration flows also cast it to ForgetPwdOrRegistStep2 so they can finish that screen.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.VerifyBean;
import com.cybevel.cloudinstitute.request.ApiClient;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep1;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep2;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ChannelUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.AlreadyRegistDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.simcpux.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码或者注册
 */
public class ForgetAndRegistModel {

    /**
     * Used for every toast, dialog and activity start. The password-reset success path and both
     * buttons of the already-registered dialog cast it to ForgetPwdOrRegistStep2, so it must be
     * that activity when those paths run.
     */
    private Context mContext;

    public ForgetAndRegistModel(Context context) {
        mContext = context;
    }

    /**
     * Replaced with a new client on each getPhoneCode, getPassWordCommit and commitRegist call, so
     * it only refers to the most recent of those requests; verifyCode uses its own local client
     * instead.
     */
    private ApiClient mJsonClient;

    /**
     * Callbacks for getPhoneCode. dismissProgress fires first on every reply and on network
     * errors. getPhoneCodeSuccess receives the number the code went to. resetTimerCount is called
     * only for the 10001 reply.
     */
    public interface ForgetGetCodeInter {
        void dismissProgress(boolean flag);

        void resetTimerCount(boolean flag);

        void getPhoneCodeSuccess(String mobile);
    }

    /**
     * 获取手机验证码
     *
     * @param type            验证码类型
     * @param usphone         手机号
     * @param key             用于生成token的key
     */
    public void getPhoneCode(int type, final String usphone, String key, final ForgetGetCodeInter ForgetGetCodeInter) {
        // The token string is built only when a key is supplied. Without a key the empty string is
        // still hashed, so the token parameter is always an MD5 hex digest.
        String token = "";
        if (!StringUtils.isEmpty(key)) {
            token = "acme=acme&key=" + key +
                    "&privateKey=YOUR_PRIVATE_KEY&type=android";
        }
        token = MD5.hexDigest(token);

        Map<String, String> params = new HttpParamsMap();
        params.put("terminal", "22");
        params.put("type", type + "");
        params.put("token", token);
        params.put("mobile", usphone);
        mJsonClient = new ApiClient();

        String url = "http://app.acme.example/api/user/sendMessage/send";
        mJsonClient.sendRequest(url, params);
        mJsonClient.setCallback(new ApiClient.ApiCallback() {

            @Override
            public void onResponse(JSONObject response) {
                // Progress is dismissed before any parsing so the spinner goes away whatever the
                // outcome, including the empty-body and parse-failure paths.
                ForgetGetCodeInter.dismissProgress(true);
                String json = response.toString();
                if (json == null || TextUtils.isEmpty(json)) {
                    AppToast.show(mContext, "短信验证码获取失败,请重试!");
                    return;
                }
                try {
                    // The reply is reparsed from its string form and its code is read with optInt,
                    // so a missing code becomes 0 and falls through to the generic failure toast
                    // at the end.
                    JSONObject root = new JSONObject(json);
                    int code = root.optInt("code");
                    if (1 == code) {
                        AppToast.show(mContext, "短信验证码获取成功!");
                        ForgetGetCodeInter.getPhoneCodeSuccess(usphone);
                        return;
                    }
                    // Only this code calls resetTimerCount; every other failure code leaves the
                    // listener's timer untouched.
                    if (10001 == code) {
                        AppToast.show(mContext, "系统错误，请重新获取！");
                        ForgetGetCodeInter.resetTimerCount(true);
                        return;
                    }
                    if (10002 == code || 10005 == code || 10006 == code) {
                        AppToast.show(mContext, "发送失败，请联系客服人员！");
                        return;
                    }
                    // These two codes are treated exactly like success: the listener is told the
                    // code was sent and a "sent, please check your SMS" toast is shown.
                    if (10003 == code || 10008 == code) {
                        ForgetGetCodeInter.getPhoneCodeSuccess(usphone);
                        AppToast.show(mContext, "发送成功，请查收短信！");
                        return;
                    }
                    if (10004 == code) {
                        AppToast.show(mContext, "系统繁忙，请稍后再试！");
                        return;
                    }
                    if (10007 == code) {
                        AppToast.show(mContext, "请求太频繁，请稍后再试！");
                        return;
                    }
                    if (30018 == code) {
                        AppToast.show(mContext, "验证码错误!");
                        return;
                    }

                    // Any code not matched above, such as 0 from a missing field, ends here with
                    // the generic retry toast.
                    AppToast.show(mContext, "短信验证码获取失败,请重试!");
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppToast.show(mContext, "短信验证码获取失败,请重试!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors dismiss progress but call neither getPhoneCodeSuccess nor
                // resetTimerCount.
                ForgetGetCodeInter.dismissProgress(true);
                AppToast.show(mContext, "短信验证码获取失败,请重试!");
            }
        });
    }

    //找回密码
    public void getPassWordCommit(final String usUsephone, String t,
                                  String code) {

        // Sends the phone number, the new password t and the SMS code. There is no listener:
        // outcomes are reported only through toasts, and success moves to the login screen.
        Map<String, String> params = new HttpParamsMap();
        params.put("mobile", usUsephone);
        params.put("password", t);
        params.put("validCode", code);
        params.put("message", "1");
        // The wait dialog is shown before the request is sent and is dismissed first in both
        // callbacks.
        final WaitDialog waitDialog = DialogHelper.getWaitDialog(mContext, "正在修改中......");
        waitDialog.show();
        mJsonClient = new ApiClient();
        String url = "http://app.acme.example/api/user/retrieve_password";
        mJsonClient.sendRequest(url, params);
        mJsonClient.setCallback(new ApiClient.ApiCallback() {
                          @Override
                          public void onResponse(JSONObject response) {
                              waitDialog.dismiss();
                              String json = response.toString();
                              if (TextUtils.isEmpty(json)) {
                                  AppToast.show(mContext, "修改密码失败,请检查网络!");
                                  return;
                              }
                              try {
                                  JSONObject object = new JSONObject(json);
                                  // A missing code reads as 0 and lands in the default branch.
                                  switch (object.optInt("code")) {
                                      case 1:
                                          AppToast.show(mContext, "恭喜你,修改密码成功!");
                                          MobclickAgent.onEvent(mContext, "action_successfully_retrieve_passwor", "成功找回密码");
                                          // On success the login screen is started, this screen is
                                          // finished, and a ForgetPswEvent carrying 1 is posted to
                                          // the default EventBus.
                                          Intent in = new Intent(mContext, LoginActivity.class);
                                          mContext.startActivity(in);
                                          ((ForgetPwdOrRegistStep2) mContext).finish();
                                          de.greenrobot.event.EventBus.getDefault().post(new ForgetPswEvent(1));
                                          break;
                                      case 30006:
                                          AppToast.show(mContext, "短信验证码错误,请重新填写!");
                                          break;
                                      case 30011:
                                          AppToast.show(mContext, "该用户名已存在，请重新注册!");
                                          break;
                                      default:
                                          AppToast.show(mContext, "网络繁忙，请稍后重试!");
                                          break;
                                  }
                              } catch (JSONException e) {
                                  // A parse failure is only logged: the dialog is already gone and
                                  // no toast is shown.
                                  e.printStackTrace();
                              }
                          }

                          @Override
                          public void onErrorResponse(VolleyError error) {
                              waitDialog.dismiss();
                              AppToast.show(mContext, "修改密码失败,请检查网络!");
                          }
                      }

        );
    }

    /**
     * 注册接口
     *
     * @param code 输入的验证码
     */
    public void commitRegist(final String phone, final String pwd, String code, final RegistInter mRegistInter) {
        // regCode carries the SMS code. type is fixed at 4 and startLevel at 0, and channel is
        // read from ChannelUtils for the current context.
        Map<String, String> params = new HttpParamsMap();
        params.put("mobile", phone);
        params.put("password", pwd);
        params.put("regCode", code);
        params.put("type", String.valueOf(4));
        params.put("startLevel", "0");
        params.put("channel", ChannelUtils.getChannel(mContext));
        params.put("message", "1");

        // Shown before sending and dismissed first in both callbacks, so it never outlives the
        // request.
        final WaitDialog waitDialog = DialogHelper.getWaitDialog(mContext, "正在注册中......");
        waitDialog.show();
        mJsonClient = new ApiClient();
        mJsonClient.sendRequest("http://app.acme.example/api/user/register/reg_m", params);
        mJsonClient.setCallback(new ApiClient.ApiCallback() {

            @Override
            public void onResponse(JSONObject response) {
                waitDialog.dismiss();
                String json = response.toString();
                if (TextUtils.isEmpty(json)) {
                    AppToast.showMessage(mContext, "注册失败，请检查网络！");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);

                    // Only code 1 calls mRegistInter.response, and always with 1; the other
                    // branches report through toasts or the dialog alone.
                    switch (object.optInt("code")) {
                        case 1:
                            // A missing user field makes getString or getInt throw JSONException,
                            // which skips the rest of this branch, so no user is saved and
                            // response is not called. The avatar path is prefixed with the server
                            // host to form a full URL. The password saved is the one typed here,
                            // and birthday is filled from create_time.
                            JSONObject getuser = object.getJSONObject("user");
                            User user = new User();
                            user.setAvatar("http://app.acme.example" + getuser.getString("avatar"));
                            user.setNick_name(getuser.getString("nick_name"));
                            user.setId(getuser.getInt("id"));
                            user.setPassword(pwd);
                            user.setMobile(getuser.getString("mobile"));
                            user.setSex(getuser.getInt("sex"));
                            user.setBirthday(getuser.getString("create_time"));
                            user.setRememberMe(true);
                            user.setLevels(getuser.optString("levels"));
                            // The user is marked logged in, saved and flagged as registered before
                            // the analytics events and the listener call.
                            BaseApplication.getInstance().setLoggedIn(true);
                            BaseApplication.getInstance().saveUser(user);
                            BaseApplication.getInstance().setRegistered(true);

                            HashMap<String, String> mapRegist = new HashMap<String, String>();
                            mapRegist.put("event", "注册成功");
                            MobclickAgent.onEvent(mContext, "event_register_sucess", mapRegist);
                            MobclickAgent.onEvent(mContext, "action_successfully_register", "注册成功");
                            // The analytics profile sign-in uses the server-assigned user id,
                            // converted to a string.
                            MobclickAgent.onProfileSignIn(String.valueOf(getuser.getInt("id")));

                            mRegistInter.response(1);
                            break;
                        case 30011:
                            // The number is already registered. The dialog offers two choices, and
                            // each one dismisses it, starts another screen and finishes this one.
                            final AlreadyRegistDialog dilag = new AlreadyRegistDialog(mContext, phone);
                            dilag.show();
                            dilag.setChangePhoneListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dilag.dismiss();

                                    // Reopens step one in register mode so a different number can
                                    // be entered.
                                    Intent intent = new Intent(mContext, ForgetPwdOrRegistStep1.class);
                                    intent.putExtra("category", "register");
                                    mContext.startActivity(intent);

                                    ((ForgetPwdOrRegistStep2) mContext).finish();
                                }
                            });
                            dilag.setLoginListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dilag.dismiss();

                                    // Sends the user to log in with the existing account.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);

                                    ((ForgetPwdOrRegistStep2) mContext).finish();
                                }
                            });
                            break;
                        case 30006:
                            AppToast.showMessage(mContext, "短信验证码错误,请重新填写!");
                            break;
                        default:
                            AppToast.showMessage(mContext, "网络繁忙，请稍后重试！");
                            break;
                    }
                } catch (JSONException e) {
                    // A parse failure here is only logged; the dialog is already dismissed and the
                    // listener is not called.
                    e.printStackTrace();
                }


            }

            @Override
            public void onErrorResponse(VolleyError error) {
                waitDialog.dismiss();
                AppToast.show(mContext, "注册失败,请检查网络!");
            }
        }

        );
    }

    /**
     * Registration callback; commitRegist invokes it only with 1, after the user has been saved.
     */
    public interface RegistInter {
        void response(int code);
    }

    /**
     * 验证手机号码是否可用，已注册或者未注册：接口
     *
     * @param phone             手机号
     * @param verifyPhoneListener 监听
     */
    public void verifyCode(String checkCode, final String phone,
                           final VerifyPhoneListener verifyPhoneListener) {

        // checkCode is sent as the type parameter alongside the phone number.
        HashMap<String, String> maps = new HttpParamsMap();
        maps.put("mobile", phone);
        maps.put("terminal", "22");
        maps.put("type", checkCode);
        ApiClient jsonClient = new ApiClient();
        jsonClient.sendRequest("http://app.acme.example/api/user/register/check_account", maps);
        jsonClient.setCallback(new ApiClient.ApiCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // A non-null reply is always passed on as a VerifyBean, whatever its code. A
                // missing code becomes 0, and the key is set only when it is non-empty.
                if (response != null) {
                    int code = response.optInt("code");

                    String key = response.optString("key");
                    VerifyBean bean = new VerifyBean();
                    bean.setCode(code);
                    if (!StringUtils.isEmpty(key)) {
                        bean.setKey(key);
                    }
                    verifyPhoneListener.verifyPhoneBean(bean);
                } else {
                    // A null bean stands for "no reply"; network errors report the same null, so
                    // listeners must handle null.
                    verifyPhoneListener.verifyPhoneBean(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // 网络错误
                verifyPhoneListener.verifyPhoneBean(null);
            }
        });
    }

    /**
     * Receives the check result; the bean is null when there was no reply or the request failed.
     */
    public interface VerifyPhoneListener {

        void verifyPhoneBean(VerifyBean bean);
    }

}
