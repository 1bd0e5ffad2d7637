package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;

/**
 * "Phone number already registered" prompt of the register flow; same dialog as
 * AlreadyRegisterDialog.
 */
public class AlreadyRegistDialog extends AlreadyRegisterDialog {

    public AlreadyRegistDialog(Context context, String phoneNumber) {
        super(context, phoneNumber);
    }
}
