package com.selrovan.a;

import android.view.View;

import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.selrovan.fragment.TabFragment;

/**
 * Tab page fragment that handles its own clicks, with a view lookup a(id) on its root view and a
 * wait dialog field b.
 */
public abstract class a_2 extends TabFragment implements View.OnClickListener {

    protected WaitDialog b;

    protected View a(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
