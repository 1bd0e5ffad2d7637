/*
 * Binds the red-envelope result dialog, with five star images and these other views under a
 * private FrameLayout root: avatar, nickname, money and rules texts, three reward rows, share and
 * go-more entries, and close controls. Besides mapping 26 slots, it carries one variable, a click
 * handler. executeBindings wraps that handler in a reused OnClickListenerImpl and sets it on all
 * five stars. setClickHandler and invalidateAll each raise a dirty bit and request a rebind.
 * executeBindings reads and clears the bits under the lock before it wires the listener.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.BR;
import com.cybevel.cloudinstitute.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DialogRedEnvelopGettingBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivClose;
    public final ImageView imageView5;
    public final RoundedImageView ivAvatar;
    public final LinearLayout llOneGold;
    public final LinearLayout llTwoIntegral;
    public final LinearLayout llThreeExperience;
    public final LinearLayout llContent;
    public final LinearLayout llGoMore;
    public final LinearLayout llRedEnvelop;
    public final LinearLayout shareRewardEntry;
    public final RelativeLayout llTop;
    private final FrameLayout rootLayout;
    public final ImageView ivStarThree;
    public final ImageView ivStarFour;
    public final ImageView ivStarTwo;
    public final ImageView ivStarFive;
    public final ImageView ivStarOne;
    public final TextView tvOneGold;
    public final TextView tvTwoIntegral;
    public final TextView tvThreeExperience;
    public final TextView tvMoney;
    public final TextView tvClose;
    public final TextView tvGoMore;
    public final TextView tvNickname;
    public final TextView tvRules;
    public final TextView tvRulesMore;
    private long mDirtyFlags = -1;

    static {
        // The ids start at slot 6 because slots 1 to 5 hold the stars, which are found by their
        // binding tags rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_red_envelop, 6);
        sViewsWithIds.put(R.id.ll_top, 7);
        // Several fields read ids with other names: tvNickname is tv_name (10), tvMoney is
        // tv_balance (11), shareRewardEntry is ll_share (21) and ivClose is ic_pakage_cancle (25).
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_balance, 11);
        sViewsWithIds.put(R.id.tv_rules, 12);
        sViewsWithIds.put(R.id.tv_rules_more, 13);
        sViewsWithIds.put(R.id.ll_1_gold, 14);
        sViewsWithIds.put(R.id.tv_1_gold, 15);
        sViewsWithIds.put(R.id.ll_2_integral, 16);
        sViewsWithIds.put(R.id.tv_2_integral, 17);
        sViewsWithIds.put(R.id.ll_3_experience, 18);
        sViewsWithIds.put(R.id.tv_3_experience, 19);
        sViewsWithIds.put(R.id.tv_close, 20);
        sViewsWithIds.put(R.id.ll_share, 21);
        sViewsWithIds.put(R.id.ll_go_more, 22);
        sViewsWithIds.put(R.id.tv_go_more, 23);
        sViewsWithIds.put(R.id.imageView5, 24);
        sViewsWithIds.put(R.id.ic_pakage_cancle, 25);
    }

    public DialogRedEnvelopGettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 26 slots are the root, five tagged stars at 1 to 5, and twenty ids at 6 to 25.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.ivClose = (ImageView) bindings[25];
        this.imageView5 = (ImageView) bindings[24];
        this.ivAvatar = (RoundedImageView) bindings[8];
        this.llOneGold = (LinearLayout) bindings[14];
        this.llTwoIntegral = (LinearLayout) bindings[16];
        this.llThreeExperience = (LinearLayout) bindings[18];
        this.llContent = (LinearLayout) bindings[9];
        this.llGoMore = (LinearLayout) bindings[22];
        this.llRedEnvelop = (LinearLayout) bindings[6];
        this.shareRewardEntry = (LinearLayout) bindings[21];
        this.llTop = (RelativeLayout) bindings[7];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Star slots 1 to 5 are not in the id table; each star's tag is cleared once it has been
        // mapped.
        this.ivStarThree = (ImageView) bindings[3];
        this.ivStarThree.setTag(null);
        this.ivStarFour = (ImageView) bindings[4];
        this.ivStarFour.setTag(null);
        this.ivStarTwo = (ImageView) bindings[2];
        this.ivStarTwo.setTag(null);
        this.ivStarFive = (ImageView) bindings[5];
        this.ivStarFive.setTag(null);
        this.ivStarOne = (ImageView) bindings[1];
        this.ivStarOne.setTag(null);
        this.tvOneGold = (TextView) bindings[15];
        this.tvTwoIntegral = (TextView) bindings[17];
        this.tvThreeExperience = (TextView) bindings[19];
        this.tvMoney = (TextView) bindings[11];
        this.tvClose = (TextView) bindings[20];
        this.tvGoMore = (TextView) bindings[23];
        this.tvNickname = (TextView) bindings[10];
        this.tvRules = (TextView) bindings[12];
        this.tvRulesMore = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll owns the 0x2 bit and setClickHandler owns 0x1; executeBindings tests
            // 0x3, so either bit re-applies the star listeners.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogRedEnvelopGettingBinding.OnClickListenerImpl listenerImpl = null;

        View.OnClickListener clickHandler = this.mClickHandler;

        // For example, after construction the flags are 0x2; with no handler set, clickHandler is
        // null, so this block is skipped and listenerImpl stays null.
        if ((dirtyFlags & 0x3L) != 0 && clickHandler != null) {

            if (this.mClickListener == null) {
                listenerImpl = new DialogRedEnvelopGettingBinding.OnClickListenerImpl();
                this.mClickListener = listenerImpl;
            } else {
                listenerImpl = this.mClickListener;
            }
            listenerImpl = listenerImpl.init(clickHandler);
        }
        // That first pass still enters here (0x2 & 0x3 is 2) and sets a null listener on every
        // star, so the stars stay unclickable until a handler is set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivStarThree.setOnClickListener(listenerImpl);
            this.ivStarFour.setOnClickListener(listenerImpl);
            this.ivStarTwo.setOnClickListener(listenerImpl);
            this.ivStarFive.setOnClickListener(listenerImpl);
            this.ivStarOne.setOnClickListener(listenerImpl);
        }
    }

    /**
     * This starts null; it is created on the first pass that has a non-null handler and reused
     * after that, with init swapping the target.
     */
    private DialogRedEnvelopGettingBinding.OnClickListenerImpl mClickListener;
    /**
     * Holds the handler last passed to setClickHandler; each pass reads it once into a local
     * before using it.
     */
    private View.OnClickListener mClickHandler;

    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // ORing in 0x1 keeps an earlier 0x2 from invalidateAll, so a pending full refresh is
            // not lost.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Scheduling goes through requestRebind; the listener is not attached until
        // executeBindings runs.
        super.requestRebind();
    }

    public static DialogRedEnvelopGettingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_red_envelop_getting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRedEnvelopGettingBinding(bindingComponent, view);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener listener;

        public DialogRedEnvelopGettingBinding.OnClickListenerImpl init(View.OnClickListener listener) {
            this.listener = listener;
            // A null listener yields null, which executeBindings then passes to setOnClickListener
            // to clear the stars.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the star's click to the wrapped handler; the wrapper is only attached to
            // views after init returned it, which needs a non-null handler.
            this.listener.onClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the clickHandler variable id is accepted; any other id returns false, and a value
        // that is not a View.OnClickListener fails the cast with ClassCastException.
        if (variableId == BR.clickHandler) {
            setClickHandler((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
