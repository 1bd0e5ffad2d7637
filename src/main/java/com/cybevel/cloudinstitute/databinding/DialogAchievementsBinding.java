/*
 * Binds the dialog_achievements layout, nesting nine included dialog bindings inside the container
 * at slot 1, plus five icons that share one click handler. A listener given through
 * setClickListener, setShareModel or setVariable sets dirty bit 512 and requests a rebind.
 * executeBindings then wraps it in one reusable OnClickListenerImpl and attaches that to the
 * icons. invalidateAll sets bit 1024 and cascades to all nine includes; executeBindings and
 * hasPendingBindings visit the includes in that same order. Many views and includes are also
 * reachable through a second field name that points to the same object.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.BR;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.model.ShareModel;

public class DialogAchievementsBinding extends ViewDataBinding {
   /**
    * 22 slots cover indexes 0 to 21; setIncludes places the nine included layouts at slots 7 to 15
    * under the view at slot 1, in the order of the names list.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
   /**
    * Ids for slots 16 to 21; slots 2 to 6 are the icons, which are located by their tags.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final DialogAchievementsContentBinding dialogAchievementsContent;
   /**
    * Same object as dialogAchievementsContent; each other include* field likewise mirrors one
    * dialog* field, and dialogGraspExampoint is the only include without a second name.
    */
   public final DialogAchievementsContentBinding includeBeat;
   public final DialogCountDownBinding dialogCountDown;
   public final DialogCountDownBinding includeFail;
   public final DialogFirstAchievementsBinding dialogFirstAchievements;
   public final DialogFirstAchievementsBinding includeChallenge;
   public final DialogGraspExampointBinding dialogGraspExampoint;
   public final DialogPaySucceedBinding dialogPaySucceed;
   public final DialogPaySucceedBinding includeRecord;
   public final DialogSignInBinding dialogSignIn;
   public final DialogSignInBinding includeLevel;
   public final DialogSignInNewBinding dialogSignInNew;
   public final DialogSignInNewBinding includePass;
   public final DialogStudyCheckinBinding dialogStudyCheckin;
   public final DialogStudyCheckinBinding includeRank;
   public final DialogWeeklyBinding dialogWeekly;
   public final DialogWeeklyBinding includeReward;
   public final View horizontalLine1;
   public final View horizontalLine2;
   public final ImageButton ibClose;
   public final ImageButton btnClose;
   public final ImageView ivIcon1;
   public final ImageView ivIcon2;
   public final ImageView ivIcon3;
   public final ImageView ivIcon4;
   public final ImageView ivIcon5;
   public final LinearLayout llShareContent;
   public final LinearLayout layoutShareReward;
   /**
    * Created on the first pass that sees a listener and reused afterwards; only the listener it
    * wraps changes.
    */
   private OnClickListenerImpl mClickOnClickListenerImpl;
   /**
    * The one listener slot shared by setClickListener and setShareModel; whichever is called last
    * wins.
    */
   private View.OnClickListener mClickListener;
   /**
    * Starts with every bit set; the constructor's invalidateAll replaces it with 1024.
    */
   private long mDirtyFlags = -1L;
   private final LinearLayout mboundView1;
   private final LinearLayout mboundView2;
   public final TextView tvActivityDetail;
   public final TextView tvShareHint;
   public final TextView tvShareTip;

   static {
      sIncludes.setIncludes(1, new String[]{"dialog_achievements_content", "dialog_first_achievements", "dialog_count_down", "dialog_sign_in", "dialog_sign_in_new", "dialog_study_checkin", "dialog_pay_succeed", "dialog_grasp_exampoint", "dialog_weekly"}, new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15}, new int[]{R.layout.dialog_achievements_content, R.layout.dialog_first_achievements, R.layout.dialog_count_down, R.layout.dialog_sign_in, R.layout.dialog_sign_in_new, R.layout.dialog_study_checkin, R.layout.dialog_pay_succeed, R.layout.dialog_grasp_exampoint, R.layout.dialog_weekly});
      sViewsWithIds.put(R.id.ll_share_content, 16);
      sViewsWithIds.put(R.id.horizontal_line1, 17);
      sViewsWithIds.put(R.id.tv_share_hint, 18);
      sViewsWithIds.put(R.id.horizontal_line2, 19);
      sViewsWithIds.put(R.id.tv_activity_detail, 20);
      sViewsWithIds.put(R.id.ib_close, 21);
   }

   public DialogAchievementsBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 9);
      // Fills 22 slots; each include slot holds the included binding object rather than a view,
      // which is why slots 7 to 15 are cast to binding types.
      Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
      this.horizontalLine1 = (View)bindings[17];
      this.horizontalLine2 = (View)bindings[19];
      this.ibClose = (ImageButton)bindings[21];
      // btnClose is the same ImageButton as ibClose, ib_close at slot 21.
      this.btnClose = (ImageButton) bindings[21];
      this.llShareContent = (LinearLayout)bindings[16];
      this.layoutShareReward = (LinearLayout) bindings[16];
      // mboundView1 holds the root at slot 0, and mboundView2 holds the include container at slot
      // 1.
      this.mboundView1 = (LinearLayout)bindings[0];
      this.mboundView1.setTag(null);
      this.mboundView2 = (LinearLayout)bindings[1];
      this.mboundView2.setTag(null);
      this.dialogAchievementsContent = (DialogAchievementsContentBinding)bindings[7];
      this.includeBeat = (DialogAchievementsContentBinding) bindings[7];
      // Each include is linked to this binding as its container right after it is read.
      this.setContainedBinding(this.dialogAchievementsContent);
      this.dialogCountDown = (DialogCountDownBinding)bindings[9];
      this.includeFail = (DialogCountDownBinding) bindings[9];
      this.setContainedBinding(this.dialogCountDown);
      this.dialogFirstAchievements = (DialogFirstAchievementsBinding)bindings[8];
      this.includeChallenge = (DialogFirstAchievementsBinding) bindings[8];
      this.setContainedBinding(this.dialogFirstAchievements);
      this.dialogGraspExampoint = (DialogGraspExampointBinding)bindings[14];
      this.setContainedBinding(this.dialogGraspExampoint);
      this.dialogPaySucceed = (DialogPaySucceedBinding)bindings[13];
      this.includeRecord = (DialogPaySucceedBinding) bindings[13];
      this.setContainedBinding(this.dialogPaySucceed);
      this.dialogSignIn = (DialogSignInBinding)bindings[10];
      this.includeLevel = (DialogSignInBinding) bindings[10];
      this.setContainedBinding(this.dialogSignIn);
      this.dialogSignInNew = (DialogSignInNewBinding)bindings[11];
      this.includePass = (DialogSignInNewBinding) bindings[11];
      this.setContainedBinding(this.dialogSignInNew);
      this.dialogStudyCheckin = (DialogStudyCheckinBinding)bindings[12];
      this.includeRank = (DialogStudyCheckinBinding) bindings[12];
      this.setContainedBinding(this.dialogStudyCheckin);
      this.dialogWeekly = (DialogWeeklyBinding)bindings[15];
      this.includeReward = (DialogWeeklyBinding) bindings[15];
      this.setContainedBinding(this.dialogWeekly);
      // The icons are tag-located views, so their tags are cleared once mapped; slots are 2 for
      // ivIcon1, 3 for ivIcon5, 4 for ivIcon3, 5 for ivIcon4 and 6 for ivIcon2.
      this.ivIcon1 = (ImageView)bindings[2];
      this.ivIcon1.setTag(null);
      this.ivIcon2 = (ImageView)bindings[6];
      this.ivIcon2.setTag(null);
      this.ivIcon3 = (ImageView)bindings[4];
      this.ivIcon3.setTag(null);
      this.ivIcon4 = (ImageView)bindings[5];
      this.ivIcon4.setTag(null);
      this.ivIcon5 = (ImageView)bindings[3];
      this.ivIcon5.setTag(null);
      this.tvActivityDetail = (TextView)bindings[20];
      this.tvShareHint = (TextView)bindings[18];
      // tvShareTip and tvShareHint are both tv_share_hint at slot 18.
      this.tvShareTip = (TextView) bindings[18];
      this.setRootTag(root);
      // Sets bit 1024 and invalidates every include before the first pass.
      this.invalidateAll();
   }

   public static DialogAchievementsBinding bind(View view, DataBindingComponent bindingComponent) {
      // Only this exact tag passes; any other tag, null included, throws.
      if (!"layout/dialog_achievements_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new DialogAchievementsBinding(bindingComponent, view);
      }
   }

   public void setClickListener(View.OnClickListener clickListener) {
      // Stored before the flag is raised, so the pass that sees bit 512 reads this value.
      this.mClickListener = clickListener;
      // 512 marks the click listener as changed
      synchronized(this) {
         this.mDirtyFlags |= 512L;
      }

      // Reports property id 2 to this binding's property-change observers before the rebind is
      // requested.
      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshot and reset happen under the lock, so a setter call after this point raises its
         // bit again and gets its own pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      OnClickListenerImpl clickListenerImpl = null;
      // Read once outside the lock; the dirty snapshot decides whether it is applied.
      View.OnClickListener clickListener = this.mClickListener;
      // 1536 = click listener changed (512) or everything invalidated (1024)
      boolean hasClickListener;
      // Example: right after construction the flags are 1024, and 1024 & 1536 is nonzero, so this
      // is true when a listener is set; with no listener it is false and the icons are given null.
      if((1536L & dirtyFlags) != 0L && clickListener != null) {
         hasClickListener = true;
      } else {
         hasClickListener = false;
      }

      if(hasClickListener) {
         OnClickListenerImpl impl;
         // Lazy creation keeps a single wrapper across passes instead of making a new one per
         // rebind.
         if(this.mClickOnClickListenerImpl == null) {
            impl = new OnClickListenerImpl();
            this.mClickOnClickListenerImpl = impl;
         } else {
            impl = this.mClickOnClickListenerImpl;
         }

         // setValue returns the wrapper itself, or null when given null.
         clickListenerImpl = impl.setValue(clickListener);
      }

      // Skipped on a pass with neither bit set, so such a pass leaves the icons' listeners as they
      // were.
      if((dirtyFlags & 1536L) != 0L) {
         // All five icons share one wrapper, so a single listener receives clicks from any of them
         // and can tell them apart by the view passed to onClick.
         this.ivIcon1.setOnClickListener(clickListenerImpl);
         this.ivIcon2.setOnClickListener(clickListenerImpl);
         this.ivIcon3.setOnClickListener(clickListenerImpl);
         this.ivIcon4.setOnClickListener(clickListenerImpl);
         this.ivIcon5.setOnClickListener(clickListenerImpl);
      }

      // The includes run after this layout's own views, in the same order that invalidateAll uses.
      executeBindingsOn(this.dialogAchievementsContent);
      executeBindingsOn(this.dialogFirstAchievements);
      executeBindingsOn(this.dialogCountDown);
      executeBindingsOn(this.dialogSignIn);
      executeBindingsOn(this.dialogSignInNew);
      executeBindingsOn(this.dialogStudyCheckin);
      executeBindingsOn(this.dialogPaySucceed);
      executeBindingsOn(this.dialogGraspExampoint);
      executeBindingsOn(this.dialogWeekly);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Own flags are checked first; the includes are only asked when these are clean.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      boolean pending;
      // Short-circuits: the first include that reports pending work ends the check.
      if(this.dialogAchievementsContent.hasPendingBindings() || this.dialogFirstAchievements.hasPendingBindings() || this.dialogCountDown.hasPendingBindings() || this.dialogSignIn.hasPendingBindings() || this.dialogSignInNew.hasPendingBindings() || this.dialogStudyCheckin.hasPendingBindings() || this.dialogPaySucceed.hasPendingBindings() || this.dialogGraspExampoint.hasPendingBindings() || this.dialogWeekly.hasPendingBindings()) {
         pending = true;
      } else {
         pending = false;
      }

      return pending;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Overwrites the flags rather than OR-ing, so a pending 512 collapses into 1024, which
         // the pass handles the same way through the 1536 mask.
         this.mDirtyFlags = 1024L;
      }
      // Each include is invalidated too, so a full refresh reaches all nine.
      this.dialogAchievementsContent.invalidateAll();
      this.dialogFirstAchievements.invalidateAll();
      this.dialogCountDown.invalidateAll();
      this.dialogSignIn.invalidateAll();
      this.dialogSignInNew.invalidateAll();
      this.dialogStudyCheckin.invalidateAll();
      this.dialogPaySucceed.invalidateAll();
      this.dialogGraspExampoint.invalidateAll();
      this.dialogWeekly.invalidateAll();
      // One rebind request covers this binding and every include marked above.
      this.requestRebind();
   }

   /**
    * Forwards clicks to a replaceable listener, so the icons keep the same handler object across
    * rebinds.
    */
   public static class OnClickListenerImpl implements View.OnClickListener {
      private View.OnClickListener value;

      @Override
      public void onClick(View view) {
         // Calls through the listener setValue stored last; the pass attaches this wrapper only
         // after a non-null setValue.
         this.value.onClick(view);
      }

      public DialogAchievementsBinding.OnClickListenerImpl setValue(View.OnClickListener value) {
         this.value = value;
         DialogAchievementsBinding.OnClickListenerImpl result;
         // Returning null for null lets the caller pass the result straight to setOnClickListener,
         // which clears the icons' handlers.
         if(value == null) {
            result = null;
         } else {
            result = this;
         }

         return result;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Both ids end in the same listener slot; any other id falls through and returns false.
      switch (variableId) {
         case BR.clickListener:
            setClickListener((View.OnClickListener) variable);
            return true;
         case BR.shareModel:
            setShareModel((ShareModel) variable);
            return true;
      }
      return false;
   }

   /**
    * The share model answers the same icon clicks, so it goes in as the click listener.
    */
   public void setShareModel(ShareModel shareModel) {
      // Goes through setClickListener, so it raises bit 512 and replaces any listener set earlier,
      // and a later setClickListener replaces it in turn.
      setClickListener(shareModel);
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed, so no field change triggers a rebind.
      return false;
   }
}
