/*
 * Opens the order-detail screen by giving the data-binding base activity the layout
 * activity_order_details, and adds no behaviour of its own.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ActivityOrderDetailsBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;

public class OrderDetailActivity extends DataBindingBaseActivity<ActivityOrderDetailsBinding> {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_details;
    }
}
