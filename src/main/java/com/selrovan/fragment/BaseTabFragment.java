package com.selrovan.fragment;

import android.view.View;

import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

/**
 * Tab page fragment that handles its own clicks, with a view lookup on its root view and a wait
 * dialog.
 */
public abstract class BaseTabFragment extends TabFragment implements View.OnClickListener {

    protected WaitDialog waitDialog;

    protected View findViewById(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
