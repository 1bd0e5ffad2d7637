/*
 * Binds the member info layout. Its LinearLayout root holds a header with a back image, a title
 * and save text, then rows for avatar, name, gender, phone, birthday, identity, address and
 * cipher, most with an icon and a value view, and finally a logout TextView. The id table assigns
 * slots 2 to 26. Slot 1 has no table entry and is read into three fields. The constructor casts
 * every slot, clears tags, stores the binding on the root and marks it dirty. The other overrides
 * only manage the dirty flag.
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

public class ActivityMemberinfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView avMemberinfo;
    private long dirtyFlags = -1;
    private final LinearLayout lineLayout;
    public final View viewLine1;
    public final View viewLine2;
    public final ImageView ivMemberinfoAv;
    public final ImageView ivMemberinfoBrithday;
    public final ImageView ivMemberinfoGender;
    public final ImageView ivMemberinfoIdentity;
    public final ImageView ivMemberinfoName;
    public final ImageView ivMemberinfoPhone;
    public final ImageView login1Back;
    public final RelativeLayout rlMemberinfoAddress;
    public final RelativeLayout rlMemberinfoAvatar;
    public final RelativeLayout rlMemberinfoBirthday;
    public final RelativeLayout rlMemberinfoCipher;
    public final RelativeLayout rlMemberinfoGender;
    public final RelativeLayout rlMemberinfoIdentity;
    public final TextView rlMemberinfoLogout;
    public final RelativeLayout rlMemberinfoName;
    public final RelativeLayout rlMemberinfoPhone;
    private final LinearLayout rootLayout;
    public final RelativeLayout tab1MainAnchor;
    public final TextView tvMemberinfoBrithday;
    public final TextView tvMemberinfoGender;
    public final TextView tvMemberinfoIdentity;
    public final TextView tvMemberinfoName;
    public final TextView tvMemberinfoPhone;
    public final TextView tvSave;
    public final TextView tvTitle;

    static {
        // Numbering starts at 2. Slot 1 has no id here, so mapBindings must fill it from the
        // view's own tag, which the constructor then clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab1_main_anchor, 2);
        sViewsWithIds.put(R.id.login1_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        // The id spelled rl_memberinfo_avater fills slot 6, which is read into rlMemberinfoAvatar.
        sViewsWithIds.put(R.id.rl_memberinfo_avater, 6);
        sViewsWithIds.put(R.id.iv_memberinfo_av, 7);
        sViewsWithIds.put(R.id.av_memberinfo, 8);
        sViewsWithIds.put(R.id.rl_memberinfo_name, 9);
        sViewsWithIds.put(R.id.iv_memberinfo_name, 10);
        sViewsWithIds.put(R.id.tv_memberinfo_name, 11);
        sViewsWithIds.put(R.id.rl_memberinfo_gender, 12);
        sViewsWithIds.put(R.id.iv_memberinfo_gender, 13);
        sViewsWithIds.put(R.id.tv_memberinfo_gender, 14);
        sViewsWithIds.put(R.id.rl_memberinfo_phone, 15);
        sViewsWithIds.put(R.id.iv_memberinfo_phone, 16);
        sViewsWithIds.put(R.id.tv_memberinfo_phone, 17);
        // rl_memberinfo_brithday at slot 18 becomes rlMemberinfoBirthday. The iv and tv fields
        // keep the brithday spelling.
        sViewsWithIds.put(R.id.rl_memberinfo_brithday, 18);
        sViewsWithIds.put(R.id.iv_memberinfo_brithday, 19);
        sViewsWithIds.put(R.id.tv_memberinfo_brithday, 20);
        sViewsWithIds.put(R.id.rl_memberinfo_identity, 21);
        sViewsWithIds.put(R.id.iv_memberinfo_identity, 22);
        sViewsWithIds.put(R.id.tv_memberinfo_identity, 23);
        sViewsWithIds.put(R.id.rl_memberinfo_address, 24);
        sViewsWithIds.put(R.id.rl_memberinfo_cipher, 25);
        // rl_memberinfo_logout at slot 26 is cast to TextView, not RelativeLayout like the other
        // rl rows.
        sViewsWithIds.put(R.id.rl_memberinfo_logout, 26);
    }

    public ActivityMemberinfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty-seven slots: the root at 0, the untabled slot 1, and table entries 2 to 26.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        // avMemberinfo is slot 8, while ivMemberinfoAv is slot 7. They are two separate image
        // views.
        this.avMemberinfo = (ImageView) bindings[8];
        // Index 1 holds one view that is bound under three fields.
        this.viewLine1 = (View) bindings[1];
        this.viewLine1.setTag(null);
        this.viewLine2 = (View) bindings[1];
        // This second setTag(null) acts on the same object as the line above, because both fields
        // hold slot 1.
        this.viewLine2.setTag(null);
        this.ivMemberinfoAv = (ImageView) bindings[7];
        this.ivMemberinfoBrithday = (ImageView) bindings[19];
        this.ivMemberinfoGender = (ImageView) bindings[13];
        this.ivMemberinfoIdentity = (ImageView) bindings[22];
        this.ivMemberinfoName = (ImageView) bindings[10];
        this.ivMemberinfoPhone = (ImageView) bindings[16];
        this.login1Back = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Third read of slot 1, now cast to LinearLayout. The constructor succeeds only if that
        // view is a LinearLayout; otherwise the cast throws ClassCastException. The earlier View
        // casts accept it either way.
        this.lineLayout = (LinearLayout) bindings[1];
        this.lineLayout.setTag(null);
        this.rlMemberinfoAddress = (RelativeLayout) bindings[24];
        this.rlMemberinfoAvatar = (RelativeLayout) bindings[6];
        this.rlMemberinfoBirthday = (RelativeLayout) bindings[18];
        this.rlMemberinfoCipher = (RelativeLayout) bindings[25];
        this.rlMemberinfoGender = (RelativeLayout) bindings[12];
        this.rlMemberinfoIdentity = (RelativeLayout) bindings[21];
        // rlMemberinfoLogout is a TextView, so a caller cannot use it as a layout container.
        this.rlMemberinfoLogout = (TextView) bindings[26];
        this.rlMemberinfoName = (RelativeLayout) bindings[9];
        this.rlMemberinfoPhone = (RelativeLayout) bindings[15];
        // tab1_main_anchor is slot 2, the lowest slot that comes from the table.
        this.tab1MainAnchor = (RelativeLayout) bindings[2];
        this.tvMemberinfoBrithday = (TextView) bindings[20];
        this.tvMemberinfoGender = (TextView) bindings[14];
        this.tvMemberinfoIdentity = (TextView) bindings[23];
        this.tvMemberinfoName = (TextView) bindings[11];
        this.tvMemberinfoPhone = (TextView) bindings[17];
        this.tvSave = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[4];
        // Runs after every slot has been read and its tag cleared, so this binding is stored on
        // the root only once mapping is done.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock ends the pending state that invalidateAll started. No view
            // is written.
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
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

    public static ActivityMemberinfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the activity_memberinfo tag, including a null tag, throws.
        if ("layout/activity_memberinfo_0".equals(view.getTag())) {
            return new ActivityMemberinfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
