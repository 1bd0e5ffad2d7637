/*
 * Gives direct access to a search bar's text field, search icon and delete icon, which sit under a
 * RelativeLayout root. The constructor maps the three ids into slots 1 to 3 of a four-slot array,
 * assigns the fields, stores the binding on the root and schedules a pass. With no variables or
 * observed fields, only the dirty flag changes afterwards.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class SearchEditBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot: img_search at 1, img_search_del at 2 and edit_search_content at 3, with
     * slot 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etSearch;
    public final ImageView imgSearch;
    public final ImageView imgSearchDel;
    private long mDirtyFlags;
    public final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.img_search, 1);
        sViewsWithIds.put(R.id.img_search_del, 2);
        sViewsWithIds.put(R.id.edit_search_content, 3);
    }

    public SearchEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root plus three ids. Each cast needs the view in that slot to match its
        // type, or construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // etSearch reads slot 3, the view with id edit_search_content.
        this.etSearch = (EditText) bindings[3];
        this.imgSearch = (ImageView) bindings[1];
        this.imgSearchDel = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, the layout string that bind matched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SearchEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose plain tag equals this string is accepted; any other tag, null
        // included, throws with the tag in the message.
        if ("layout/include_search_edit_0".equals(view.getTag())) {
            return new SearchEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Resets the flag to 0 under the lock without writing any view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1, then schedules a pass outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings resets the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables are declared, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
