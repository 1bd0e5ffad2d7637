/*
 * Base for dialogs whose layout is a data-binding layout. The constructor inflates the layout the
 * subclass names, makes it the content, and sets the window full-width, centred and not
 * cancellable by back press or outside touch.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;

/**
 * function: Dialog的基类
 */
public abstract class BaseDataBingDialog<T extends ViewDataBinding> extends Dialog {

    public Context mContext;
    /**
     * Binding for the inflated layout, ready once the base constructor returns.
     */
    public T mBinding;

    public BaseDataBingDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public BaseDataBingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        // This calls getLayoutId during construction, before subclass fields are initialised, so
        // implementations must return a fixed id. Subclasses fill in their content after super
        // returns.
        setup();
    }

    private void setup() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        setContentView(mBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    protected abstract int getLayoutId();
}
