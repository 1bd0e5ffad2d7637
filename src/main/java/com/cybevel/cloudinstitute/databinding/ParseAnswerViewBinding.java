/*
 * Turns the layout tagged "layout/layout_parse_answer_view_0" into seventeen typed references: the
 * root RelativeLayout plus sixteen child RelativeLayouts, ImageViews, TextViews, divider Views and
 * a LinearLayout. bind() validates the tag, and the constructor runs mapBindings once and casts
 * every slot into its field. invalidateAll, hasPendingBindings and executeBindings only handle
 * dirtyFlags, since no variables are declared.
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

public class ParseAnswerViewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers do not follow the field names: imageView4 sits at slot 3 and imageView1 at slot
     * 7. Adding an id means giving it an unused slot such as 17 and raising the size passed to
     * mapBindings from 17 to 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final View line1;
    public final View line2;
    public final View line3;
    public final RelativeLayout llayout01;
    public final RelativeLayout llayout02;
    public final RelativeLayout llayout03;
    public final LinearLayout mainDialogLayout;
    public final RelativeLayout rlShare;
    public final TextView textView1;
    public final TextView tvDelete;
    public final TextView tvErrorFeedback;
    public final TextView tvShare;
    /**
     * The root is private; callers reach its children through the public fields, for example
     * mainDialogLayout at slot 1.
     */
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.main_dialog_layout, 1);
        sViewsWithIds.put(R.id.rl_share, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.tv_share, 4);
        sViewsWithIds.put(R.id.line_3, 5);
        sViewsWithIds.put(R.id.llayout01, 6);
        sViewsWithIds.put(R.id.imageView1, 7);
        sViewsWithIds.put(R.id.textView1, 8);
        sViewsWithIds.put(R.id.line_1, 9);
        sViewsWithIds.put(R.id.llayout02, 10);
        sViewsWithIds.put(R.id.imageView2, 11);
        sViewsWithIds.put(R.id.tv_error_feedback, 12);
        sViewsWithIds.put(R.id.line_2, 13);
        sViewsWithIds.put(R.id.llayout03, 14);
        sViewsWithIds.put(R.id.imageView3, 15);
        sViewsWithIds.put(R.id.tv_delete, 16);
    }

    public ParseAnswerViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns an array of 17 entries: slot 0 is the root, and slots 1 to 16 follow
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.imageView1 = (ImageView) bindings[7];
        this.imageView2 = (ImageView) bindings[11];
        this.imageView3 = (ImageView) bindings[15];
        // The mapping is easy to misread: line3 comes from slot 5, while line1 is slot 9 and line2
        // is slot 13.
        this.imageView4 = (ImageView) bindings[3];
        this.line1 = (View) bindings[9];
        this.line2 = (View) bindings[13];
        this.line3 = (View) bindings[5];
        this.llayout01 = (RelativeLayout) bindings[6];
        this.llayout02 = (RelativeLayout) bindings[10];
        this.llayout03 = (RelativeLayout) bindings[14];
        this.mainDialogLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the marker tag that bind() tests, so a second bind() on this root throws.
        this.rootLayout.setTag(null);
        this.rlShare = (RelativeLayout) bindings[2];
        this.textView1 = (TextView) bindings[8];
        this.tvDelete = (TextView) bindings[16];
        this.tvErrorFeedback = (TextView) bindings[12];
        this.tvShare = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // no bound variables: only the dirty flags are cleared
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ParseAnswerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag comparison is exact and case-sensitive, so a root carrying a different layout's
        // tag is rejected with a RuntimeException.
        if ("layout/layout_parse_answer_view_0".equals(view.getTag())) {
            return new ParseAnswerViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the super call passes 0), so there is never a
        // change to react to.
        return false;
    }
}
