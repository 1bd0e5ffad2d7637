/*
 * Holds the views of the activity_withdraw layout: seven text views, an EditText input, a commit
 * button and a prompt container. They are resolved once in the constructor from a ten-slot array
 * and are never rebound, because the layout has no variables. The binding cycle only raises and
 * clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ActivityWithdrawBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button btnCommit;
   public final EditText etWithdrawMoney;
   public final LinearLayout llWarmPrompt;
   public final TextView tvAccount;
   public final TextView tvCurrentMoney;
   public final TextView tvRate;
   public final TextView tvServiceCharge;
   public final TextView tvWarningText;
   public final TextView tvWithdrawTitle;
   private long mDirtyFlags = -1L;
   private final LinearLayout root;

   static {
      sViewsWithIds.put(R.id.tv_current_money, 1);
      sViewsWithIds.put(R.id.tv_withdraw_title, 2);
      sViewsWithIds.put(R.id.et_withdraw_money, 3);
      sViewsWithIds.put(R.id.tv_rate, 4);
      sViewsWithIds.put(R.id.tv_service_charge, 5);
      sViewsWithIds.put(R.id.tv_account, 6);
      sViewsWithIds.put(R.id.tv_warning_text, 7);
      sViewsWithIds.put(R.id.btn_commit, 8);
      sViewsWithIds.put(R.id.ll_warm_prompt, 9);
   }

   public ActivityWithdrawBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 10 slots: the root at 0 plus the nine ids above. A slot whose view is absent from the
      // inflated layout stays null, and so does its field.
      Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
      this.btnCommit = (Button)bindings[8];
      this.etWithdrawMoney = (EditText)bindings[3];
      this.llWarmPrompt = (LinearLayout)bindings[9];
      this.root = (LinearLayout)bindings[0];
      // root is private; callers reach the root view through getRoot(), which ViewDataBinding
      // provides.
      this.root.setTag(null);
      this.tvAccount = (TextView)bindings[6];
      this.tvCurrentMoney = (TextView)bindings[1];
      this.tvRate = (TextView)bindings[4];
      this.tvServiceCharge = (TextView)bindings[5];
      this.tvWarningText = (TextView)bindings[7];
      this.tvWithdrawTitle = (TextView)bindings[2];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static ActivityWithdrawBinding bindView(View root, DataBindingComponent bindingComponent) {
      if (!"layout/activity_withdraw_0".equals(root.getTag())) {
         // The check runs before any cast, so a view inflated from another layout throws here with
         // its tag in the message instead of failing on a cast.
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new ActivityWithdrawBinding(bindingComponent, root);
      }
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         long dirtyFlags = this.mDirtyFlags;
         // Nothing else happens in the pass because no view here depends on a variable.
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
