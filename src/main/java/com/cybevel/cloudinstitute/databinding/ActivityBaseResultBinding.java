/*
 * Binds the views of a result layout to typed public fields, so callers reach them without looking
 * up ids. bind() first checks the root's layout tag. The constructor then lets mapBindings fill an
 * 18-slot array through viewIdMap, casts each slot into its field, wraps the ViewStub in a proxy
 * and requests a first rebind. dirtyFlags is shared by invalidateAll, hasPendingBindings and
 * executeBindings. A rebind's only extra work is running the bindings inside the stub's layout
 * once that stub has been inflated.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityBaseResultBinding extends ViewDataBinding {
   private static final IncludedLayouts includes = null;
   /**
    * Maps each view id to its slot in the array that mapBindings returns. The static block fills
    * it before any instance is built.
    */
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ViewStubProxy rateGoodStub;
   public final TextView suggestTimeText;
   public final ImageView rateIcon;
   public final RelativeLayout contentLayout;
   public final TextView useTimeText;
   public final RecyclerView contentList;
   public final TextView allText;
   public final JeaEmptyLayout errorLayout;
   public final TextView statisticsText;
   public final ImageView resultPic2;
   public final ImageView resultPic;
   public final TextView pastText;
   public final View divider;
   public final TextView defeatText;
   public final RecyclerView sheetList;
   public final ScrollView scrollContent;
   public final TextView correctRateText;
   private final LinearLayout rootLayout;
   /**
    * Starts with every bit set, so a new binding reports pending work. invalidateAll narrows it to
    * 1 and executeBindings resets it to 0.
    */
   private long dirtyFlags = -1L;

   public ActivityBaseResultBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The size 18 is slot 0 for the root plus the 17 ids in viewIdMap. A slot whose id is not
      // found in the inflated view tree stays null, and so does its field.
      Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewIdMap);
      this.errorLayout = (JeaEmptyLayout)bindings[1];
      this.contentLayout = (RelativeLayout)bindings[3];
      this.resultPic = (ImageView)bindings[13];
      this.resultPic2 = (ImageView)bindings[11];
      this.rateIcon = (ImageView)bindings[9];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.contentList = (RecyclerView)bindings[14];
      this.sheetList = (RecyclerView)bindings[12];
      this.scrollContent = (ScrollView)bindings[2];
      this.allText = (TextView)bindings[17];
      this.correctRateText = (TextView)bindings[4];
      this.defeatText = (TextView)bindings[5];
      this.pastText = (TextView)bindings[15];
      this.statisticsText = (TextView)bindings[6];
      this.suggestTimeText = (TextView)bindings[8];
      this.useTimeText = (TextView)bindings[7];
      this.divider = (View)bindings[16];
      // The proxy lets the stub be inflated later. setContainingBinding ties any binding created
      // on inflation to this one.
      this.rateGoodStub = new ViewStubProxy((ViewStub)bindings[10]);
      this.rateGoodStub.setContainingBinding(this);
      this.setRootTag(root);
      // Sets dirtyFlags to 1 and asks for a rebind, so the views get a first pass right after
      // construction.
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
         this.dirtyFlags = 0L;
      }

      // getBinding() stays null until the stub has been inflated, so the nested binding is only
      // run after that.
      if(this.rateGoodStub.getBinding() != null) {
         executeBindingsOn(this.rateGoodStub.getBinding());
      }

   }

   public static ActivityBaseResultBinding bind(View view, DataBindingComponent bindingComp) {
      // Only a view whose tag equals this layout string is accepted. Any other tag, null included,
      // raises RuntimeException with the tag in its message.
      if(!"layout/activity_base_result_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new ActivityBaseResultBinding(bindingComp, view);
      }
   }

   static {
      viewIdMap.put(R.id.error_layout, 1);
      viewIdMap.put(R.id.sv_content, 2);
      viewIdMap.put(R.id.fl_content, 3);
      viewIdMap.put(R.id.tv_correct_rate, 4);
      viewIdMap.put(R.id.tv_defeat, 5);
      viewIdMap.put(R.id.tv_statistics, 6);
      viewIdMap.put(R.id.tv_use_time, 7);
      viewIdMap.put(R.id.tv_suggest_time, 8);
      viewIdMap.put(R.id.iv_rate, 9);
      viewIdMap.put(R.id.vs_rate_good, 10);
      viewIdMap.put(R.id.iv_pic_result2, 11);
      viewIdMap.put(R.id.rv_sheet_content, 12);
      viewIdMap.put(R.id.iv_pic_result, 13);
      viewIdMap.put(R.id.rl_content, 14);
      viewIdMap.put(R.id.tv_past, 15);
      viewIdMap.put(R.id.view_line, 16);
      viewIdMap.put(R.id.tv_all, 17);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so this binding accepts no variables.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The super call passed 0 as the local field count, so there is no observed field that could
      // report a change here.
      return false;
   }
}
