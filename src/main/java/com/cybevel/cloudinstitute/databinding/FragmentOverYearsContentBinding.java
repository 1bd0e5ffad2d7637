/*
 * Binds a small layout with a linear-layout root holding a fixed indicator above a view pager. The
 * constructor maps three slots, casts the indicator and pager into public fields and invalidates
 * once. No data is bound, so rebinding only resets the dirty mask.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class FragmentOverYearsContentBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final FixedIndicatorView fidIndicator;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final ViewPager vpContent;
  
  static
  {
    // The indicator goes to slot 1 and the pager to slot 2, and slot 0 is left for the root.
    VIEW_IDS.put(R.id.fid_indicator, 1);
    VIEW_IDS.put(R.id.vp_content, 2);
  }
  
  public FragmentOverYearsContentBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // Three slots cover the root plus the two id-mapped views.
    Object[] bindings = mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS);
    this.fidIndicator = ((FixedIndicatorView)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.vpContent = ((ViewPager)bindings[2]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentOverYearsContentBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // The constructor casts slot 2 to ViewPager, so a layout with a different tag is rejected here
    // instead.
    if (!"layout/fragment_over_years_content_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentOverYearsContentBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      // Resetting under the lock pairs with invalidateAll's write, so a pending flag is never
      // half-cleared.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        // A nonzero mask is the only source of pending work here.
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
