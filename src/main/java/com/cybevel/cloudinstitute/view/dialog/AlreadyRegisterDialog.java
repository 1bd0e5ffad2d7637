/*
 * Tells the user that a phone number is already registered, and lets the caller attach handlers
 * for changing the number or logging in. The constructor stores the number and then fills in the
 * title, so both setters can be called right after construction.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.dialog.BaseDialog;

/**
 * 手机号码已注册提示框
 */

public class AlreadyRegisterDialog extends BaseDialog{

    private String mPhoneNumber;
    private TextView mTvChangeNum;
    private TextView mTvLogin;

    public AlreadyRegisterDialog(Context context, String phoneNumber) {
        super(context);
        mPhoneNumber = phoneNumber;
        initView();
    }

    @Override
    public int getDialogWidth() {
        // Fixed width handed to BaseDialog, which decides how it is applied.
        return 400;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alreadyregist;
    }

    public void initView() {
        TextView tvTitle = (TextView) mDialog.findViewById(R.id.tv_regist_dialog_title);
        mTvChangeNum = (TextView) mDialog.findViewById(R.id.tv_regist_dialog_change);
        mTvLogin = (TextView) mDialog.findViewById(R.id.tv_regist_dialog_login);

        // The title is built by concatenation, so a null number shows up as the text null.
        tvTitle.setText("手机" + mPhoneNumber + "已注册");
    }

    public void setChangePhoneListener(View.OnClickListener listener){
        mTvChangeNum.setOnClickListener(listener);
    }
    public void setLoginListener(View.OnClickListener listener){
        mTvLogin.setOnClickListener(listener);
    }

}
