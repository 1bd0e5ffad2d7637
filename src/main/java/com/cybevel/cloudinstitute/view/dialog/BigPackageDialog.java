/*
 * Shows a gift-package dialog in one of two modes, picked by mFlagRegist. In registration mode,
 * the button opens the registration screen and a close button is offered. Otherwise the close
 * button is hidden and the button asks BigPackageModel to claim the package. On success the GIF
 * plays once and a claimed flag is saved per user. When the animation ends, the dialog closes,
 * frees the GIF, shows BigPackageGettingDialog and broadcasts a message-count update. On failure
 * it closes with a toast. Both modes log analytics events on taps.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogPackageBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BigPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.BigPackageModel;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep1;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.umeng.analytics.MobclickAgent;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Function: 大礼包弹出框
 */

public class BigPackageDialog extends Dialog {
    private Context mContext;
    private DialogPackageBinding mBinding;
    private GifDrawable mGifDrawable;
    //是否是注册
    private boolean mFlagRegist = false;

    public BigPackageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        setup();
    }

    public BigPackageDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    //是否是注册页面进入的BigPackageDialog构造函数(是注册页面就是true,否则是false)
    public BigPackageDialog(@NonNull Context context, Boolean mFlagRegist) {
        // This calls super directly, not the theme constructor, because that one would run setup
        // before mFlagRegist is assigned.
        super(context, R.style.MyDialogStyle);
        mContext = context;
        this.mFlagRegist = mFlagRegist;
        setup();
    }

    protected BigPackageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // Sets no content and leaves mContext null.
        super(context, cancelable, cancelListener);
    }

    public void setup() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_pakage, null, false);
        setContentView(mBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // The layout's GIF view must hold a GifDrawable. It is limited to one loop and paused, so
        // it plays only after a successful claim.
        mGifDrawable = (GifDrawable) mBinding.gifPackage.getDrawable();
        mGifDrawable.setLoopCount(1);
        mGifDrawable.pause();
        //是注册页面
        if (mFlagRegist) {
            //进入注册页面界面UI
            mBinding.ivPackageButton.setImageResource(R.drawable.package_button1);
            mBinding.ivPackageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the registration flow with category register, then dismisses this
                    // dialog.
                    Intent intent = new Intent(mContext, ForgetPwdOrRegistStep1.class);
                    intent.putExtra("category", "register");
                    mContext.startActivity(intent);
                    dismiss();
                    //友盟统计
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage", "点击大礼包");
                }
            });
            mBinding.btnClose.setVisibility(View.VISIBLE);
            mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //友盟统计
                    dismiss();
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage_close", "关闭大礼包");

                }
            });


        } else {
            //登录成功进入首页的UI
            final User user = BaseApplication.getInstance().loadUser();

            mBinding.ivPackageButton.setImageResource(R.drawable.package_button);
            mBinding.ivPackageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage", "点击大礼包");
                    BigPackageModel model = new BigPackageModel(mContext);
                    model.getting(new HttpRequests.ResponseCallback<BigPackageIsGettingBean>() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AppToast.showFailToast(mContext, "领取失败！");
                            dismiss();
                        }

                        @Override
                        public void onResponse(final BigPackageIsGettingBean bean) {
                            // Only a non-null bean with code 1 counts as success. Any other code,
                            // a null bean or a network error closes the dialog with a failure
                            // toast.
                            if (bean != null && bean.getCode() == 1) {

                                // reset restarts the paused GIF from its first frame. INVISIBLE,
                                // unlike GONE, keeps the button's space in the layout, and an
                                // invisible view no longer receives taps.
                                mGifDrawable.reset();
                                mBinding.ivPackageButton.setVisibility(View.INVISIBLE);
                                mGifDrawable.addAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationCompleted(int loopNumber) {
                                        // The follow-up steps run 100 ms after the single loop
                                        // ends, posted through the GIF view.
                                        mBinding.gifPackage.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                                // Frees the GIF's memory once the dialog is gone.
                                                // The drawable must not be drawn after this.
                                                mGifDrawable.recycle();
                                                BigPackageGettingDialog.show(mContext, bean);

                                                Intent intent = new Intent();
                                                // Broadcast with action APPWIDGET_UPDATE, carrying a
                                                // TotalCountBean whose system message count is 1,
                                                // for any receiver registered for that action.
                                                intent.setAction("APPWIDGET_UPDATE");
                                                TotalCountBean totalCountBean = new TotalCountBean();
                                                totalCountBean.setSysMsgCount(1);
                                                intent.putExtra("APPWIDGET_UPDATE", totalCountBean);
                                                mContext.sendBroadcast(intent);
                                            }
                                        }, 100);
                                    }
                                });
                                // Written as soon as the claim succeeds, before the animation
                                // finishes. The key is BIG_IS_GET followed by the user id.
                                SharedPrefsUtil.putBoolean2(mContext, "BIG_IS_GET" + user.getId(), true);

                            } else {
                                dismiss();
                                if (bean != null && bean.getMsg() != null) {
                                    bean.getMsg().getMessage();
                                    AppToast.showFailToast(mContext, "领取失败!");
                                } else {
                                    AppToast.showFailToast(mContext, "领取失败！");
                                }
                            }
                        }
                    });
                }
            });
            // With the close button gone and cancelling disabled, this class dismisses the dialog
            // in this mode only when the claim request returns.
            mBinding.btnClose.setVisibility(View.GONE);
            mBinding.btnClose.setOnClickListener(null);
        }
    }
}
