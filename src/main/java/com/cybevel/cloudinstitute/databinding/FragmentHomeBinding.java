/*
 * Binds the home fragment layout to typed fields: a relative-layout root with a title section,
 * text and image views, a message-count text, a pull-to-refresh list and an empty-state layout. It
 * has no layout variables and no includes, so the binding holds no data, and its only state is a
 * dirty mask that invalidateAll sets and executeBindings clears. The constructor maps the tree
 * once into twelve slots, casts them to fields and then invalidates, scheduling one rebind that
 * only resets the mask.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class FragmentHomeBinding
  extends ViewDataBinding
{
  /**
   * This is null because the layout has no includes, so mapBindings places only the root and the
   * id-mapped views.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Eleven ids fill slots 1 through 11, and slot 0 is the root, which gives the array size of 12
   * used in the constructor.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final JeaEmptyLayout errorHomeFragment;
  public final ImageView ivArrowHomefragment;
  public final ImageView ivRightCenterFragment;
  private long mDirtyFlags = -1L;
  public final PullToRefreshListView pullgridviewHome;
  public final RelativeLayout relHomeFragmentTitle;
  private final RelativeLayout rootLayout;
  public final RelativeLayout rlCenterMsg;
  public final TextView supplierListProductTvHomefragment;
  public final LinearLayout supplierListProjectHomefragment;
  public final TextView tvMessageNum;
  public final TextView tvRightCenterFragment;
  public final TextView tvRightHomeFragment;
  
  static
  {
    VIEW_IDS.put(R.id.rel_home_fragment_title, 1);
    VIEW_IDS.put(R.id.supplier_list_project_homefragment, 2);
    VIEW_IDS.put(R.id.supplier_list_product_tv_homefragment, 3);
    VIEW_IDS.put(R.id.iv_arrow_homefragment, 4);
    VIEW_IDS.put(R.id.tv_right_home_fragment, 5);
    VIEW_IDS.put(R.id.rl_center_msg, 6);
    VIEW_IDS.put(R.id.tv_right_center_fragment, 7);
    VIEW_IDS.put(R.id.iv_right_center_fragment, 8);
    VIEW_IDS.put(R.id.tv_message_num, 9);
    VIEW_IDS.put(R.id.pullgridview_home, 10);
    VIEW_IDS.put(R.id.error_home_fragment, 11);
  }
  
  public FragmentHomeBinding(DataBindingComponent bindingComponent, View view)
  {
    // There are no local field slots, which matches invalidateAll's mask of 1L (1 shifted left by
    // 0).
    super(bindingComponent, view, 0);
    Object[] bindings = mapBindings(bindingComponent, view, 12, INCLUDES, VIEW_IDS);
    this.errorHomeFragment = ((JeaEmptyLayout)bindings[11]);
    this.ivArrowHomefragment = ((ImageView)bindings[4]);
    this.ivRightCenterFragment = ((ImageView)bindings[8]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // The root is the only view placed by tag here, so it is the only one whose tag is cleared.
    this.rootLayout.setTag(null);
    this.pullgridviewHome = ((PullToRefreshListView)bindings[10]);
    this.relHomeFragmentTitle = ((RelativeLayout)bindings[1]);
    this.rlCenterMsg = ((RelativeLayout)bindings[6]);
    this.supplierListProductTvHomefragment = ((TextView)bindings[3]);
    this.supplierListProjectHomefragment = ((LinearLayout)bindings[2]);
    this.tvMessageNum = ((TextView)bindings[9]);
    this.tvRightCenterFragment = ((TextView)bindings[7]);
    this.tvRightHomeFragment = ((TextView)bindings[5]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // A mismatch stops binding early, because the constructor casts every slot to a fixed view
    // type.
    if (!"layout/fragment_home_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHomeBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // The mask is zeroed under the lock that invalidateAll and hasPendingBindings also use, and
      // the rebind has no expressions to evaluate after that.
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
      // The mask is overwritten rather than OR-ed, because after construction 1L is the only
      // nonzero value ever stored.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // This is true from construction until the first executeBindings, and again after each
      // invalidateAll until the next rebind.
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
    // No observable fields are tracked, so a change never marks this binding dirty.
    return false;
  }
}
