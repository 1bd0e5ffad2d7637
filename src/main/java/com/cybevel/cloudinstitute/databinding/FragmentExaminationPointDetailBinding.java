/*
 * Binds the exam point detail screen: rating bars, title and menu texts, action rows, an error
 * layout, two included ask-everyone bindings and two view stubs for the detail and explanation
 * sections. The root is slot 0, the inner linear layout slot 1, the two includes slots 2 and 3,
 * and the id-mapped views slots 4 to 22. Invalidation, pending checks and execution are passed on
 * to both includes. Execution also reaches a stub's binding once that stub has been inflated. No
 * variables are accepted.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class FragmentExaminationPointDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final JeaEmptyLayout errorLayout;

    public final FrameLayout flBuyMarrow;

    public final CustomAskEveryoneBinding customAskEveryone1;

    public final CustomAskEveryoneBinding customAskEveryone2;

    public final View line1;

    public final LinearLayout llExampointDatail;

    public final LinearLayout llLearning;

    public final LinearLayout llLeftWrap;

    public final RelativeLayout llStrengthen;

    private final LinearLayout innerLayout;

    public final RatingBar rbBiu;

    public final RatingBar rbHard;

    public final RelativeLayout rootLayout;

    public final TextView tvCollect;

    public final TextView tvErrorCorrection;

    public final TextView tvGrasp;

    public final TextView tvLearning;

    public final TextView tvMenu2;

    public final TextView tvStrengthen;

    public final ImageView ivStrengthenLock;

    public final TextView tvTitle;

    public final ViewStubProxy vsDetail;

    public final ViewStubProxy vsExplain;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Both includes use the same layout and sit in the view in slot 1. Their bindings go to
        // slots 2 and 3, in that order.
        sIncludes.setIncludes(1, new String[] {"include_custom_ask_everyone", "include_custom_ask_everyone"}, new int[] {2, 3}, new int[] {R.layout.include_custom_ask_everyone, R.layout.include_custom_ask_everyone});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_exampoint_datail, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_menu2, 6);
        sViewsWithIds.put(R.id.rb_biu, 7);
        sViewsWithIds.put(R.id.rb_hard, 8);
        sViewsWithIds.put(R.id.tv_grasp, 9);
        sViewsWithIds.put(R.id.iv_line1, 10);
        sViewsWithIds.put(R.id.vs_detail, 11);
        sViewsWithIds.put(R.id.vs_explain, 12);
        sViewsWithIds.put(R.id.ll_left_wrap, 13);
        sViewsWithIds.put(R.id.tv_collect, 14);
        sViewsWithIds.put(R.id.tv_error_correction, 15);
        sViewsWithIds.put(R.id.ll_strengthen, 16);
        sViewsWithIds.put(R.id.tv_strengthen, 17);
        // This id is read from slot 18 as an ImageView into ivStrengthenLock.
        sViewsWithIds.put(R.id.tv_strengthen_lock, 18);
        sViewsWithIds.put(R.id.ll_learning, 19);
        sViewsWithIds.put(R.id.tv_learning, 20);
        sViewsWithIds.put(R.id.fl_buy_marrow, 21);
        sViewsWithIds.put(R.id.error_layout, 22);
    }

    public FragmentExaminationPointDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 passed here is the local-field count that makes invalidateAll write 4, which is 1
        // shifted left by 2.
        super(bindingComponent, root, 2);
        Object[] bindings
            = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.errorLayout = (JeaEmptyLayout)bindings[22];
        this.flBuyMarrow = (FrameLayout)bindings[21];
        // The names run against slot order: customAskEveryone1 is slot 3 and customAskEveryone2 is
        // slot 2. Keep the casts and the include order together when changing either.
        this.customAskEveryone1 = (CustomAskEveryoneBinding)bindings[3];
        setContainedBinding(customAskEveryone1);
        this.customAskEveryone2 = (CustomAskEveryoneBinding)bindings[2];
        setContainedBinding(customAskEveryone2);
        this.line1 = (View)bindings[10];
        this.llExampointDatail = (LinearLayout)bindings[4];
        this.llLearning = (LinearLayout)bindings[19];
        this.llLeftWrap = (LinearLayout)bindings[13];
        this.llStrengthen = (RelativeLayout)bindings[16];
        this.innerLayout = (LinearLayout)bindings[1];
        this.innerLayout.setTag(null);
        this.rbBiu = (RatingBar)bindings[7];
        this.rbHard = (RatingBar)bindings[8];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.tvCollect = (TextView)bindings[14];
        this.tvErrorCorrection = (TextView)bindings[15];
        this.tvGrasp = (TextView)bindings[9];
        this.tvLearning = (TextView)bindings[20];
        this.tvMenu2 = (TextView)bindings[6];
        this.tvStrengthen = (TextView)bindings[17];
        this.ivStrengthenLock = (ImageView)bindings[18];
        this.tvTitle = (TextView)bindings[5];
        // A ViewStub has no inflated content yet, so it is wrapped in a proxy.
        // setContainingBinding links the proxy to this binding, so the binding created when the
        // stub inflates can be reached later.
        this.vsDetail = new ViewStubProxy((ViewStub)bindings[11]);
        this.vsDetail.setContainingBinding(this);
        this.vsExplain = new ViewStubProxy((ViewStub)bindings[12]);
        this.vsExplain.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Equal to 1 shifted left by the field count of 2 passed to super.
                mDirtyFlags = 4;
        }
        // Both includes are invalidated before the rebind is requested so neither keeps stale
        // views. The stubs are not invalidated here.
        customAskEveryone2.invalidateAll();
        customAskEveryone1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any included binding with pending work makes this true, even when this binding's own
        // flag is 0.
        if (customAskEveryone2.hasPendingBindings()) {
            return true;
        }
        if (customAskEveryone1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(customAskEveryone2);
        executeBindingsOn(customAskEveryone1);
        // getBinding stays null until the stub is inflated, so each stub's binding runs only after
        // inflation and an uninflated stub is skipped.
        if (vsDetail.getBinding() != null) {
            executeBindingsOn(vsDetail.getBinding());
        }
        if (vsExplain.getBinding() != null) {
            executeBindingsOn(vsExplain.getBinding());
        }
    }

    public static FragmentExaminationPointDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_examination_point_detail_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentExaminationPointDetailBinding(bindingComponent, view);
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
