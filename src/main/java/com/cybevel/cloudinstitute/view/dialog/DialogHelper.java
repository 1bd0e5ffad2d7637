/*
 * Creates wait dialogs with the app's dialog style and a message, given either as text or as a
 * string resource. The caller shows and dismisses them.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;

import com.cybevel.cloudinstitute.R;

/**
 * Factory of the app's wait dialogs.
 */
public class DialogHelper {

    public static WaitDialog getWaitDialog(Context context, String message) {
        WaitDialog dialog = new WaitDialog(context, R.style.dialog);
        dialog.setMessage(message);
        return dialog;
    }

    public static WaitDialog getWaitDialog(Context context, int messageResId) {
        WaitDialog dialog = new WaitDialog(context, R.style.dialog);
        dialog.setMessage(messageResId);
        return dialog;
    }
}
