/*
 * Binds the home header layout, whose linear-layout root holds a banner, a grid, a scrolling
 * indicator, a rounded image, several text and linear-layout sections and a small empty-state
 * view. The constructor resolves fourteen slots, stores the root under two fields and invalidates
 * once. With no variables, includes or observables, each rebind only clears the dirty mask, and
 * hasPendingBindings reflects that mask alone.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrovan.view.indicator.ScrollIndicatorView;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptySmallLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentHomeHeaderBinding
  extends ViewDataBinding
{
  /**
   * There are no includes, so every non-root view must be reachable through the id map below.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final BGABanner bannerGuideContent;
  public final MyGridView gridQuickEntry;
  public final JeaEmptySmallLayout headerError;
  public final RoundedImageView ivWelfare;
  public final LinearLayout llBannerGuideContent;
  public final LinearLayout llSeekButton;
  public final LinearLayout llWelfare;
  public final ScrollIndicatorView mainNoticeIndicator;
  private long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public final LinearLayout llHomeHeader;
  public final TextView tvBannerGuideContent;
  public final TextView tvNoticeIndicator;
  public final TextView tvSeekButton;
  public final TextView tvSeekIntroduce;
  public final TextView tvWelfare;
  
  static
  {
    // Thirteen ids fill slots 1 to 13, and their numbers are the indices the constructor casts. A
    // new view therefore needs the next free slot, 14, plus a matching rise in the array size
    // passed to mapBindings.
    VIEW_IDS.put(R.id.ll_seek_button, 1);
    VIEW_IDS.put(R.id.tv_seek_button, 2);
    VIEW_IDS.put(R.id.tv_seek_introduce, 3);
    VIEW_IDS.put(R.id.gridQuickEntry, 4);
    VIEW_IDS.put(R.id.tv_bannerGuideContent, 5);
    VIEW_IDS.put(R.id.ll_bannerGuideContent, 6);
    VIEW_IDS.put(R.id.bannerGuideContent, 7);
    VIEW_IDS.put(R.id.ll_welfare, 8);
    VIEW_IDS.put(R.id.tv_welfare, 9);
    VIEW_IDS.put(R.id.iv_welfare, 10);
    VIEW_IDS.put(R.id.tv_notice_indicator, 11);
    VIEW_IDS.put(R.id.main_notice_indicator, 12);
    VIEW_IDS.put(R.id.headerError, 13);
  }
  
  public FragmentHomeHeaderBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // The size of 14 covers slot 0 for the root plus the thirteen id-mapped slots.
    Object[] bindings = mapBindings(bindingComponent, view, 14, INCLUDES, VIEW_IDS);
    this.bannerGuideContent = ((BGABanner)bindings[7]);
    this.gridQuickEntry = ((MyGridView)bindings[4]);
    this.headerError = ((JeaEmptySmallLayout)bindings[13]);
    this.ivWelfare = ((RoundedImageView)bindings[10]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    // llHomeHeader and rootLayout both hold slot 0, the same root view, so its tag is cleared only
    // once, through rootLayout.
    this.llHomeHeader = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.llBannerGuideContent = ((LinearLayout)bindings[6]);
    this.llSeekButton = ((LinearLayout)bindings[1]);
    this.llWelfare = ((LinearLayout)bindings[8]);
    this.mainNoticeIndicator = ((ScrollIndicatorView)bindings[12]);
    this.tvBannerGuideContent = ((TextView)bindings[5]);
    this.tvNoticeIndicator = ((TextView)bindings[11]);
    this.tvSeekButton = ((TextView)bindings[2]);
    this.tvSeekIntroduce = ((TextView)bindings[3]);
    this.tvWelfare = ((TextView)bindings[9]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentHomeHeaderBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // This tag check guards the casts that follow, because a view tree from another layout would
    // put different view types in these slots.
    if (!"layout/fragment_home_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHomeHeaderBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      // Clearing under the lock keeps a concurrent invalidateAll from being overwritten partway
      // through.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Like the other binding classes without local fields, this one uses 1L as its invalidate
      // bit.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Pending means the mask is nonzero; there are no child bindings to consult.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused, so callers cannot push data through this binding.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
