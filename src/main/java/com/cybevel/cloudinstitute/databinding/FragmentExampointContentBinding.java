/*
 * Binds the exampoint content layout, whose coordinator root holds an app bar, a frame, a relative
 * layout, a pull-to-refresh recycler and an empty-state view, and which nests two included layouts
 * with their own bindings. The constructor maps the inflated tree into eight slots, casts each
 * slot to a field, registers the two child bindings and then calls invalidateAll. Rebinds carry no
 * data of their own. executeBindings clears the dirty mask and forwards to the header and
 * book-item children, and hasPendingBindings reports work pending here or in either child.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshRecyclerView;

public class FragmentExampointContentBinding extends ViewDataBinding
{
  /**
   * The eight slots match the array size passed to mapBindings; each include is registered under
   * the slot of the view that contains it.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final AppBarLayout appBarLayout;
  public final JeaEmptyLayout emptyLayout;
  public final ExampointHeaderBinding headerExampointView;
  public final FrameLayout frameLayout;
  private final CoordinatorLayout coordinatorLayout;
  private long mDirtyFlags = -1L;
  private final RelativeLayout relativeLayout;
  public final PullToRefreshRecyclerView rvRefresh;
  public final BookItemBinding viewBookItem;
  
  static
  {
    // The header include sits inside slot 2, the frame layout, and its binding lands in slot 4;
    // the book item sits inside slot 1, the app bar, and lands in slot 5.
    INCLUDES.setIncludes(2, new String[] { "header_exampoint_view" }, new int[] { 4 }, new int[] { R.layout.header_exampoint_view });
    INCLUDES.setIncludes(1, new String[] { "view_book_item" }, new int[] { 5 }, new int[] { R.layout.view_book_item });
    
    // Views found by plain id go through this map: the refresh list goes to slot 6 and the empty
    // layout to slot 7.
    VIEW_IDS.put(R.id.rv_refresh, 6);
    VIEW_IDS.put(R.id.empty_layout, 7);
  }
  
  public FragmentExampointContentBinding(DataBindingComponent bindingComponent, View view)
  {
    // Two local field slots are reserved here, and invalidateAll's mask of 4L is 1 shifted left by
    // that count.
    super(bindingComponent, view, 2);
    Object[] bindings = mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_IDS);
    this.emptyLayout = ((JeaEmptyLayout)bindings[7]);
    this.frameLayout = ((FrameLayout)bindings[2]);
    // Only slots 0 to 3 have their tag cleared; the id-mapped slots 6 and 7 and the child bindings
    // keep theirs.
    this.frameLayout.setTag(null);
    this.coordinatorLayout = ((CoordinatorLayout)bindings[0]);
    this.coordinatorLayout.setTag(null);
    this.relativeLayout = ((RelativeLayout)bindings[3]);
    this.relativeLayout.setTag(null);
    this.appBarLayout = ((AppBarLayout)bindings[1]);
    this.appBarLayout.setTag(null);
    this.rvRefresh = ((PullToRefreshRecyclerView)bindings[6]);
    this.viewBookItem = ((BookItemBinding)bindings[5]);
    setContainedBinding(this.viewBookItem);
    this.headerExampointView = ((ExampointHeaderBinding)bindings[4]);
    setContainedBinding(this.headerExampointView);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentExampointContentBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // An untagged view also fails equals, so both a wrong layout and a missing tag throw, with
    // "null" in the message when the tag is absent.
    if (!"layout/fragment_exampoint_content_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentExampointContentBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The children run after the lock is released, header first and then book item.
    executeBindingsOn(this.headerExampointView);
    executeBindingsOn(this.viewBookItem);
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The mask is set before the children are invalidated and a rebind is requested, so
      // hasPendingBindings already reports true once the rebind is scheduled.
      this.mDirtyFlags = 4L;
    }
    this.headerExampointView.invalidateAll();
    this.viewBookItem.invalidateAll();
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
    // When this binding is clean, pending work in either child still counts; the book item is
    // checked only if the header is clean.
    if (this.headerExampointView.hasPendingBindings()) {
      return true;
    }
    return this.viewBookItem.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
