/*
 * Binds the main screen layout. Its LinearLayout root holds a FrameLayout content area, five tabs
 * (each a LinearLayout, an ImageView and a TextView), and two more TextViews, tv_message_num and
 * tv_main_dot. The id table assigns slots 1 to 18, and the constructor casts each one into a
 * field. The dirty-flag methods only record whether executeBindings still has to run, since no
 * variable exists.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout contentFrame;
    private long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final LinearLayout tab1;
    public final LinearLayout tab2;
    public final LinearLayout tab3;
    public final LinearLayout tab4;
    public final LinearLayout tab5;
    public final ImageView tabImg1;
    public final ImageView tabImg2;
    public final ImageView tabImg3;
    public final ImageView tabImg4;
    public final ImageView tabImg5;
    public final TextView tabTv1;
    public final TextView tabTv2;
    public final TextView tabTv3;
    public final TextView tabTv4;
    public final TextView tabTv5;
    public final TextView tvMainDot;
    public final TextView tvMessageNum;

    static {
        // Slots do not follow tab order. Tab 5 takes 10 to 12, ahead of tab 3 at 13 to 15 and tab
        // 4 at 16 to 18. The constructor must therefore read each field by its table slot, not by
        // its tab number.
        sViewsWithIds = new SparseIntArray();
        // R.id.content lands in slot 1 and becomes contentFrame.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tab_1, 2);
        sViewsWithIds.put(R.id.tab_img_1, 3);
        sViewsWithIds.put(R.id.tv_message_num, 4);
        sViewsWithIds.put(R.id.tab_tv_1, 5);
        sViewsWithIds.put(R.id.tab_2, 6);
        sViewsWithIds.put(R.id.tab_img_2, 7);
        sViewsWithIds.put(R.id.tv_main_dot, 8);
        sViewsWithIds.put(R.id.tab_tv_2, 9);
        sViewsWithIds.put(R.id.tab_5, 10);
        sViewsWithIds.put(R.id.tab_img_5, 11);
        sViewsWithIds.put(R.id.tab_tv_5, 12);
        sViewsWithIds.put(R.id.tab_3, 13);
        sViewsWithIds.put(R.id.tab_img_3, 14);
        sViewsWithIds.put(R.id.tab_tv_3, 15);
        sViewsWithIds.put(R.id.tab_4, 16);
        sViewsWithIds.put(R.id.tab_img_4, 17);
        sViewsWithIds.put(R.id.tab_tv_4, 18);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nineteen slots: the root at 0 plus eighteen table entries numbered 1 to 18.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tab1 = (LinearLayout) bindings[2];
        this.tab2 = (LinearLayout) bindings[6];
        this.tab3 = (LinearLayout) bindings[13];
        this.tab4 = (LinearLayout) bindings[16];
        // tab5 reads slot 10, which R.id.tab_5 fills in the table, not slot 5.
        this.tab5 = (LinearLayout) bindings[10];
        this.tabImg1 = (ImageView) bindings[3];
        this.tabImg2 = (ImageView) bindings[7];
        this.tabImg3 = (ImageView) bindings[14];
        this.tabImg4 = (ImageView) bindings[17];
        this.tabImg5 = (ImageView) bindings[11];
        this.tabTv1 = (TextView) bindings[5];
        this.tabTv2 = (TextView) bindings[9];
        this.tabTv3 = (TextView) bindings[15];
        this.tabTv4 = (TextView) bindings[18];
        this.tabTv5 = (TextView) bindings[12];
        this.tvMainDot = (TextView) bindings[8];
        // tvMessageNum is slot 4, between tab_img_1 and tab_tv_1 in the table. tvMainDot above is
        // slot 8, inside tab 2's run.
        this.tvMessageNum = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root lacking the activity_main tag, including a null tag, throws.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask under the lock makes hasPendingBindings return false until the
            // next invalidateAll. No view is updated.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
