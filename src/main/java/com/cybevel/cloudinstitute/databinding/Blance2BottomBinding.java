/*
 * Binds the blance_bottom2 layout to typed view fields and holds no variables, so once the
 * constructor maps the views, binding passes change no view. mapBindings fills a 12-slot array:
 * the root at index 0 and ids looked up through sViewsWithIds at 1 to 11. Several public fields
 * have names that differ from the ids they hold, so the static map is the reference for which view
 * each field is.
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

public class Blance2BottomBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Pairs each layout id with its slot; for example ll_groupbuy is slot 2, which the constructor
    * stores as llCountOption, and tv_seekbuy is slot 11, stored as tvBuy.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LinearLayout llCountOption;
   public final LinearLayout llOriginal;
   public final LinearLayout llRoot;
   private long mDirtyFlags = -1L;
   public final RelativeLayout rlAnswer;
   public final RelativeLayout rlLearning;
   public final TextView tvDiscountsPriceBootom;
   public final TextView tvGroupbuy;
   public final TextView tvBuyCount;
   public final TextView tvOriginalIntegral;
   public final TextView tvBuy;
   public final TextView tvDiscountIntegral;
   public final TextView tvExamCount;

   static {
      sViewsWithIds.put(R.id.rl_learning, 1);
      sViewsWithIds.put(R.id.ll_groupbuy, 2);
      sViewsWithIds.put(R.id.tv_message_num, 3);
      sViewsWithIds.put(R.id.tv_selling_price2_bootom, 4);
      sViewsWithIds.put(R.id.tv_discounts_price_bootom, 5);
      sViewsWithIds.put(R.id.ll_original, 6);
      sViewsWithIds.put(R.id.tv_original_price_bootom, 7);
      sViewsWithIds.put(R.id.tv_total_exnums, 8);
      sViewsWithIds.put(R.id.tv_groupbuy, 9);
      sViewsWithIds.put(R.id.rl_answer, 10);
      sViewsWithIds.put(R.id.tv_seekbuy, 11);
   }

   public Blance2BottomBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 12 slots cover indexes 0 to 11; sIncludes is null because this layout has no includes.
      Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
      this.llRoot = (LinearLayout)bindings[0];
      // Clears the tag that mapBindings read from the root.
      this.llRoot.setTag(null);
      this.llCountOption = (LinearLayout)bindings[2];
      this.llOriginal = (LinearLayout)bindings[6];
      this.rlAnswer = (RelativeLayout)bindings[10];
      this.rlLearning = (RelativeLayout)bindings[1];
      this.tvDiscountsPriceBootom = (TextView)bindings[5];
      this.tvGroupbuy = (TextView)bindings[9];
      // Holds tv_message_num, slot 3.
      this.tvBuyCount = (TextView)bindings[3];
      // Holds tv_original_price_bootom (slot 7); tvDiscountIntegral below holds
      // tv_selling_price2_bootom (slot 4) and tvExamCount holds tv_total_exnums (slot 8).
      this.tvOriginalIntegral = (TextView)bindings[7];
      this.tvBuy = (TextView)bindings[11];
      this.tvDiscountIntegral = (TextView)bindings[4];
      this.tvExamCount = (TextView)bindings[8];
      this.setRootTag(root);
      // Sets flag 1 and schedules the first pass.
      this.invalidateAll();
   }

   public static Blance2BottomBinding bind(View view, DataBindingComponent bindingComponent) {
      // The tag must equal layout/blance_bottom2_0 exactly, so a root inflated from blance_bottom,
      // or one with a null tag, is rejected here.
      if (!"layout/blance_bottom2_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new Blance2BottomBinding(bindingComponent, view);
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
         // The only dirty bit is 1, set by invalidateAll and cleared by executeBindings.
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
         // Bit 1 is the single flag here, marking a full refresh.
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables exist in this layout, so every id is reported as unhandled.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
