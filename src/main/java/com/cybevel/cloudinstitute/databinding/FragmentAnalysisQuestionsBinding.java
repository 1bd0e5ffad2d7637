/*
 * Binds the question-analysis fragment layout. Its root holds an included ask-everyone layout,
 * three ViewStubs for lazily inflated right-answer, view and analysis content, and title, line,
 * list and source views. The constructor maps 15 slots, wraps each stub in a ViewStubProxy tied to
 * this binding and registers the include as a child. Each rebind clears dirtyFlags, executes the
 * include, and then executes only the stub bindings that exist, which happens once a stub has been
 * inflated into a layout with a binding.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.StretchedListView;

public class FragmentAnalysisQuestionsBinding extends ViewDataBinding {

    /**
     * Assigned in the static block, where the include is attached to slot 0, the root itself.
     */
    private static final IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    public final CustomAskEveryoneBinding includeCustomAskEveryone;

    public final LinearLayout llRoot;

    public final StretchedListView svPoint;

    public final View svPointLine;

    public final TextView tvPointTitle;

    public final TextView tvRightAnswer;

    public final TextView tvShop;

    public final TextView tvSource;

    public final ViewStubProxy vsWvAnalysis;

    public final ViewStubProxy vsWvRightAnswer;

    public final ViewStubProxy vsWvView;

    public final View wvAnalysisLine;

    public final TextView wvAnalysisTitle;

    public final View wvViewLine;

    public final TextView wvViewTitle;

    private long dirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(15);
        includes = includedLayouts;
        // The root at slot 0 directly contains one include of include_custom_ask_everyone, whose
        // binding is stored at slot 1.
        includedLayouts.setIncludes(0, new String[]{"include_custom_ask_everyone"}, new int[]{1}, new int[]{R.layout.include_custom_ask_everyone});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_right_answer, 2);
        sparseIntArray.put(R.id.vs_wv_right_answer, 3);
        sparseIntArray.put(R.id.wv_view_title, 4);
        sparseIntArray.put(R.id.vs_wv_view, 5);
        sparseIntArray.put(R.id.wv_view_line, 6);
        sparseIntArray.put(R.id.wv_analysis_title, 7);
        sparseIntArray.put(R.id.vs_wv_analysis, 8);
        sparseIntArray.put(R.id.wv_analysis_line, 9);
        sparseIntArray.put(R.id.tv_point_title, 10);
        sparseIntArray.put(R.id.sv_point_line, 11);
        sparseIntArray.put(R.id.sv_point, 12);
        sparseIntArray.put(R.id.tv_source, 13);
        sparseIntArray.put(R.id.tv_shop, 14);
    }

    public FragmentAnalysisQuestionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // 15 slots: the root at 0, the include at 1, and thirteen ids at 2 to 14, three of them
        // stubs.
        Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.includeCustomAskEveryone = (CustomAskEveryoneBinding) bindings[1];
        // Makes the included binding a child, so this binding's passes and invalidation reach it.
        setContainedBinding(this.includeCustomAskEveryone);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.svPoint = (StretchedListView) bindings[12];
        this.svPointLine = (View) bindings[11];
        this.tvPointTitle = (TextView) bindings[10];
        this.tvRightAnswer = (TextView) bindings[2];
        this.tvShop = (TextView) bindings[14];
        this.tvSource = (TextView) bindings[13];
        // The proxy holds the stub until inflation; setContainingBinding lets a binding inflated
        // later be linked back to this one.
        this.vsWvAnalysis = new ViewStubProxy((ViewStub) bindings[8]);
        this.vsWvAnalysis.setContainingBinding(this);
        this.vsWvRightAnswer = new ViewStubProxy((ViewStub) bindings[3]);
        this.vsWvRightAnswer.setContainingBinding(this);
        this.vsWvView = new ViewStubProxy((ViewStub) bindings[5]);
        this.vsWvView.setContainingBinding(this);
        this.wvAnalysisLine = (View) bindings[9];
        this.wvAnalysisTitle = (TextView) bindings[7];
        this.wvViewLine = (View) bindings[6];
        this.wvViewTitle = (TextView) bindings[4];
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
        executeBindingsOn(this.includeCustomAskEveryone);
        // getBinding stays null before inflation, or if the inflated layout has no binding, so
        // each stub is checked before its bindings are run.
        if (this.vsWvAnalysis.getBinding() != null) {
            executeBindingsOn(this.vsWvAnalysis.getBinding());
        }
        if (this.vsWvRightAnswer.getBinding() != null) {
            executeBindingsOn(this.vsWvRightAnswer.getBinding());
        }
        if (this.vsWvView.getBinding() != null) {
            executeBindingsOn(this.vsWvView.getBinding());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 2 here and invalidates the include as well, so either one reports pending work
            // until the next pass.
            this.dirtyFlags = 2;
        }
        this.includeCustomAskEveryone.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeCustomAskEveryone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only a root tagged layout/fragment_analysis_questions_0; any other tag, including
     * null, throws with that tag in the message.
     */
    public static FragmentAnalysisQuestionsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_analysis_questions_0".equals(view.getTag())) {
            return new FragmentAnalysisQuestionsBinding(bindingComponent, view);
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
