/*
 * Binds an input row inside a private RelativeLayout root: an arrow image, a label, a marker View
 * and an EditText. The EditText is reachable as both editText and editContent. The constructor
 * maps five slots, clears the root's layout tag and marks the binding dirty, so one rebind is
 * scheduled.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class PostTradeInputBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText editText;
    public final EditText editContent;
    public final ImageView imgArrow;
    private long mDirtyFlags;
    private final RelativeLayout mRoot;
    public final TextView label;
    public final View viewIndicate;

    static {
        sViewsWithIds.put(R.id.imgArrow, 1);
        sViewsWithIds.put(R.id.tvPostTradeName, 2);
        sViewsWithIds.put(R.id.viewIndicate, 3);
        // Slot 4 feeds both EditText fields.
        sViewsWithIds.put(R.id.editPostTrade, 4);
    }

    public PostTradeInputBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.editText = (EditText) bindings[4];
        // Same EditText as editText, so text or listeners set through one name apply to the other.
        this.editContent = (EditText) bindings[4];
        this.imgArrow = (ImageView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.label = (TextView) bindings[2];
        // Typed as View, so the layout may use any View subclass here.
        this.viewIndicate = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the lock, so hasPendingBindings returns false until invalidateAll
        // runs again.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public static PostTradeInputBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails the equals test just as a different tag does, and the message then
        // shows null.
        if ("layout/include_post_trade_input_0".equals(view.getTag())) {
            return new PostTradeInputBinding(bindingComponent, view);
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
