/*
 * Binds collected test items into rows with a name, a mastery label and a rating. The label
 * normally follows the grasp status. When the item has no testitemsName, the row falls back to its
 * name and rewrites the label. Under the "reviewex" tag it says how many days ago the item was
 * mastered; under any other tag it gives the error count.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.PageCollectTestitem;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TestItemAdapter2 extends BaseListAdapter<PageCollectTestitem> {
    /**
     * Defaults to "reviewex"; only the five-argument constructor changes it.
     */
    private String tag = "reviewex";
    private List<Integer> ids = new ArrayList<Integer>();

    public TestItemAdapter2(Context context, List<PageCollectTestitem> mData, int mLayoutId, List<Integer> list) {
        super(context, mData, mLayoutId);
        ids = list;
    }

    public TestItemAdapter2(Context context, List<PageCollectTestitem> mData, int mLayoutId, List<Integer> list, String type) {
        super(context, mData, mLayoutId);
        ids = list;
        this.tag = type;
    }

    @Override
    public void convert(ItemViewHolder holder, PageCollectTestitem testitem) {
        int type = testitem.getGraspStatus();
        TextView tvMenu2 = (TextView) holder.getView(R.id.tv_menu2);
        TextView tvMenu = (TextView) holder.getView(R.id.tv_menu1);
        RatingBar rgb = (RatingBar) holder.getView(R.id.rgb_menu);
        // Status 0, 1 and 2 map to not, basically and fully mastered; any other value leaves the
        // label's previous text.
        switch (type) {
            case 0:
                tvMenu2.setText("未掌握");
                break;
            case 1:
                tvMenu2.setText("基本掌握");
                break;
            case 2:
                tvMenu2.setText("已掌握");
                break;
            default:
                break;
        }

        // The status label from the switch survives only on this branch; the fallback branch
        // overwrites it.
        if (!StringUtils.isEmpty(testitem.getTestitemsName())) {
            tvMenu.setText(testitem.getTestitemsName());
        } else {
            tvMenu.setText(testitem.getName());

            if (tag.equals("reviewex")) {

                if (!StringUtils.isEmpty(testitem.getDays())) {
                    // Days "0" shows "今天掌握" and "3" shows "3天前掌握"; empty days shows "已掌握".
                    if (testitem.getDays().equals("0")) {
                        tvMenu2.setText("今天掌握");
                    } else {
                        tvMenu2.setText(testitem.getDays() + "天前掌握");
                    }
                } else {
                    tvMenu2.setText("已掌握");
                }

            } else {
                // An error count of 2 shows as "2错题", whatever the grasp status.
                tvMenu2.setText(testitem.getErrorCount() + "错题");
            }
        }


        holder.getView(R.id.iv_menu_arrow).setBackgroundResource(R.drawable.icon_next);
        // The rating comes straight from getRate, with no range check.
        rgb.setRating(testitem.getRate());

    }


}
