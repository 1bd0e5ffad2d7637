/*
 * Renders one leaf row of the error tree: on bind it writes the item's number, the 、 separator and
 * its name into tv_one_txt, so 3 and Fractions give 3、Fractions.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;

//测试项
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
        holder.setText(R.id.tv_one_txt,getData().getTestitemsNum()+"、"+getData().getName());
    }
}
