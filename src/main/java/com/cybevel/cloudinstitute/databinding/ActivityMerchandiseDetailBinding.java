/*
 * Binds the merchandise detail layout. Its RelativeLayout root holds an empty-state group (a
 * RelativeLayout, TextViews, an ImageView and an add Button), a PullToRefreshListView, a reply row
 * with an EditText and an ImageButton, a bottom bar with two Buttons, and a JeaEmptyLayout. Ids in
 * the table fill slots 1 to 13 of a fourteen-slot array. The constructor casts each slot into a
 * public field, and the dirty-flag methods only record whether executeBindings still has to run.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ActivityMerchandiseDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout bottomLayout;
    public final Button btnAddAsk;
    public final Button btnMessage;
    public final Button btnPay;
    public final ImageButton btnSubmit;
    public final JeaEmptyLayout errorLayout;
    public final EditText etReply;
    public final ImageView ivEmpty;
    public final LinearLayout llReply;
    public final PullToRefreshListView linearEdit;
    private long dirtyFlags = -1;
    public final RelativeLayout llCenterAdd;
    public final RelativeLayout rootLayout;
    public final TextView tvEmpty;
    public final TextView tvEmptyTip;

    static {
        sViewsWithIds = new SparseIntArray();
        // Several slots feed fields with other names. ll_center_add (1) becomes llCenterAdd,
        // listView (6) becomes linearEdit, linear_edit (7) becomes llReply, and empty_layout (13)
        // becomes errorLayout.
        sViewsWithIds.put(R.id.ll_center_add, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.tv_empty_tip, 4);
        sViewsWithIds.put(R.id.btn_add_ask, 5);
        sViewsWithIds.put(R.id.listView, 6);
        sViewsWithIds.put(R.id.linear_edit, 7);
        sViewsWithIds.put(R.id.et_reply, 8);
        sViewsWithIds.put(R.id.btn_submit, 9);
        sViewsWithIds.put(R.id.bottom_layout, 10);
        sViewsWithIds.put(R.id.btn_message, 11);
        sViewsWithIds.put(R.id.btn_pay, 12);
        sViewsWithIds.put(R.id.empty_layout, 13);
    }

    public ActivityMerchandiseDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at 0 plus thirteen table entries.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[10];
        this.btnAddAsk = (Button) bindings[5];
        this.btnMessage = (Button) bindings[11];
        this.btnPay = (Button) bindings[12];
        this.btnSubmit = (ImageButton) bindings[9];
        // errorLayout reads slot 13, which R.id.empty_layout fills.
        this.errorLayout = (JeaEmptyLayout) bindings[13];
        this.etReply = (EditText) bindings[8];
        this.ivEmpty = (ImageView) bindings[3];
        // llReply is slot 7, from R.id.linear_edit, and is cast to LinearLayout.
        this.llReply = (LinearLayout) bindings[7];
        // linearEdit is slot 6, from R.id.listView, so it holds the pull-to-refresh list.
        this.linearEdit = (PullToRefreshListView) bindings[6];
        this.llCenterAdd = (RelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // This root is public. Its mapping tag is cleared before setRootTag stores the binding.
        this.rootLayout.setTag(null);
        this.tvEmpty = (TextView) bindings[2];
        this.tvEmptyTip = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first rebind and sets dirtyFlags from -1 to 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the mask to 0 under the lock. No view changes here.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public static ActivityMerchandiseDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_merchandise_detail passes. Any other tag, null included,
        // throws.
        if ("layout/activity_merchandise_detail_0".equals(view.getTag())) {
            return new ActivityMerchandiseDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so the result is always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
