/*
 * Binds the dialog_achievements_content layout, which the achievements dialog includes as a child,
 * to typed fields for an avatar, a name and a defeat text. It has no variables, so its passes only
 * clear the dirty flag that invalidateAll sets to 1.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogAchievementsContentBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Three ids to slots 1 to 3.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final RoundedImageView ivAvatar;
   private long mDirtyFlags = -1L;
   public final RelativeLayout rlRoot;
   /**
    * Same RelativeLayout as rlRoot, the root at slot 0.
    */
   public final RelativeLayout rlBeta;
   public final TextView tvDefeat;
   public final TextView tvName;

   static {
      sViewsWithIds.put(R.id.iv_avatar, 1);
      sViewsWithIds.put(R.id.tv_name, 2);
      sViewsWithIds.put(R.id.tv_defeat, 3);
   }

   public DialogAchievementsContentBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 4 slots for indexes 0 to 3.
      Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
      this.ivAvatar = (RoundedImageView)bindings[1];
      this.rlRoot = (RelativeLayout)bindings[0];
      this.rlBeta = (RelativeLayout) bindings[0];
      // Clears the root's mapping tag after both fields have taken it.
      this.rlRoot.setTag(null);
      this.tvDefeat = (TextView)bindings[3];
      this.tvName = (TextView)bindings[2];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static DialogAchievementsContentBinding bind(View view, DataBindingComponent bindingComponent) {
      // Exact tag match only; a null tag throws.
      if (!"layout/dialog_achievements_content_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new DialogAchievementsContentBinding(bindingComponent, view);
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
         // Pending until the first pass, and again after each invalidateAll.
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
         // Single refresh bit; the containing dialog's invalidateAll calls this method too.
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables, so every id is unhandled.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
