/*
 * Gives typed access to a layout holding a FixedIndicatorView and a ViewPager under a LinearLayout
 * root. The constructor asks mapBindings for 3 slots (root at 0, indicator at 1, pager at 2) and
 * then requests a first rebind. With no variables or nested bindings, a rebind only clears
 * dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class BoughtLayoutBinding extends ViewDataBinding {
   private static final IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final FixedIndicatorView indicator;
   public final ViewPager contentPager;
   private final LinearLayout rootLayout;
   /**
    * -1L means pending from creation. invalidateAll sets it to 1 and executeBindings sets it to 0.
    */
   private long dirtyFlags = -1L;

   public BoughtLayoutBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The count 3 covers the root plus the two ids registered in viewIdMap.
      Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdMap);
      this.indicator = (FixedIndicatorView)bindings[1];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.contentPager = (ViewPager)bindings[2];
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
   }

   public static BoughtLayoutBinding bind(View view, DataBindingComponent bindingComp) {
      // A view tagged with any other string, or untagged, makes this throw RuntimeException
      // instead of building a binding.
      if(!"layout/activity_bought_layout_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new BoughtLayoutBinding(bindingComp, view);
      }
   }

   static {
      viewIdMap.put(R.id.fragment_tabmain_indicator, 1);
      viewIdMap.put(R.id.vp_content, 2);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable id is accepted; the false result tells the caller the variable was not set.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
