/*
 * Binds withdrawal records to list rows, showing the withdraw_name text and create time for every
 * record and switching the rest of the row on the record's status. Status 0 shows a pending label
 * and hides the destination and refusal views. Status 1 shows a success label and puts the
 * record's out_biz_no in the destination view. Status 2 shows a rejected label and a tappable
 * refusal view that opens a dialog with the reason.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.WithDrawBean;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

import java.util.List;

/**
 * 提现adapter
 */

public class WithdrawAdapter extends BaseListAdapter<WithDrawBean.WithdrawList.WithDraw> {
    public WithdrawAdapter(Context context, List<WithDrawBean.WithdrawList.WithDraw> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(ItemViewHolder holder, final WithDrawBean.WithdrawList.WithDraw withdraw) {
        // Each case sets the visibility of both optional views, because a recycled row keeps
        // whatever an earlier record left there.
        switch (withdraw.getStatus()) {
            case 0:
                holder.setText2(R.id.tv_withdraw_status, "审核中");
                holder.getView(R.id.tv_withdraw_to).setVisibility(View.GONE);
                holder.getView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                break;
            case 1:
                holder.getView(R.id.tv_withdraw_to).setVisibility(View.VISIBLE);
                holder.setText2(R.id.tv_withdraw_to, withdraw.getOut_biz_no());
                holder.getView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                holder.setText2(R.id.tv_withdraw_status, "提现成功");
                break;
            case 2:
                holder.getView(R.id.tv_withdraw_to).setVisibility(View.GONE);
                TextView tvRefuse = (TextView) holder.getView(R.id.tv_refuse_reason);
                tvRefuse.setVisibility(View.VISIBLE);
                // The listener captures this record, so the dialog shows the reason for the row
                // currently bound. Its single button only dismisses the dialog.
                tvRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CustomDialog.Builder(mContext)
                                .setMessage(withdraw.getReason())
                                .setTitle("拒绝原因")
                                .setPositiveButton("我知道了",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                    }
                });
                holder.setText2(R.id.tv_withdraw_status, "被拒绝");
                break;
        }
        // These two fields are set for every status, outside the switch.
        holder.setText2(R.id.tv_withdraw_count, withdraw.getWithdraw_name());
        holder.setText2(R.id.tv_withdraw_time, withdraw.getCreate_time());
    }


}
