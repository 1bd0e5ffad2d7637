/*
 * Exposes the views of a checkout-style layout as public final fields: a picture, title and price
 * texts, an address, freight and total, a note EditText, a radio group with two radio buttons, a
 * confirm button and an error layout. bind() accepts only a view carrying the expected layout tag.
 * The constructor reads a 16-slot array from mapBindings (the root plus the 15 ids in viewIdMap)
 * and casts each slot to its field. invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings then only clears the flags, since there are no variables or nested bindings to
 * update.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class BalanceMerchandiseBinding extends ViewDataBinding {
   private static final IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final LinearLayout bottomLayout;
   public final Button btnConfirm;
   public final RadioButton alipayRadio;
   public final TextView addressText;
   public final TextView freightText;
   public final TextView goodsTitleText;
   public final EditText noteEdit;
   public final ScrollView scrollView;
   public final RadioButton wechatRadio;
   public final ImageView merchandisePic;
   public final RadioGroup paymentGroup;
   public final TextView origPriceText;
   public final TextView totalPriceText;
   public final TextView salePriceText;
   private final LinearLayout rootLayout;
   /**
    * -1L marks every bit dirty, so hasPendingBindings is true from construction until the first
    * executeBindings.
    */
   private long dirtyFlags = -1L;
   public final JeaEmptyLayout errorLayout;

   public BalanceMerchandiseBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 16 slots: slot 0 is the root, and slots 1 to 15 follow the numbers assigned in the static
      // block.
      Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewIdMap);
      this.bottomLayout = (LinearLayout)bindings[12];
      this.btnConfirm = (Button)bindings[14];
      this.errorLayout = (JeaEmptyLayout)bindings[15];
      this.merchandisePic = (ImageView)bindings[2];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.alipayRadio = (RadioButton)bindings[10];
      this.wechatRadio = (RadioButton)bindings[11];
      this.paymentGroup = (RadioGroup)bindings[9];
      this.scrollView = (ScrollView)bindings[1];
      this.addressText = (TextView)bindings[6];
      this.freightText = (TextView)bindings[7];
      this.goodsTitleText = (TextView)bindings[3];
      this.noteEdit = (EditText)bindings[8];
      this.origPriceText = (TextView)bindings[5];
      this.salePriceText = (TextView)bindings[4];
      this.totalPriceText = (TextView)bindings[13];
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
         // The lock guards dirtyFlags against a concurrent executeBindings. requestRebind is
         // called after the lock is released.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Reads and clears the flags in one locked step. An invalidateAll that lands after this
         // point sets them again and triggers another pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
   }

   public static BalanceMerchandiseBinding bind(View view, DataBindingComponent bindingComp) {
      // Rejects any view whose plain tag is not this layout string, including a null tag, by
      // throwing RuntimeException.
      if(!"layout/activity_balance_merchandise_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new BalanceMerchandiseBinding(bindingComp, view);
      }
   }

   static {
      viewIdMap.put(R.id.scrollView, 1);
      viewIdMap.put(R.id.iv_merchandise_pic, 2);
      viewIdMap.put(R.id.tv_goods_title, 3);
      viewIdMap.put(R.id.tv_sale_price, 4);
      viewIdMap.put(R.id.tv_orig_price, 5);
      viewIdMap.put(R.id.tv_address, 6);
      viewIdMap.put(R.id.tv_freight, 7);
      viewIdMap.put(R.id.tv_note, 8);
      viewIdMap.put(R.id.rg_payment, 9);
      viewIdMap.put(R.id.rb_alipay, 10);
      viewIdMap.put(R.id.rb_wechat, 11);
      viewIdMap.put(R.id.bottom_layout, 12);
      viewIdMap.put(R.id.tv_total_price, 13);
      viewIdMap.put(R.id.btn_comfirm, 14);
      viewIdMap.put(R.id.error_layout, 15);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Every variable id is refused with false, because this binding declares none.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
