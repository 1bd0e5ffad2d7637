/*
 * Gives an evaluation list item typed access to its nine views, and every mapped child view except
 * the up-vote widget is reachable through two fields holding the same object. The constructor maps
 * the tree once from an eight-entry id table plus the root in slot 0, assigns each slot to its
 * fields, and calls invalidateAll. With no variables, observable fields or includes, the only
 * state is the dirty flag, which executeBindings clears without writing to any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.UpVoteView;

public class ItemEvaluateLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The ids differ from the field names they feed: user_name feeds tvNickName, iv_grade feeds
     * ivLevel, iv_marke feeds tvIdentity and img_vip feeds ivVip.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView tvContent;
    public final TextView contentText;
    public final ImageView ivVip;
    public final ImageView vipIcon;
    public final ImageView ivAvatar;
    public final ImageView avatarImage;
    public final ImageView ivLevel;
    public final ImageView levelImage;
    public final TextView tvIdentity;
    public final TextView roleTagText;
    public final LinearLayout rootLayout;
    public final TextView tvCreateTime;
    public final TextView createTimeText;
    public final UpVoteView upvoteView;
    public final TextView tvNickName;
    public final TextView nickNameText;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.iv_grade, 3);
        sViewsWithIds.put(R.id.iv_marke, 4);
        sViewsWithIds.put(R.id.img_vip, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.upvoteView, 8);
    }

    public ItemEvaluateLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        // Both fields of each pair are the same view; for example slot 6 (R.id.content) is
        // tvContent and contentText, so a change made through either shows on the one TextView.
        this.tvContent = (TextView) bindings[6];
        this.contentText = (TextView) bindings[6];
        this.ivVip = (ImageView) bindings[5];
        this.vipIcon = (ImageView) bindings[5];
        this.ivAvatar = (ImageView) bindings[1];
        this.avatarImage = (ImageView) bindings[1];
        this.ivLevel = (ImageView) bindings[3];
        this.levelImage = (ImageView) bindings[3];
        // R.id.iv_marke is cast to TextView, not ImageView, so the layout must declare a TextView
        // under that id.
        this.tvIdentity = (TextView) bindings[4];
        this.roleTagText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCreateTime = (TextView) bindings[7];
        this.createTimeText = (TextView) bindings[7];
        // The up-vote widget, unlike the other children, has only one field.
        this.upvoteView = (UpVoteView) bindings[8];
        this.tvNickName = (TextView) bindings[2];
        this.nickNameText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    public static ItemEvaluateLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Mismatched or missing tags throw; a null tag yields a message ending in null.
        if ("layout/item_evaluate_layout_0".equals(view.getTag())) {
            return new ItemEvaluateLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset under the lock shared with hasPendingBindings and invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
