/*
 * Binds the dialog_count_down layout, one of the achievements dialog's includes, to typed fields:
 * a name, a row of three digit text views and a share image. There are no variables or includes,
 * so binding passes only toggle the dirty flag between 1 and 0, and any text on the digits comes
 * from calling code.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class DialogCountDownBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Six ids to slots 1 to 6; the hundreds, tens and units digits sit at slots 3, 4 and 5.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView imgWeiBoShare;
   public final LinearLayout llDefeat;
   public final LinearLayout llRoot;
   private long mDirtyFlags = -1L;
   public final TextView tvHundredDigit;
   public final TextView tvName;
   public final TextView tvTensDigit;
   public final TextView tvUnitsDigit;

   static {
      sViewsWithIds.put(R.id.tv_name, 1);
      sViewsWithIds.put(R.id.ll_defeat, 2);
      sViewsWithIds.put(R.id.tv_hundred_digit, 3);
      sViewsWithIds.put(R.id.tv_tens_digit, 4);
      sViewsWithIds.put(R.id.tv_units_digit, 5);
      sViewsWithIds.put(R.id.imgWeiBoShare, 6);
   }

   public DialogCountDownBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 7 slots for indexes 0 to 6.
      Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
      this.imgWeiBoShare = (ImageView)bindings[6];
      this.llDefeat = (LinearLayout)bindings[2];
      this.llRoot = (LinearLayout)bindings[0];
      // Clears the root's mapping tag.
      this.llRoot.setTag(null);
      this.tvHundredDigit = (TextView)bindings[3];
      this.tvName = (TextView)bindings[1];
      this.tvTensDigit = (TextView)bindings[4];
      this.tvUnitsDigit = (TextView)bindings[5];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static DialogCountDownBinding bind(View view, DataBindingComponent bindingComponent) {
      // A null or different tag throws, with that tag in the message.
      if (!"layout/dialog_count_down_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new DialogCountDownBinding(bindingComponent, view);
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
         // Pending from construction until the first pass, and after every invalidateAll.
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
         // Single refresh bit; the containing dialog invalidates this include along with its own
         // flags.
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
