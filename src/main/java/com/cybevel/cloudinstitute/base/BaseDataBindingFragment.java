/*
 * Base fragment that inflates its layout through data binding and keeps the binding in a public
 * field for subclasses. By default it returns the root wrapped in a title bar. Subclasses supply
 * the layout ID and can override isRootRaw to get the bare root instead.
 */
package com.cybevel.cloudinstitute.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.util.TitleBarUtil;

/**
 * @des Fragment基类
 */
public abstract class BaseDataBindingFragment<T extends ViewDataBinding> extends BaseFragment {

    /**
     * dataBinding
     */
    public T binding;
    public Context context2;
    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 是否生成原始视图
     */
    protected boolean isRootRaw() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context2 = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // binding is assigned before this return, so subclasses can use it from onViewCreated on.
        return isRootRaw() ? binding.getRoot() : TitleBarUtil.wrapWithTitleBar(binding.getRoot());
    }

}
