/*
 * Presents a bottom sheet with two payment rows and a cancel row. A click on any of the three goes
 * to the registered listener, which can tell the rows apart by view id, and then the dialog
 * closes. A touch handled by the root view itself also dismisses the sheet. onCreate pins the
 * window to the bottom, sets its width to the display width and applies slight transparency.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;

/**
 * @description:快捷支付选项对话框
 */
public class QuickPayDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional. If it is unset, a click only closes the dialog.
     */
    private OnQuickOptionFormClick mListener;

    public QuickPayDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    /**
     * The public one-argument constructor reaches this one with the quick-option theme. Only this
     * path inflates and wires the layout.
     */
    @SuppressLint("InflateParams")
    private QuickPayDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.dialog_quick_pay_option, null);
        view.findViewById(R.id.rl_payment_z).setOnClickListener(this);
        view.findViewById(R.id.rl_payment_w).setOnClickListener(this);
        view.findViewById(R.id.rl_cancel).setOnClickListener(this);
        // 取消标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returning true consumes the touch, so a touch on the root outside the three rows closes
        // the sheet without notifying the listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        super.setContentView(view);
    }

    /**
     * Sets no content and wires no rows.
     */
    public QuickPayDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View view) {
        // The listener gets the clicked row's view. The dismiss that follows runs whether or not a
        // listener is set.
        if (mListener != null) {
            mListener.onQuickOptionClick(view);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width is the display width in pixels. It is applied in onCreate, after the window
        // exists.
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置宽度为屏幕宽度
        layoutParams.width = defaultDisplay.getWidth();

        // 0.95 leaves the sheet slightly see-through.
        layoutParams.alpha = 0.95f;//设置透明度
        getWindow().setAttributes(layoutParams);

    }

    public interface OnQuickOptionFormClick {
        void onQuickOptionClick(View view);
    }

    /**
     * Can be called at any time before a click, because onClick reads the field when the click
     * happens.
     */
    public void setOnQuickOptionformClickListener(OnQuickOptionFormClick listener) {
        mListener = listener;
    }

}
