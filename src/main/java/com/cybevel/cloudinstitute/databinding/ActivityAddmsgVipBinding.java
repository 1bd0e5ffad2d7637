/*
 * Binds the add-message screen layout to typed fields. The constructor walks the inflated tree
 * once, keeps the edit box, three text views and two layouts, and attaches two nested bindings: a
 * title bar included in the root and an upload-image block included in the inner layout. The
 * layout declares no variables or observed fields, so pending work is this binding's dirty flag
 * plus whatever the two children report. Invalidating and executing both pass on to the children,
 * title bar first.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ActivityAddmsgVipBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etAddmsg;
    private final LinearLayout innerLayout;

    public final UploadImgBinding includeUploadImg;
    private final TitlebarLayoutBinding includeTitlebar;
    // views

    private final LinearLayout rootLayout;
    public final TextView tvTextCount;
    public final TextView tvTextView;
    public final TextView tvWarning;
    private long mDirtyFlags = -1;

    static {
        // Sized for all eight slots: 0 is the root, 1 the inner layout, 2 and 3 the included
        // bindings, and 4 to 7 the id-mapped views; the include registered on slot 1 nests the
        // upload block in the inner layout, and the one on slot 0 nests the title bar in the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
                1,
                new String[]{"include_upload_img"},
                new int[]{3},
                new int[]{R.layout.include_upload_img});
        sIncludes.setIncludes(
                0,
                new String[]{"titlebar_layout"},
                new int[]{2},
                new int[]{R.layout.titlebar_layout});
        // Maps each layout id to its slot in the array mapBindings returns, so the edit box with
        // R.id.addmsg is read from slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addmsg, 4);
        sViewsWithIds.put(R.id.tv_warning, 5);
        sViewsWithIds.put(R.id.text_count, 6);
        sViewsWithIds.put(R.id.textview, 7);
    }

    public ActivityAddmsgVipBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The count 8 must be one more than the highest slot (7); a slot holding another view type
        // makes the cast below throw ClassCastException.
        final Object[] views = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etAddmsg = (EditText) views[4];
        this.includeUploadImg = (UploadImgBinding) views[3];
        // Links the child to this binding as its container so the two are rebound together.
        setContainedBinding(this.includeUploadImg);
        this.includeTitlebar = (TitlebarLayoutBinding) views[2];
        setContainedBinding(this.includeTitlebar);
        this.rootLayout = (LinearLayout) views[0];
        // Clears the lookup tag on the root and inner layout; setRootTag below then sets the
        // root's tag again.
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) views[1];
        this.innerLayout.setTag(null);
        this.tvTextCount = (TextView) views[6];
        this.tvTextView = (TextView) views[7];
        this.tvWarning = (TextView) views[5];
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, which also binds both children.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitlebar.hasPendingBindings()) {
            return true;
        }
        if (includeUploadImg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flag under the lock, so a concurrent invalidateAll either lands
        // before the clear or leaves a nonzero flag for the next pass; with no expressions of its
        // own, the only work is running the children.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitlebar);
        executeBindingsOn(includeUploadImg);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending: right after this line hasPendingBindings
            // returns true, and once executeBindings resets it to 0 the answer depends only on the
            // children.
            mDirtyFlags = 0x2L;
        }
        includeTitlebar.invalidateAll();
        includeUploadImg.invalidateAll();
        requestRebind();
    }

    public static ActivityAddmsgVipBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A null or different tag fails equals and throws, and the message includes the tag that
        // was found.
        if (!"layout/activity_addmsg_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddmsgVipBinding(bindingComp, view);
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
