/*
 * Binds the activity_payment_result layout. It exposes a title bar with a back image, result texts
 * for name, order, balance, payment and description, two buttons, an invitation row and a result
 * image as fields. The static block assigns each view id a slot, and the constructor casts the 16
 * slots that mapBindings() returns. No data is bound. mDirtyFlags only records whether a pass is
 * pending, with invalidateAll(), executeBindings() and hasPendingBindings() all using the object's
 * lock.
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

public class ActivityPaymentResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Keys are view ids and values are slots 1 to 15. Slot 0 is the root, which is matched by its
     * tag.
     */
    private static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();
    public final Button btnSeekBuy;
    public final Button btnUpdateVip;
    public final ImageView ivPay;
    public final TextView ivSingup;
    private long mDirtyFlags = -1;
    public final ImageView login1Back;
    public final ImageView picResult;
    public final RelativeLayout relInvitation;
    public final LinearLayout rootLayout;
    public final RelativeLayout tab1MainAnchor;
    public final TextView tvExamDesc;
    public final TextView tvExamName;
    public final TextView tvExamPay;
    public final TextView tvExamYuer;
    public final TextView tvForget;
    public final TextView tvOrderName;
    public final TextView tvTitle;

    static {
        // Each slot here must equal the bindings[] index used in the constructor; for example,
        // R.id.iv_singup at 4 is cast to TextView from bindings[4].
        SPARSE_VIEWS.put(R.id.tab1_main_anchor, 1);
        SPARSE_VIEWS.put(R.id.login1_back, 2);
        SPARSE_VIEWS.put(R.id.tv_title, 3);
        SPARSE_VIEWS.put(R.id.iv_singup, 4);
        SPARSE_VIEWS.put(R.id.iv_pay, 5);
        SPARSE_VIEWS.put(R.id.tv_exam_name, 6);
        SPARSE_VIEWS.put(R.id.tv_order_name, 7);
        SPARSE_VIEWS.put(R.id.tv_exam_yuer, 8);
        SPARSE_VIEWS.put(R.id.tv_exam_pay, 9);
        SPARSE_VIEWS.put(R.id.tv_exam_desc, 10);
        SPARSE_VIEWS.put(R.id.btn_seek_buy, 11);
        SPARSE_VIEWS.put(R.id.btn_update_vip, 12);
        SPARSE_VIEWS.put(R.id.relInvitation, 13);
        SPARSE_VIEWS.put(R.id.tv_forget, 14);
        SPARSE_VIEWS.put(R.id.pic_result, 15);
    }

    public ActivityPaymentResultBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The array has 16 slots: the root at 0 plus the 15 ids above.
        Object[] bindings = mapBindings(bindingComponent, view, 16, INCLUDES, SPARSE_VIEWS);
        this.btnSeekBuy = (Button) bindings[11];
        this.btnUpdateVip = (Button) bindings[12];
        this.ivPay = (ImageView) bindings[5];
        this.ivSingup = (TextView) bindings[4];
        this.login1Back = (ImageView) bindings[2];
        this.picResult = (ImageView) bindings[15];
        this.relInvitation = (RelativeLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared once the field holds the view.
        this.rootLayout.setTag(null);
        this.tab1MainAnchor = (RelativeLayout) bindings[1];
        this.tvExamDesc = (TextView) bindings[10];
        this.tvExamName = (TextView) bindings[6];
        this.tvExamPay = (TextView) bindings[9];
        this.tvExamYuer = (TextView) bindings[8];
        this.tvForget = (TextView) bindings[14];
        this.tvOrderName = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[3];
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(view);
        // This runs last, moving the flags from all bits set to 1 and requesting the first binding
        // pass.
        invalidateAll();
    }

    public static ActivityPaymentResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals(), so a null tag compares false and falls through
        // to the exception.
        if ("layout/activity_payment_result_0".equals(view.getTag())) {
            return new ActivityPaymentResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock shared with invalidateAll() and hasPendingBindings().
            this.mDirtyFlags = 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which is enough because bit 0 is the only flag with no
            // local fields.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings() rather than running it inline.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction or any invalidateAll() until executeBindings() sets
            // the flags back to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so this never reports a change.
        return false;
    }
}
