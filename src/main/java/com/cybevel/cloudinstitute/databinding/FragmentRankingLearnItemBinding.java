/*
 * Binds one ranking row, a linear-layout root holding a rank text, a rounded avatar image, a name
 * text and a count text, through five slots. It is included by the ranking list header as that
 * header's rank item, so its invalidateAll and executeBindings are also driven from there. It
 * holds no data, and a rebind only clears the dirty mask.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragmentRankingLearnItemBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  private long mDirtyFlags = -1L;
  public final RoundedImageView avatarView;
  public final LinearLayout rootLayout;
  public final LinearLayout itemLayout;
  public final TextView rankView;
  public final TextView nameView;
  public final TextView countView;
  
  static
  {
    // The ids map tv_ranking to slot 1 (rankView), iv_ranking to slot 2 (avatarView),
    // tv_ranking_name to slot 3 (nameView) and tv_ranking_testing to slot 4 (countView).
    VIEW_IDS.put(R.id.tv_ranking, 1);
    VIEW_IDS.put(R.id.iv_ranking, 2);
    VIEW_IDS.put(R.id.tv_ranking_name, 3);
    VIEW_IDS.put(R.id.tv_ranking_testing, 4);
  }
  
  public FragmentRankingLearnItemBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // Five slots hold the root plus the four id-mapped views.
    Object[] bindings = mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS);
    this.avatarView = ((RoundedImageView)bindings[2]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    // itemLayout and rootLayout both hold slot 0, the same root view.
    this.itemLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rankView = ((TextView)bindings[1]);
    this.nameView = ((TextView)bindings[3]);
    this.countView = ((TextView)bindings[4]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentRankingLearnItemBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // When this layout is used as an include, the parent's mapBindings creates the binding; this
    // entry point serves standalone views carrying the matching tag.
    if (!"layout/fragment_ranking_learn_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRankingLearnItemBinding(bindingComponent, view);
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
      // A parent that calls invalidateAll here sets this bit and requests a rebind for this row as
      // well.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // A containing binding relies on this answer when its own mask is clean.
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
