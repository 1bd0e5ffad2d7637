/*
 * Binds chersult_bottom_layout_new to typed view fields: a private root at slot 0 and six
 * id-mapped views at slots 1 to 6. There are no variables or includes, so only the dirty flag
 * changes: invalidateAll sets it to 1 and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ChersultBottomLayoutNewBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LinearLayout llDiscuss;
   public final LinearLayout llLeftWrap;
   /**
    * Private, unlike the other views, so callers reach the root through getRoot().
    */
   private final LinearLayout llRoot;
   private long mDirtyFlags = -1L;
   public final TextView tvCollect;
   public final TextView tvDiscuss;
   public final TextView tvErrorCorrection;
   public final TextView tvSee;

   static {
      // ll_left_wrap is slot 1 and tv_discuss is slot 6; the constructor reads each field from
      // these slots.
      sViewsWithIds.put(R.id.ll_left_wrap, 1);
      sViewsWithIds.put(R.id.tv_collect, 2);
      sViewsWithIds.put(R.id.tv_error_correction, 3);
      sViewsWithIds.put(R.id.tv_see, 4);
      sViewsWithIds.put(R.id.ll_discuss, 5);
      sViewsWithIds.put(R.id.tv_discuss, 6);
   }

   public ChersultBottomLayoutNewBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 7 slots for indexes 0 to 6.
      Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
      this.llDiscuss = (LinearLayout)bindings[5];
      this.llLeftWrap = (LinearLayout)bindings[1];
      this.llRoot = (LinearLayout)bindings[0];
      // Clears the tag that mapBindings read from the root.
      this.llRoot.setTag(null);
      this.tvCollect = (TextView)bindings[2];
      this.tvDiscuss = (TextView)bindings[6];
      this.tvErrorCorrection = (TextView)bindings[3];
      this.tvSee = (TextView)bindings[4];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static ChersultBottomLayoutNewBinding bind(View view, DataBindingComponent bindingComponent) {
      // The tag must match this string exactly; a null tag throws too.
      if (!"layout/chersult_bottom_layout_new_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ChersultBottomLayoutNewBinding(bindingComponent, view);
      }
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         long dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         // Pending from construction until the first pass, and again after each invalidateAll.
         if(this.mDirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }
         return pending;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Single refresh bit.
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables exist, so this returns false for every id.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
