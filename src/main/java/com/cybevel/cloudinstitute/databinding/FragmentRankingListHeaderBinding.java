/*
 * Binds the ranking list header, a linear-layout root holding a column-title text and an included
 * ranking row whose binding it nests. The constructor maps three slots, registers the row as a
 * contained binding and invalidates. invalidateAll, executeBindings and hasPendingBindings each
 * act on this binding's mask first and then pass to the row, and this class is itself nested
 * inside the ranking learn header.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class FragmentRankingListHeaderBinding
  extends ViewDataBinding
{
  /**
   * The three slots are the root, the included row and the title text.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final FragmentRankingLearnItemBinding myRankItem;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final TextView tvColumnTitle;
  
  static
  {
    // The row include sits under the root, slot 0, and its binding lands in slot 1.
    INCLUDES.setIncludes(0, new String[] { "fragment_ranking_learn_item" }, new int[] { 1 }, new int[] { R.layout.fragment_ranking_learn_item });
    
    // The tv_f_right id fills slot 2, which becomes tvColumnTitle.
    VIEW_IDS.put(R.id.tv_f_right, 2);
  }
  
  public FragmentRankingListHeaderBinding(DataBindingComponent bindingComponent, View view)
  {
    // One local field slot gives the invalidate mask of 2L.
    super(bindingComponent, view, 1);
    Object[] bindings = mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS);
    this.myRankItem = ((FragmentRankingLearnItemBinding)bindings[1]);
    // The row is registered as contained, so invalidation and rebinding from this header reach it.
    setContainedBinding(this.myRankItem);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.tvColumnTitle = ((TextView)bindings[2]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentRankingListHeaderBinding bind(View view, DataBindingComponent bindingComponent)
  {
    if (!"layout/fragment_ranking_list_header_0".equals(view.getTag())) {
      // The check runs before the slot casts, including the cast of slot 1 to the row binding.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRankingListHeaderBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The row rebinds after this binding's mask is cleared, outside the lock.
    executeBindingsOn(this.myRankItem);
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    // The row is invalidated after this binding's own bit is set and before the rebind is
    // requested.
    this.myRankItem.invalidateAll();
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
    // A clean header still reports pending work while its row has any.
    return this.myRankItem.hasPendingBindings();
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
