/*
 * Shows a result screen by giving the data-binding base class the activity_payment_result layout.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;

public class PostTradeSuccessActivity extends DataBindingBaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_result;
    }

}
