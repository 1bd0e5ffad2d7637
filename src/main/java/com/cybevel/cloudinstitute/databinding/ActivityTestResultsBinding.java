/*
 * Binds the test-results layout to typed fields, and wraps the ViewStub in slot 10 in a
 * ViewStubProxy so the stub's layout can be bound once it is inflated. The constructor maps the
 * tree into a 20-slot array and casts each slot into its field. executeBindings clears the flags
 * and, only after inflation, runs the stub's binding. No variables are declared, so nothing else
 * is set on a rebind.
 */
package com.cybevel.cloudinstitute.databinding;

import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ActivityTestResultsBinding  extends android.databinding.ViewDataBinding  {

        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Fields are tied to ids only by slot number. For example, R.id.line_error_point_title gets slot
 * 13, which is assigned to errorCategoryDivider, and R.id.tv_pb_status gets slot 5, which goes to
 * tvResultLevel.
 */
private static final android.util.SparseIntArray sViewsWithIds;
                static {
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.error_layout, 1);
                sViewsWithIds.put(R.id.sv_content, 2);
                sViewsWithIds.put(R.id.ll_top_correct, 3);
                sViewsWithIds.put(R.id.pb_circle, 4);
                sViewsWithIds.put(R.id.tv_pb_status, 5);
                sViewsWithIds.put(R.id.tv_correct_rate, 6);
                sViewsWithIds.put(R.id.tv_defeat_rate, 7);
                sViewsWithIds.put(R.id.tv_statistics, 8);
                sViewsWithIds.put(R.id.tv_time_consuming, 9);
                sViewsWithIds.put(R.id.view_stub_finish_test, 10);
                sViewsWithIds.put(R.id.rv_sheet_content, 11);
                sViewsWithIds.put(R.id.tv_error_point_title, 12);
                sViewsWithIds.put(R.id.line_error_point_title, 13);
                sViewsWithIds.put(R.id.rl_error_point, 14);
                sViewsWithIds.put(R.id.view_white_space, 15);
                sViewsWithIds.put(R.id.tv_chapter, 16);
                sViewsWithIds.put(R.id.tv_test_items, 17);
                sViewsWithIds.put(R.id.tv_error, 18);
                sViewsWithIds.put(R.id.tv_all, 19);
                }
                    // views
                    public final com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout errorLayout;
                    public final android.view.View errorCategoryDivider;
                    /**
                     * Unlike the other fields of this kind in the package, the root field here is
                     * public.
                     */
                    public final android.widget.LinearLayout rootLayout;
                    public final android.widget.LinearLayout layoutResultLevel;
                    public final com.cybevel.cloudinstitute.view.CircleProgressView progressCorrectRate;
                    public final android.support.v7.widget.RecyclerView rvErrorCategory;
                    public final android.support.v7.widget.RecyclerView rvAnswerSheet;
                    public final android.widget.ScrollView svContent;
                    public final android.widget.TextView tvAll;
                    public final android.widget.TextView tvChapter;
                    public final android.widget.TextView tvCorrectRate;
                    public final android.widget.TextView tvDefeatRate;
                    public final android.widget.TextView tvError;
                    public final android.widget.TextView errorCategoryTitle;
                    public final android.widget.TextView tvResultLevel;
                    public final android.widget.TextView tvAnswerCount;
                    public final android.widget.TextView tvTestItems;
                    public final android.widget.TextView tvUseTime;
                public final android.databinding.ViewStubProxy stubCorrect100;
                    public final android.view.View errorCategoryFooter;
                    /**
                     * All ones at first, so the binding reports pending until executeBindings
                     * runs.
                     */
                    private long mDirtyFlags = -1L;

            public ActivityTestResultsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
// Twenty entries cover the root plus slots 1 to 19. Slot 10 holds the ViewStub itself, not an
// inflated view.
final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.errorLayout = (com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout) bindings[1];
        this.errorCategoryDivider = (android.view.View) bindings[13];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag after mapping has read it, so binding this root again fails the
        // tag check.
        this.rootLayout.setTag(null);
        this.layoutResultLevel = (android.widget.LinearLayout) bindings[3];
        this.progressCorrectRate = (com.cybevel.cloudinstitute.view.CircleProgressView) bindings[4];
        this.rvErrorCategory = (android.support.v7.widget.RecyclerView) bindings[14];
        this.rvAnswerSheet = (android.support.v7.widget.RecyclerView) bindings[11];
        this.svContent = (android.widget.ScrollView) bindings[2];
        this.tvAll = (android.widget.TextView) bindings[19];
        this.tvChapter = (android.widget.TextView) bindings[16];
        this.tvCorrectRate = (android.widget.TextView) bindings[6];
        this.tvDefeatRate = (android.widget.TextView) bindings[7];
        this.tvError = (android.widget.TextView) bindings[18];
        this.errorCategoryTitle = (android.widget.TextView) bindings[12];
        this.tvResultLevel = (android.widget.TextView) bindings[5];
        this.tvAnswerCount = (android.widget.TextView) bindings[8];
        this.tvTestItems = (android.widget.TextView) bindings[17];
        this.tvUseTime = (android.widget.TextView) bindings[9];
        // The proxy keeps the ViewStub so that its later inflation can be handled. Before
        // inflation, the proxy has no binding.
        this.stubCorrect100 = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[10]);
        // Links the proxy to this binding, so the layout it inflates is bound in this binding's
        // context.
        this.stubCorrect100.setContainingBinding(this);
        this.errorCategoryFooter = (android.view.View) bindings[15];
        setRootTag(root);
        invalidateAll();
        }


        /**
         * Only a view tagged with exactly this string passes. Otherwise a RuntimeException reports
         * the tag found, or "null".
         */
        public static ActivityTestResultsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_test_results_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTestResultsBinding(bindingComponent, view);
        }
        @Override
protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        // Skips the stub while it is uninflated and getBinding returns null. Once it is inflated,
        // its binding is run in the same pass.
        if (stubCorrect100.getBinding() != null) {
        executeBindingsOn(stubCorrect100.getBinding());
        }
        // batch finished
        }
        @Override
public void invalidateAll() {
synchronized(this) {
        // Marks this level pending with a nonzero value before scheduling the rebind.
        mDirtyFlags = 0x1L;
        }
        requestRebind();
        }
        @Override
public boolean hasPendingBindings() {
        // Reads the flags under the lock that executeBindings and invalidateAll also hold.
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        return false;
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
