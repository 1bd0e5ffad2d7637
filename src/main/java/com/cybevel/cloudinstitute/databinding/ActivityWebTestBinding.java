/*
 * Maps the activity_web_test layout into a three-slot array once at construction: its root, an
 * edit text and a button. The two inner views are exposed as fields. Rebinding has nothing to
 * apply because the layout declares no variables, so each pass only resets the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;

public class ActivityWebTestBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button btnGo;
   public final EditText etTest;
   private long mDirtyFlags = -1L;
   private final LinearLayout root;

   static {
      sViewsWithIds.put(R.id.et_test, 1);
      sViewsWithIds.put(R.id.btn_go, 2);
   }

   public ActivityWebTestBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The array is indexed by the numbers in sViewsWithIds: root at 0, etTest at 1, btnGo at 2.
      Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
      this.btnGo = (Button)bindings[2];
      this.etTest = (EditText)bindings[1];
      this.root = (LinearLayout)bindings[0];
      this.root.setTag(null);
      this.setRootTag(root);
      // Leaves the binding pending until the first scheduled pass calls executeBindings.
      this.invalidateAll();
   }

   public static ActivityWebTestBinding bindView(View root, DataBindingComponent bindingComponent) {
      if (!"layout/activity_web_test_0".equals(root.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new ActivityWebTestBinding(bindingComponent, root);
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
         return pending;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Nothing is bindable, so any variable id is refused with false.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed, so every change notification is reported as not handled and
      // triggers no rebind.
      return false;
   }
}
