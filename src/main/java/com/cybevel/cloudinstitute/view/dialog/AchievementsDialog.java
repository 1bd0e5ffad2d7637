/*
 * Builds a result dialog that tells the signed-in user what share of examinees they beat, and
 * prepares a shareable copy of the same card. The constructors that take a ResultBean store it and
 * call setup. setup shows only the beat section and fills in the avatar, nickname, a coloured
 * percentage line and a background chosen by today's correct count. It then repeats that fill on a
 * separately inflated share view. That view, a summary line and an optional share id go into a
 * ShareBitmapBean, which a ShareModel uses and the binding exposes. setShareActivityResult
 * forwards activity results to that model.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ResultBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Function: 挑战提示
 */

public class AchievementsDialog extends BaseDataBingDialog<DialogAchievementsBinding> {
    /**
     * Exam result read by setup. It is set only by the constructors that then call setup.
     */
    private ResultBean mBean;
    private ShareModel shareModel;
    /**
     * Backgrounds for today's correct counts of 3, 5 and 10, in that order. The index matches the
     * switch cases in setup.
     */
    private int[] defatemageRes = {R.drawable.master3_img, R.drawable.master5_img, R.drawable.master10_img};
    private ShareBean shareBean;

    public AchievementsDialog(@NonNull Context context, @StyleRes int themeResId) {
        // This constructor leaves mBean null and never calls this class's setup, so the dialog
        // keeps only the layout the base class inflated and shareModel stays null.
        super(context, themeResId);
    }

    public AchievementsDialog(@NonNull Context context, ResultBean bean) {
        super(context);
        this.mBean = bean;
        // setup is called here, not from the base constructor, because the base constructor runs
        // before mBean is assigned.
        setup();
    }

    public AchievementsDialog(@NonNull Context context, ResultBean bean, ShareBean shareBean) {
        super(context);
        this.mBean = bean;
        this.shareBean = shareBean;
        setup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }

    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on setup having created shareModel, which happens only when both a user and a
        // result are present.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }


    public void setup() {
        // Of the eight included sections, only the beat section is shown.
        mBinding.includeChallenge.getRoot().setVisibility(View.GONE);
        mBinding.includeBeat.getRoot().setVisibility(View.VISIBLE);
        mBinding.includeFail.getRoot().setVisibility(View.GONE);
        mBinding.includePass.getRoot().setVisibility(View.GONE);
        mBinding.includeLevel.getRoot().setVisibility(View.GONE);
        mBinding.includeRank.getRoot().setVisibility(View.GONE);
        mBinding.includeReward.getRoot().setVisibility(View.GONE);
        mBinding.includeRecord.getRoot().setVisibility(View.GONE);

        User user = BaseApplication.getInstance().loadUser();
        // both the user and the result are read below
        if (user != null && mBean != null) {
            mBinding.tvShareTip.setText("分享即可领取现金红包");
            mBinding.layoutShareReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int uid = BaseApplication.getInstance().getUserId();
                    String url = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(uid);
                    CommonWebViewActivity.start(mContext, "", "分享有奖", url);
                }
            });
            // Example: with a percent text such as 85%, the text is 您击败了85%考生. indexLiao is 3 and
            // indexKao is 7, so the spans cover 0 to 3 in white, 4 to 7 (the percent) in the
            // highlight colour, and 7 to the end in white. indexOf takes the first match, so the
            // percent text must not contain 考.
            String text = "您击败了" + mBean.getBeatPercent() + "考生";
            int indexLiao = text.indexOf("了");
            int indexKao = text.indexOf("考");
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.white)), 0, indexLiao, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_vallue_integration)), indexLiao + 1, indexKao, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.white)), indexKao, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int num = mBean.getTodayRightCount();
            String imageUrl = user.getAvatar();
            // Avatar paths that already carry an http or https scheme are loaded as they are.
            // Other paths are prefixed with ApiUrls.baseUrl. An empty avatar leaves the view's
            // default image.
            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                    ImageLoader2.getInstance().load(imageUrl, mBinding.includeBeat.ivAvatar);
                } else {
                    ImageLoader2.getInstance().load(ApiUrls.baseUrl + imageUrl, mBinding.includeBeat.ivAvatar);
                }
            }
            mBinding.includeBeat.tvName.setText(user.getNick_name());
            mBinding.includeBeat.tvDefeat.setText(spannableString);

            // Counts other than 3, 5 or 10 keep the layout's own background.
            switch (num) {
                case 3:
                    mBinding.includeBeat.rlBeta.setBackground(ResourceUtil.getDrawable(defatemageRes[0]));
                    break;

                case 5:
                    mBinding.includeBeat.rlBeta.setBackground(ResourceUtil.getDrawable(defatemageRes[1]));
                    break;
                case 10:
                    mBinding.includeBeat.rlBeta.setBackground(ResourceUtil.getDrawable(defatemageRes[2]));
                    break;
            }

            mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // A second, detached copy of the card, inflated with no parent. It is filled the same
            // way as the on-screen card and handed to the share bean.
            View view = getLayoutInflater().inflate(R.layout.view_share_achievements_result, null);
            RoundedImageView avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            RelativeLayout rlBg = (RelativeLayout) view.findViewById(R.id.rl_beta);
            TextView tvDefeat = (TextView) view.findViewById(R.id.tv_defeat);

            tvDefeat.setText(spannableString);

            if (!StringUtils.isEmpty(imageUrl)) {
                if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                    ImageLoader2.getInstance().load(imageUrl, avatar);
                } else {
                    ImageLoader2.getInstance().load(ApiUrls.baseUrl + imageUrl, avatar);
                }
            }
            name.setText(user.getNick_name());

            switch (num) {
                case 3:
                    rlBg.setBackground(ResourceUtil.getDrawable(defatemageRes[0]));
                    break;

                case 5:
                    rlBg.setBackground(ResourceUtil.getDrawable(defatemageRes[1]));
                    break;
                case 10:
                    rlBg.setBackground(ResourceUtil.getDrawable(defatemageRes[2]));
                    break;
            }

            Result result = mBean.getResult();
            ShareBitmapBean bean = new ShareBitmapBean();
            // Example: 8 right and 2 wrong give a total of 10. A right_rate of 0.8 becomes the
            // string 80.0 before formatDecimal, which yields a line such as 我做了10题对8题.
            int total = result.getRight_count() + result.getError_count();
            bean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
            bean.setCode(1);
            // the two-argument constructor leaves shareBean unset
            if (shareBean != null) {
                bean.setShareId(shareBean.getShareId());
            }
            bean.setShowSubtitle("哎哟，这么难的题目，我做了" + total + "题对" + result.getRight_count() + "题，正确率高达"
                    + StringUtils.formatDecimal(String.valueOf(result.getRight_rate() * 100)) + "%，你敢来PK么？");
            bean.setBitmapThread(view);
            // The cast requires the dialog to be created with an Activity context. The model is
            // then exposed to the layout through the binding's shareModel variable.
            shareModel = new ShareModel((Activity) mContext, this, bean);
            shareModel.setDismiss(false);
            mBinding.setShareModel(shareModel);
        }
    }
}
