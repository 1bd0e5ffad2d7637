/*
 * Binds the personal account layout, whose linear-layout root holds a title text, a value text, a
 * recharge text, a fixed tab indicator and a view pager. The constructor maps six slots into final
 * fields and then invalidates, and the resulting rebind only clears the dirty mask because the
 * layout has no variables. Callers reach the views through the public fields and wire up any
 * behaviour themselves.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class FragmentPersonalAccountBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final FixedIndicatorView fragmentTabmainIndicator;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final TextView tvConins;
  public final TextView tvConinsTitle;
  public final TextView tvRecharge;
  public final ViewPager vpContentCenter;
  
  static
  {
    // Slots follow this put order: title 1, value 2, recharge 3, indicator 4, pager 5.
    VIEW_IDS.put(R.id.tv_conins_title, 1);
    VIEW_IDS.put(R.id.tv_conins, 2);
    VIEW_IDS.put(R.id.tv_recharge, 3);
    VIEW_IDS.put(R.id.fragment_tabmain_indicator, 4);
    VIEW_IDS.put(R.id.vp_content_center, 5);
  }
  
  public FragmentPersonalAccountBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // Six slots hold the root at slot 0 plus the five id-mapped views.
    Object[] bindings = mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS);
    this.fragmentTabmainIndicator = ((FixedIndicatorView)bindings[4]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    // The root is the only view located by tag, so it is the only one whose tag is cleared.
    this.rootLayout.setTag(null);
    this.tvConins = ((TextView)bindings[2]);
    this.tvConinsTitle = ((TextView)bindings[1]);
    this.tvRecharge = ((TextView)bindings[3]);
    this.vpContentCenter = ((ViewPager)bindings[5]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentPersonalAccountBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // The expected string is the root tag the layout was inflated with, and a null tag fails this
    // check as well.
    if (!"layout/fragment_personal_account_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentPersonalAccountBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      // This clears the mask and returns, because nothing in the layout depends on data.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Overwriting with 1L is enough, because no other flag bit is used after construction.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // This reports true only between an invalidateAll and the next executeBindings.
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
