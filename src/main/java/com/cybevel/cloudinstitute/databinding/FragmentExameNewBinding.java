/*
 * Exposes the exam home screen's drawer, tab indicator, pager, ranking button, empty layout and
 * drawer list as typed fields. The root is a drawer layout in slot 0, and seven id-mapped views
 * fill slots 1 to 7 of an eight-slot array built by mapBindings in the constructor. bind checks
 * the root's layout tag; the constructor then clears it, attaches the binding to the root and
 * requests a first rebind. No variables are bound, so the dirty flag is the only mutable state.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class FragmentExameNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final DrawerLayout drawerLayout;

    public final RecyclerView recyclerView;

    public final JeaEmptyLayout emptyLayout;

    public final FixedIndicatorView indicatorView;

    public final ImageView imgIndicate;

    public final RelativeLayout llExameProject;

    public final ImageView rankingButton;

    public final ViewPager viewPager;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.ll_exame_project, 1);
        sViewsWithIds.put(R.id.fragment_indicator, 2);
        // The ranking id maps to slot 3, which the constructor reads as an ImageView named
        // rankingButton. If the layout puts another view type there, the cast fails at
        // construction.
        sViewsWithIds.put(R.id.tv_learn_ranking, 3);
        sViewsWithIds.put(R.id.img_indicate, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.vp_exame, 6);
        // This list is read into recyclerView from slot 7. The pager comes from the vs_exame id in
        // slot 6.
        sViewsWithIds.put(R.id.dv_recyclerView, 7);
    }

    public FragmentExameNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings
            = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout)bindings[0];
        // Slot 0 is the root view itself, so its tag is cleared here and bind on this root would
        // then throw.
        this.drawerLayout.setTag(null);
        this.recyclerView = (RecyclerView)bindings[7];
        this.emptyLayout = (JeaEmptyLayout)bindings[5];
        this.indicatorView = (FixedIndicatorView)bindings[2];
        this.imgIndicate = (ImageView)bindings[4];
        this.llExameProject = (RelativeLayout)bindings[1];
        this.rankingButton = (ImageView)bindings[3];
        this.viewPager = (ViewPager)bindings[6];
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

    public static FragmentExameNewBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_exame_new_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentExameNewBinding(bindingComponent, view);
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
