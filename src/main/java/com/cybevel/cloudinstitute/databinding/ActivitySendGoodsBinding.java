/*
 * Binds the send-goods activity layout to typed view fields and to a nested DataListItemBinding
 * for the included item_data_list layout. The constructor maps the tree once into a 15-slot array,
 * casts plain views by slot and registers the nested binding as a child. From then on,
 * invalidateAll, hasPendingBindings and executeBindings each pass through to that child, so the
 * outer binding stays pending while either level is dirty. No variables are declared, so a rebind
 * only clears the flags and rebinds the child.
 */
package com.cybevel.cloudinstitute.databinding;

import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ActivitySendGoodsBinding  extends android.databinding.ViewDataBinding  {

        /**
         * Sized 15 to match the mapped array. The block below says the view in slot 0 contains
         * item_data_list and that its binding goes into slot 1, which is why the id table starts
         * at 2.
         */
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
                static {
                sIncludes.setIncludes(0
                , new String[] {"item_data_list"}
                , new int[] {1}
                , new int[] {com.cybevel.cloudinstitute.R.layout.item_data_list});
                }
private static final android.util.SparseIntArray sViewsWithIds;
                static {
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.imgAddress, 2);
                sViewsWithIds.put(R.id.tvPhone, 3);
                sViewsWithIds.put(R.id.tvReceiver, 4);
                sViewsWithIds.put(R.id.tvReceiveAddress, 5);
                sViewsWithIds.put(R.id.relCompany, 6);
                sViewsWithIds.put(R.id.tvLogistics, 7);
                sViewsWithIds.put(R.id.viewIndicate, 8);
                sViewsWithIds.put(R.id.tvLogisticsName, 9);
                sViewsWithIds.put(R.id.imgEnter, 10);
                sViewsWithIds.put(R.id.tvChoose, 11);
                sViewsWithIds.put(R.id.tvOrderNum, 12);
                sViewsWithIds.put(R.id.viewIndicate2, 13);
                sViewsWithIds.put(R.id.editDelivery, 14);
                }
                    // views
                    public final android.widget.EditText editDelivery;
                    public final android.widget.ImageView imgAddress;
                    public final android.widget.ImageView imgEnter;
                public final com.cybevel.cloudinstitute.databinding.DataListItemBinding itemDataList;
                private final android.widget.LinearLayout rootLayout;
                    public final android.widget.RelativeLayout relCompany;
                    public final android.widget.TextView tvChoose;
                    public final android.widget.TextView tvLogistics;
                    public final android.widget.TextView tvLogisticsName;
                    public final android.widget.TextView tvOrderNum;
                    public final android.widget.TextView tvPhone;
                    public final android.widget.TextView tvReceiveAddress;
                    public final android.widget.TextView tvReceiver;
                    public final android.view.View viewIndicate;
                    public final android.view.View viewIndicate2;
                    private long mDirtyFlags = -1L;

            public ActivitySendGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of locally observed fields passed to the base class. onFieldChange
        // still ignores every change.
        super(bindingComponent, root, 1);
final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.editDelivery = (android.widget.EditText) bindings[14];
        this.imgAddress = (android.widget.ImageView) bindings[2];
        this.imgEnter = (android.widget.ImageView) bindings[10];
        // Slot 1 holds the nested binding object rather than a view, because the include entry
        // routes it there.
        this.itemDataList = (com.cybevel.cloudinstitute.databinding.DataListItemBinding) bindings[1];
        // Registers the nested binding as a child, so its rebind requests go through this binding.
        setContainedBinding(this.itemDataList);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag string once mapping has read it, so a second bind on this root
        // fails the tag check.
        this.rootLayout.setTag(null);
        this.relCompany = (android.widget.RelativeLayout) bindings[6];
        this.tvChoose = (android.widget.TextView) bindings[11];
        this.tvLogistics = (android.widget.TextView) bindings[7];
        this.tvLogisticsName = (android.widget.TextView) bindings[9];
        this.tvOrderNum = (android.widget.TextView) bindings[12];
        this.tvPhone = (android.widget.TextView) bindings[3];
        this.tvReceiveAddress = (android.widget.TextView) bindings[5];
        this.tvReceiver = (android.widget.TextView) bindings[4];
        this.viewIndicate = (android.view.View) bindings[8];
        this.viewIndicate2 = (android.view.View) bindings[13];
        setRootTag(root);
        invalidateAll();
        }


        /**
         * Accepts only a view tagged with exactly this string. Any other tag, or no tag, throws a
         * RuntimeException that includes the tag found.
         */
        public static ActivitySendGoodsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_send_goods_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendGoodsBinding(bindingComponent, view);
        }
        @Override
protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        // Rebinds the child once this level's flags are cleared. This level has no views of its
        // own to update.
        executeBindingsOn(itemDataList);
        // batch finished
        }
        @Override
public void invalidateAll() {
synchronized(this) {
        // Any nonzero value marks this level pending. The child is dirtied too before the rebind
        // is scheduled, so the next pass reaches both.
        mDirtyFlags = 0x2L;
        }
        itemDataList.invalidateAll();
        requestRebind();
        }
        @Override
public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        // Reports pending even when this level is clean if the child still has work, for example
        // after the child's own invalidateAll.
        if (itemDataList.hasPendingBindings()) {
        return true;
        }
        return false;
        }

        

        @Override
        public boolean setVariable(int variableId, Object variable) {
                // Returns false for every id because no variable is declared.
                return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
        }
}
