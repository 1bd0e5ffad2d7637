/*
 * Holds direct references to the views of one list row, including cover, avatar and logo images,
 * title, status, name and price labels, spacers and four click labels, so list code can fill them
 * without searching the view tree. The constructor maps the layout once into a 22-slot array using
 * the id table, assigns each field from its slot, stores this binding on the root and schedules a
 * binding pass. No variables or observed fields are supported, so only the dirty flag changes
 * afterwards: invalidateAll sets it and executeBindings clears it.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class DataListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Resource id to slot index; the index order, not the field order, decides which array slot
     * each field reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgAvatar;
    public final ImageView ivLogo;
    public final ImageView ivCover;
    public final LinearLayout linearLogo;
    public final LinearLayout operationView;
    public final Space space0;
    public final Space space1;
    public final Space space2;
    /**
     * Starts at -1 in the constructor and is overwritten with 1 by invalidateAll before the
     * constructor returns; 0 means no pass is pending.
     */
    private long mDirtyFlags;
    public final RelativeLayout mboundView0;
    public final TextView tvCollegeName;
    public final TextView tvTitle;
    public final TextView tvNickName;
    public final TextView statusView;
    public final TextView tvOrigPrice;
    public final TextView tvPostClick0;
    public final TextView tvPostClick1;
    public final TextView tvPostClick2;
    public final TextView tvPostClick3;
    public final TextView tvSalePrice;
    public final View viewDivision;
    public final View selectView;
    public final View countView;

    static {
        // Each field below has to read the slot its id is given here. For example, tvSalePrice
        // reads 9 because R.id.tvSalePrice is put at 9.
        sViewsWithIds.put(R.id.imgCover, 1);
        sViewsWithIds.put(R.id.tvOrderStatus, 2);
        sViewsWithIds.put(R.id.tvDataTitle, 3);
        sViewsWithIds.put(R.id.linearLogo, 4);
        sViewsWithIds.put(R.id.imgAvatar, 5);
        sViewsWithIds.put(R.id.tvNickName, 6);
        sViewsWithIds.put(R.id.imgCollege, 7);
        sViewsWithIds.put(R.id.tvCollegeName, 8);
        sViewsWithIds.put(R.id.tvSalePrice, 9);
        sViewsWithIds.put(R.id.tvOrigPrice, 10);
        sViewsWithIds.put(R.id.viewDivision, 11);
        sViewsWithIds.put(R.id.linearSpace, 12);
        sViewsWithIds.put(R.id.space0, 13);
        sViewsWithIds.put(R.id.tvPostClick0, 14);
        sViewsWithIds.put(R.id.space1, 15);
        sViewsWithIds.put(R.id.tvPostClick1, 16);
        sViewsWithIds.put(R.id.space2, 17);
        sViewsWithIds.put(R.id.tvPostClick2, 18);
        sViewsWithIds.put(R.id.tvPostClick3, 19);
        sViewsWithIds.put(R.id.select_view, 20);
        sViewsWithIds.put(R.id.count_view, 21);
    }

    public DataListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Twenty-two slots: the root at 0 plus the twenty-one ids, 1 to 21.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.imgAvatar = (ImageView) bindings[5];
        // ivLogo reads slot 7, the view with id imgCollege, not linearLogo at 4.
        this.ivLogo = (ImageView) bindings[7];
        this.ivCover = (ImageView) bindings[1];
        this.linearLogo = (LinearLayout) bindings[4];
        // operationView reads slot 12, the view with id linearSpace, which has to be a
        // LinearLayout for this cast.
        this.operationView = (LinearLayout) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, the layout string that bind matched.
        this.mboundView0.setTag(null);
        this.space0 = (Space) bindings[13];
        this.space1 = (Space) bindings[15];
        this.space2 = (Space) bindings[17];
        this.tvCollegeName = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[3];
        this.tvNickName = (TextView) bindings[6];
        // statusView reads slot 2, the view with id tvOrderStatus; tvTitle reads tvDataTitle at 3.
        this.statusView = (TextView) bindings[2];
        this.tvOrigPrice = (TextView) bindings[10];
        this.tvPostClick0 = (TextView) bindings[14];
        this.tvPostClick1 = (TextView) bindings[16];
        this.tvPostClick2 = (TextView) bindings[18];
        this.tvPostClick3 = (TextView) bindings[19];
        this.tvSalePrice = (TextView) bindings[9];
        // The three plain View casts accept any view type, so these slots carry no type
        // requirement.
        this.viewDivision = (View) bindings[11];
        this.selectView = (View) bindings[20];
        this.countView = (View) bindings[21];
        // Stores this binding on the root so the framework can find the binding from the view.
        setRootTag(root);
        // Leaves the flag at 1 with a pass scheduled, so hasPendingBindings reports true straight
        // after construction.
        invalidateAll();
    }

    public static DataListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view is accepted only if its plain tag equals this exact string. A null tag also
        // throws, with "null" shown in the message.
        if ("layout/item_data_list_0".equals(view.getTag())) {
            return new DataListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Reads and resets the flag under the lock; no view values are written, so each pass only
     * turns hasPendingBindings back to false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    /**
     * Reads the flag under the same lock as invalidateAll and executeBindings, so it sees each
     * write of the long whole.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * This binding declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so a change notification never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
