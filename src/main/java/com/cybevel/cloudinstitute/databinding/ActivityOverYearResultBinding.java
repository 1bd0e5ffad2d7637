/*
 * Binds the activity_over_year_result layout, exposing result text views, images, two
 * RecyclerViews, a ScrollView, an empty/error layout and a ViewStub wrapped in a ViewStubProxy.
 * mapBindings() fills a 17-slot array from the id-to-slot map, and the constructor casts each
 * slot. The stub is the only source of a child binding. executeBindings() clears mDirtyFlags and
 * then runs the stub's binding if one exists, while invalidateAll() and hasPendingBindings() deal
 * only with this binding's own flags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityOverYearResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Keys are view ids and values are slots 1 to 16. Slot 0 is the root, which is matched by tag.
     */
    private static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();
    public final JeaEmptyLayout errorLayout;
    public final RelativeLayout flContent;
    public final ImageView ivPicResult;
    public final ImageView ivPicResult2;
    public final ImageView ivRate;
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RecyclerView rlContent;
    public final RecyclerView rvSheetContent;
    public final ScrollView svContent;
    public final TextView tvAll;
    public final TextView tvCorrectRate;
    public final TextView tvDefeat;
    public final TextView tvPast;
    public final TextView tvStatistics;
    public final TextView tvSuggestTime;
    public final View viewLine;
    public final ViewStubProxy vsRateGood;

    static {
        SPARSE_VIEWS.put(R.id.error_layout, 1);
        SPARSE_VIEWS.put(R.id.sv_content, 2);
        SPARSE_VIEWS.put(R.id.fl_content, 3);
        SPARSE_VIEWS.put(R.id.tv_correct_rate, 4);
        SPARSE_VIEWS.put(R.id.tv_defeat, 5);
        SPARSE_VIEWS.put(R.id.tv_statistics, 6);
        SPARSE_VIEWS.put(R.id.tv_suggest_time, 7);
        SPARSE_VIEWS.put(R.id.iv_rate, 8);
        // Slot 9 holds the raw ViewStub. The constructor wraps it in a ViewStubProxy rather than
        // storing it directly.
        SPARSE_VIEWS.put(R.id.vs_rate_good, 9);
        SPARSE_VIEWS.put(R.id.iv_pic_result2, 10);
        SPARSE_VIEWS.put(R.id.rv_sheet_content, 11);
        SPARSE_VIEWS.put(R.id.iv_pic_result, 12);
        SPARSE_VIEWS.put(R.id.rl_content, 13);
        SPARSE_VIEWS.put(R.id.tv_past, 14);
        SPARSE_VIEWS.put(R.id.view_line, 15);
        SPARSE_VIEWS.put(R.id.tv_all, 16);
    }

    public ActivityOverYearResultBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The array has 17 slots: the root at 0 plus the 16 ids in SPARSE_VIEWS.
        Object[] bindings = mapBindings(bindingComponent, view, 17, INCLUDES, SPARSE_VIEWS);
        this.errorLayout = (JeaEmptyLayout) bindings[1];
        this.flContent = (RelativeLayout) bindings[3];
        this.ivPicResult = (ImageView) bindings[12];
        this.ivPicResult2 = (ImageView) bindings[10];
        this.ivRate = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared once the field holds the view.
        this.rootLayout.setTag(null);
        this.rlContent = (RecyclerView) bindings[13];
        this.rvSheetContent = (RecyclerView) bindings[11];
        this.svContent = (ScrollView) bindings[2];
        this.tvAll = (TextView) bindings[16];
        this.tvCorrectRate = (TextView) bindings[4];
        this.tvDefeat = (TextView) bindings[5];
        this.tvPast = (TextView) bindings[14];
        this.tvStatistics = (TextView) bindings[6];
        this.tvSuggestTime = (TextView) bindings[7];
        this.viewLine = (View) bindings[15];
        // Wrapping the stub lets a binding be created when it inflates. Until then, getBinding()
        // returns null.
        this.vsRateGood = new ViewStubProxy((ViewStub) bindings[9]);
        // Gives the proxy this binding as its container, so a binding made on inflation is linked
        // to this one.
        this.vsRateGood.setContainingBinding(this);
        setRootTag(view);
        // This runs after the proxy is set up and requests the first binding pass.
        invalidateAll();
    }

    public static ActivityOverYearResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals(), so a null tag compares false and falls through
        // to the exception.
        if ("layout/activity_over_year_result_0".equals(view.getTag())) {
            return new ActivityOverYearResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        // Reset under the lock shared with invalidateAll() and hasPendingBindings().
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // executeBindingsOn() is only called while vsRateGood.getBinding() is non-null. Otherwise the step is skipped.
        if (this.vsRateGood.getBinding() != null) {
            executeBindingsOn(this.vsRateGood.getBinding());
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only this binding's flag is set, and the stub's binding is not invalidated here.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // Only this binding's flags are checked, so pending work in the stub's binding does
            // not make this return true.
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so this never reports a change.
        return false;
    }
}
