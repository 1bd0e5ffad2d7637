/*
 * Tree list row for one ErrorTestitem: it inflates view_result_item3 and, on bind, writes the
 * item's number and name into tv_one_txt; attaching to the window does nothing.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ErrorTestitem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

public class ThreeItem extends TreeItem<ErrorTestitem> {

    @Override
    protected int initLayoutId() {
        return R.layout.view_result_item3;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Example: number 3 and name "Sets" give "3、Sets".
        holder.setText(R.id.tv_one_txt,getData().getTestitemsNum()+"、"+getData().getName());
    }
}
