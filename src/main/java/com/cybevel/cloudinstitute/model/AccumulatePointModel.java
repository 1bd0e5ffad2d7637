/*
 * A static helper copies one bean's name, category and icon resource into three views passed in by
 * the caller, with no null checks.
 */
package com.cybevel.cloudinstitute.model;

import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.data.AccumulatePointBean;

/**
 * Fills one row of the app download list.
 */
public class AccumulatePointModel {
    public static void setAccumulatePointItem(AccumulatePointBean bean, TextView nameView, TextView categoryView,
                                              ImageView iconView) {
        nameView.setText(bean.getApp_name());
        categoryView.setText(bean.getCategory_name());
        // getIcon() is used as a drawable resource id, not as a URL.
        iconView.setImageResource(bean.getIcon());
    }
}
