/*
 * Shows a confirmation dialog with a name and a coin count, and lets the caller attach its own
 * handlers to the confirm and cancel texts. The constructor stores both values and then fills the
 * views, so either setter can be called as soon as construction returns.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.dialog.BaseDialog;

public class AcceptDialog extends BaseDialog {
    private String mName;
    private int mCoins;
    private TextView mTv_CoinsCount;
    private TextView mTv_Name;
    private TextView mTv_Ensure;
    private TextView mTv_Cancle;

    public AcceptDialog(Context context, String name, int coins) {
        super(context);
        mCoins = coins;
        mName = name;
        // This runs after super(context), which must already have built mDialog, and after the
        // fields are set, because initView reads both.
        initView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_accept_bestanswer;
    }

    public void initView() {
        mTv_Ensure = (TextView) mDialog.findViewById(R.id.tv_accept_best_ensure);
        mTv_Cancle = (TextView) mDialog.findViewById(R.id.tv_accept_best_cancle);
        mTv_CoinsCount = (TextView) mDialog.findViewById(R.id.tv_dialog_coins_count);
        mTv_Name = (TextView) mDialog.findViewById(R.id.tv_accept_best_name);

        mTv_Name.setText(mName);
        // Appending an empty string turns the count into text. Passing the int alone would make
        // TextView treat it as a string resource id.
        mTv_CoinsCount.setText(mCoins + "");
    }

    public void setCancleListener(View.OnClickListener listener) {
        mTv_Cancle.setOnClickListener(listener);
    }

    public void setEnsureListener(View.OnClickListener listener) {
        mTv_Ensure.setOnClickListener(listener);
    }

}
