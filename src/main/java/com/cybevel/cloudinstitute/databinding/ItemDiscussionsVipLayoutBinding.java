/*
 * Gives the VIP variant of a discussion list item typed fields for its sixteen views, including an
 * up-vote widget and a buy button. They are filled once in the constructor from a fifteen-entry id
 * table plus the root in slot 0. The binding has no variables, observable fields or includes. Its
 * state is a single dirty flag that invalidateAll sets, executeBindings clears without touching
 * any view, and hasPendingBindings reads.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.UpVoteView;

public class ItemDiscussionsVipLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ids take slots 1 to 15 in the order they are put; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView commentCount;
    public final LinearLayout commentLayout;
    public final TextView content;
    public final ImageView imgVip;
    public final ImageView ivAvatar;
    public final ImageView ivGrade;
    public final TextView ivMarke;
    /**
     * The root stays private, unlike the other views, so callers reach it through getRoot() rather
     * than a field.
     */
    private final LinearLayout rootLayout;
    private long mDirtyFlags;
    public final RelativeLayout rlOutsider;
    public final TextView tvAcceptAnswer;
    public final TextView tvAnswerDetailAsk;
    public final Button tvBuyVip;
    public final TextView tvOutsider;
    public final TextView tvTime;
    public final UpVoteView upvoteView;
    public final TextView userName;

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.iv_grade, 3);
        sViewsWithIds.put(R.id.iv_marke, 4);
        sViewsWithIds.put(R.id.img_vip, 5);
        sViewsWithIds.put(R.id.tv_answer_detail_ask, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.rl_outsider, 8);
        sViewsWithIds.put(R.id.tv_outsider, 9);
        sViewsWithIds.put(R.id.tv_buy_vip, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.upvoteView, 12);
        sViewsWithIds.put(R.id.comment_layout, 13);
        sViewsWithIds.put(R.id.comment_count, 14);
        sViewsWithIds.put(R.id.tv_accept_answer, 15);
    }

    public ItemDiscussionsVipLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 16 is the root slot plus the fifteen table slots; a new id would take slot 16 and raise
        // this to 17.
        Object[] bindings = mapBindings(bindingComponent, root, 16, includes, sViewsWithIds);
        this.commentCount = (TextView) bindings[14];
        this.commentLayout = (LinearLayout) bindings[13];
        this.content = (TextView) bindings[7];
        this.imgVip = (ImageView) bindings[5];
        this.ivAvatar = (ImageView) bindings[1];
        this.ivGrade = (ImageView) bindings[3];
        this.ivMarke = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlOutsider = (RelativeLayout) bindings[8];
        this.tvAcceptAnswer = (TextView) bindings[15];
        this.tvAnswerDetailAsk = (TextView) bindings[6];
        // The tv_buy_vip view is cast to Button, so the layout must declare a Button, or a
        // subclass, under that id, or construction throws ClassCastException.
        this.tvBuyVip = (Button) bindings[10];
        this.tvOutsider = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[11];
        this.upvoteView = (UpVoteView) bindings[12];
        this.userName = (TextView) bindings[2];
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

    public static ItemDiscussionsVipLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_discussions_vip_layout_0".equals(view.getTag())) {
            return new ItemDiscussionsVipLayoutBinding(bindingComponent, view);
        }
        // Only a view tagged with this layout's string can be bound; a null or different tag
        // throws with the tag in the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock pairs with the locked reads in hasPendingBindings; no view
            // is written afterwards.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the item dirty; requestRebind schedules executeBindings, which sets it back
            // to 0.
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
