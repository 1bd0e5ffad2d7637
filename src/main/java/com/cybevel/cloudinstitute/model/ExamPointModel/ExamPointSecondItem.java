/*
 * Binds one exam-point package row inside a chapter group. The row shows an arrow or lock icon by
 * purchase state, a share hint, a recent marker, a short tag and a trimmed title parsed from the
 * package title, the mastered-over-total count and a weight rating. When the package carries a
 * continue record, each bind also asks the parent group to expand. The title markers are tested in
 * a fixed order, so a title holding both 精华 and 第…章 takes the 精华 branch.
 */
package com.cybevel.cloudinstitute.model.ExamPointModel;

import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTestItemBean;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

public class ExamPointSecondItem extends TreeItem<PackagePageList>{
    @Override
    protected int initLayoutId() {
        return R.layout.view_exampoint_treelayout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        int last;
        PageTestItemBean.ContinueTestitems continueTestitems;
        // Only a value of 1 shows the next arrow. Any other value shows the lock icon, and only
        // then can tv_share_text be shown.
        if (getData().getPackageBuyed() == 1) {
            holder.setImageResource(R.id.iv_menu_arrow, R.drawable.icon_next);
            holder.getView(R.id.tv_share_text).setVisibility(View.GONE);
        } else {
            holder.setImageResource(R.id.iv_menu_arrow, R.drawable.study_icon_suo);
            if (data.isShareLock()) {
                holder.getView(R.id.tv_share_text).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_share_text).setVisibility(View.GONE);
            }
        }
        // A non-null continue record makes each bind call onExpand on the parent, when one exists.
        // The recent label shows only for a package id above zero, so a record with id 0 still
        // expands the parent but hides the label.
        continueTestitems = data.getContinueTestitems();
        if (continueTestitems != null) {
            if (getParentItem() != null) {
                getParentItem().onExpand();
            }
            if (continueTestitems.getPackage_id() > 0) {
                holder.getView(R.id.tv_lately).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_lately).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.tv_lately).setVisibility(View.GONE);
        }
        if (data.getTitle().contains("精华")) {
            holder.setText(R.id.tv_tap, "精华");
            holder.setTextColor(R.id.tv_tap, ResourceUtil.getColor(R.color.white));
            holder.setBackgroundRes(R.id.tv_tap, R.drawable.bg_yellow_gradient);
            // A missing 】 makes indexOf return -1, so start becomes 0 and the whole title is kept,
            // trimmed. For 【精华】重点, start is 4 and last is 6, so tv_menu1 shows 重点.
            int start = data.getTitle().indexOf("】") + 1;
            last = data.getTitle().length();
            holder.setText(R.id.tv_menu1, data.getTitle().length() > 3 && last > start ? data.getTitle().substring(start, last).trim() : data.getTitle());
        } else if (data.getTitle().contains("第") && data.getTitle().contains("章")) {
            int start = data.getTitle().indexOf("第");
            int end = data.getTitle().indexOf("章");
            last = data.getTitle().length();
            // For 第一章 概述 the tag is the text between 第 and 章, which is 一. tv_menu1 takes what
            // follows 章, " 概述", trimmed to 概述. The two length tests reduce to a length above 4, so
            // shorter titles are shown whole.
            holder.setText(R.id.tv_tap, data.getTitle().substring(start + 1, end));
            holder.setBackgroundRes(R.id.tv_tap, R.drawable.bg_button_pressed6);
            holder.setText(R.id.tv_menu1, last > 3 && last - 1 > 3 ? data.getTitle().substring(end + 1, last).trim() : data.getTitle());
        } else if (data.getTitle().contains("、")) {
            // "一、概述" gives the tag "一". tv_menu1 drops the text up to and including "、", giving "概述", once
            // the title is longer than 3 characters.
            int start = data.getTitle().indexOf("、");
            holder.setText(R.id.tv_tap, data.getTitle().substring(0, start));
            holder.setBackgroundRes(R.id.tv_tap, R.drawable.bg_button_pressed6);
            last = data.getTitle().length();
            holder.setText(R.id.tv_menu1, last > 2 && last - 1 > 2 ? data.getTitle().substring(start + 1, last).trim() : data.getTitle());
        } else {
            // With no marker, the tag is the title's first character and the full title is shown.
            holder.setText(R.id.tv_tap, data.getTitle().substring(0, 1));
            holder.setBackgroundRes(R.id.tv_tap, R.drawable.bg_button_pressed6);
            holder.setText(R.id.tv_menu1, data.getTitle());
        }
        // Shows mastered over total points; for example, 3 of 10 reads 掌握考点3/10.
        holder.setText(R.id.tv_menu2, "掌握考点" + getData().getGraspTestitemsCount() + "/" + getData().getPackageTestitemsCount());
        holder.setRating(R.id.rgb_menu, getData().getWeight());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }
}
