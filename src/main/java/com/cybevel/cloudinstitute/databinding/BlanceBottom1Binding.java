/*
 * Binds the blance_bottom1 layout, a root LinearLayout with eleven inner views, into twelve slots.
 * Unlike the other bindings shown, the root is a public field, rootLayout. As there are no
 * variables, the binding cycle only sets and clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class BlanceBottom1Binding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LinearLayout llGroupbuy;
   public final LinearLayout llOriginal;
   public final RelativeLayout unlockLayout;
   public final RelativeLayout rlLearning;
   public final TextView inviteCountText;
   public final TextView tvGroupbuy;
   public final TextView selectedCountText;
   public final TextView originalGoldText;
   public final TextView unlockText;
   public final TextView payGoldText;
   public final TextView examPointCountText;
   private long mDirtyFlags = -1L;
   /**
    * Public, unlike the private root fields of the other bindings, so callers can reach the root
    * LinearLayout by type without casting getRoot().
    */
   public final LinearLayout rootLayout;

   static {
      sViewsWithIds.put(R.id.rl_learning, 1);
      sViewsWithIds.put(R.id.ll_groupbuy, 2);
      // Field names do not follow these ids. Slot 3 (tv_message_num) goes to selectedCountText,
      // slot 4 (tv_selling_price) to payGoldText and slot 5 (tv_discounts_price) to
      // inviteCountText, so find a view by its slot, not by its field name.
      sViewsWithIds.put(R.id.tv_message_num, 3);
      sViewsWithIds.put(R.id.tv_selling_price, 4);
      sViewsWithIds.put(R.id.tv_discounts_price, 5);
      sViewsWithIds.put(R.id.ll_original, 6);
      sViewsWithIds.put(R.id.tv_original_price, 7);
      sViewsWithIds.put(R.id.tv_total_exnums, 8);
      sViewsWithIds.put(R.id.tv_groupbuy, 9);
      // rl_answer at slot 10 becomes unlockLayout, and tv_seekbuy at slot 11 becomes unlockText.
      sViewsWithIds.put(R.id.rl_answer, 10);
      sViewsWithIds.put(R.id.tv_seekbuy, 11);
   }

   public BlanceBottom1Binding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 12 slots: the root at 0 and ids 1 to 11.
      Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
      this.rootLayout = (LinearLayout)bindings[0];
      // Clears the layout tag read during mapping; the root stays reachable through rootLayout.
      this.rootLayout.setTag(null);
      this.llGroupbuy = (LinearLayout)bindings[2];
      this.llOriginal = (LinearLayout)bindings[6];
      this.unlockLayout = (RelativeLayout)bindings[10];
      this.rlLearning = (RelativeLayout)bindings[1];
      this.inviteCountText = (TextView)bindings[5];
      this.tvGroupbuy = (TextView)bindings[9];
      this.selectedCountText = (TextView)bindings[3];
      this.originalGoldText = (TextView)bindings[7];
      this.unlockText = (TextView)bindings[11];
      this.payGoldText = (TextView)bindings[4];
      this.examPointCountText = (TextView)bindings[8];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static BlanceBottom1Binding bindView(View root, DataBindingComponent bindingComponent) {
      // Accepts only a root tagged for blance_bottom1. A root inflated from blance_bottom carries
      // a different tag and is rejected here.
      if (!"layout/blance_bottom1_0".equals(root.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new BlanceBottom1Binding(bindingComponent, root);
      }
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         long dirtyFlags = this.mDirtyFlags;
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
         // True from construction until the first executeBindings, then false until the next
         // invalidateAll.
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
