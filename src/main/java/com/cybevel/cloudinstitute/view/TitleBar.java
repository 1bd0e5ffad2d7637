/*
 * A reusable top bar built from a data-binding layout, with back, index, other, right-text, share
 * and title views and a divider line. The constructor hands one OnTitleBarListener to the binding.
 * Each click it receives, except back, passes through RapidClickFilter keyed by view id before
 * reaching the listener the host set through the chaining setters. Back falls through to
 * Activity.onBackPressed unless the host consumes it. Share lazily creates a ShareModel that is
 * reused for later shares and for onActivityResult forwarding.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.TitlebarDatabindingBinding;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.RapidClickFilter;

/**
 * 顶部导航栏
 */
public class TitleBar extends FrameLayout {
    private TitlebarDatabindingBinding mBinding;
    private ShareModel mShareModel;
    private OnIndexButtonListener mOnIndexButtonListener;
    private OnOtherButtonListener mOnOtherButtonListener;
    private OnRightButtonListener mOnRightButtonListener;
    private OnShareButtonListener mOnShareButtonListener;
    private OnBackButtonListener mOnBackButtonListener;
    /**
     * Read only when the share model is first created; changing it afterwards does not replace an
     * existing model.
     */
    private boolean isShareCircle = true;//是否使用ShareCircleModel分享

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.id_title_bar);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // In the layout editor the layout is inflated without binding, so mBinding stays null and
        // the methods below that use it work only at runtime.
        if (isInEditMode()) {
            inflater.inflate(R.layout.titlebar_databinding, this);
        } else {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.titlebar_databinding, this, true);
            mBinding.setListener(new OnTitleBarListener() {
                @Override
                public void onBackClick(View v) {
                    // A host listener returns true to consume back; false, or no listener, falls
                    // through to the Activity.
                    boolean result = false;
                    if (mOnBackButtonListener != null) {
                        result = mOnBackButtonListener.onBack();
                    }
                    if (!result) {
                        // The cast requires the view's Context to be an Activity; any other
                        // Context throws ClassCastException.
                        Activity activity = (Activity) getContext();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                }

                @Override
                public void onIndexClick(View view) {
                    // Each button is filtered by its own view id, so quick taps on one button do
                    // not block another.
                    if (mOnIndexButtonListener != null && !RapidClickFilter.isRapidClick(R.id.iv_index)) {
                        mOnIndexButtonListener.onClick();
                    }
                }

                @Override
                public void onOtherClick(View view) {
                    if (mOnOtherButtonListener != null && !RapidClickFilter.isRapidClick(R.id.iv_other)) {
                        mOnOtherButtonListener.onClick();
                    }
                }

                @Override
                public void onRightClick(View v) {
                    if (mOnRightButtonListener != null && !RapidClickFilter.isRapidClick(R.id.tv_right)) {
                        mOnRightButtonListener.onClick();
                    }
                }

                @Override
                public void onShareClick(View v) {
                    if (mOnShareButtonListener != null && !RapidClickFilter.isRapidClick(R.id.iv_share)) {
                        // The host supplies the content at tap time; a null ShareBean cancels the
                        // share without creating a model.
                        ShareBean shareBean = mOnShareButtonListener.onClick();
                        if (shareBean != null) {
                            // The model is built once, as a ShareCircleModel or a ShareModel
                            // depending on isShareCircle at that moment, and then reused.
                            // resetShareBean loads the current content before the model is shown
                            // against the tapped view.
                            if (mShareModel == null) {
                                if (isShareCircle){
                                    mShareModel = new ShareCircleModel((Activity) getContext(), shareBean);
                                }else {
                                    mShareModel = new ShareModel((Activity) getContext(), shareBean);
                                }
                                mShareModel.setDismiss(true);
                            }
                            mShareModel.resetShareBean(shareBean);
                            mShareModel.show(v);
                        }
                    }
                }
            });
        }
    }

    public int getBackgroundColor() {
        Drawable background = mBinding.titleBarLayout.getBackground();
        // Returns Color.WHITE when the background is unset or is not a plain ColorDrawable, such
        // as an image.
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE;
    }

    public ImageView getIndexView() {
        return mBinding.indexView;
    }

    public TextView getRightTitleTextView() {
        return mBinding.rightTitleView;
    }

    public ImageView getShareButton() {
        return mBinding.shareView;
    }

    public TextView getTitleTextView() {
        return mBinding.titleTextView;
    }

    public ImageView getWebCloseView() {
        return mBinding.webCloseView;
    }

    public void setBackPic(int resId) {
        mBinding.backView.setImageResource(resId);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden so the color goes onto the inner titleBarLayout rather than onto this
        // FrameLayout.
        mBinding.titleBarLayout.setBackground(new ColorDrawable(color));
    }

    public void setIsCircle(boolean isCircle){
        this.isShareCircle = isCircle;
    }
    public TitleBar setOnBackListener(OnBackButtonListener backButtonListener) {
        mOnBackButtonListener = backButtonListener;
        return this;
    }

    public TitleBar setOnMenuButtonListener(OnIndexButtonListener menuButtonListener) {
        mOnIndexButtonListener = menuButtonListener;
        // Setting the listener also shows the index button; passing null leaves it visible but
        // makes taps do nothing.
        mBinding.indexView.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setOnOtherButtonListener(int resId, OnOtherButtonListener otherButtonListener) {
        mOnOtherButtonListener = otherButtonListener;
        mBinding.otherView.setVisibility(View.VISIBLE);
        // resId is a drawable resource, shown on the other button together with the listener.
        mBinding.otherView.setImageResource(resId);
        return this;
    }

    public TitleBar setOnRightButtonListener(OnRightButtonListener rightButtonListener) {
        // Unlike the menu and other setters, this one leaves the right view's visibility
        // unchanged; its text comes from setRight.
        mOnRightButtonListener = rightButtonListener;
        return this;
    }

    public TitleBar setOnShareButtonListener(OnShareButtonListener shareButtonListener) {
        mOnShareButtonListener = shareButtonListener;
        return this;
    }

    public TitleBar setRight(CharSequence rightText) {
        // The text goes through a binding variable, so the layout's binding expressions decide how
        // it appears.
        mBinding.setRightText(rightText);
        return this;
    }

    public TitleBar setRightColor(int resId) {
        mBinding.rightTitleView.setTextColor(ResourceUtil.getColor(resId));
        return this;
    }

    /**
     * share的onActivityResult
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result only after a share has created the model; before that it does
        // nothing.
        if (mShareModel != null) {
            mShareModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public TitleBar setTitle(View view) {
        // Replaces whatever the title container held with the given view.
        mBinding.titleContainer.removeAllViews();
        mBinding.titleContainer.addView(view);
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mBinding.setTitleText(title);
        return this;
    }

    public TitleBar setTitle(CharSequence title, boolean isWebCloseVisible) {
        mBinding.setTitleText(title);
        // When false, only the title text changes and all visibilities are left as they were.
        if (isWebCloseVisible) {
            /**
             * web界面不需要显示：返回键，分享，右侧
             */
            setVisibility(INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        }
        return this;
    }

    /**
     * 设置背景颜色
     */
    public TitleBar setTitleBackground(int resId) {
        // resId is a color resource resolved through ResourceUtil, while setBackgroundColor takes
        // a color value.
        mBinding.titleBarLayout.setBackgroundColor(ResourceUtil.getColor(resId));
        return this;
    }

    /**
     * 设置color
     */
    public TitleBar setTitleColor(int resId) {
        mBinding.titleTextView.setTextColor(ResourceUtil.getColor(resId));
        return this;
    }

    public void setTitlePaddingLeft(int paddingLeft) {
        // paddingLeft is in dp and is converted to pixels; top and bottom padding are reset to 0
        // and right padding is kept.
        mBinding.titleTextView.setPadding(DensityUtils.dp2px(paddingLeft), 0, mBinding.titleTextView.getPaddingRight(), 0);
    }

    public void setViewLineVisible(int isVisible) {
        mBinding.viewLine.setVisibility(isVisible);
    }

    /**
     * Each argument is a View visibility constant. INVISIBLE keeps the view's space in the layout,
     * while GONE releases it.
     */
    public void setVisibility(int backViewVisibility, int titleViewVisibility, int rightViewVisibility, int shareViewVisibility) {
        mBinding.backView.setVisibility(backViewVisibility);
        mBinding.titleTextView.setVisibility(titleViewVisibility);
        mBinding.rightTitleView.setVisibility(rightViewVisibility);
        mBinding.shareView.setVisibility(shareViewVisibility);
    }

    public interface OnIndexButtonListener {
        void onClick();
    }

    public interface OnOtherButtonListener {
        void onClick();
    }

    public interface OnRightButtonListener {
        void onClick();
    }

    /**
     * Returns the content to share, or null to cancel the tap.
     */
    public interface OnShareButtonListener {
        ShareBean onClick();
    }

    /**
     * Return true when the back tap has been handled; false lets the Activity handle it.
     */
    public interface OnBackButtonListener {
        boolean onBack();
    }

    /**
     * Implemented once in the constructor and passed to the binding through setListener; each
     * method receives the tapped view.
     */
    public interface OnTitleBarListener {
        void onBackClick(View view);

        void onIndexClick(View view);

        void onOtherClick(View view);

        void onRightClick(View view);

        void onShareClick(View view);
    }
}
