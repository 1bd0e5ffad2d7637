/*
 * Handles a pick of a school from the inherited search list. It sets the pick as the host
 * activity's RESULT_OK data and finishes that activity. It then starts ChooseMajorActivity with
 * the school name, the optional category list and the isFinish flag set through setOptions.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.ui.activity.ChooseMajorActivity;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;

/**
 * 院校选项，选中后进入专业选择
 */
public class MajorPickFragment extends SearchSchoolFragment {

    /**
     * Both fields stay null and false until setOptions is called.
     */
    private CategoryChildList categoryChildList;
    private boolean finishAfterPick;

    /**
     * finish only schedules the host's end, so getActivity still returns it below and can start
     * the next activity. searchBaseEntity must not be null here, because getName is called on it
     * without a check.
     */
    @Override
    public void onItemClick(int position, SearchBaseEntity searchBaseEntity) {
        Intent intent = new Intent();
        intent.putExtra("searchBaseReturn", searchBaseEntity);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

        intent = new Intent(getActivity(), ChooseMajorActivity.class);
        if (categoryChildList != null) {
            intent.putExtra("categorychildlist", categoryChildList);
        }

        String name = searchBaseEntity.getName();
        // An empty name is neither stored nor passed, so ChooseMajorActivity then gets no
        // college_name extra.
        if (!StringUtils.isEmpty(name)) {
            SharedPrefsUtil.putString2(getActivity(), "college_name", name);
            intent.putExtra("college_name", name);
        }
        // isFinish is always sent, as false when setOptions never ran.
        intent.putExtra("isFinish", finishAfterPick);
        startActivity(intent);
    }

    public void setOptions(boolean finishAfterPick,
                           CategoryChildList categoryChildList) {
        this.categoryChildList = categoryChildList;
        this.finishAfterPick = finishAfterPick;
    }
}
