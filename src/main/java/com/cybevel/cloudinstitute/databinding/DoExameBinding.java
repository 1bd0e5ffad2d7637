/*
 * Binds a layout whose root is a DrawerLayout to public fields. Its views are an error layout, a
 * ViewPager, a bottom menu with a line above it, collect, sheet, submit, see and time texts, and a
 * panel with learn-again, change and return buttons. bind() accepts only the matching layout tag.
 * The constructor fills 14 slots from mapBindings, casts each to its field, clears the drawer's
 * plain tag and registers the binding through setRootTag. invalidateAll then schedules the first
 * rebind, which only resets dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class DoExameBinding extends ViewDataBinding {
   private static final IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final View bottomMenuLine;
   public final LinearLayout bottomMenu;
   public final Button returnButton;
   public final Button changeButton;
   public final LinearLayout analysisPanel;
   public final Button learnAgainButton;
   public final TextView collectText;
   public final TextView timeText;
   public final TextView seeText;
   /**
    * The root view itself, slot 0, exposed publicly rather than held in a private root field.
    */
   public final DrawerLayout drawerLayout;
   public final TextView sheetText;
   public final ViewPager contentPager;
   public final JeaEmptyLayout errorLayout;
   public final TextView submitText;
   /**
    * -1L keeps hasPendingBindings true until executeBindings first runs.
    */
   private long dirtyFlags = -1L;

   public DoExameBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 14 slots: the root plus the 13 ids numbered 1 to 13 in viewIdMap.
      Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewIdMap);
      this.bottomMenu = (LinearLayout)bindings[4];
      this.bottomMenuLine = (View)bindings[3];
      this.changeButton = (Button)bindings[12];
      this.analysisPanel = (LinearLayout)bindings[10];
      this.drawerLayout = (DrawerLayout)bindings[0];
      // The drawer's plain tag is cleared after mapBindings has used it.
      this.drawerLayout.setTag((Object)null);
      this.errorLayout = (JeaEmptyLayout)bindings[1];
      this.learnAgainButton = (Button)bindings[11];
      this.returnButton = (Button)bindings[13];
      this.collectText = (TextView)bindings[5];
      this.seeText = (TextView)bindings[8];
      this.sheetText = (TextView)bindings[6];
      this.submitText = (TextView)bindings[7];
      this.timeText = (TextView)bindings[9];
      this.contentPager = (ViewPager)bindings[2];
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

      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         // Cleared under the lock, so a concurrent invalidateAll either happens before and is
         // covered by this pass, or after and sets the flags again.
         this.dirtyFlags = 0L;
      }
   }

   public static DoExameBinding bind(View view, DataBindingComponent bindingComp) {
      // Any tag other than this string, null included, ends in RuntimeException rather than a
      // binding.
      if(!"layout/activity_do_exame_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new DoExameBinding(bindingComp, view);
      }
   }

   static {
      viewIdMap.put(R.id.error_layout, 1);
      viewIdMap.put(R.id.vg_content, 2);
      viewIdMap.put(R.id.bottom_menu_line, 3);
      viewIdMap.put(R.id.bottom_menu, 4);
      viewIdMap.put(R.id.tv_collect, 5);
      viewIdMap.put(R.id.tv_sheet, 6);
      viewIdMap.put(R.id.tv_submit, 7);
      viewIdMap.put(R.id.tv_see, 8);
      viewIdMap.put(R.id.tv_time_consuming, 9);
      viewIdMap.put(R.id.drawer_analysis, 10);
      viewIdMap.put(R.id.learn_again, 11);
      viewIdMap.put(R.id.btn_change, 12);
      viewIdMap.put(R.id.return_back, 13);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Always false, since this binding has no variables.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
