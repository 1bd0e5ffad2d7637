/*
 * Gives typed access to the views of the VIP-zone answer layout, including a pager, an indicator,
 * a pull-to-refresh list and an empty-state block, and drives one nested ExamAnswerHeaderBinding.
 * mapBindings fills a 16-slot array using the id table and include entry set in the static block,
 * and the constructor casts each slot. With no variables declared, the lifecycle methods only
 * manage a one-bit dirty flag and delegate to the header binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class AnswerVipZoneBinding extends ViewDataBinding {
    /**
     * 16 slots: 0 the root, 1 the include parent, 2 the header binding, and 3 to 15 the id-mapped
     * views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;
    public final Button addAskButton;
    public final JeaEmptyLayout errorLayout;
    public final FixedIndicatorView indicator;
    public final ImageView emptyImage;
    public final RelativeLayout centerAddLayout;
    public final ExamAnswerHeaderBinding includedHeader;
    public final PullToRefreshListView listView;
    private final LinearLayout rootLayout;
    public final LinearLayout allLayout;
    public final LinearLayout childLayout;
    public final RelativeLayout anchorLayout;
    public final TextView emptyText;
    public final TextView rightText;
    public final TextView titleText;
    public final ViewPager contentPager;
    public final ImageView backImage;
    private long mDirtyFlags = -1;

    public AnswerVipZoneBinding(DataBindingComponent bindingComponent, View root) {
        // Local field count 1 pairs with the flag value 2 that invalidateAll writes.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addAskButton = (Button) bindings[13];
        this.errorLayout = (JeaEmptyLayout) bindings[15];
        this.indicator = (FixedIndicatorView) bindings[8];
        this.emptyImage = (ImageView) bindings[11];
        this.centerAddLayout = (RelativeLayout) bindings[10];
        this.includedHeader = (ExamAnswerHeaderBinding) bindings[2];
        setContainedBinding(this.includedHeader);
        this.listView = (PullToRefreshListView) bindings[14];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checked, so a second bind() on this view throws.
        this.rootLayout.setTag((Object) null);
        this.allLayout = (LinearLayout) bindings[7];
        this.childLayout = (LinearLayout) bindings[1];
        // Tagged only as the parent of the header include, then cleared once mapped.
        this.childLayout.setTag((Object) null);
        this.anchorLayout = (RelativeLayout) bindings[3];
        this.emptyText = (TextView) bindings[12];
        this.rightText = (TextView) bindings[6];
        this.titleText = (TextView) bindings[5];
        this.contentPager = (ViewPager) bindings[9];
        this.backImage = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static AnswerVipZoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this exact layout string is accepted; anything else throws, with
        // the tag in the message.
        if ("layout/activity_answer_vip_zone_layout_0".equals(view.getTag())) {
            return new AnswerVipZoneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // layout_exam_answerheader4 is included inside slot 1, and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"layout_exam_answerheader4"}, new int[]{2}, new int[]{R.layout.layout_exam_answerheader4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 3);
        sViewsWithIds.put(R.id.zhuce2_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
        sViewsWithIds.put(R.id.rl_all, 7);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 8);
        sViewsWithIds.put(R.id.vp_content_center, 9);
        sViewsWithIds.put(R.id.ll_center_add, 10);
        sViewsWithIds.put(R.id.iv_empty, 11);
        sViewsWithIds.put(R.id.tv_empty, 12);
        sViewsWithIds.put(R.id.btn_add_ask1, 13);
        sViewsWithIds.put(R.id.ll_tab11_lsv, 14);
        sViewsWithIds.put(R.id.error_layout, 15);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed atomically, so an invalidate racing with this pass leaves them
        // set for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // No views here are bound directly, so the whole pass is the header binding's own work.
        executeBindingsOn(this.includedHeader);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The header is invalidated before requestRebind, so the scheduled pass refreshes it as
        // well.
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // When this object's flag is 0, the answer depends only on whether the header has work
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includedHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
