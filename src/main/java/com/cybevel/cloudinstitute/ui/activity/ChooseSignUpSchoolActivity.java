/*
 * Reuses the school list of ChooseSchoolActivity as the first step of a sign-up flow. Instead of
 * returning a result, tapping a school opens ChooseMajorActivity for that school and closes this
 * screen. The category list and the isFinish and isShowSkip flags are read in onPostInit and
 * passed on under the same intent keys that ChooseMajorActivity reads. This way both screens share
 * one skip and finish behaviour.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.ui.fragment.MajorPickFragment;
import com.cybevel.cloudinstitute.ui.fragment.SearchSchoolFragment;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.TitleBar;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ChooseSignUpSchoolActivity extends ChooseSchoolActivity {
    private CategoryChildList categoryChildList;
    private boolean finishOnSelect = true;
    private boolean showSkip = false;

    @Override
    protected void onPostInit() {
        Intent intent = getIntent();
        if (intent != null) {
            categoryChildList = intent.getExtras() != null ? (CategoryChildList) intent.getExtras().get("categorychildlist") : null;
            // The default of true matches the field's initial value. A plain launch therefore has
            // the major screen move on to CategoryActivity after a pick.
            finishOnSelect = intent.getBooleanExtra("isFinish", true);
            showSkip = intent.getBooleanExtra("isShowSkip", false);
        }
    }

    @Override
    protected SearchSchoolFragment createSearchFragment() {
        MajorPickFragment fragment = new MajorPickFragment();
        fragment.setOptions(finishOnSelect, categoryChildList);

        return fragment;
    }

    @Override
    protected boolean isIndexEnabled() {
        return true;
    }

    @Override
    protected void onDataLoaded() {
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<SearchBaseEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, SearchBaseEntity entity) {
                // "schoolHasHeader" is not passed, so the major screen gets no header.
                // "college_name" is saved and passed only when the name is non-empty; without it,
                // ChooseMajorActivity requests no major list.
                Intent intent = new Intent(ChooseSignUpSchoolActivity.this, ChooseMajorActivity.class);
                if (categoryChildList != null) {
                    intent.putExtra("categorychildlist", categoryChildList);
                }
                intent.putExtra("isShowSkip", showSkip);
                String schoolName = entity.getName();
                if (!StringUtils.isEmpty(schoolName)) {
                    SharedPrefsUtil.putString2(ChooseSignUpSchoolActivity.this, "college_name", schoolName);
                    intent.putExtra("college_name", schoolName);
                }
                intent.putExtra("isFinish", finishOnSelect);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void setupTitleBar() {
        TitleBar chooseTitleBar = getTitleBar();
        if (chooseTitleBar != null) {
            // Skipping bypasses both the school and the major choice and goes straight to
            // CategoryActivity with the category list.
            if (showSkip) {
                chooseTitleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                chooseTitleBar.setRight("跳过");
                chooseTitleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(ChooseSignUpSchoolActivity.this, CategoryActivity.class);
                        if (categoryChildList != null) {
                            intent.putExtra("categorychildlist", categoryChildList);
                        }
                        startActivity(intent);
                        finish();
                    }
                });
            } else {
                chooseTitleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            }
            chooseTitleBar.setTitle(getTitleText());
        }
    }
}
