package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;

/**
 * Prompt to become a VIP, with the same title, message and two buttons as CustomDialog.
 */
public class BuyVipDialog extends CustomDialog {

    public BuyVipDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CustomDialog newDialog(Context context) {
            return new BuyVipDialog(context);
        }

        @Override
        public BuyVipDialog create() {
            return (BuyVipDialog) super.create();
        }
    }
}
