/*
 * Binds one exam-point package row: a lock or next icon by purchase state, a share hint, a recent
 * marker, a tag and trimmed title parsed from the package title, the mastered count and a weight
 * rating. All binding is skipped when no data is set, leaving the row's views as they were.
 * Attaching the row to the window blanks both text lines and sets the rating to zero.
 */
package com.cybevel.cloudinstitute.model.ExamPointModel;

import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTestItemBean;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

public class ExamPointTreeSecondItem extends TreeItem<PackagePageList> {
    @Override
    protected int initLayoutId() {
        return R.layout.view_exampoint_treelayout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        int last;
        PageTestItemBean.ContinueTestitems continueTestitems;
        if (data != null) {
            // Only a purchase value of 1 gives the next icon and hides the share hint. Otherwise
            // the lock shows, and the share hint is visible only when isShareLock is true.
            if (data.getPackageBuyed() == 1) {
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
            continueTestitems = data.getContinueTestitems();
            // The recent label shows only when a continue record exists and its package id is
            // above zero.
            if (continueTestitems != null) {
                if (continueTestitems.getPackage_id() > 0) {
                    holder.getView(R.id.tv_lately).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_lately).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.tv_lately).setVisibility(View.GONE);
            }
            // Markers are tested in order: 精华, then 第 together with 章, then 、. The first match
            // decides the tag.
            if (data.getTitle().contains("精华")) {
                holder.setText(R.id.tv_tap, "精华");
                holder.setTextColor(R.id.tv_tap, ResourceUtil.getColor(R.color.white));
                holder.setBackgroundRes(R.id.tv_tap, R.drawable.bg_yellow_gradient);
                // A missing 】 makes indexOf return -1, so start becomes 0 and the whole title is
                // kept. For 【精华】重点, start is 4 and tv_menu1 shows 重点.
                int start = data.getTitle().indexOf("】") + 1;
                last = data.getTitle().length();
                holder.setText(R.id.tv_menu1, data.getTitle().length() > 3 && last > start ? data.getTitle().substring(start, last).trim() : data.getTitle());
            } else if (data.getTitle().contains("第") && data.getTitle().contains("章")) {
                int start = data.getTitle().indexOf("第");
                int end = data.getTitle().indexOf("章");
                last = data.getTitle().length();
                // For 第三章 法规 the tag is 三, and tv_menu1 is the text after 章, trimmed to 法规. The
                // length test comes down to more than 4 characters.
                holder.setText(R.id.tv_tap, data.getTitle().substring(start + 1, end));
                holder.setBackgroundRes(R.id.tv_tap, R.drawable.bg_button_pressed6);
                holder.setText(R.id.tv_menu1, last > 3 && last - 1 > 3 ? data.getTitle().substring(end + 1, last).trim() : data.getTitle());
            } else if (data.getTitle().contains("、")) {
                int start = data.getTitle().indexOf("、");
                // For 二、总则 the tag is 二 and tv_menu1 is 总则. Titles of 3 characters or fewer are
                // shown whole.
                holder.setText(R.id.tv_tap, data.getTitle().substring(0, start));
                holder.setBackgroundRes(R.id.tv_tap, R.drawable.bg_button_pressed6);
                last = data.getTitle().length();
                holder.setText(R.id.tv_menu1, last > 2 && last - 1 > 2 ? data.getTitle().substring(start + 1, last).trim() : data.getTitle());
            } else {
                holder.setText(R.id.tv_tap, data.getTitle().substring(0, 1));
                holder.setBackgroundRes(R.id.tv_tap, R.drawable.bg_button_pressed6);
                holder.setText(R.id.tv_menu1, data.getTitle());
            }
            holder.setText(R.id.tv_menu2, "掌握考点" + data.getGraspTestitemsCount() + "/" + data.getPackageTestitemsCount());
            holder.setRating(R.id.rgb_menu, data.getWeight());
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        holder.setText(R.id.tv_menu1, "");
        holder.setText(R.id.tv_menu2, "");
        holder.setRating(R.id.rgb_menu, 0);
    }
}
