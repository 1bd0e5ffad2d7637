/*
 * Exposes a clickable search row made of a search icon, a second icon and a text label, all under
 * a RelativeLayout root. The constructor maps three ids into slots 1 to 3 of a four-slot array,
 * assigns the fields, stores the binding on the root and schedules a pass. Two fields refer to the
 * same root view. Only the dirty flag changes after construction.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class SearchRelClickBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot: img_search2 at 1, img_search_del2 at 2 and tv_search_content at 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgSearch2;
    /**
     * searchClickExtra holds the view with id img_search_del2 at slot 2.
     */
    public final ImageView searchClickExtra;
    public final RelativeLayout rootLayout;
    /**
     * relSearchClick and rootLayout both read slot 0, so they are the same root view, and a
     * listener set through either one lands on that view.
     */
    public final RelativeLayout relSearchClick;
    public final TextView tvSearchContent;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.img_search2, 1);
        sViewsWithIds.put(R.id.img_search_del2, 2);
        sViewsWithIds.put(R.id.tv_search_content, 3);
    }

    public SearchRelClickBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root plus three ids. A view of the wrong type at any slot makes its cast
        // throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgSearch2 = (ImageView) bindings[1];
        this.searchClickExtra = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.relSearchClick = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, the string bind matched. Because relSearchClick is the same
        // object, its plain tag is cleared too.
        this.rootLayout.setTag(null);
        this.tvSearchContent = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static SearchRelClickBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this exact string; null or another tag throws with the
        // tag in the message.
        if ("layout/include_search_rel_click_0".equals(view.getTag())) {
            return new SearchRelClickBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Takes and zeroes the flag under the lock; no view values are written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Marks the binding dirty with 1 and asks for a pass after leaving the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Nonzero flag means a pass is pending: 1 after invalidateAll, 0 after executeBindings.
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
     * The binding has no variables, so this always returns false.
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
