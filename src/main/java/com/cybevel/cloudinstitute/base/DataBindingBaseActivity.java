/*
 * Inflates getLayoutResId through DataBindingUtil in onCreate, keeps the binding in both binding
 * and mBinding, and sets as content either the bare root or the root wrapped with a title bar,
 * chosen by hasCustomTitleBar. getTitleBar finds the bar lazily and caches it, and setTitle uses
 * the window title when there is no bar.
 */
package com.cybevel.cloudinstitute.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.view.TitleBar;

/**
 * Databinding 基类，或者仅仅作为获得TitleBar的途径。
 */
public abstract class DataBindingBaseActivity<T extends ViewDataBinding> extends BaseFragmentActivity {
	private TitleBar titleBar;
    public T binding;
    public T mBinding;

    protected void onContentReady() {
    }

    protected abstract int getLayoutResId();

    public TitleBar getTitleBar() {
		// The bar is cached only once it is found, so a null lookup runs again on the next call.
		if (titleBar == null) {
            titleBar = TitleBarUtil.findTitleBar(this);
        }
		return titleBar;
	}

    protected boolean hasCustomTitleBar() {
        // false wraps the layout with a title bar, and true uses the root as it is.
        return false;
    }

    protected String getActivityName2() {
        String fullName = activity.toString();
        // Same extraction as the parent: "pkg.MainActivity@1a2b" gives "MainActivity".
        int firstIndex = fullName.lastIndexOf(".") + 1;
        int lastIndex = fullName.indexOf("@");
        return fullName.substring(firstIndex, lastIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which sets the orientation, the status bar tint and the
        // activity field.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutResId(), null, false);
        mBinding = binding;
        setContentView(hasCustomTitleBar() ? binding.getRoot() : TitleBarUtil.wrapWithTitleBar(binding.getRoot()));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
