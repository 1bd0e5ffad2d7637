/*
 * Shows a dialog announcing a received red envelope. The bean constructor fills the avatar,
 * nickname and prize amount from the bean. When the bean carries share data, it copies that data
 * into a ShareBean and binds a ShareModel as the layout's click handler. The bean constructor
 * always attaches two listeners: the reward entry closes the dialog and opens the invite page in a
 * web view, and the close icon just dismisses. The static show method builds and shows the dialog
 * in one call.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogRedEnvelopGettingBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.RedPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;

public class RedEnvelopGettingDialog extends BaseDataBingDialog<DialogRedEnvelopGettingBinding> {

    public RedEnvelopGettingDialog(@NonNull Activity activity, RedPackageIsGettingBean redPackageIsGettingBean) {
        super(activity);

        // A null bean leaves the fields blank and binds no click handler; the two listeners below
        // are still set.
        if (redPackageIsGettingBean != null) {

            redPackageIsGettingBean.getCode();
            String avatar = redPackageIsGettingBean.getAvatar();
            redPackageIsGettingBean.getMsg();
            String money = redPackageIsGettingBean.getPrize_amount();
            String username = redPackageIsGettingBean.getNickname();
            redPackageIsGettingBean.getAddExperienceValue();
            redPackageIsGettingBean.getAddGoldValue();
            redPackageIsGettingBean.getAddIntegralValue();

            ImageLoader2.getInstance().displayImage(avatar, mBinding.ivAvatar);
            mBinding.tvNickname.setText(username);
            mBinding.tvMoney.setText(money);
            RedPackageIsGettingBean.ShareData share = redPackageIsGettingBean.getShare();
            if (share != null) {
                // The share title fills both the shown title and the link title, and the share
                // link becomes the share URL.
                ShareBean shareBean = new ShareBean();
                shareBean.setSinaIconUrl(share.getSinaIconUrl());
                shareBean.setShowTitle(share.getTitle());
                shareBean.setShowSubtitle(share.getSubtitle());
                shareBean.setIconUrl(share.getIconUrl());
                shareBean.setLinkShowTitle(share.getTitle());
                shareBean.setShareUrl(share.getLink());

                ShareModel shareModel = new ShareModel(activity, this, shareBean);
                shareModel.setDismiss(false);
                mBinding.setClickHandler(shareModel);
            }
        }

        mBinding.shareRewardEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before starting the page; for user id 42 the URL is baseUrl +
                // inviteShowCodeUrl + "?uid=42".
                dismiss();
                int uid = BaseApplication.getInstance().getUserId();

                String url=ApiUrls.baseUrl+ApiUrls.inviteShowCodeUrl+"?uid="+String.valueOf(uid);
                CommonWebViewActivity.start(mContext,"","分享有奖",url);
            }
        });

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Theme-only constructor binds no data and sets no listeners.
     */
    public RedEnvelopGettingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_red_envelop_getting;
    }

    public static void show(Activity activity, RedPackageIsGettingBean bean) {
        RedEnvelopGettingDialog dialog =
                new RedEnvelopGettingDialog(activity, bean);
        dialog.show();

    }
}
