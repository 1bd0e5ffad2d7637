/*
 * Binds the answer-viewing child fragment layout. Its root RelativeLayout holds three ViewStubs
 * for answer, view and analysis content beside the right-answer and title text views. The
 * constructor maps 7 slots, wraps each stub in a ViewStubProxy linked to this binding and requests
 * a first pass. Each pass clears dirtyFlags and runs the binding of every stub already inflated;
 * stubs not yet inflated are skipped.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class FragmentDoChildLookingBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    public final TextView lookTvRightAnswer;

    public final ViewStubProxy lookVsWvAnalysis;

    public final TextView lookWvAnalysisTitle;

    public final ViewStubProxy lookWvAnswer;

    public final TextView lookWvViewTitle;

    /**
     * Named llRoot but typed RelativeLayout, the type found at slot 0.
     */
    public final RelativeLayout llRoot;

    public final ViewStubProxy wvViewLook;

    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.look_tv_right_answer, 1);
        sparseIntArray.put(R.id.look_wv_answer, 2);
        sparseIntArray.put(R.id.look_wv_view_title, 3);
        sparseIntArray.put(R.id.wv_view_look, 4);
        sparseIntArray.put(R.id.look_wv_analysis_title, 5);
        sparseIntArray.put(R.id.look_vs_wv_analysis, 6);
        viewsWithIds = sparseIntArray;
    }

    public FragmentDoChildLookingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 7 slots: the root at 0 and six ids, with the stubs at slots 2, 4 and 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.lookTvRightAnswer = (TextView) bindings[1];
        // Each stub is wrapped before inflation, so a later inflate can attach its binding to this
        // one through setContainingBinding.
        this.lookVsWvAnalysis = new ViewStubProxy((ViewStub) bindings[6]);
        this.lookVsWvAnalysis.setContainingBinding(this);
        this.lookWvAnalysisTitle = (TextView) bindings[5];
        this.lookWvAnswer = new ViewStubProxy((ViewStub) bindings[2]);
        this.lookWvAnswer.setContainingBinding(this);
        this.lookWvViewTitle = (TextView) bindings[3];
        this.llRoot = (RelativeLayout) bindings[0];
        this.llRoot.setTag(null);
        this.wvViewLook = new ViewStubProxy((ViewStub) bindings[4]);
        this.wvViewLook.setContainingBinding(this);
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
        // Each proxy is checked on its own, so any mix of inflated and uninflated stubs is
        // handled; for example, with only lookWvAnswer inflated, only its binding runs.
        if (this.lookVsWvAnalysis.getBinding() != null) {
            executeBindingsOn(this.lookVsWvAnalysis.getBinding());
        }
        if (this.lookWvAnswer.getBinding() != null) {
            executeBindingsOn(this.lookWvAnswer.getBinding());
        }
        if (this.wvViewLook.getBinding() != null) {
            executeBindingsOn(this.wvViewLook.getBinding());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to 1; the stub bindings are not invalidated here.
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

    public static FragmentDoChildLookingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged layout/fragment_do_child_looking_0; any other tag, including
        // null, throws with that tag in the message.
        if ("layout/fragment_do_child_looking_0".equals(view.getTag())) {
            return new FragmentDoChildLookingBinding(bindingComponent, view);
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
