/*
 * Gives typed fields for the learn-star content layout, which DialogLearnStarBinding includes
 * below its stars: a top image, a defeat text, a centre view, an avatar and a name, under a
 * RelativeLayout root. Construction maps six slots by id and schedules the first rebind. The
 * layout has no variables, so each pass only clears the dirty flag. The including binding drives
 * these passes through executeBindingsOn.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogLearnStarContentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Some field names differ from their ids: ivCenter reads R.id.rl_center (slot 3) and avatar
     * reads R.id.iv_avatar (slot 4).
     */
    private static final SparseIntArray sViewsWithIds;
    public final RoundedImageView avatar;
    public final ImageView ivCenter;
    public final ImageView ivLsTop;
    public final TextView tvDefeat;
    public final TextView tvName;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_ls_top, 1);
        sViewsWithIds.put(R.id.tv_defeat, 2);
        sViewsWithIds.put(R.id.rl_center, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
    }

    public DialogLearnStarContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 6 slots cover the root and the five id slots.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (RoundedImageView) bindings[4];
        this.ivCenter = (ImageView) bindings[3];
        this.ivLsTop = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDefeat = (TextView) bindings[2];
        this.tvName = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The parent's hasPendingBindings also consults this value, so while it is nonzero the
            // parent reports pending work too.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogLearnStarContentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // An include inflated from dialog_learn_star_content needs this exact tag, or this call
        // throws.
        if (!"layout/dialog_learn_star_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLearnStarContentBinding(bindingComponent, view);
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
