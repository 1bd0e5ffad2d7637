/*
 * Binds the activity_add_answer_vip_ask layout to typed view fields and hosts an
 * include_upload_img child binding inside the view at slot 1. The constructor maps the view tree
 * once, stores the views, links the child and schedules a first pass. invalidateAll,
 * hasPendingBindings and executeBindings each forward to that child, so the upload area rebinds
 * together with this layout. No variable ids are accepted.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class AddAnswerVipAskBinding extends ViewDataBinding {
   /**
    * Twelve slots, one per binding index 0 to 11; setIncludes puts include_upload_img at slot 2
    * under the view at slot 1, which is how bindings[2] becomes an UploadImgBinding rather than a
    * plain view.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
   /**
    * Maps layout ids to binding indexes for views found by id; mapBindings uses it to fill
    * bindings[3] through bindings[11].
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ContainsEmojiEditText etTab11Lsv;
   public final TextView ivSingup;
   /**
    * Starts with every bit set; the constructor's invalidateAll replaces it with 2, and
    * executeBindings resets it to 0.
    */
   private long mDirtyFlags = -1L;
   private final LinearLayout mboundView0;
   public final RelativeLayout rlTotal;
   public final RelativeLayout rlZhuceRoot;
   public final RelativeLayout tab1MainAnchor;
   public final TextView tvIp;
   public final TextView tvTips;
   public final TextView tvTitle;
   public final TextView tvTotal;
   public final UploadImgBinding uploadImg;
   public final ImageView zhuce1Back;

   static {
      sIncludes.setIncludes(1, new String[]{"include_upload_img"}, new int[]{2}, new int[]{R.layout.include_upload_img});
      sViewsWithIds.put(R.id.tab1_main_anchor, 3);
      sViewsWithIds.put(R.id.zhuce1_back, 4);
      sViewsWithIds.put(R.id.tv_title, 5);
      sViewsWithIds.put(R.id.iv_singup, 6);
      sViewsWithIds.put(R.id.et_tab11_lsv, 7);
      sViewsWithIds.put(R.id.rl_total, 8);
      sViewsWithIds.put(R.id.tv_ip, 9);
      sViewsWithIds.put(R.id.tv_total, 10);
      sViewsWithIds.put(R.id.tv_tips, 11);
   }

   public AddAnswerVipAskBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 1);
      // Walks root once and returns 12 entries indexed as in sIncludes and sViewsWithIds; each
      // cast below must match the view type at that index in the layout, or it throws
      // ClassCastException.
      Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
      this.etTab11Lsv = (ContainsEmojiEditText)bindings[7];
      this.rlZhuceRoot = (RelativeLayout)bindings[1];
      // Clears the tag that mapping used to locate this view.
      this.rlZhuceRoot.setTag(null);
      this.uploadImg = (UploadImgBinding)bindings[2];
      // Links the included binding to this one as its container.
      this.setContainedBinding(this.uploadImg);
      this.ivSingup = (TextView)bindings[6];
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.rlTotal = (RelativeLayout)bindings[8];
      this.tab1MainAnchor = (RelativeLayout)bindings[3];
      this.tvIp = (TextView)bindings[9];
      this.tvTips = (TextView)bindings[11];
      this.tvTitle = (TextView)bindings[5];
      this.tvTotal = (TextView)bindings[10];
      this.zhuce1Back = (ImageView)bindings[4];
      // Stores this binding on the root view so it can be looked up from that view later.
      this.setRootTag(root);
      // Marks everything dirty and schedules the first executeBindings pass.
      this.invalidateAll();
   }

   public static AddAnswerVipAskBinding bind(View view, DataBindingComponent bindingComponent) {
      // The literal is on the left, so a null tag fails the check and throws instead of raising a
      // NullPointerException; only this exact tag string is accepted.
      if (!"layout/activity_add_answer_vip_ask_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new AddAnswerVipAskBinding(bindingComponent, view);
      }
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         long dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Runs any pending bindings of the upload include as part of this pass.
      executeBindingsOn(this.uploadImg);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Own flags are clean at this point, so any pending work can only come from the include.
      return this.uploadImg.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 2 is the single refresh bit here; any nonzero value makes hasPendingBindings report
         // true.
         this.mDirtyFlags = 2L;
      }
      // Invalidates the include too, so both are refreshed in the same pass.
      this.uploadImg.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable ids exist here; false tells the caller the id was not handled.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
