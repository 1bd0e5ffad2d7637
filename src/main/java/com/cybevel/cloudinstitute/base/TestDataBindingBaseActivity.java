/*
 * Minimal activity on DataBindingBaseActivity that sets up only its title bar. It sets the title
 * text and the visibility of the bar's parts, adds a back listener returning true, and adds a
 * right button with a label and an empty click handler.
 */
package com.cybevel.cloudinstitute.base;

import android.os.Bundle;

import com.cybevel.cloudinstitute.databinding.RankingBinding;
import com.cybevel.cloudinstitute.view.TitleBar;

public class TestDataBindingBaseActivity extends DataBindingBaseActivity<RankingBinding> {
    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("test");
        getTitleBar().setVisibility(0,0,4,4);
        getTitleBar().setOnBackListener(new TitleBar.OnBackButtonListener() {
            @Override
            public boolean onBack() {
                return true;
            }
        });

        // The result of setRight is used to chain the right-button listener onto the same call.
        getTitleBar().setRight("最后按钮文字").setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
            @Override
            public void onClick() {

            }
        });
    }
}
