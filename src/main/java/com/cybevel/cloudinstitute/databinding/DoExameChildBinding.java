/*
 * Binds a scrolling page layout: a switch tip with a close image, a title block with two texts, a
 * question text, an image, a StretchedListView, an input-tips text and a divider. It also has
 * three ViewStubs, each wrapped in a ViewStubProxy. The constructor fills 15 slots from
 * mapBindings and gives each proxy this binding as its container, so a layout inflated from a stub
 * later becomes a child binding. executeBindings clears dirtyFlags and then runs the bindings of
 * whichever stubs have been inflated, in the order analysis, analysis bottom, look.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.StretchedListView;

public class DoExameChildBinding extends ViewDataBinding {
   private static final IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ViewStubProxy analysisBottomStub;
   public final ImageView tipCloseImage;
   public final LinearLayout switchTipLayout;
   public final ScrollView scrollView;
   public final ImageView imageView;
   public final StretchedListView listView;
   public final TextView questionText;
   public final ViewStubProxy lookStub;
   public final TextView inputTipsText;
   public final View divider;
   public final LinearLayout titleContent;
   public final ViewStubProxy analysisStub;
   public final TextView titleNameText;
   private final RelativeLayout rootLayout;
   public final TextView titleZtText;
   /**
    * Set to -1L so a fresh instance is dirty; invalidateAll later narrows it to 1.
    */
   private long dirtyFlags = -1L;

   public DoExameChildBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 15 slots: the root plus 14 ids. Slots 11, 12 and 14 hold ViewStub objects, which are
      // wrapped below instead of being stored directly.
      Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewIdMap);
      this.imageView = (ImageView)bindings[8];
      this.tipCloseImage = (ImageView)bindings[3];
      this.switchTipLayout = (LinearLayout)bindings[2];
      this.listView = (StretchedListView)bindings[9];
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.titleContent = (LinearLayout)bindings[4];
      this.scrollView = (ScrollView)bindings[1];
      this.inputTipsText = (TextView)bindings[10];
      this.questionText = (TextView)bindings[7];
      this.titleNameText = (TextView)bindings[5];
      this.titleZtText = (TextView)bindings[6];
      this.divider = (View)bindings[13];
      this.analysisStub = new ViewStubProxy((ViewStub)bindings[11]);
      // Each stub gets its own proxy and container link, so any one of them can be inflated
      // independently.
      this.analysisStub.setContainingBinding(this);
      this.analysisBottomStub = new ViewStubProxy((ViewStub)bindings[14]);
      this.analysisBottomStub.setContainingBinding(this);
      this.lookStub = new ViewStubProxy((ViewStub)bindings[12]);
      this.lookStub.setContainingBinding(this);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Looks only at this binding's flags; the bindings inside inflated stubs are not
         // consulted here.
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

      // Each stub is checked separately. An uninflated stub has no binding and is skipped, so
      // between zero and three children run per pass.
      if(this.analysisStub.getBinding() != null) {
         executeBindingsOn(this.analysisStub.getBinding());
      }

      if(this.analysisBottomStub.getBinding() != null) {
         executeBindingsOn(this.analysisBottomStub.getBinding());
      }

      if(this.lookStub.getBinding() != null) {
         executeBindingsOn(this.lookStub.getBinding());
      }

   }

   public static DoExameChildBinding bind(View view, DataBindingComponent bindingComp) {
      // The root's plain tag must equal this string; any other value throws RuntimeException.
      if(!"layout/activity_do_exame_child_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new DoExameChildBinding(bindingComp, view);
      }
   }

   static {
      viewIdMap.put(R.id.scrollView, 1);
      viewIdMap.put(R.id.ll_switch_tip, 2);
      viewIdMap.put(R.id.iv_switch_tip_close, 3);
      viewIdMap.put(R.id.rl_title_content, 4);
      viewIdMap.put(R.id.tv_title_name, 5);
      viewIdMap.put(R.id.tv_title_zt, 6);
      viewIdMap.put(R.id.tv_question, 7);
      viewIdMap.put(R.id.iv_img, 8);
      viewIdMap.put(R.id.lv_list, 9);
      viewIdMap.put(R.id.tv_input_tips, 10);
      viewIdMap.put(R.id.view_stub_analysis, 11);
      viewIdMap.put(R.id.view_stub_look, 12);
      viewIdMap.put(R.id.view_line, 13);
      viewIdMap.put(R.id.view_stub_analysis_bottom, 14);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Refuses every variable id, because the binding declares none.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
