/*
 * Binds the ranking header layout, whose relative-layout root holds a top section, a rules text, a
 * difference text, an animation row of three GIF image views with three text views, a button and
 * an included list header. The constructor maps thirteen slots, registers the included list header
 * as a contained binding and invalidates both. Invalidation runs down the chain from this binding
 * to the list header and from there to its rank item, and executeBindings runs the same chain
 * after clearing this binding's own mask.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

import pl.droidsonroids.gif.GifImageView;

public class FragmentRankingLearnHeaderBinding
  extends ViewDataBinding
{
  /**
   * Thirteen slots match the size passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(13);
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public final Button btnLearn;
  public final FragmentRankingListHeaderBinding fragmentRankingListHeader;
  public final GifImageView ivPgIcon1;
  public final GifImageView ivPgIcon2;
  public final GifImageView ivPgIcon3;
  public final LinearLayout pgAnimLayout;
  public final LinearLayout llTop;
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  public final TextView tvActivityRules;
  public final TextView tvDiffData;
  public final TextView tvPgGet1;
  public final TextView tvPgGet2;
  public final TextView tvPgGet3;
  
  static
  {
    // The list header include sits directly under the root, slot 0, and its binding lands in slot
    // 1.
    INCLUDES.setIncludes(0, new String[] { "fragment_ranking_list_header" }, new int[] { 1 }, new int[] { R.layout.fragment_ranking_list_header });
    
    // The slot numbers do not follow the field numbering: icon 1 is slot 6, icon 3 is slot 7 and
    // icon 2 is slot 12, while the ll_anim and tv_lt_1 to tv_lt_3 ids feed pgAnimLayout and
    // tvPgGet1 to tvPgGet3.
    VIEW_IDS.put(R.id.ll_top, 2);
    VIEW_IDS.put(R.id.tv_activity_rules, 3);
    VIEW_IDS.put(R.id.tv_diff_data, 4);
    VIEW_IDS.put(R.id.ll_anim, 5);
    VIEW_IDS.put(R.id.iv_pg_icon_1, 6);
    VIEW_IDS.put(R.id.iv_pg_icon_3, 7);
    VIEW_IDS.put(R.id.tv_lt_1, 8);
    VIEW_IDS.put(R.id.tv_lt_2, 9);
    VIEW_IDS.put(R.id.tv_lt_3, 10);
    VIEW_IDS.put(R.id.btn_learn, 11);
    VIEW_IDS.put(R.id.iv_pg_icon_2, 12);
  }
  
  public FragmentRankingLearnHeaderBinding(DataBindingComponent bindingComponent, View view)
  {
    // One local field slot is reserved, which matches invalidateAll's mask of 2L (1 shifted left
    // by 1).
    super(bindingComponent, view, 1);
    Object[] bindings = mapBindings(bindingComponent, view, 13, INCLUDES, VIEW_IDS);
    this.btnLearn = ((Button)bindings[11]);
    this.fragmentRankingListHeader = ((FragmentRankingListHeaderBinding)bindings[1]);
    // Registering the child links it to this parent binding before the initial invalidateAll
    // reaches it.
    setContainedBinding(this.fragmentRankingListHeader);
    this.ivPgIcon1 = ((GifImageView)bindings[6]);
    this.ivPgIcon2 = ((GifImageView)bindings[12]);
    this.ivPgIcon3 = ((GifImageView)bindings[7]);
    this.pgAnimLayout = ((LinearLayout)bindings[5]);
    this.llTop = ((LinearLayout)bindings[2]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // Only the root, which contains the include, is placed by tag, so its tag alone is cleared.
    this.rootLayout.setTag(null);
    this.tvActivityRules = ((TextView)bindings[3]);
    this.tvDiffData = ((TextView)bindings[4]);
    this.tvPgGet1 = ((TextView)bindings[8]);
    this.tvPgGet2 = ((TextView)bindings[9]);
    this.tvPgGet3 = ((TextView)bindings[10]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static FragmentRankingLearnHeaderBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // The check runs before the constructor's thirteen casts, so a wrong tree fails with this
    // message.
    if (!"layout/fragment_ranking_learn_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRankingLearnHeaderBinding(bindingComponent, view);
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // The list header rebinds outside the lock, and it in turn runs its rank item.
    executeBindingsOn(this.fragmentRankingListHeader);
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 2L is this binding's invalidate bit, and it is set before the child is invalidated and the
      // rebind is requested.
      this.mDirtyFlags = 2L;
    }
    // This cascades into the list header's own invalidateAll, which also invalidates its rank
    // item.
    this.fragmentRankingListHeader.invalidateAll();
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
    // When this binding is clean, the answer comes from the list header, which in turn consults
    // its rank item.
    return this.fragmentRankingListHeader.hasPendingBindings();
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
