/*
 * Shows a single-choice list of options, each a SexAndIdentityBean with a name, code, category
 * code and focus flag. Binding draws a row's checkbox and name colour from the focus flag. Tapping
 * a row calls focusByName to refocus the list by name, then reports the choice to the hosting
 * activity. focusByName rewrites every bean's flag and refreshes the whole list, so selection
 * state lives in the beans, not in the views.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.SexAndIdentityBean;
import com.cybevel.cloudinstitute.ui.activity.ModifyGenderActivity;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.List;

public class SexAndIdentityAdapter extends CommonRecyclerAdapter {
    public SexAndIdentityAdapter(Context context, @LayoutRes int layoutResId, @Nullable List dataList) {

        super(context, layoutResId, dataList);
    }

    protected void bindIdentityItem(BaseViewHolder helper, final SexAndIdentityBean sexAndIdentityBean) {
        super.convert(helper, sexAndIdentityBean);
        RelativeLayout rl = null;
        final String itemName;

        // A null bean binds nothing, leaving the recycled row as it was.
        if (sexAndIdentityBean != null) {
            String categoryName = sexAndIdentityBean.getName();
            if (!StringUtils.isEmpty(categoryName)) {
                helper.setText(R.id.tv_category_name, categoryName);
                // itemName is what focusByName matches on. An empty or null name becomes the empty
                // string.
                itemName = categoryName;
            } else {
                itemName = "";
            }
            rl = helper.getView(R.id.rel_sex_identity);
            final CheckBox checkBox = (CheckBox) rl.findViewById(R.id.ch_category);
            boolean isFocus = sexAndIdentityBean.isFocus();// 是否处在选择状态

            // 更新当前的选择状态
            if (isFocus) {
                checkBox.setChecked(true);
                helper.setTextColor(R.id.tv_category_name, ResourceUtil.getColor(R.color.c_vallue_integration));
            } else {
                helper.setTextColor(R.id.tv_category_name, ResourceUtil.getColor(R.color.text_0));
                checkBox.setChecked(false);
            }
            helper.setOnClickListener(R.id.rel_sex_identity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(true);
                    // Focuses every row whose name equals this one and clears all others,
                    // including rows with empty names.
                    focusByName(itemName);
                    // Set after focusByName because an empty itemName matches no row there, so
                    // this keeps the tapped bean focused.
                    sexAndIdentityBean.setFocus(true);
                    // Only category codes 1 and 2 are saved. The context must be a
                    // ModifyGenderActivity, or the cast throws ClassCastException.
                    if (sexAndIdentityBean.getCategory_code() == 1) {
                        ((ModifyGenderActivity) mContext).saveSelection(sexAndIdentityBean.getCode(), itemName, sexAndIdentityBean.getCategory_code());
                    } else if (sexAndIdentityBean.getCategory_code() == 2) {
                        ((ModifyGenderActivity) mContext).saveSelection(sexAndIdentityBean.getCode(), itemName, sexAndIdentityBean.getCategory_code());
                    }
                }
            });
        }
    }

    // 根据name， 状态选中
    public void focusByName(String name) {
        // With a null list nothing changes and no refresh happens. If a name appears twice, both
        // rows get focus.
        if (mDataList != null) {
            int length = mDataList.size();
            SexAndIdentityBean bean;
            for (int i = 0; i < length; i++) {
                bean = (SexAndIdentityBean) mDataList.get(i);
                String categoryName = bean.getName();
                if (!StringUtils.isEmpty(categoryName)) {
                    if (categoryName.equals(name)) {
                        bean.setFocus(true);

                    } else {
                        bean.setFocus(false);
                    }

                } else {
                    bean.setFocus(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object dataList) {
        bindIdentityItem(helper, (SexAndIdentityBean) dataList);
    }
}
