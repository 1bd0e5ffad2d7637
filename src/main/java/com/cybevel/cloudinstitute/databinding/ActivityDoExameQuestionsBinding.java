/*
 * Data-binding class for a layout with six id'd views, exposed as typed final fields. bind()
 * accepts a root view only if its tag names this layout, and the constructor lets mapBindings fill
 * an array whose slots follow sViewsWithIds, then casts each slot into its field. The layout
 * declares no variables, so the dirty flags only record whether a rebind is pending.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityDoExameQuestionsBinding extends ViewDataBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  public final Button btnStart;
  public final JeaEmptyLayout errorLayout;
  public final View line1;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final StretchedListView svRead;
  public final TextView tvDotime;
  public final TextView tvTitle;
  
  static
  {
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.error_layout, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_dotime, 3);
    sViewsWithIds.put(R.id.line_1, 4);
    sViewsWithIds.put(R.id.sv_read, 5);
    sViewsWithIds.put(R.id.btn_start, 6);
  }
  
  public ActivityDoExameQuestionsBinding(DataBindingComponent bindingComponent, View view)
  {
    super(bindingComponent, view, 0);
    // Seven slots: the root at 0 plus the six ids at 1 to 6.
    Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
    this.btnStart = ((Button)bindings[6]);
    this.errorLayout = ((JeaEmptyLayout)bindings[1]);
    this.line1 = ((View)bindings[4]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    // The root's tag carried the layout name that bind() checks, and it is cleared once mapping is
    // done.
    this.rootLayout.setTag(null);
    this.svRead = ((StretchedListView)bindings[5]);
    this.tvDotime = ((TextView)bindings[3]);
    this.tvTitle = ((TextView)bindings[2]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static ActivityDoExameQuestionsBinding bind(View view, DataBindingComponent bindingComponent)
  {
    // The literal is compared against the tag, so a null tag also fails the check and throws.
    if (!"layout/activity_do_exame_questions_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityDoExameQuestionsBinding(bindingComponent, view);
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
  
  /**
   * Sets the single flag bit. hasPendingBindings() then reports true until executeBindings() clears it.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  /**
   * Flags start at -1, so a fresh binding reports pending work even before invalidateAll() runs.
   */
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
    // Returns false for every id, as the layout declares no variables to accept.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }
}
