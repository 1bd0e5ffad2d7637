/*
 * Shows a red-envelope dialog whose texts, button action and close icon depend on a status string.
 * setup builds the view and wires the listeners. Tapping the button on an authorized dialog calls
 * getRedEnvelop, which sends the claim request. On success it plays the GIF once, opens
 * RedEnvelopGettingDialog and broadcasts a widget update; on a sold-out or unauthorized code it
 * opens a new dialog with a matching status. Tapping the button on an unauthorized dialog calls
 * getAuth, which dismisses the dialog and starts authorization, posting login and exercise events
 * on success. In registration mode the button opens the registration screen instead.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alipay.sdk.pay.demo.AuthUtils;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogRedEnvelopBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.AuthCodeListener;
import com.cybevel.cloudinstitute.data.RedPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.DoExerciseEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.model.RedEnvelopModel;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep1;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import de.greenrobot.event.EventBus;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * 登录领取大红包dialog
 */
public class RedEnvelopDialog extends Dialog {
    private DialogRedEnvelopBinding mBinding;
    /**
     * When true, setup wires the registration flow instead of the claim flow. Only the Boolean
     * constructor sets it.
     */
    private boolean mFlagRegist = false;
    private Activity mContext;
    /**
     * Taken from the envelope image in setup, limited to one loop and paused there. A successful
     * claim restarts it, and it is recycled after that animation ends.
     */
    private GifDrawable mGifDrawable;
    private WaitDialog mWaitDialog;
    /**
     * setup and the click handler compare this against authorized, unauthorized,
     * answer_authorized, answer_unauthorized, haveFinished, answer_haveFinished, nonAuth and
     * nonSupport. Any other value matches no branch.
     */
    private String isAauthority = "authorized";//是否是授权
    /**
     * Passed to RedEnvelopModel when claiming. It stays 1 unless the three-argument constructor
     * sets it.
     */
    private int mType = 1;//获取的红包类型
    /**
     * This flag is private and never reassigned in this class. It is checked after the status
     * branches, and its text replaces the rules line and button label except for the sold-out,
     * nonAuth and nonSupport statuses.
     */
    private boolean isDirectionalFlow = true;//判断是定向流量包还是刷题包
    /**
     * Set on the first tap of an authorized dialog and never cleared here, so repeated taps cannot
     * send a second claim request.
     */
    private boolean isClick;

    public RedEnvelopDialog(@NonNull Activity context) {
        this(context, R.style.MyDialogStyle);
    }

