/*
 * Data-binding class for a form layout with fourteen id'd views plus one included upload layout,
 * whose own binding is held in uploadImg. The constructor maps all seventeen slots, registers the
 * include as a contained binding, and clears the tags of the root and of the container that holds
 * the include. Invalidation, execution and the pending check each pass through to uploadImg, so
 * the pair rebinds and reports pending work together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;

public class ActivityErrorFeedbackBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final ImageView backButton;
  public final RadioButton errorAnswer;
  public final RadioButton errorOther;
  public final RadioButton errorText;
  public final RadioButton errorTitle;
  public final ContainsEmojiEditText feedbackEdit;
  public final RelativeLayout mainLayout;
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  public final RadioGroup radioGroup;
  public final TextView singUp;
  public final RelativeLayout tab1Anchor;
  public final RelativeLayout totalLayout;
  public final TextView totalCount;
  public final UploadImgBinding uploadImg;
  public final TextView tvIp;
  public final TextView tvTitle;
  public final TextView tvTotal;
  
  static
  {
    // Seventeen slots in all; the include is declared on slot 1, the container, and its layout
    // include_upload_img fills slot 2.
    sIncludes = new IncludedLayouts(17);
    sIncludes.setIncludes(1, new String[] { "include_upload_img" }, new int[] { 2 }, new int[] { R.layout.include_upload_img });
    // The remaining ids take slots 3 to 16, after the root at 0, the container at 1 and the
    // include at 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab1_main_anchor, 3);
    sViewsWithIds.put(R.id.zhuce1_back, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.iv_singup, 6);
    sViewsWithIds.put(R.id.et_tab11_lsv, 7);
    sViewsWithIds.put(R.id.rl_total, 8);
    sViewsWithIds.put(R.id.tv_ip, 9);
    sViewsWithIds.put(R.id.tv_total, 10);
    sViewsWithIds.put(R.id.total_count, 11);
    sViewsWithIds.put(R.id.group, 12);
    sViewsWithIds.put(R.id.error_text, 13);
    sViewsWithIds.put(R.id.error_title, 14);
    sViewsWithIds.put(R.id.error_answer, 15);
    sViewsWithIds.put(R.id.error_other, 16);
  }
  
  public ActivityErrorFeedbackBinding(DataBindingComponent bindingComponent, View view)
  {
    // Passes 1 where the other bindings pass 0, and invalidateAll() sets 2L rather than 1L. Change the two
    // together.
    super(bindingComponent, view, 1);
    Object[] bindings = mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds);
    this.errorAnswer = ((RadioButton)bindings[15]);
    this.errorOther = ((RadioButton)bindings[16]);
    this.errorText = ((RadioButton)bindings[13]);
    this.errorTitle = ((RadioButton)bindings[14]);
    this.feedbackEdit = ((ContainsEmojiEditText)bindings[7]);
    this.mainLayout = ((RelativeLayout)bindings[1]);
    // The container at slot 1 holds the include, so its tag is cleared like the root's.
    this.mainLayout.setTag(null);
    this.radioGroup = ((RadioGroup)bindings[12]);
    // Slot 2 holds the include's binding object rather than a view, hence the cast to
    // UploadImgBinding.
    this.uploadImg = ((UploadImgBinding)bindings[2]);
    // Registering uploadImg as contained ties the included binding to this one.
    setContainedBinding(this.uploadImg);
    this.singUp = ((TextView)bindings[6]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.totalLayout = ((RelativeLayout)bindings[8]);
    this.tab1Anchor = ((RelativeLayout)bindings[3]);
    this.totalCount = ((TextView)bindings[11]);
    this.tvIp = ((TextView)bindings[9]);
    this.tvTitle = ((TextView)bindings[5]);
    this.tvTotal = ((TextView)bindings[10]);
    this.backButton = ((ImageView)bindings[4]);
    setRootTag(view);
    invalidateAll();
  }
  
  public static ActivityErrorFeedbackBinding bind(View view, DataBindingComponent bindingComponent)
  {
    if (!"layout/activity_error_feedback_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityErrorFeedbackBinding(bindingComponent, view);
  }
  
  // Clears the dirty flags, then runs the bindings of the included upload layout.
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Without this call, the included upload layout would keep its pending bindings after this
    // binding runs.
    executeBindingsOn(this.uploadImg);
  }
  
  /**
   * The included binding is invalidated too, so its pending state is set before requestRebind() runs.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    this.uploadImg.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Reports pending work if this binding's own flags are nonzero or, failing that, if the
      // included upload binding still has work; the lock is released before that second check.
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.uploadImg.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so a change reported here never triggers a rebind.
    return false;
  }
}
