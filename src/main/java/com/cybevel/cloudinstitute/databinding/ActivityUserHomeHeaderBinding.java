/*
 * Binds the header layout of the user home screen. The constructor maps nineteen views by id into
 * a twenty-slot array and exposes them as fields: three image views, a button, six linear layouts,
 * eight text views and an empty-state layout. The binding cycle is that of a layout without
 * variables. invalidateAll marks the binding dirty and requests a rebind, executeBindings clears
 * the mark, and setVariable and onFieldChange refuse every input.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityUserHomeHeaderBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button btnAttention;
   public final JeaEmptyLayout emptyLayout;
   public final ImageView ivAvatar;
   public final ImageView ivLevels;
   public final LinearLayout llAnswerCount;
   public final LinearLayout llAskCount;
   public final LinearLayout llAttentionCount;
   public final LinearLayout llFansCount;
   public final LinearLayout llLevels;
   public final LinearLayout llNickName;
   public final TextView tvAnswerCount;
   public final TextView tvAskCount;
   public final TextView tvAssistant;
   public final TextView tvAttentionCount;
   public final TextView tvCategoryName;
   public final TextView tvFansCount;
   public final TextView tvNickName;
   public final TextView tvTeacher;
   public final ImageView ivVip;
   private long mDirtyFlags = -1L;
   private final LinearLayout root;

   static {
      sViewsWithIds.put(R.id.iv_avatar, 1);
      sViewsWithIds.put(R.id.ll_nick_name, 2);
      sViewsWithIds.put(R.id.tv_nick_name, 3);
      sViewsWithIds.put(R.id.ll_levels, 4);
      // The view with id tv_levels is stored in ivLevels and cast to ImageView, so the layout
      // element with that id has to be an ImageView or the constructor throws ClassCastException.
      // The same holds for tv_vip and ivVip.
      sViewsWithIds.put(R.id.tv_levels, 5);
      sViewsWithIds.put(R.id.tv_vip, 6);
      sViewsWithIds.put(R.id.tv_assistant, 7);
      sViewsWithIds.put(R.id.tv_teacher, 8);
      sViewsWithIds.put(R.id.tv_category_name, 9);
      sViewsWithIds.put(R.id.btn_attention, 10);
      sViewsWithIds.put(R.id.ll_attention_count, 11);
      sViewsWithIds.put(R.id.tv_attention_count, 12);
      sViewsWithIds.put(R.id.ll_fans_count, 13);
      sViewsWithIds.put(R.id.tv_fans_count, 14);
      sViewsWithIds.put(R.id.ll_ask_count, 15);
      sViewsWithIds.put(R.id.tv_ask_count, 16);
      sViewsWithIds.put(R.id.ll_answer_count, 17);
      sViewsWithIds.put(R.id.tv_answer_count, 18);
      sViewsWithIds.put(R.id.empty_layout, 19);
   }

   public ActivityUserHomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 20 slots: the root at 0 and indices 1 to 19 from the table above. A gap in that table
      // would leave a field null, and a repeated index would make two fields share one view.
      Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
      this.btnAttention = (Button)bindings[10];
      this.emptyLayout = (JeaEmptyLayout)bindings[19];
      this.ivAvatar = (ImageView)bindings[1];
      this.llAnswerCount = (LinearLayout)bindings[17];
      this.llAskCount = (LinearLayout)bindings[15];
      this.llAttentionCount = (LinearLayout)bindings[11];
      this.llFansCount = (LinearLayout)bindings[13];
      this.llLevels = (LinearLayout)bindings[4];
      this.llNickName = (LinearLayout)bindings[2];
      this.root = (LinearLayout)bindings[0];
      // mapBindings has already consumed the root's layout tag, so it is cleared. The root itself
      // is kept in a private field and is not exposed.
      this.root.setTag(null);
      this.tvAnswerCount = (TextView)bindings[18];
      this.tvAskCount = (TextView)bindings[16];
      this.tvAssistant = (TextView)bindings[7];
      this.tvAttentionCount = (TextView)bindings[12];
      this.tvCategoryName = (TextView)bindings[9];
      this.tvFansCount = (TextView)bindings[14];
      this.ivLevels = (ImageView)bindings[5];
      this.tvNickName = (TextView)bindings[3];
      this.tvTeacher = (TextView)bindings[8];
      this.ivVip = (ImageView)bindings[6];
      this.setRootTag(root);
      // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
      // returns true until that frame runs.
      this.invalidateAll();
   }

   public static ActivityUserHomeHeaderBinding bindView(View root, DataBindingComponent bindingComponent) {
      if (!"layout/activity_user_home_header_0".equals(root.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new ActivityUserHomeHeaderBinding(bindingComponent, root);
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
         // True from construction until the first executeBindings, and again after each
         // invalidateAll. Nothing else sets the flag, since onFieldChange reports no changes.
         boolean pending = this.mDirtyFlags != 0L;
         return pending;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable id is recognised, so every call returns false and leaves the dirty flag
      // untouched.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
