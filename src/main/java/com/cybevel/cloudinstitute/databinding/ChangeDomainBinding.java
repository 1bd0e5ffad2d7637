/*
 * Binds a layout with a domain EditText, a RecyclerView and an OK button to public fields. The
 * constructor maps 4 slots: the root at 0, then the edit, list and button at 1 to 3 as set in
 * viewIdMap. It then schedules a rebind that has nothing to update beyond clearing dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class ChangeDomainBinding extends ViewDataBinding {
   private static final IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final Button okButton;
   public final RecyclerView viewList;
   public final EditText domainEdit;
   private final LinearLayout rootLayout;
   private long dirtyFlags = -1L;

   public ChangeDomainBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Slot order comes from viewIdMap, not from field order: the edit is slot 1 and the button
      // slot 3.
      Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
      this.okButton = (Button)bindings[3];
      this.domainEdit = (EditText)bindings[1];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.viewList = (RecyclerView)bindings[2];
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // True while dirtyFlags is non-zero, which holds from construction until executeBindings
         // runs.
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
   }

   public static ChangeDomainBinding bind(View view, DataBindingComponent bindingComp) {
      // The tag must match exactly. A view tagged with another layout's string is rejected with
      // RuntimeException.
      if(!"layout/activity_change_domain_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ChangeDomainBinding(bindingComp, view);
      }
   }

   static {
      viewIdMap.put(R.id.et_domain, 1);
      viewIdMap.put(R.id.rl_view, 2);
      viewIdMap.put(R.id.btn_ok, 3);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Always false: there are no variables to set on this binding.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
