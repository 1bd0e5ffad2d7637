/*
 * Binds the blance_bottom layout to typed view fields, with no variables and no includes.
 * mapBindings fills a 10-slot array from the root at 0 and nine ids at 1 to 9. The constructor
 * then assigns most slots to two or three public fields, so several names refer to one and the
 * same view object. A change made through any alias is seen through all of them, and the binding
 * passes themselves set nothing on the views.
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

public class BlanceBottomBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Nine ids to slots 1 to 9; each slot is what every alias field of that view is read from.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final LinearLayout llBargain;
   public final LinearLayout layoutBargainPrice;
   public final LinearLayout bargainLayout;
   public final LinearLayout llGroupbuy;
   public final LinearLayout layoutNormalPrice;
   public final LinearLayout normalPriceLayout;
   public final LinearLayout llRoot;
   private long mDirtyFlags = -1L;
   public final RelativeLayout rlLearning;
   public final RelativeLayout layoutBargain;
   public final RelativeLayout rlSeekbuy;
   public final RelativeLayout buyNowButton;
   public final TextView tvBargainPrice;
   public final TextView bargainedPriceText;
   public final TextView tvGroupbuy;
   public final TextView totalPriceText;
   public final TextView tvSeekbuy;
   public final TextView tvPay;
   public final TextView tvSellingPrice;
   public final TextView tvSellingTotal;
   public final TextView sellingPriceText;
   public final TextView tvTotalPrice;
   public final TextView bargainTotalPriceText;

   static {
      sViewsWithIds.put(R.id.rl_learning, 1);
      sViewsWithIds.put(R.id.ll_bargain, 2);
      sViewsWithIds.put(R.id.tv_total_price, 3);
      sViewsWithIds.put(R.id.tv_selling_price, 4);
      sViewsWithIds.put(R.id.tv_bargain_price, 5);
      sViewsWithIds.put(R.id.ll_groupbuy, 6);
      sViewsWithIds.put(R.id.tv_groupbuy, 7);
      sViewsWithIds.put(R.id.rl_seekbuy, 8);
      sViewsWithIds.put(R.id.tv_seekbuy, 9);
   }

   public BlanceBottomBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 10 slots: the root at index 0 plus the nine mapped ids.
      Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
      this.llRoot = (LinearLayout)bindings[0];
      this.llRoot.setTag(null);
      // llBargain, layoutBargainPrice and bargainLayout are all ll_bargain at slot 2.
      this.llBargain = (LinearLayout)bindings[2];
      this.layoutBargainPrice = (LinearLayout) bindings[2];
      this.bargainLayout = (LinearLayout) bindings[2];
      // llGroupbuy, layoutNormalPrice and normalPriceLayout are all ll_groupbuy at slot 6.
      this.llGroupbuy = (LinearLayout)bindings[6];
      this.layoutNormalPrice = (LinearLayout) bindings[6];
      this.normalPriceLayout = (LinearLayout) bindings[6];
      // rlLearning and layoutBargain are both rl_learning at slot 1.
      this.rlLearning = (RelativeLayout)bindings[1];
      this.layoutBargain = (RelativeLayout) bindings[1];
      // rlSeekbuy and buyNowButton are both rl_seekbuy at slot 8.
      this.rlSeekbuy = (RelativeLayout)bindings[8];
      this.buyNowButton = (RelativeLayout) bindings[8];
      // tv_bargain_price, slot 5, under two names.
      this.tvBargainPrice = (TextView)bindings[5];
      this.bargainedPriceText = (TextView) bindings[5];
      // tv_groupbuy, slot 7, under two names; tvSeekbuy and tvPay next are both tv_seekbuy, slot
      // 9.
      this.tvGroupbuy = (TextView)bindings[7];
      this.totalPriceText = (TextView) bindings[7];
      this.tvSeekbuy = (TextView)bindings[9];
      this.tvPay = (TextView) bindings[9];
      // Three fields share tv_selling_price at slot 4, and the two after them share tv_total_price
      // at slot 3.
      this.tvSellingPrice = (TextView)bindings[4];
      this.tvSellingTotal = (TextView) bindings[4];
      this.sellingPriceText = (TextView) bindings[4];
      this.tvTotalPrice = (TextView)bindings[3];
      this.bargainTotalPriceText = (TextView) bindings[3];
      this.setRootTag(root);
      // Sets flag 1 and schedules a pass; that pass only clears the flag.
      this.invalidateAll();
   }

   public static BlanceBottomBinding bind(View view, DataBindingComponent bindingComponent) {
      // Rejects any root whose tag is not exactly this string, a null tag included.
      if (!"layout/blance_bottom_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new BlanceBottomBinding(bindingComponent, view);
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
         // True from construction until the first executeBindings, and again after each
         // invalidateAll.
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
      // Returns false for every id, since no variables are declared.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
