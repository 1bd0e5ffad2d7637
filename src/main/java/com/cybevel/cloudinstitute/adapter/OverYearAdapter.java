/*
 * Colors each option in the past-year picker: the entry matching the current selection gets the
 * c_register_code_on color and every other entry gets linchartset.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.OverYearPopwindowData;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.List;

/**
 * 已过年份的适配器
 */
public class OverYearAdapter extends BaseListAdapter<OverYearPopwindowData.TypeListBean> {
    /**
     * Compared with equals and never null-checked, so the constructor must receive a non-null
     * value.
     */
    private String selectedType;

    public OverYearAdapter(Context context, String selectedType, List<OverYearPopwindowData.TypeListBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.selectedType = selectedType;
    }

    @Override
    public void convert(ItemViewHolder holder, OverYearPopwindowData.TypeListBean bean) {
        TextView textView = (TextView) holder.getView(R.id.tv_over_year_item);
        int color = 0;
        String name = bean.getName();
        // Entries with an empty name are skipped entirely, keeping the reused row's previous text
        // and color.
        if (!StringUtils.isEmpty(name)) {
            // When selectedType is "试卷类型" or "考试科目", only the entry named "全部" is highlighted; for
            // any other selectedType, the entry whose name equals it is, so "2018" highlights only
            // the row named "2018".
            if (selectedType.equals("试卷类型") || selectedType.equals("考试科目")) {
                color = name.equals("全部") ? ResourceUtil.getColor(R.color.c_register_code_on) : ResourceUtil.getColor(R.color.linchartset);
            } else {
                color = selectedType.equals(name) ? ResourceUtil.getColor(R.color.c_register_code_on) : ResourceUtil.getColor(R.color.linchartset);
            }
            textView.setTextColor(color);
            textView.setText(name);
        }

    }
}
