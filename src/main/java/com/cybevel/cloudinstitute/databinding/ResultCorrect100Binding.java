/*
 * Provides typed fields for the layout tagged "layout/layout_result_correct_100_0": an AvatarView,
 * five share ImageViews, five TextViews, an info RelativeLayout and a private root RelativeLayout.
 * bind() checks the tag, and the constructor fills thirteen slots from one mapBindings walk and
 * assigns them by index. The rebind cycle only sets and clears dirtyFlags because no data is
 * bound.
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

public class ResultCorrect100Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Read from slot 4, the id iv_avatar_view; the cast fails if that view is not an AvatarView or
     * a subclass of it.
     */
    public final AvatarView avatarView;
    public final RelativeLayout rlResultInfo;
    public final ImageView shareQq1;
    public final ImageView shareQqzone1;
    public final ImageView shareTimeline1;
    public final ImageView shareWeibo1;
    public final ImageView shareWeixin1;
    public final TextView tvActivityDetail;
    public final TextView tvDesc100;
    public final TextView tvDescBeat;
    public final TextView tvName;
    public final TextView tvShareHint;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, but the constructor overwrites it with 1 through invalidateAll; only zero
     * versus nonzero matters to hasPendingBindings.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rl_result_info, 1);
        sViewsWithIds.put(R.id.tv_desc_100, 2);
        sViewsWithIds.put(R.id.tv_desc_beat, 3);
        sViewsWithIds.put(R.id.iv_avatar_view, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_share_hint, 6);
        sViewsWithIds.put(R.id.share_weixin1, 7);
        sViewsWithIds.put(R.id.share_timeline1, 8);
        sViewsWithIds.put(R.id.share_qq1, 9);
        sViewsWithIds.put(R.id.share_qqzone1, 10);
        sViewsWithIds.put(R.id.share_weibo1, 11);
        sViewsWithIds.put(R.id.tv_activity_detail, 12);
    }

    public ResultCorrect100Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0 and the twelve ids above at 1 to 12, with the share icons
        // in slots 7 to 11.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avatarView = (AvatarView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag means bind() will refuse this view from now on, since bind()
        // compares the tag to the layout string.
        this.rootLayout.setTag(null);
        this.rlResultInfo = (RelativeLayout) bindings[1];
        this.shareQq1 = (ImageView) bindings[9];
        this.shareQqzone1 = (ImageView) bindings[10];
        this.shareTimeline1 = (ImageView) bindings[8];
        this.shareWeibo1 = (ImageView) bindings[11];
        this.shareWeixin1 = (ImageView) bindings[7];
        this.tvActivityDetail = (TextView) bindings[12];
        this.tvDesc100 = (TextView) bindings[2];
        this.tvDescBeat = (TextView) bindings[3];
        this.tvName = (TextView) bindings[5];
        this.tvShareHint = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules a rebind instead of running one now, so several invalidations before the next
        // pass lead to a single executeBindings call.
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

    public static ResultCorrect100Binding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_result_correct_100_0".equals(view.getTag())) {
            return new ResultCorrect100Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since no variable id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
