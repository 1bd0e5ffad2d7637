/*
 * Gives direct access to the views of the activity_vip_private_coach layout. These are a title
 * area with a back image, a title and right-side text, a tab indicator, and a content area holding
 * a ViewPager. The constructor resolves nine slots once by id, and the fields then stay fixed for
 * the life of the binding. With no variables, rebinding only clears the dirty flag.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.view.indicator.FixedIndicatorView;
import com.cybevel.cloudinstitute.R;

public class ActivityVipPrivateCoachBinding extends ViewDataBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final RelativeLayout flContent;
   public final FixedIndicatorView fragmentTabmainIndicator;
   public final ImageView ivBack;
   public final RelativeLayout rlTitle;
   public final RelativeLayout tab1MainAnchor;
   public final TextView tvRight;
   public final TextView tvTitle1;
   public final ViewPager vpContentCenter;
   private long mDirtyFlags = -1L;
   private final LinearLayout root;

   static {
      sViewsWithIds.put(R.id.tab1_main_anchor, 1);
      // The back image is registered under the id login1_back and lands in ivBack. Fields follow
      // slot numbers, not id names.
      sViewsWithIds.put(R.id.login1_back, 2);
      sViewsWithIds.put(R.id.rl_title, 3);
      sViewsWithIds.put(R.id.fragment_tabmain_indicator, 4);
      sViewsWithIds.put(R.id.tv_title1, 5);
      sViewsWithIds.put(R.id.tv_right, 6);
      sViewsWithIds.put(R.id.fl_content, 7);
      sViewsWithIds.put(R.id.vp_content_center, 8);
   }

   public ActivityVipPrivateCoachBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // 9 slots: the root plus the eight ids registered above.
      Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
      this.flContent = (RelativeLayout)bindings[7];
      this.fragmentTabmainIndicator = (FixedIndicatorView)bindings[4];
      this.ivBack = (ImageView)bindings[2];
      this.root = (LinearLayout)bindings[0];
      // Once mapping is done the root's tag is set to null; setRootTag below then attaches this
      // binding to the root for later lookup.
      this.root.setTag(null);
      this.rlTitle = (RelativeLayout)bindings[3];
      this.tab1MainAnchor = (RelativeLayout)bindings[1];
      this.tvRight = (TextView)bindings[6];
      this.tvTitle1 = (TextView)bindings[5];
      this.vpContentCenter = (ViewPager)bindings[8];
      this.setRootTag(root);
      this.invalidateAll();
   }

   public static ActivityVipPrivateCoachBinding bindView(View root, DataBindingComponent bindingComponent) {
      // Only a root inflated from this layout carries the tag
      // "layout/activity_vip_private_coach_0". Any other view, tagged or not, makes this throw
      // before any view is cast to the wrong type.
      if (!"layout/activity_vip_private_coach_0".equals(root.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
      } else {
         return new ActivityVipPrivateCoachBinding(bindingComponent, root);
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
         // Setting 1 replaces the initial -1. Either way, hasPendingBindings reports true until
         // executeBindings sets the flag to zero.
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
