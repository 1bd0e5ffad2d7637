/*
 * Handles a pick from the search list inherited from SearchSchoolFragment. Depending on the
 * options set through setOptions, the chosen entry either goes to a new CategoryActivity or is
 * returned as the host activity's result. Either way, a non-empty name is saved to shared
 * preferences, a CollegeAndMajorChangeEvent is posted on the default EventBus and the host
 * activity finishes.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 专业选项
 */
public class CategoryPickFragment extends SearchSchoolFragment {

    /**
     * Until setOptions runs these stay false and null, so a click before that returns a result
     * instead of starting an activity.
     */
    private boolean startNewActivity;
    private CategoryChildList categoryChildList;

    @Override
    public void onItemClick(int position, SearchBaseEntity searchBaseEntity) {
        Intent intent = null;
        if (startNewActivity) {
            intent = new Intent(getActivity(), CategoryActivity.class);
        } else {
            intent = new Intent();
        }
        // The category list goes into the intent only when it was set, in both branches.
        if (categoryChildList != null) {
            intent.putExtra("categorychildlist", categoryChildList);
        }

        if (searchBaseEntity != null) {
            intent.putExtra("searchBaseReturn", searchBaseEntity);
            String name = searchBaseEntity.getName();
            // An empty name is not stored, so the earlier "majorName" value stays in preferences.
            if (!StringUtils.isEmpty(name)) {
                SharedPrefsUtil.putString2(getActivity(), "majorName", name);
            }
        }

        if (startNewActivity) {
            startActivity(intent);
        } else {
            // In this branch the intent has no target, and the caller reads searchBaseReturn from
            // the RESULT_OK data.
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        // The event is posted before finish in both branches, so subscribers learn of the change
        // whichever way the pick was delivered.
        CollegeAndMajorChangeEvent event = new CollegeAndMajorChangeEvent();
        EventBus.getDefault().post(event);
        getActivity().finish();
    }

    public void setOptions(boolean startNewActivity,
                           CategoryChildList categoryChildList) {
        this.startNewActivity = startNewActivity;
        this.categoryChildList = categoryChildList;
    }
}
