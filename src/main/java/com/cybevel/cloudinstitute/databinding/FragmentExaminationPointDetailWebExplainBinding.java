/*
 * Gives typed access to the explanation section: a title text, a web view and a background view
 * inside a root linear layout. The constructor maps a four-slot array, with slot 0 as the root and
 * slots 1 to 3 as the id-mapped views. It then clears the root's tag, stores itself on the root
 * and invalidates. bind guards construction with the layout tag check. The dirty flag moves from 1
 * at construction to 0 after executeBindings, and it is all the state this binding keeps.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.MyWebview;

public class FragmentExaminationPointDetailWebExplainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    public final TextView tvExplain;

    public final View viewBackground;

    public final MyWebview wvExplain;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.tv_explain, 1);
        sViewsWithIds.put(R.id.wv_explain, 2);
        // Slot 3 is read as a plain View, so any view type may back this id. Slot 2 must be a
        // MyWebview or the constructor's cast fails.
        sViewsWithIds.put(R.id.viewBackground, 3);
    }

    public FragmentExaminationPointDetailWebExplainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings
            = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tvExplain = (TextView)bindings[1];
        this.viewBackground = (View)bindings[3];
        this.wvExplain = (MyWebview)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Holding the lock keeps this read consistent with the writes in invalidateAll and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentExaminationPointDetailWebExplainBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_examination_point_detail_web_explain_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentExaminationPointDetailWebExplainBinding(bindingComponent, view);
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
