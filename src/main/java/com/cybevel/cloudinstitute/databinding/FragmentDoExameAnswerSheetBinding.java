/*
 * Holds typed references to the answer sheet's button, submit frame and list, looked up once by
 * id. The constructor maps the view tree into a four-slot array, assigns each slot to a field and
 * registers the binding on the root; bind is the checked way in for an existing view. No variables
 * are bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;

public class FragmentDoExameAnswerSheetBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the array from mapBindings. Slot 0 is the root, so ids
     * start at 1 and the size passed is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button btSubmit;

    public final FrameLayout flSubmit;

    public final RecyclerView rvContent;

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.rv_content, 1);
        sViewsWithIds.put(R.id.fl_submit, 2);
        sViewsWithIds.put(R.id.bt_submit, 3);
    }

    public FragmentDoExameAnswerSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings
            = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btSubmit = (Button)bindings[3];
        this.flSubmit = (FrameLayout)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Slot 0 is the root view, so clearing its layout tag here means a second bind on the same
        // root fails the tag check and throws.
        this.rootLayout.setTag(null);
        this.rvContent = (RecyclerView)bindings[1];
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

    public static FragmentDoExameAnswerSheetBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root must carry this layout's tag string. Any other tag, including null, throws, so
        // a view from another layout or an already bound root is rejected.
        if (!"layout/fragment_do_exame_answer_sheet_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentDoExameAnswerSheetBinding(bindingComponent, view);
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
