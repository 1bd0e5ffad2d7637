/*
 * Binds the third step of the forgot-password flow. It covers a code field with a text beside it,
 * a new password field with two images, hint texts, a commit button, another text, and a header
 * with a back image and title. The constructor maps eighteen slots, the RelativeLayout root at 0
 * and seventeen id views at 1 to 17, casting each into a public field. No variables or observed
 * fields exist, so the binding methods only manage a dirty flag. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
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

public class Forgetpwd3Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnForget3Commit;
    public final EditText editForget3Code;
    public final EditText editForget3Newpas;
    public final ImageView imgForget3Closeeye;
    public final ImageView imgForget3Pass;
    public final ImageView imgForgetpwd3Code;
    public final ImageView imgLogoRegist3;
    public final LinearLayout linearAnimator;
    public final RelativeLayout rootLayout;
    public final RelativeLayout relForget3Code;
    public final RelativeLayout relForget3Contain;
    public final RelativeLayout relForget3Pass;
    public final TextView tvForget3Indicate;
    public final TextView tvForget3Reget;
    public final TextView tvForgetIndicate;
    public final TextView tvIndicateLaw;
    public final TextView tvTitle3;
    public final ImageView ivZhuce3Back;
    /**
     * Starts at -1, all bits set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot numbers must match the bindings indexes read in the constructor; moving a view to
        // another slot means updating both places.
        sViewsWithIds.put(R.id.rel_forget3_contain, 1);
        sViewsWithIds.put(R.id.linear_animator, 2);
        sViewsWithIds.put(R.id.img_logo_regist3, 3);
        sViewsWithIds.put(R.id.tv_forget_indicate, 4);
        sViewsWithIds.put(R.id.rel_forget3_code, 5);
        sViewsWithIds.put(R.id.img_forgetpwd3_code, 6);
        sViewsWithIds.put(R.id.tv_forget3_reget, 7);
        sViewsWithIds.put(R.id.edit_forget3_code, 8);
        sViewsWithIds.put(R.id.rel_forget3_pass, 9);
        sViewsWithIds.put(R.id.img_forget3_pass, 10);
        sViewsWithIds.put(R.id.img_forget3_closeeye, 11);
        // edit_forget3_newpas maps to slot 12, which the constructor reads as editForget3Newpas.
        sViewsWithIds.put(R.id.edit_forget3_newpas, 12);
        sViewsWithIds.put(R.id.tv_forget3_indicate, 13);
        sViewsWithIds.put(R.id.btn_forget3_commit, 14);
        sViewsWithIds.put(R.id.tv_indicate_law, 15);
        // The back image and the title take the last two slots, 16 and 17.
        sViewsWithIds.put(R.id.zhuce3_back, 16);
        sViewsWithIds.put(R.id.tv_title3, 17);
    }

    public Forgetpwd3Binding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Eighteen slots: the root plus the seventeen registered ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds);
        this.btnForget3Commit = (Button) bindings[14];
        this.editForget3Code = (EditText) bindings[8];
        this.editForget3Newpas = (EditText) bindings[12];
        this.imgForget3Closeeye = (ImageView) bindings[11];
        this.imgForget3Pass = (ImageView) bindings[10];
        this.imgForgetpwd3Code = (ImageView) bindings[6];
        this.imgLogoRegist3 = (ImageView) bindings[3];
        this.linearAnimator = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.rootLayout.setTag(null);
        this.relForget3Code = (RelativeLayout) bindings[5];
        this.relForget3Contain = (RelativeLayout) bindings[1];
        this.relForget3Pass = (RelativeLayout) bindings[9];
        this.tvForget3Indicate = (TextView) bindings[13];
        this.tvForget3Reget = (TextView) bindings[7];
        this.tvForgetIndicate = (TextView) bindings[4];
        this.tvIndicateLaw = (TextView) bindings[15];
        this.tvTitle3 = (TextView) bindings[17];
        this.ivZhuce3Back = (ImageView) bindings[16];
        setRootTag(view);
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
        // No variables are declared for this layout, so every id is rejected.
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
            // Reading and resetting under the same lock keeps an invalidateAll on another thread
            // from landing between the two steps.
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

    public static Forgetpwd3Binding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, makes this throw instead of mapping the wrong layout.
        if (!"layout/activity_forgetpwd3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Forgetpwd3Binding(bindingComponent, view);
    }
}
