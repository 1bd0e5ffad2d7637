/*
 * Binds the activity_video_balance layout, which nests the layout_card_order_second_new layout
 * through an include. The constructor maps eleven slots, gets the nested binding from slot 2 and
 * registers it as contained. From then on the two bindings move together: invalidateAll
 * invalidates both, and executeBindings clears its own flag and then executes the child.
 * hasPendingBindings is true if either side is dirty.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityVideoBalanceBinding extends ViewDataBinding {
   /**
    * Sized 11, the same slot count handed to mapBindings, so include data and views share one
    * numbering.
    */
   private static final IncludedLayouts sIncludes = new IncludedLayouts(11);
   private static final SparseIntArray sViewsWithIds;
   public final Button btnSeekBuy;
   public final Button btnSeekRecharge;
   public final LayoutCardOrderSecondNewBinding cardOrderSecond;
   public final JeaEmptyLayout errorLayout;
   public final ImageView ivBookImage;
   public final RelativeLayout contentLayout;
   public final TextView tvExamDesc;
   public final TextView tvExamName;
   public final TextView tvExamYuer;
   public final TextView tvForget;
   private long mDirtyFlags = -1L;
   private final LinearLayout root;

   static {
      // the included layout is bound at index 2, inside the view at index 1
      sIncludes.setIncludes(1, new String[]{"layout_card_order_second_new"}, new int[]{2},
            new int[]{R.layout.layout_card_order_second_new});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.iv_book_image, 3);
      sViewsWithIds.put(R.id.tv_exam_name, 4);
      sViewsWithIds.put(R.id.tv_exam_desc, 5);
      sViewsWithIds.put(R.id.tv_exam_yuer, 6);
      sViewsWithIds.put(R.id.btn_seek_buy, 7);
      sViewsWithIds.put(R.id.btn_seek_recharge, 8);
      sViewsWithIds.put(R.id.tv_forget, 9);
      sViewsWithIds.put(R.id.error_layout, 10);
   }

   public ActivityVideoBalanceBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 1);
      Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
      this.btnSeekBuy = (Button)bindings[7];
      this.btnSeekRecharge = (Button)bindings[8];
      // Slot 2 holds the nested binding object created by mapBindings, not a view.
      // setContainedBinding then ties it to this binding so it follows this binding's rebind
      // cycle.
      this.cardOrderSecond = (LayoutCardOrderSecondNewBinding)bindings[2];
      this.setContainedBinding(this.cardOrderSecond);
      this.errorLayout = (JeaEmptyLayout)bindings[10];
      this.ivBookImage = (ImageView)bindings[3];
      this.root = (LinearLayout)bindings[0];
      this.root.setTag(null);
      this.contentLayout = (RelativeLayout)bindings[1];
      // contentLayout is the include's parent (index 1 in setIncludes) and is not listed in
      // sViewsWithIds, so it is found by its tag; that tag is cleared after mapping like the
      // root's.
      this.contentLayout.setTag(null);
      this.tvExamDesc = (TextView)bindings[5];
      this.tvExamName = (TextView)bindings[4];
      this.tvExamYuer = (TextView)bindings[6];
      this.tvForget = (TextView)bindings[9];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static ActivityVideoBalanceBinding bindView(View root, DataBindingComponent bindingComponent) {
      if (!"layout/activity_video_balance_0".equals(root.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new ActivityVideoBalanceBinding(bindingComponent, root);
      }
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         long dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Runs after this binding's own flag is cleared, so the nested card layout is brought up to
      // date in the same pass.
      executeBindingsOn(this.cardOrderSecond);
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Any nonzero value counts as pending. The child is invalidated too, so a full refresh
         // covers the nested layout.
         this.mDirtyFlags = 2L;
      }

      this.cardOrderSecond.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Reached only when this binding is clean, so the answer then depends on the nested binding
      // alone.
      if (this.cardOrderSecond.hasPendingBindings()) {
         return true;
      } else {
         return false;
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
