/*
 * Gives one user order list item typed fields for its nine views, filled once in the constructor
 * from an eight-entry id table plus the root, a RelativeLayout, in slot 0. Nothing is bound to
 * variables, observable fields or includes. So invalidateAll sets the dirty flag and requests a
 * rebind, executeBindings clears it without writing to views, and hasPendingBindings reports
 * whether it is set.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ItemUserOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Each id gets the slot after it; slot 0, the root, is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView btnComment;
    public final ImageView imgCover;
    public final ImageView ivGold;
    public final ImageView ivYao;
    public final LinearLayout linearLayout;
    public final RelativeLayout rootLayout;
    public final TextView tvDataTitle;
    public final ImageView tvOrderStatus;
    public final TextView tvSalePrice;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imgCover, 1);
        sViewsWithIds.put(R.id.tvOrderStatus, 2);
        sViewsWithIds.put(R.id.tvDataTitle, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.tvSalePrice, 5);
        sViewsWithIds.put(R.id.iv_gold, 6);
        sViewsWithIds.put(R.id.iv_yao, 7);
        sViewsWithIds.put(R.id.btn_comment, 8);
    }

    public ItemUserOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 9 is the root slot plus eight ids.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        // btn_comment is cast to TextView; a Button would also pass, as Button extends TextView.
        this.btnComment = (TextView) bindings[8];
        this.imgCover = (ImageView) bindings[1];
        this.ivGold = (ImageView) bindings[6];
        this.ivYao = (ImageView) bindings[7];
        this.linearLayout = (LinearLayout) bindings[4];
        // The root is cast to RelativeLayout, so changing the layout's top element to another type
        // breaks this cast.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDataTitle = (TextView) bindings[3];
        // R.id.tvOrderStatus is cast to ImageView, so the layout must declare an ImageView under
        // that id.
        this.tvOrderStatus = (ImageView) bindings[2];
        this.tvSalePrice = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public static ItemUserOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's string passes; otherwise a RuntimeException
        // carries the actual tag.
        if ("layout/item_user_order_0".equals(view.getTag())) {
            return new ItemUserOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
