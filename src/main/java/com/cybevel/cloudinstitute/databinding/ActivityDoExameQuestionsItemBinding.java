/*
 * Data-binding class for a layout whose root holds four id'd views, kept as typed final fields.
 * bind() checks the root's layout tag before construction, and mapBindings places the views by the
 * slot numbers in sViewsWithIds. With no variables, the flags only mark a pending rebind.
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

public class ActivityDoExameQuestionsItemBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final LinearLayout llTop;
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  public final TextView tvContent;
  public final TextView tvTips;
  public final ImageView vRect2;
  
  static
  {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_top, 1);
    sViewsWithIds.put(R.id.v_rect2, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.tv_tips, 4);
  }
  
  public ActivityDoExameQuestionsItemBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // Five slots: the root at 0 and the four ids at 1 to 4.
    Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
    this.llTop = ((LinearLayout)bindings[1]);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    // Clears the layout-name tag that bind() compares against.
    this.rootLayout.setTag(null);
    this.tvContent = ((TextView)bindings[3]);
    this.tvTips = ((TextView)bindings[4]);
    this.vRect2 = ((ImageView)bindings[2]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static ActivityDoExameQuestionsItemBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // A null or foreign tag throws rather than binding the wrong layout.
    if (!"layout/activity_do_exame_questions_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityDoExameQuestionsItemBinding(bindingComponent, view);
  }
  
  // No bound variables; only the dirty flags are cleared.
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Flags start at -1 and any nonzero value counts as pending, so both a new binding and one
      // after this call report work until executeBindings() sets them to 0.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id, since none are declared.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never request a rebind.
    return false;
  }
}
