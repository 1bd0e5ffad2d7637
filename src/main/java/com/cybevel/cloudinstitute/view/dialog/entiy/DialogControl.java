package com.cybevel.cloudinstitute.view.dialog.entiy;

import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

/**
 * Implemented by screens that own a wait dialog, so helpers can show and hide it by context.
 */
public interface DialogControl {

    void hideWaitDialog();

    WaitDialog showWaitDialog();

    WaitDialog showWaitDialog(int resId);

    WaitDialog showWaitDialog(String message);
}