    /**
     * Builds the dialog with the default authorized status unless a caller changes the status and
     * runs setup again.
     */
    public RedEnvelopDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setup();
    }

    public RedEnvelopDialog(@NonNull Activity context, Boolean flagRegist) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.mFlagRegist = flagRegist;
        setup();
    }

    /**
     * The delegated constructor already ran setup with the default status. setup runs again once
     * the status is stored, re-inflating the layout and rewiring the listeners for the new status.
     */
    public RedEnvelopDialog(Activity context, String status) {
        this(context, R.style.MyDialogStyle);
        this.isAauthority = status;
        setup();
    }

    /**
     * As above, setup runs twice, and only the second run sees both the new status and mType.
     */
    public RedEnvelopDialog(Activity context, String status, int mType) {
        this(context, R.style.MyDialogStyle);
        this.isAauthority = status;
        this.mType = mType;
        setup();
    }

    /**
     * Builds no content: setup is not called and mContext stays null.
     */
    protected RedEnvelopDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /*
        授权
     */
    public void getAuth() {
        // Dismisses before authorization starts, so this dialog is gone whether or not
        // authorization succeeds.
        this.dismiss();
        AuthUtils authUtils = new AuthUtils(mContext, true);
        authUtils.authV2(new AuthCodeListener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onShowAuthCode(String authCode) {
                // A successful authorization only posts these two events. The returned code is not
                // used here.
                EventBus.getDefault().post(new LoginSuccessEvent());
                EventBus.getDefault().post(new DoExerciseEvent(true, true));
            }
        });
    }

    /**
     * 点击领取红包
     */
    public void getRedEnvelop(final User user) {
        // Clears the button label and shows the envelope image while the request runs.
        mBinding.btnAction.setText("");
        mBinding.ivRedEnvelop.setVisibility(View.VISIBLE);

        //查看红包的领取状态
        new RedEnvelopModel(mContext, mType, true).getting(new HttpRequests.ResponseCallback<RedPackageIsGettingBean>() {
            @Override
            public void onResponse(final RedPackageIsGettingBean mRedPackageIsGettingBean) {
                //领取成功
                if (mRedPackageIsGettingBean != null && mRedPackageIsGettingBean.getCode() == 1) {
                    // reset restarts the paused GIF, and because setup limited it to one loop, the
                    // listener fires once when that loop ends.
                    mGifDrawable.reset();
                    mGifDrawable.addAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationCompleted(int loopNumber) {
                            // Waits 100 ms after the animation, then closes the dialog, recycles
                            // the GIF, shows the result dialog and broadcasts APPWIDGET_UPDATE
                            // with a TotalCountBean whose system-message count is 1.
                            mBinding.ivRedEnvelop.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RedEnvelopDialog.this.dismiss();
                                    mGifDrawable.recycle();

                                    RedEnvelopGettingDialog.show(mContext, mRedPackageIsGettingBean);

                                    Intent intent = new Intent();
                                    intent.setAction("APPWIDGET_UPDATE");
                                    TotalCountBean totalCountBean = new TotalCountBean();
                                    totalCountBean.setSysMsgCount(1);
                                    intent.putExtra("APPWIDGET_UPDATE", totalCountBean);
                                    mContext.sendBroadcast(intent);
                                }
                            }, 100);
                        }
                    });

                    // Written as soon as the success response arrives, before the animation ends.
                    // For user id 42 the key is BIG_IS_GET42. user is the one loaded when setup
                    // ran.
                    SharedPrefsUtil.putBoolean2(mContext, "BIG_IS_GET" + user.getId(), true);
                } else if (mRedPackageIsGettingBean != null) {
                    // Posted to the envelope view so that the dismiss and the follow-up dialog or
                    // toast run on the UI thread.
                    mBinding.ivRedEnvelop.post(new Runnable() {
                        @Override
                        public void run() {
                            RedEnvelopDialog.this.dismiss();
                            // Code 10004 reopens the dialog in the matching sold-out status:
                            // authorized becomes haveFinished and answer_authorized becomes
                            // answer_haveFinished. Any other status shows nothing more after the
                            // dismiss.
                            if (mRedPackageIsGettingBean != null && mRedPackageIsGettingBean.getCode() == 10004) {
                                //已领取(错误码：10004,提示：当前时刻红包已被领完)
                                if (isAauthority.equals("authorized")) {
                                    new RedEnvelopDialog(mContext, "haveFinished").show();
                                } else if (isAauthority.equals("answer_authorized")) {
                                    new RedEnvelopDialog(mContext, "answer_haveFinished").show();
                                }
                            } else if (mRedPackageIsGettingBean != null && mRedPackageIsGettingBean.getCode() == 10006) {
                                //未认证
                                new RedEnvelopDialog(mContext, "nonAuth").show();
                            } else {
                                AppToast.showFailToast(mContext,"领取失败！");
                            }
                        }
                    });

                }else{
                    // A null response closes the dialog and shows the failure toast directly,
                    // without posting.
                    RedEnvelopDialog.this.dismiss();
                    AppToast.showFailToast(mContext,"领取失败！");
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the on_the_same_day preference is overwritten with an empty
                // string before the toast and the dismiss.
                SharedPrefsUtil.putString2(mContext, "on_the_same_day", "");
                AppToast.showFailToast(mContext, "领取失败！");
                RedEnvelopDialog.this.dismiss();
            }
        });
    }

    public void setup() {

        // Inflating here replaces any earlier binding, which is why a second setup call from the
        // status constructors fully rebuilds the content.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_red_envelop, null, false);
        setContentView(mBinding.getRoot());
        // Back presses and outside taps do nothing. The dialog closes through the button or, for
        // some statuses, the close icon.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        // The layout must give ivRedEnvelop a GifDrawable, or this cast fails. One loop and an
        // initial pause keep the image still until a claim succeeds.
        mGifDrawable = (GifDrawable) mBinding.ivRedEnvelop.getDrawable();
        mGifDrawable.setLoopCount(1);
        mGifDrawable.pause();

        //根据状态设置文案
        if (isAauthority.equals("haveFinished")) {//已领取
            // Only the two sold-out statuses get the grey button. authorized and unauthorized
            // match none of these branches, so they keep the layout's own title.
            mBinding.tvTitleName.setText("今天的红包抢完了");
            mBinding.tvRules.setText("明天请早哦");
            mBinding.btnAction.setTextColor(ResourceUtil.getColor(R.color.white));
            mBinding.btnAction.setBackground(ResourceUtil.getDrawable(R.drawable.shape_small_grey));
            mBinding.btnAction.setText("我知道了");
        } else if (isAauthority.equals("answer_haveFinished")) {//答题已领取
            mBinding.tvTitleName.setText("今天的红包抢完了");
            mBinding.tvRules.setText("手太慢了");
            mBinding.btnAction.setTextColor(ResourceUtil.getColor(R.color.white));
            mBinding.btnAction.setBackground(ResourceUtil.getDrawable(R.drawable.shape_small_grey));
            mBinding.btnAction.setText("我知道了");
        } else if (isAauthority.equals("nonSupport")) {//不支持
            mBinding.tvTitleName.setText("系统提示");
            mBinding.tvRules.setText("不支持同一个支付宝绑定多个毙考题账号");
            mBinding.btnAction.setText("我知道了");
        } else if (isAauthority.equals("nonAuth")) {//未授权
            mBinding.tvTitleName.setText("系统提示");
            mBinding.tvRules.setText("请授权不同的支付宝账号");
            mBinding.btnAction.setText("我知道了");
        } else if (isAauthority.equals("answer_authorized")) {
            mBinding.tvTitleName.setText("恭 喜 您");
            mBinding.tvRules.setText("获得1个随机现金红包");
        } else if (isAauthority.equals("answer_unauthorized")) {
            mBinding.tvTitleName.setText("恭 喜 您");
            mBinding.tvRules.setText("获得1个随机现金红包");
        }

        // Example: for answer_authorized the rules line set above is replaced here with the flow
        // text, so of that branch's texts only the title remains.
        if (isDirectionalFlow && !(isAauthority.equals("haveFinished") || isAauthority.equals("answer_haveFinished")
                || isAauthority.equals("nonAuth") || isAauthority.equals("nonSupport"))) {
            mBinding.tvRules.setText("领取50M流量红包");
            mBinding.btnAction.setText("去领取");
        }

        // Registration mode: the button opens the registration screen with category "register",
        // and the close icon is always shown.
        if(mFlagRegist){
            mBinding.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ForgetPwdOrRegistStep1.class);
                    intent.putExtra("category", "register");
                    mContext.startActivity(intent);
                    RedEnvelopDialog.this.dismiss();
                }
            });

            mBinding.ivClose.setVisibility(View.VISIBLE);
            mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RedEnvelopDialog.this.dismiss();
                }
            });
        }else{
            // The user is read once when setup runs and is captured by the click handler, so
            // getRedEnvelop does not see a later login.
            final User user = BaseApplication.getInstance().loadUser();

            mBinding.btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Authorized statuses claim once and unauthorized statuses start
                    // authorization. Every other listed status just closes the dialog, and an
                    // unlisted status makes the button do nothing.
                    if (isAauthority.equals("authorized") || isAauthority.equals("answer_authorized")) {
                        //自定义点击事件，进行拆红包操作,只对已授权的用户进行拆红包操作
                        if (!isClick) {
                            isClick = true;
                            getRedEnvelop(user);
                        }
                    } else if (isAauthority.equals("unauthorized") || isAauthority.equals("answer_unauthorized")) {
                        //未授权,跳入授权
                        getAuth();
                    } else if (isAauthority.equals("haveFinished") || isAauthority.equals("answer_haveFinished")) {
                        //已领取
                        RedEnvelopDialog.this.dismiss();
                    } else if (isAauthority.equals("nonAuth")) {
                        //未授权
                        RedEnvelopDialog.this.dismiss();
                    } else if (isAauthority.equals("nonSupport")) {
                        //不支持
                        RedEnvelopDialog.this.dismiss();
                    }
                }
            });


            //已领取、不支持、未授权增加关闭按钮
            if (isAauthority.equals("haveFinished") || isAauthority.equals("nonAuth") || isAauthority.equals("nonSupport")) {
                // answer_haveFinished is not in this list, so that sold-out status has no close
                // icon and closes only through its button.
                mBinding.ivClose.setVisibility(View.VISIBLE);
                mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedEnvelopDialog.this.dismiss();
                    }
                });
            } else {
                // Every other status hides the close icon, leaving the button as the only way out.
                mBinding.ivClose.setVisibility(View.GONE);
                mBinding.ivClose.setOnClickListener(null);
            }
        }



    }


}
