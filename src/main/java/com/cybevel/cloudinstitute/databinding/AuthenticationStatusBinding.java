/*
 * Maps the authentication-status screen's views (a loading layout, a status image, two labels and
 * a button) into fields, with no included layouts and no variables. sIncludes stays null and the
 * id table is filled in the static block. The lifecycle methods only set, clear and test a one-bit
 * dirty flag, so a binding pass changes no views.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class AuthenticationStatusBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button jumpButton;
    public final ImageView statusImage;
    public final JeaEmptyLayout loadingLayout;
    private final LinearLayout rootLayout;
    public final TextView reasonText;
    public final TextView statusText;
    private long mDirtyFlags = -1;

    public AuthenticationStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Local field count 0 pairs with the flag value 1 that invalidateAll writes.
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, and 1 to 5 come from the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.jumpButton = (Button) bindings[5];
        this.statusImage = (ImageView) bindings[2];
        this.loadingLayout = (JeaEmptyLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag bind() checked, so bind() on this root again throws.
        this.rootLayout.setTag((Object) null);
        this.reasonText = (TextView) bindings[4];
        this.statusText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static AuthenticationStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag string is accepted; any other value throws, with the tag in the
        // message.
        if ("layout/activity_authentication_status_0".equals(view.getTag())) {
            return new AuthenticationStatusBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.jel_loading, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_reason, 4);
        sViewsWithIds.put(R.id.btn_jumb, 5);
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag is the whole pass, since the layout has no expressions or includes.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, bit value 1 is the invalidate-all flag.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            // Pending means only that the flag has not yet been cleared by a pass.
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
