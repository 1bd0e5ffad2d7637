/*
 * Binds a ranking layout, whose relative-layout root holds a list view and an empty-state layout,
 * through three slots. There are no variables, includes or observables, so the binding's only job
 * after construction is to keep the dirty mask that hasPendingBindings reads.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class FragmentRankingLearnBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final JeaEmptyLayout jelLoading;
  public final ListView lvMain;
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  
  static
  {
    // The list takes slot 1 and the empty layout slot 2, with the root at slot 0.
    VIEW_IDS.put(R.id.lv_main, 1);
    VIEW_IDS.put(R.id.jel_loading, 2);
  }
  
  public FragmentRankingLearnBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // Three slots match the root plus the two id-mapped views.
    Object[] bindings = mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS);
    this.jelLoading = ((JeaEmptyLayout)bindings[2]);
    this.lvMain = ((ListView)bindings[1]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // The root's tag is cleared after mapping, and the id-found children keep their tags.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentRankingLearnBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // A tag mismatch throws before the ListView cast can run on the wrong view.
    if (!"layout/fragment_ranking_learn_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRankingLearnBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The invalidate bit is 1L because no local field slots were reserved in the constructor.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // With no child bindings, a nonzero mask is the whole answer.
      if (this.mDirtyFlags != 0L) {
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
