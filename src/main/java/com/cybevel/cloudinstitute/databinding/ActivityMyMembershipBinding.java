/*
 * Binds the membership layout, which nests an included header. It has a RelativeLayout root, a
 * LinearLayout at slot 1 that contains the include, a KJScrollView, two InnerListViews and a
 * JeaEmptyLayout. The include table tells mapBindings to bind the include_memership_header view
 * inside slot 1 as a MembershipHeaderBinding stored in slot 2. Each dirty-state method also
 * reaches that child: invalidateAll invalidates it, executeBindings runs it, and
 * hasPendingBindings reports its pending work.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.InnerListView;
import com.cybevel.cloudinstitute.view.KJScrollView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityMyMembershipBinding extends ViewDataBinding {
    /**
     * Seven entries, matching the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;
    public final JeaEmptyLayout errorLayout;
    public final MembershipHeaderBinding includeMembershipHeader;
    public final InnerListView innerMemberShipBottom;
    public final InnerListView innerMemberShipTop;
    public final KJScrollView kjScroll;
    private long dirtyFlags = -1;
    private final LinearLayout contentLayout;
    private final RelativeLayout rootLayout;

    static {
        // The arguments are the parent slot 1, the include name, the child slot 2 and the layout
        // resource. The header's binding therefore lands in bindings[2].
        sIncludes.setIncludes(1, new String[]{"include_memership_header"}, new int[]{2}, new int[]{R.layout.include_memership_header});
        sViewsWithIds = new SparseIntArray();
        // kj_scoll fills slot 3, which is read into kjScroll.
        sViewsWithIds.put(R.id.kj_scoll, 3);
        sViewsWithIds.put(R.id.innerMemberShipTop, 4);
        sViewsWithIds.put(R.id.innerMemberShipBottom, 5);
        sViewsWithIds.put(R.id.error_layout, 6);
    }

    public ActivityMyMembershipBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 1 as the local field count. onFieldChange still returns false for any id.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.errorLayout = (JeaEmptyLayout) bindings[6];
        this.includeMembershipHeader = (MembershipHeaderBinding) bindings[2];
        // Registers the header as a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.includeMembershipHeader);
        this.innerMemberShipBottom = (InnerListView) bindings[5];
        this.innerMemberShipTop = (InnerListView) bindings[4];
        this.kjScroll = (KJScrollView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flag is cleared and outside its
        // lock.
        executeBindingsOn(this.includeMembershipHeader);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 sets bit 1. Any non-zero value still counts as pending.
            this.dirtyFlags = 2;
        }
        // Cascades the invalidation so the header also rebinds. It relies on
        // includeMembershipHeader already being set, which the constructor does before calling
        // invalidateAll.
        this.includeMembershipHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this lock, because the header guards its own state. A clean parent with
        // a dirty header still returns true.
        if (this.includeMembershipHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public static ActivityMyMembershipBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the activity_my_membership tag, including a null tag, throws.
        if ("layout/activity_my_membership_0".equals(view.getTag())) {
            return new ActivityMyMembershipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared on this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
