/*
 * Shows a two-page account screen: a ViewPager holding an AccountFragment and a UserCashFragment,
 * kept in step with a two-button RadioGroup. Checking a button moves the pager, and swiping the
 * pager checks the matching button, so either control drives the other.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.PersonalAccountNewBinding;
import com.cybevel.cloudinstitute.ui.fragment.AccountFragment;
import com.cybevel.cloudinstitute.ui.fragment.UserCashFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalAccountActivity extends DataBindingBaseActivity<PersonalAccountNewBinding> {

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_account_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        binding.login1Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AccountFragment af = new AccountFragment();
        UserCashFragment ug = new UserCashFragment();

        List<Fragment> fragments = new ArrayList<Fragment>();
        // The list order fixes the pager positions: 0 is AccountFragment and 1 is
        // UserCashFragment, matching the rbt_all and rbt_none buttons.
        fragments.add(af);
        fragments.add(ug);
        binding.vpAccount.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        binding.rgOrderRgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a page. Any other id leaves the pager where it is.
                switch (checkedId) {
                    case R.id.rbt_all:
                        binding.vpAccount.setCurrentItem(0);
                        break;
                    case R.id.rbt_none:
                        binding.vpAccount.setCurrentItem(1);
                        break;
                }
            }
        });
        binding.vpAccount.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Takes the first two children of the radio group as the buttons for pages 0 and
                // 1. Checking one fires the listener above, which moves the pager to the page it
                // already shows.
                switch (position) {
                    case 0:
                        RadioButton rbt_all = ((RadioButton) binding.rgOrderRgroup.getChildAt(0));
                        rbt_all.setChecked(true);
                        break;
                    case 1:
                        RadioButton rbt_wexie = ((RadioButton) binding.rgOrderRgroup.getChildAt(1));
                        rbt_wexie.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        ((RadioButton) binding.rgOrderRgroup
                .getChildAt(0)).setChecked(true);
    }

    /**
     * Serves the fixed fragment list. getItem returns the stored instances instead of creating new
     * ones, and the count is the list size, two here.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
