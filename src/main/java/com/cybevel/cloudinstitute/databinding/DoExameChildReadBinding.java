/*
 * Exposes the views of a layout built around a DragSlopLayout: a top FrameLayout, a
 * ProgressWebView, a drag icon, a spacer view, a content FrameLayout and a divider, under a
 * LinearLayout root. bind() checks the layout tag, and the constructor fills 8 slots from
 * mapBindings, casts each to its field and requests the first rebind. There are no variables,
 * stubs or included layouts, so executeBindings does nothing beyond resetting dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.DragSlopLayout;
import com.cybevel.cloudinstitute.view.ProgressWebView;

public class DoExameChildReadBinding extends ViewDataBinding {
   private static final IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final View divider;
   public final FrameLayout contentLayout;
   public final DragSlopLayout dragLayout;
   public final View spaceView;
   public final ImageView dragIcon;
   public final FrameLayout topLayout;
   public final ProgressWebView webView;
   private final LinearLayout rootLayout;
   /**
    * All bits set at creation, so a rebind is pending until executeBindings runs.
    */
   private long dirtyFlags = -1L;

   public DoExameChildReadBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Eight slots: the root at 0 and the seven ids from viewIdMap at 1 to 7.
      Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIdMap);
      this.contentLayout = (FrameLayout)bindings[6];
      this.dragLayout = (DragSlopLayout)bindings[1];
      this.dragIcon = (ImageView)bindings[4];
      this.topLayout = (FrameLayout)bindings[2];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.divider = (View)bindings[7];
      this.spaceView = (View)bindings[5];
      this.webView = (ProgressWebView)bindings[3];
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
         this.dirtyFlags = 1L;
      }

      // requestRebind is called outside the lock, after the flag has been set.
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

   public static DoExameChildReadBinding bind(View view, DataBindingComponent bindingComp) {
      // Only this layout tag passes; anything else raises RuntimeException with the tag in the
      // message.
      if(!"layout/activity_do_exame_child_read_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new DoExameChildReadBinding(bindingComp, view);
      }
   }

   static {
      viewIdMap.put(R.id.drag_layout, 1);
      viewIdMap.put(R.id.ll_top, 2);
      viewIdMap.put(R.id.wv_content, 3);
      viewIdMap.put(R.id.iv_drag, 4);
      viewIdMap.put(R.id.view_space, 5);
      viewIdMap.put(R.id.content_layout, 6);
      viewIdMap.put(R.id.view_line, 7);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Always false: no variable can be set on this binding.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
