/*
 * Binds the over-year layout, whose linear-layout root holds an indicator row, two
 * clickable-looking relative layouts with their texts, an empty-state layout and a pull-to-refresh
 * list. The eight slots are filled once in the constructor and exposed as final fields. The dirty
 * mask is the only mutable state: it is set to 1L by invalidateAll and zeroed by executeBindings.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class FragmentOverYearBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Seven ids map views to slots 1 to 7, which together with the root at slot 0 fill the
   * eight-slot array.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final JeaEmptyLayout errorLayout;
  public final LinearLayout linearOverYearIndicate;
  private long mDirtyFlags = -1L;
  public final PullToRefreshListView pullToRefresh;
  public final RelativeLayout relExamSubject;
  public final RelativeLayout relTestType;
  private final LinearLayout rootLayout;
  public final TextView tvExamSubject;
  public final TextView tvTestType;
  
  static
  {
    VIEW_IDS.put(R.id.linear_over_year_indicate, 1);
    VIEW_IDS.put(R.id.rel_test_type, 2);
    VIEW_IDS.put(R.id.tv_test_type, 3);
    VIEW_IDS.put(R.id.rel_exam_subject, 4);
    VIEW_IDS.put(R.id.tv_exam_subject, 5);
    VIEW_IDS.put(R.id.error_layout, 6);
    VIEW_IDS.put(R.id.pull_to_refresh, 7);
  }
  
  public FragmentOverYearBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // A size of 8 is one more than the highest slot index, 7, which belongs to the refresh list.
    Object[] bindings = mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_IDS);
    this.errorLayout = ((JeaEmptyLayout)bindings[6]);
    this.linearOverYearIndicate = ((LinearLayout)bindings[1]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    // Only the root's tag is cleared, because the other views are located by id.
    this.rootLayout.setTag(null);
    this.pullToRefresh = ((PullToRefreshListView)bindings[7]);
    this.relExamSubject = ((RelativeLayout)bindings[4]);
    this.relTestType = ((RelativeLayout)bindings[2]);
    this.tvExamSubject = ((TextView)bindings[5]);
    this.tvTestType = ((TextView)bindings[3]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentOverYearBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // A wrong or missing root tag throws before any cast can fail.
    if (!"layout/fragment_over_year_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentOverYearBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      // Zeroing the mask is the whole rebind, since this layout binds no expressions.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The constructor's call here replaces the initial -1 with 1L, so the first pending rebind
      // is the one requested here.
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
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so this always reports the id as unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
