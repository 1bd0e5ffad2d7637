/*
 * Renders one chapter group of the exam-point tree and builds its children from the chapter's
 * package list, one ExamPointSecondItem per package. Binding shows the title and an open or closed
 * switch icon by expand state. It also shows an optional module-test button, which opens
 * ExamPointModuleActivity for this chapter, or the login screen when no user is signed in.
 */
package com.cybevel.cloudinstitute.model.ExamPointModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BookPackageBean;
import com.cybevel.cloudinstitute.ui.activity.ExamPointModuleActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItemGroup;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

import java.util.List;

public class ExamPointTreeParent extends TreeItemGroup<BookPackageBean>{
    @Override
    public boolean canExpandOrCollapse() {
        // Returns false, so this group reports that it cannot be expanded or collapsed.
        return false;
    }

    @Override
    protected List<? extends BaseItem> initChildsList(BookPackageBean data) {
        // Reads the package list through getData() rather than through the data argument.
        return ItemFactory.createItemList(getData().getPackageList(), ExamPointSecondItem.class);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_tree_layout;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.parentName, getData().getTitle());
        if (isExpand()) {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.study_icon_open2);
        } else {
            holder.setBackgroundRes(R.id.iv_switch, R.drawable.study_icon_open1);
        }
        holder.setVisible(R.id.tv_module_exam, getData().isShowModuleTest());
        // The listener is set again on each bind and reads getData() only at click time, so
        // chapterId carries the id bound when the row is tapped.
        holder.setOnClickListener(R.id.tv_module_exam, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().checkLoggedIn()) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, ExamPointModuleActivity.class);
                    intent.putExtra("chapterId", getData().getId());
                    context.startActivity(intent);
                } else {
                    ActivityJumpUtil.startLoginActivity(v.getContext());
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

}
