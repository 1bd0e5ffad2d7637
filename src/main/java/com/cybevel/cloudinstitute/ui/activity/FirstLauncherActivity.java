/*
 * Supplies activity_first_launcher as the layout that DataBindingBaseActivity binds through
 * FirstLauncherBinding; onCreate adds nothing beyond the base class.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.FirstLauncherBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;

public class FirstLauncherActivity extends DataBindingBaseActivity<FirstLauncherBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_first_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
