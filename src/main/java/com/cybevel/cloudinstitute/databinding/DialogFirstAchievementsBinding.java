/*
 * Wraps an inflated first-achievements dialog layout and exposes its root and five identified
 * views as typed fields. The constructor has mapBindings fill a slot array from the id table,
 * casts each slot to its field, and then marks the binding dirty. bind checks the root's layout
 * tag before it constructs one. There are no layout variables, so the dirty flag only records
 * whether the first rebind pass has run.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogFirstAchievementsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final RoundedImageView avatar;
    public final RelativeLayout rootLayout;
    public final TextView tvBookName;
    public final TextView tvChaptersName;
    public final TextView tvDefeat;
    public final TextView tvName;
    private long mDirtyFlags = -1;

    static {
        // Each id maps to a slot in the array that mapBindings returns; slot 0 is the root, so the
        // ids take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_book_name, 1);
        sViewsWithIds.put(R.id.tv_chapters_name, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_defeat, 5);
    }

    public DialogFirstAchievementsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 6 slots are the root plus five ids, which matches index 5, the largest index read
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (RoundedImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBookName = (TextView) bindings[1];
        this.tvChaptersName = (TextView) bindings[2];
        this.tvDefeat = (TextView) bindings[5];
        this.tvName = (TextView) bindings[4];
        setRootTag(root);
        // mDirtyFlags starts at -1 (all bits set), so hasPendingBindings already reports true;
        // invalidateAll then sets it to 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Copying and clearing the flag under the lock makes the next hasPendingBindings
            // return false; no view is written here.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogFirstAchievementsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag fails the check and throws
        // RuntimeException rather than NullPointerException.
        if (!"layout/dialog_first_achievements_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFirstAchievementsBinding(bindingComponent, view);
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
