/*
 * Holds direct references to the views of the activity_timeline_detail_item layout. The
 * constructor maps the tagged view tree once into a three-slot array, and callers then read the
 * two text views from fields instead of searching by id. The layout declares no variables, so the
 * binding cycle only raises and clears the dirty flag: invalidateAll marks it and schedules a
 * pass, and executeBindings resets it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ActivityTimelineDetailItemBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   /**
    * Maps each view id to its slot in the bindings array; slot 0 is always the root, so the ids
    * start at 1.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final TextView tvContent;
   public final TextView tvData;
   /**
    * Starts with every bit set; the invalidateAll call in the constructor replaces it with 1, and
    * executeBindings resets it to 0.
    */
   private long mDirtyFlags = -1L;
   private final LinearLayout root;

   static {
      sViewsWithIds.put(R.id.tv_content, 1);
      sViewsWithIds.put(R.id.tv_data, 2);
   }

   public ActivityTimelineDetailItemBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
      this.root = (LinearLayout)bindings[0];
      this.root.setTag(null);
      this.tvContent = (TextView)bindings[1];
      this.tvData = (TextView)bindings[2];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static ActivityTimelineDetailItemBinding bindView(View root, DataBindingComponent bindingComponent) {
      // Comparing from the literal side means a view with no tag fails the check with a message
      // ending in "null" rather than a NullPointerException.
      if (!"layout/activity_timeline_detail_item_0".equals(root.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new ActivityTimelineDetailItemBinding(bindingComponent, root);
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
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
