package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * Tells the user the gold balance is too low for the chosen reward and offers a recharge.
 */
public class LessStudyCoinDialog extends CustomDialog {

    public LessStudyCoinDialog(Context context, int gold) {
        super(context);
        setTitle("学金币不足");
        setMessage("您当前的学金币余额为" + gold + "，不足以支付悬赏，请先充值");
        setButtons("取消", "去充值");
        setCancelListener(null);
        setRechargeListener(null);
    }

    /** Left button; without a listener it just closes the dialog. */
    public void setCancelListener(final View.OnClickListener listener) {
        leftButton.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Right button. */
    public void setRechargeListener(final View.OnClickListener listener) {
        rightButton.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
