/*
 * Binds the group buying screen. It covers an app bar with a tab indicator, a ViewPager, a comment
 * bar with an edit field and send text, an empty-state view, and two included layouts. The card
 * order include sits inside a FrameLayout, and the blance_bottom include sits under the root. The
 * constructor maps twelve slots and registers both includes as children. hasPendingBindings,
 * executeBindings and invalidateAll then visit the card include and then the bottom include, after
 * handling the local flags. The super call declares two observed local fields, and onFieldChange
 * returns false for both.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class GroupBuyingBinding extends ViewDataBinding {

    /**
     * Twelve slots: the root, the frame, the two includes and eight id views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The card order include sits inside slot 1, the FrameLayout, and its binding goes to slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"layout_card_order_second_new"}, new int[]{2}, new int[]{R.layout.layout_card_order_second_new});
        // The blance_bottom include sits directly under the root, and its binding goes to slot 3.
        sIncludes.setIncludes(0, new String[]{"blance_bottom"}, new int[]{3}, new int[]{R.layout.blance_bottom});
        sViewsWithIds = new SparseIntArray();
        // Id views take slots 4 to 11, after the root, the frame and both includes.
        sViewsWithIds.put(R.id.profile_app_bar_layout, 4);
        sViewsWithIds.put(R.id.fragment_tabmain_indicator, 5);
        sViewsWithIds.put(R.id.vp_content, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.send_comment_layout, 8);
        sViewsWithIds.put(R.id.edit_comment, 9);
        sViewsWithIds.put(R.id.btn_send, 10);
        sViewsWithIds.put(R.id.empty_layout, 11);
    }

    public final TextView tvSend;
    public final LayoutCardOrderSecondNewBinding layoutCardOrderSecondNew;
    public final EditText editComment;
    public final JeaEmptyLayout emptyLayout;
    public final FixedIndicatorView fragmentTabmainIndicator;
    public final FrameLayout frameLayout;
    public final BlanceBottomBinding blanceBottom;
    public final View line;
    private final RelativeLayout rootLayout;
    public final AppBarLayout profileAppBarLayout;
    public final RelativeLayout sendCommentLayout;
    public final ViewPager vpContent;
    private long mDirtyFlags = -1;

    public GroupBuyingBinding(DataBindingComponent bindingComponent, View view) {
        // The last argument declares two local observed fields, which occupy the two lowest dirty
        // bits.
        super(bindingComponent, view, 2);
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        // The send view is read from slot 10, registered for R.id.btn_send, and typed as a
        // TextView; a different view type there would fail the cast.
        this.tvSend = (TextView) bindings[10];
        this.layoutCardOrderSecondNew = (LayoutCardOrderSecondNewBinding) bindings[2];
        setContainedBinding(this.layoutCardOrderSecondNew);
        this.editComment = (EditText) bindings[9];
        this.emptyLayout = (JeaEmptyLayout) bindings[11];
        this.fragmentTabmainIndicator = (FixedIndicatorView) bindings[5];
        this.frameLayout = (FrameLayout) bindings[1];
        // The FrameLayout is a mapped parent of an include and carries a marker tag, cleared here
        // like the root's.
        this.frameLayout.setTag(null);
        this.blanceBottom = (BlanceBottomBinding) bindings[3];
        setContainedBinding(this.blanceBottom);
        this.line = (View) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileAppBarLayout = (AppBarLayout) bindings[4];
        this.sendCommentLayout = (RelativeLayout) bindings[8];
        this.vpContent = (ViewPager) bindings[6];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include being dirty makes this binding pending. The card include is asked first,
        // and a true result skips the bottom check.
        if (layoutCardOrderSecondNew.hasPendingBindings()) {
            return true;
        }
        if (blanceBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId

    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutCardOrderSecondNew);
        executeBindingsOn(blanceBottom);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With the two local fields on bits 0x1 and 0x2, the invalidate-all bit is 0x4. It
            // replaces the initial -1 on first construction.
            mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated before requestRebind, so the scheduled pass refreshes all
        // three bindings.
        layoutCardOrderSecondNew.invalidateAll();
        blanceBottom.invalidateAll();
        requestRebind();
    }

    public static GroupBuyingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/activity_group_buying_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GroupBuyingBinding(bindingComponent, view);
    }
}
