/*
 * Captures the views of the activity_user_home layout as public final fields so screens can reach
 * them without id lookups: a title bar, a text view, a pull-to-refresh list and an empty-state
 * layout. Construction maps the tree once into five slots and then schedules one binding pass.
 * With no layout variables, that pass only clears the pending flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class ActivityUserHomeBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final JeaEmptyLayout errorLayout;
   public final PullToRefreshListView pullToRefresh;
   public final TitleBar titleBar;
   public final TextView tvAttention;
   private long mDirtyFlags = -1L;
   private final LinearLayout root;

   static {
      sViewsWithIds.put(R.id.id_title_bar, 1);
      sViewsWithIds.put(R.id.tv_attention, 2);
      sViewsWithIds.put(R.id.pull_to_refresh, 3);
      sViewsWithIds.put(R.id.error_layout, 4);
   }

   public ActivityUserHomeBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The count 5 sizes the array: slot 0 for the root plus the four ids registered above. A
      // view whose id is not in sViewsWithIds is not captured.
      Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
      this.errorLayout = (JeaEmptyLayout)bindings[4];
      this.titleBar = (TitleBar)bindings[1];
      this.root = (LinearLayout)bindings[0];
      this.root.setTag(null);
      this.pullToRefresh = (PullToRefreshListView)bindings[3];
      this.tvAttention = (TextView)bindings[2];
      // Attaches this binding to the root view, so DataBindingUtil.getBinding on that view returns
      // this object.
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static ActivityUserHomeBinding bindView(View root, DataBindingComponent bindingComponent) {
      if (!"layout/activity_user_home_0".equals(root.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new ActivityUserHomeBinding(bindingComponent, root);
      }
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         long dirtyFlags = this.mDirtyFlags;
         // Reading and clearing under the same lock as invalidateAll means a concurrent
         // invalidation is either consumed by this pass or left set for the next one, and is never
         // lost.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         boolean pending = this.mDirtyFlags != 0L;
         return pending;
      }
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
