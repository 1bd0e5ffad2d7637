/*
 * A non-cancelable progress dialog with a single message line, plus static and instance helpers.
 * The helpers show, dismiss or hide either a given WaitDialog or the one owned by a DialogControl
 * context. Each constructor runs init, and on tablets onCreate caps the window width.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.view.dialog.entiy.DialogControl;

public class WaitDialog extends Dialog {

    private TextView mMessageTv;

    public WaitDialog(Context context) {
        super(context);
        init(context);
    }

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected WaitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * The feature request comes before setContentView because Android requires window features to
     * be set before content is added.
     */
    private void init(Context context) {
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait, null);
        mMessageTv = (TextView) view.findViewById(R.id.waiting_tv);
        setContentView(view);
    }

    /**
     * 只是显示，不作对话框控制
     *
     * @param context this(Activity extends Dialog control)
     */
    public static void show(Context context) {
        // Contexts that are not a DialogControl are ignored.
        if (context instanceof DialogControl) {
            ((DialogControl) context).showWaitDialog();
        }
    }

    /**
     * 控制dialog
     *
     * @return dialog为空时返回true，否则显示dialog并返回false
     */
    public static boolean show(WaitDialog dialog) {
        // Returns true only for null, meaning there was no dialog to show; dismiss and hide follow
        // the same convention.
        if (dialog != null) {
            dialog.show();
            return false;
        } else {
            return true;
        }
    }

    public boolean dismiss(WaitDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
            return false;
        } else {
            return true;
        }
    }

    public void hide(Context context) {
        if (context instanceof DialogControl) {
            ((DialogControl) context).hideWaitDialog();
        }
    }

    public boolean hide(WaitDialog dialog) {
        if (dialog != null) {
            dialog.hide();
            return false;
        } else {
            return true;
        }
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
    }

    public void setMessage(int resId) {
        mMessageTv.setText(resId);
    }

    public void hideMessage() {
        mMessageTv.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so the base back handling does not cancel it; the explicit
        // dismiss is what closes it on back.
        super.onBackPressed();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On tablets the width becomes 360dp in pixels when that is narrower than the screen; if
        // 360dp is 1080px on a 1600px screen, the window is 1080px wide, and otherwise the default
        // width stays.
        if (DensityUtils.isPad()) {
            int width = DensityUtils.dp2px(360.0F);
            if (width < DensityUtils.getScreenWidth()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = width;
                getWindow().setAttributes(params);
            }
        }
    }
}
