/*
 * Builds an Android Dialog in the constructor, applying a fixed style, the outside-touch cancel
 * flag, the layout from getLayoutId, and the gravity and width from overridable hooks. These hooks
 * run during the base constructor, before any subclass fields are initialised, so overrides must
 * not depend on subclass state. show and dismiss forward to the wrapped dialog.
 */
package com.cybevel.cloudinstitute.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.DensityUtils;

/**
 * @description: 弹窗基类
 */
public abstract class BaseDialog {
    protected Dialog mDialog;
    protected Context mContext;
    private int mMargin = 250;

    public BaseDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.DailyDiscountTypeDialogStyle);
        mDialog.setCanceledOnTouchOutside(isTouchCancle());
        mDialog.setContentView(getLayoutId());
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(getGravity());
        Rect dialogRect = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(dialogRect);
        // Set before getDialogWidth is called, so the default width is 250 dp converted to pixels
        // rather than the raw 250 from the field initialiser.
        mMargin = DensityUtils.dp2px(250.0F);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = getDialogWidth();
        dialogWindow.setAttributes(lp);
    }

    public abstract int getLayoutId();

    public boolean isTouchCancle() {
        return false;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public int getGravity() {
        return Gravity.CENTER_HORIZONTAL;
    }

    public int getDialogWidth() {
        return mMargin;
    }
}
