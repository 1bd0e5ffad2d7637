/*
 * Binds the dialog_ad layout: a FrameLayout root, an ad image at slot 1 and a close button at slot
 * 2. It declares no variables or includes, so invalidateAll sets flag 1, executeBindings clears
 * it, and the views are left to calling code.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogAdBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Read from ib_close, slot 2.
    */
   public final ImageButton btnClose;
   public final RoundedImageView ivAd;
   private long mDirtyFlags = -1L;
   /**
    * Private root, reachable only through getRoot().
    */
   private final FrameLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.iv_ad, 1);
      sViewsWithIds.put(R.id.ib_close, 2);
   }

   public DialogAdBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 3 slots for indexes 0 to 2.
      Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
      this.btnClose = (ImageButton)bindings[2];
      this.ivAd = (RoundedImageView)bindings[1];
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static DialogAdBinding bind(View view, DataBindingComponent bindingComponent) {
      // Exact tag match; a null or any other tag throws.
      if (!"layout/dialog_ad_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new DialogAdBinding(bindingComponent, view);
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
         // Nonzero only between invalidateAll and the next pass.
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
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables, so this returns false for every id.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
