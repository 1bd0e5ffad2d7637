/*
 * Binds the chersult_bottom_layout layout to typed view fields: a root container at slot 0 and
 * seven views looked up by id at slots 1 to 7. It holds no variables and no includes, so binding
 * passes only move the dirty flag between 1 (after invalidateAll) and 0 (after executeBindings).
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

public class ChersultBottomLayoutBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Ids to slots 1 to 7; each public field reads the slot its id maps to, for example rl_frovate
    * at slot 3 for rlFrovate and tab_img_1 at slot 7 for tabImg1.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LinearLayout llRoot;
   private long mDirtyFlags = -1L;
   public final RelativeLayout rlDiscussions;
   public final RelativeLayout rlErrorFeedback;
   public final RelativeLayout rlFrovate;
   public final ImageView tabImg1;
   public final TextView tvErrorFeedback;
   public final TextView tvRecessDiscussion;
   public final TextView tvVip;

   static {
      sViewsWithIds.put(R.id.rl_discussions, 1);
      sViewsWithIds.put(R.id.tv_recess_discussion, 2);
      sViewsWithIds.put(R.id.rl_frovate, 3);
      sViewsWithIds.put(R.id.tv_vip, 4);
      sViewsWithIds.put(R.id.rl_error_feedback, 5);
      sViewsWithIds.put(R.id.tv_error_feedback, 6);
      sViewsWithIds.put(R.id.tab_img_1, 7);
   }

   public ChersultBottomLayoutBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 8 slots, one above the highest index used here, which is 7.
      Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
      this.llRoot = (LinearLayout)bindings[0];
      // Only the root's tag is cleared; the other views are located by id.
      this.llRoot.setTag(null);
      this.rlDiscussions = (RelativeLayout)bindings[1];
      this.rlErrorFeedback = (RelativeLayout)bindings[5];
      this.rlFrovate = (RelativeLayout)bindings[3];
      this.tabImg1 = (ImageView)bindings[7];
      this.tvErrorFeedback = (TextView)bindings[6];
      this.tvRecessDiscussion = (TextView)bindings[2];
      this.tvVip = (TextView)bindings[4];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static ChersultBottomLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
      // A null or different tag makes this throw, with the tag in the message.
      if (!"layout/chersult_bottom_layout_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ChersultBottomLayoutBinding(bindingComponent, view);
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
         // Nonzero means invalidateAll has run since the last pass.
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
         // Flag 1 is the only bit used; executeBindings resets it to 0.
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables, so no id is handled.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
