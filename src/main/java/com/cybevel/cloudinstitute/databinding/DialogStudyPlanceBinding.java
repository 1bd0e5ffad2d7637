/*
 * Binds the study plance dialog, exposing its reward text and its tvIknow text view while keeping
 * the root LinearLayout private. The constructor maps three slots, tags the root and requests a
 * pass that only resets dirtyFlags, since there are no variables or observed fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class DialogStudyPlanceBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Private, so callers reach the root only through getRoot().
     */
    private final LinearLayout llRoot;

    public final TextView tvIknow;

    public final TextView tvReward;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.tv_reward, 1);
        sparseIntArray.put(R.id.tv_iknow, 2);
        viewsWithIds = sparseIntArray;
    }

    public DialogStudyPlanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Three slots: the root at 0, tv_reward at 1 and tv_iknow at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvIknow = (TextView) bindings[2];
        this.tvReward = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only a root tagged layout/dialog_study_plance_0; any other tag, including null,
     * throws with that tag in the message.
     */
    public static DialogStudyPlanceBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_study_plance_0".equals(view.getTag())) {
            return new DialogStudyPlanceBinding(bindingComponent, view);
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
