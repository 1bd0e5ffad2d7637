/*
 * Shows a home-page advertisement image in a full-width, centred dialog that back press and
 * outside touches cannot cancel. The public constructor that takes an ImageBean stores it and the
 * context. setup then inflates the layout, sizes the image from the screen width, loads it and
 * wires two exits. The close button dismisses the dialog and posts an AdDialogDismissEvent on the
 * default EventBus. A tap on the image opens the ad's url in a web view and dismisses without
 * posting.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAdBinding;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.event.AdDialogDismissEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ImageLoader2;

import de.greenrobot.event.EventBus;

/**
 * Function: 首页广告弹出框
 */

public class AdDialog extends Dialog {

    private static final String Tag = "AdDialog";
    private DialogAdBinding mBinding;
    private Context mContext;
    private AdvertisementBean.ImageBean imageBean;

    public AdDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public AdDialog(@NonNull Context context, AdvertisementBean.ImageBean imageBean) {
        // The theme constructor does not call setup, so setup runs here only after imageBean and
        // mContext are assigned.
        this(context, R.style.MyDialogStyle);
        this.imageBean = imageBean;
        mContext = context;
        setup();
    }

    protected AdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // This constructor and the theme constructor set no content and leave mContext null.
        super(context, cancelable, cancelListener);
    }

    public void setup() {
        // With a null image bean, nothing is inflated and the dialog has no content.
        if (imageBean != null) {
            String path = imageBean.getPath();
            mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_ad, null, false);
            setContentView(mBinding.getRoot());
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);


            int screenWidth = DensityUtils.getScreenWidth();
            // The image takes two thirds of the screen width at a 77:100 width-to-height ratio,
            // using integer math. A 1080-pixel screen gives a width of 720 and a height of 72000 /
            // 77 = 935.
            int width = 2 * screenWidth / 3;
            int height = width * 100 / 77;

            ViewGroup.LayoutParams layoutParams = mBinding.ivAd.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mBinding.ivAd.setLayoutParams(layoutParams);

            String imgUrl = ApiUrls.baseUrl + path;

            // The http prefix check also matches https, so any absolute address replaces the
            // base-url-prefixed one.
            if (path.startsWith("http") || path.startsWith("https")) {
                imgUrl = path;
            }

            ImageLoader2.getInstance().display(imgUrl, mBinding.ivAd);
            mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdDialog.this.dismiss();
                    // Only this exit posts the dismiss event, tagged with this class's Tag and
                    // true.
                    EventBus.getDefault().post(new AdDialogDismissEvent(Tag, true));
                }
            });

            mBinding.ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = mContext.getResources().getString(R.string.app_name);
                    CommonWebViewActivity.start(mContext, "首页轮播广告页", title, imageBean.getUrl());
                    AdDialog.this.dismiss();
                }
            });
        }
    }

    public interface AdDialogInterface {
        void getAdDialogCode(boolean isNeedOpen);
    }

}
