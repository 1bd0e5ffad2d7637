/*
 * Gives direct access to a header bar's back icon, background view, status-bar spacer, two "more"
 * labels, title and divider. The constructor maps the seven ids into slots 1 to 7, assigns the
 * fields, stores the binding on the root and schedules a pass. mboundView0 and toolbarLayout refer
 * to the same root LinearLayout. No variables or observed fields exist, so only the dirty flag
 * changes after that.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class TopicHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot index. Slot 0 is the root, and bg, more2 and title are read by
     * toolbarBackground, moreLabel and toolbarTitle.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    /**
     * toolbarBackground reads the view with id bg at slot 2, and it is a plain View, so any view
     * type works there.
     */
    public final View toolbarBackground;
    public final TextView more;
    public final TextView moreLabel;
    public final View statusBarFix;
    public final TextView toolbarTitle;
    private long mDirtyFlags;
    public final LinearLayout mboundView0;
    /**
     * Same object as mboundView0, since both read slot 0.
     */
    public final LinearLayout toolbarLayout;
    public final View toolbarDivider;

    static {
        sViewsWithIds.put(R.id.status_bar_fix, 1);
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.more, 4);
        sViewsWithIds.put(R.id.more2, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.toolbar_divider, 7);
    }

    public TopicHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eight slots: the root plus the seven ids, 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast needs the view in that slot to match the declared type, or the constructor
        // throws ClassCastException.
        this.back = (ImageView) bindings[3];
        this.toolbarBackground = (View) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Both fields take slot 0, so changes made through toolbarLayout and mboundView0 affect
        // one view.
        this.toolbarLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which held the string bind matched; toolbarLayout is the
        // same view, so its plain tag is cleared as well.
        this.mboundView0.setTag(null);
        this.more = (TextView) bindings[4];
        // moreLabel reads slot 5, the view with id more2, and more reads more at slot 4.
        this.moreLabel = (TextView) bindings[5];
        this.statusBarFix = (View) bindings[1];
        // toolbarTitle reads the view with id title at slot 6.
        this.toolbarTitle = (TextView) bindings[6];
        this.toolbarDivider = (View) bindings[7];
        // Stores this binding on the root view so the framework can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    public static TopicHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose plain tag equals this string; a null or different tag throws
        // with the tag in the message.
        if ("layout/include_topic_header_0".equals(view.getTag())) {
            return new TopicHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Takes and clears the flag under the lock; no view values are set.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1 under the lock, then requests a pass outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True after construction or invalidateAll, false once a pass has reset the flag.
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
     * No variables belong to this binding, so each id is refused.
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
