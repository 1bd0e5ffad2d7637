/*
 * Gives the ranking Q&A header layout typed fields for its button, avatar and text views, plus a
 * nested binding for an included ranking-list header. Dirty state is kept in mDirtyFlags under
 * this object's lock. invalidateAll marks both this binding and the header and schedules a pass.
 * executeBindings clears this binding's flags and then runs the header's bindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RankingQalistHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button btnAsk;
    public final FragmentRankingListHeaderBinding header;
    public final RoundedImageView ivAvatar;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final TextView textView2;
    public final TextView tvActivityRules;
    public final TextView tvName;

    static {
        // Seven slots; the root at slot 0 contains fragment_ranking_list_header, whose nested
        // binding is created in slot 1.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"fragment_ranking_list_header"}, new int[]{1}, new int[]{R.layout.fragment_ranking_list_header});
        // R.id.btn_ask maps to slot 6, which the constructor casts into btnAsk; slots 2 to 6 are
        // the plain views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.tv_activity_rules, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.btn_ask, 6);
    }

    public RankingQalistHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnAsk = (Button) bindings[6];
        this.header = (FragmentRankingListHeaderBinding) bindings[1];
        // Registers this binding as the header's container, so the header's rebind requests are
        // routed through here.
        setContainedBinding(this.header);
        this.ivAvatar = (RoundedImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView2 = (TextView) bindings[2];
        this.tvActivityRules = (TextView) bindings[3];
        this.tvName = (TextView) bindings[5];
        setRootTag(root);
        // Kept last because invalidateAll calls into header, which must already be assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The included header is checked outside the lock
        return this.header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The non-zero value keeps hasPendingBindings true until executeBindings resets it.
            this.mDirtyFlags = 2;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset share the lock with invalidateAll, so no invalidation is lost
            // between them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.header);
    }

    public static RankingQalistHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in the RuntimeException below.
        if ("layout/fragment_ranking_qalist_header_0".equals(view.getTag())) {
            return new RankingQalistHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
