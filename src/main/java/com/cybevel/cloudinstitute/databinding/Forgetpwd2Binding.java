/*
 * Binds the second step of the forgot-password flow. It covers a header with a back image and
 * title, a phone number field, an invite code field, hint texts, a get-code button and a login
 * text. The constructor maps fifteen slots, the RelativeLayout root at 0 and fourteen id views at
 * 1 to 14, and assigns each to a public field. There are no variables or observed fields, so
 * setVariable refuses every id. The dirty flag only tracks whether invalidateAll has requested a
 * rebind that executeBindings has not yet cleared.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class Forgetpwd2Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnForgetGetcode;
    public final EditText editForgetPhoneNum;
    public final EditText editInviteCode;
    public final ImageView imgForgetpwdPhone;
    public final ImageView imgLogoRegist2;
    public final LinearLayout linearForget1Top;
    public final RelativeLayout relContent2;
    public final RelativeLayout relForgetPhone;
    public final RelativeLayout relInviteCode;
    /**
     * Exposed publicly, so callers can reach the root layout directly.
     */
    public final RelativeLayout rootLayout;
    public final TextView tvForget3Indicate;
    public final TextView tvForgetIndicate;
    public final TextView tvRegistLogin;
    public final TextView tvTitle;
    public final ImageView ivZhuce1Back;
    private long mDirtyFlags = -1;

    static {
        // Each slot number here must match the bindings index that its field reads in the
        // constructor.
        sViewsWithIds.put(R.id.rel_content2, 1);
        sViewsWithIds.put(R.id.linear_forget1_top, 2);
        sViewsWithIds.put(R.id.img_logo_regist2, 3);
        sViewsWithIds.put(R.id.tv_forget_indicate, 4);
        sViewsWithIds.put(R.id.rel_forget_phone, 5);
        sViewsWithIds.put(R.id.img_forgetpwd_phone, 6);
        // The view with id edit_forget2_phonenum is stored in slot 7 and exposed as
        // editForgetPhoneNum.
        sViewsWithIds.put(R.id.edit_forget2_phonenum, 7);
        sViewsWithIds.put(R.id.rel_invite_code, 8);
        sViewsWithIds.put(R.id.edit_invite_code, 9);
        sViewsWithIds.put(R.id.tv_forget3_indicate, 10);
        sViewsWithIds.put(R.id.btn_forget_getcode, 11);
        sViewsWithIds.put(R.id.tv_regist_login, 12);
        sViewsWithIds.put(R.id.zhuce1_back, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
    }

    public Forgetpwd2Binding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Fifteen slots: the root plus the fourteen ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        this.btnForgetGetcode = (Button) bindings[11];
        this.editForgetPhoneNum = (EditText) bindings[7];
        this.editInviteCode = (EditText) bindings[9];
        this.imgForgetpwdPhone = (ImageView) bindings[6];
        this.imgLogoRegist2 = (ImageView) bindings[3];
        this.linearForget1Top = (LinearLayout) bindings[2];
        this.relContent2 = (RelativeLayout) bindings[1];
        this.relForgetPhone = (RelativeLayout) bindings[5];
        this.relInviteCode = (RelativeLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.rootLayout.setTag(null);
        this.tvForget3Indicate = (TextView) bindings[10];
        this.tvForgetIndicate = (TextView) bindings[4];
        this.tvRegistLogin = (TextView) bindings[12];
        this.tvTitle = (TextView) bindings[14];
        this.ivZhuce1Back = (ImageView) bindings[13];
        setRootTag(view);
        // Sets the dirty bit and schedules the first rebind, replacing the initial -1.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static Forgetpwd2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker exactly; anything else, null included, throws a
        // RuntimeException naming the tag.
        if (!"layout/activity_forgetpwd2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Forgetpwd2Binding(bindingComponent, view);
    }
}
