/*
 * Reward popup for a claimed package. The two static show methods build the dialog, fill the three
 * reward rows through setRewards, and show it. Rows are shown or hidden by their value, so a null
 * source or the claim-answer variant leaves all three hidden.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.BigPackageIsGettingBean;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBigPackageBinding;

/**
 * Shows what a claimed package brought: gold, points and experience, each row only when it is
 * above zero.
 */
public class BigPackageGettingDialog extends BaseDataBingDialog<DialogLearnStarBigPackageBinding> {

    public BigPackageGettingDialog(Context context) {
        super(context);
        mBinding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star_big_package;
    }

    private void setRewards(int gold, int integral, int experience) {
        showRow(mBinding.llOneGold, mBinding.tvOneGold, gold, "金币");
        showRow(mBinding.llTwoIntegral, mBinding.tvTwoIntegral, integral, "积分");
        showRow(mBinding.llThreeExperience, mBinding.tvThreeExperience, experience, "经验");
    }

    /**
     * The text is set even when the row is hidden. For example, 30 gold shows "+30" followed by
     * the unit, while 0 or a negative value hides the row.
     */
    private static void showRow(View row, android.widget.TextView text, int value, String unit) {
        row.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        text.setText("+" + value + unit);
    }

    public static void show(Context context, Base base) {
        BigPackageGettingDialog dialog = new BigPackageGettingDialog(context);
        if (base != null) {
            dialog.setRewards(base.getAddGoldValue(), base.getAddIntegralValue(), base.getAddExperienceValue());
        } else {
            // With no data every row is hidden, leaving only the layout's fixed text and the close
            // button.
            dialog.setRewards(0, 0, 0);
        }
        dialog.show();
    }

    /** The claim answer carries no amounts, only its message, which is shown instead. */
    public static void show(Context context, BigPackageIsGettingBean bean) {
        BigPackageGettingDialog dialog = new BigPackageGettingDialog(context);
        dialog.setRewards(0, 0, 0);
        // Each link of the message chain is checked; if any is null, the rules text keeps the
        // layout's own content.
        if (bean != null && bean.getMsg() != null && bean.getMsg().getMessage() != null) {
            dialog.mBinding.tvRules.setText(bean.getMsg().getMessage());
        }
        dialog.show();
    }
}
