/*
 * Binds the activity_webview_common layout. It holds a progress web view with video and non-video
 * containers, a share panel with five image views, an error layout, and the blance_bottom layout
 * included as a nested binding. The constructor maps fourteen slots, places the nested binding at
 * slot 1 and registers it as contained. Afterwards invalidateAll marks both bindings, and
 * executeBindings clears this one and then executes the nested one. hasPendingBindings checks this
 * binding first and the nested one second.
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
import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityWebviewCommonBinding extends ViewDataBinding {
   /**
    * 14 matches the slot count given to mapBindings.
    */
   private static final IncludedLayouts sIncludes = new IncludedLayouts(14);
   private static final SparseIntArray sViewsWithIds;
   public final BlanceBottomBinding blanceBottom;
   public final JeaEmptyLayout errorCommonWebView;
   public final ImageView imgShareQqPerson;
   public final ImageView imgShareQqZone;
   public final ImageView imgShareWeibo;
   public final ImageView imgShareWeixinCircle;
   public final ImageView imgShareWeixinPerson;
   public final RelativeLayout nonVideoLayout;
   public final RelativeLayout relCommonShare;
   public final TextView tvCommonShare;
   public final ProgressWebView webviewCommon;
   public final RelativeLayout videoLayout;
   public final View viewCommonShare;
   private long mDirtyFlags = -1L;
   private final LinearLayout root;

   static {
      // the included layout is bound at index 1, inside the root view
      sIncludes.setIncludes(0, new String[]{"blance_bottom"}, new int[]{1}, new int[]{R.layout.blance_bottom});
      sViewsWithIds = new SparseIntArray();
      // Slots start at 2 because slot 0 is the root and slot 1 is taken by the included layout.
      sViewsWithIds.put(R.id.nonVideoLayout, 2);
      sViewsWithIds.put(R.id.webview_common, 3);
      sViewsWithIds.put(R.id.videoLayout, 4);
      sViewsWithIds.put(R.id.rel_common_share, 5);
      sViewsWithIds.put(R.id.tv_common_share, 6);
      sViewsWithIds.put(R.id.view_common_share, 7);
      sViewsWithIds.put(R.id.img_share_weixin_person, 8);
      sViewsWithIds.put(R.id.img_share_weixin_circle, 9);
      sViewsWithIds.put(R.id.img_share_qq_person, 10);
      sViewsWithIds.put(R.id.img_share_qq_zone, 11);
      sViewsWithIds.put(R.id.img_share_weibo, 12);
      sViewsWithIds.put(R.id.error_common_web_view, 13);
   }

   public ActivityWebviewCommonBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 1);
      Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
      this.errorCommonWebView = (JeaEmptyLayout)bindings[13];
      this.imgShareQqPerson = (ImageView)bindings[10];
      this.imgShareQqZone = (ImageView)bindings[11];
      this.imgShareWeibo = (ImageView)bindings[12];
      this.imgShareWeixinCircle = (ImageView)bindings[9];
      this.imgShareWeixinPerson = (ImageView)bindings[8];
      // mapBindings builds the BlanceBottomBinding for the include and stores it at slot 1. It is
      // a binding, not a view. invalidateAll at the end of the constructor calls it, so it must be
      // assigned before that call.
      this.blanceBottom = (BlanceBottomBinding)bindings[1];
      this.setContainedBinding(this.blanceBottom);
      this.root = (LinearLayout)bindings[0];
      this.root.setTag(null);
      this.nonVideoLayout = (RelativeLayout)bindings[2];
      this.relCommonShare = (RelativeLayout)bindings[5];
      this.tvCommonShare = (TextView)bindings[6];
      this.videoLayout = (RelativeLayout)bindings[4];
      // The view with id view_common_share is kept as a plain View, so any element type is
      // accepted there.
      this.viewCommonShare = (View)bindings[7];
      this.webviewCommon = (ProgressWebView)bindings[3];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static ActivityWebviewCommonBinding bindView(View root, DataBindingComponent bindingComponent) {
      if (!"layout/activity_webview_common_0".equals(root.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new ActivityWebviewCommonBinding(bindingComponent, root);
      }
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         long dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Executes the included blance_bottom binding in the same pass, after this binding's own
      // flag has been cleared.
      executeBindingsOn(this.blanceBottom);
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }

      // Invalidates the nested binding as well, so a full refresh of this screen also covers the
      // included layout.
      this.blanceBottom.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the included layout counts as pending for this screen, so a caller
      // checking hasPendingBindings also sees the child's state.
      if (this.blanceBottom.hasPendingBindings()) {
         return true;
      } else {
         return false;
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
