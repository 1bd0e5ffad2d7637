/*
 * Binds the header layout tagged "layout/layout_exam_answerheader4_0" to typed view fields. bind()
 * checks that tag, then the constructor maps five slots (the root plus four ids) from one tree
 * walk. With no declared variables, invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear dirtyFlags.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ExamAnswerHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * rl_tile takes slot 1, tv_buy_vip slot 2, tv_empty_title slot 3 and line_black slot 4; slot 0
     * always goes to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View lineBlack;
    public final LinearLayout rootLayout;
    public final RelativeLayout rlTile;
    public final RelativeLayout buyVipLayout;
    public final TextView tvBuyVip;
    public final TextView tvEmptyTitle;
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rl_tile, 1);
        sViewsWithIds.put(R.id.tv_buy_vip, 2);
        sViewsWithIds.put(R.id.tv_empty_title, 3);
        sViewsWithIds.put(R.id.line_black, 4);
    }

    public ExamAnswerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.lineBlack = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlTile = (RelativeLayout) bindings[1];
        // rlTile and buyVipLayout both read slot 1, so they are the same RelativeLayout object,
        // and a change made through either shows on that one view.
        this.buyVipLayout = (RelativeLayout) bindings[1];
        this.tvBuyVip = (TextView) bindings[2];
        this.tvEmptyTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules a pass that ends in executeBindings, which resets the flag;
        // between the two, hasPendingBindings returns true.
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

    public static ExamAnswerHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_exam_answerheader4_0".equals(view.getTag())) {
            return new ExamAnswerHeaderBinding(bindingComponent, view);
        }
        // A null tag also lands here, because equals is called on the literal; the message then
        // ends in "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
