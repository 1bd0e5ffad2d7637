/*
 * Exposes the views of the layout tagged "layout/layout_result_correct_100_e_0" as public fields:
 * an AvatarView, five share ImageViews, two TextViews and two RelativeLayouts, one of them the
 * root. bind() tests the tag, and the constructor takes ten slots from a single mapBindings pass.
 * With no variables, the rebind methods only move dirtyFlags between 1 and 0.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.AvatarView;

public class ResultCorrect100EBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Nine ids fill slots 1 to 9 and the root takes slot 0, which gives the size 10 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AvatarView avatar;
    public final RelativeLayout rlResultInfo;
    /**
     * This field is public, so callers can change the root through it; it is the same object as
     * the view given to bind().
     */
    public final RelativeLayout rootLayout;
    public final ImageView shareQq1;
    public final ImageView shareQqzone1;
    public final ImageView shareTimeline1;
    public final ImageView shareWeibo1;
    public final ImageView shareWeixin1;
    public final TextView tvDesc100;
    public final TextView tvName;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rl_result_info, 1);
        sViewsWithIds.put(R.id.tv_desc_100, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.share_weixin1, 5);
        sViewsWithIds.put(R.id.share_timeline1, 6);
        sViewsWithIds.put(R.id.share_qq1, 7);
        sViewsWithIds.put(R.id.share_qqzone1, 8);
        sViewsWithIds.put(R.id.share_weibo1, 9);
    }

    public ResultCorrect100EBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.avatar = (AvatarView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag is cleared on the shared root object, so a later bind() on this view throws a
        // RuntimeException.
        this.rootLayout.setTag(null);
        this.rlResultInfo = (RelativeLayout) bindings[1];
        this.shareQq1 = (ImageView) bindings[7];
        this.shareQqzone1 = (ImageView) bindings[8];
        this.shareTimeline1 = (ImageView) bindings[6];
        this.shareWeibo1 = (ImageView) bindings[9];
        this.shareWeixin1 = (ImageView) bindings[5];
        this.tvDesc100 = (TextView) bindings[2];
        this.tvName = (TextView) bindings[4];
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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

    public static ResultCorrect100EBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_result_correct_100_e_0".equals(view.getTag())) {
            return new ResultCorrect100EBinding(bindingComponent, view);
        }
        // Reached for any tag that is not exactly the expected string; a null tag is reported as
        // "null" in the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change notification is declined with false.
        return false;
    }
}
