/*
 * Lets a payment step go ahead only when an integer flag allows it. The constructor either shows
 * an upgrade dialog that only dismisses, or calls the subclass hook checkAlipayEnable.
 * Constructing the object is what runs one of the two branches.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;

public abstract class AlipayEnableChecker {

    public AlipayEnableChecker(final Context context, int alipayEnable) {
        // 0:关闭 1:开启
        final boolean alipyEnable = (alipayEnable == 1);
        if (!alipyEnable) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage("当前版本不支持支付宝，请升级新版本后重新支付");
            builder.setPositiveButton("", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            CustomDialog dialog = builder.create();
            builder.setRightTextColor(R.color.c_vallue_integration);
            dialog.show();
        }

        if (alipyEnable) {
            checkAlipayEnable();
        }
    }

    /**
     * Called from inside the constructor, so the subclass's own field initializers have not run
     * yet at that point.
     */
    public abstract void checkAlipayEnable();

}
