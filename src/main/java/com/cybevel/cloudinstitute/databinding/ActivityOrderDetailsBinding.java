/*
 * Exposes views of the activity_order_details layout as typed fields, covering express status,
 * receiver address, goods and price, school, order info and action views, plus the root
 * FrameLayout. The static block gives each view id a slot in the 29-entry array that mapBindings()
 * fills, and the constructor then casts each slot to its field type. No data expressions are
 * evaluated. The binding tracks only whether a pass is pending, through mDirtyFlags held under the
 * object's lock.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

public class ActivityOrderDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Keys are view ids and values are slots 1 to 28. Slot 0 is reserved for the root view.
     */
    private static final SparseIntArray SPARSE_VIEWS = new SparseIntArray();
    public final ImageView ivAddressLocation;
    public final ImageView ivExpressIcon;
    public final ImageView ivGoodsPic;
    public final ImageView ivSchoolIcon;
    /**
     * This field is filled from slot 28, which SPARSE_VIEWS assigns to R.id.jel_loading rather
     * than to an id matching the field's name.
     */
    public final JeaEmptyLayout errorLayout;
    public final LinearLayout llCall;
    /**
     * Starts with every bit set until invalidateAll() at the end of the constructor sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;
    public final RelativeLayout rlGoodsDetail;
    public final RelativeLayout rlGoodsPrice;
    public final TextView tvAddress;
    public final TextView tvCheckExpress;
    public final TextView tvConfirm;
    public final TextView tvExpressName;
    public final TextView tvExpressNum;
    public final TextView tvExpressNumCopy;
    public final TextView tvExpressStatus;
    public final TextView tvExpressStatusTips;
    public final TextView tvGoodsName;
    public final TextView tvInfoDeliveryTime;
    public final TextView tvInfoOrderData;
    public final TextView tvInfoOrderId;
    public final TextView tvInfoOrderPayData;
    public final TextView tvInfoReceiptTime;
    public final TextView tvName;
    public final TextView tvOrigPrice;
    public final TextView tvPhone;
    public final TextView tvRemark;
    public final TextView tvSalePrice;
    public final TextView tvSchoolName;

    static {
        // Each slot here must equal the bindings[] index used for the same field in the
        // constructor; for example, R.id.tv_express_status at 3 is read back as bindings[3] into
        // tvExpressStatus.
        SPARSE_VIEWS.put(R.id.iv_express_icon, 1);
        SPARSE_VIEWS.put(R.id.tv_express_status_tips, 2);
        SPARSE_VIEWS.put(R.id.tv_express_status, 3);
        SPARSE_VIEWS.put(R.id.tv_express_name, 4);
        SPARSE_VIEWS.put(R.id.tv_express_num, 5);
        SPARSE_VIEWS.put(R.id.tv_express_num_copy, 6);
        SPARSE_VIEWS.put(R.id.iv_address_location, 7);
        SPARSE_VIEWS.put(R.id.tv_name, 8);
        SPARSE_VIEWS.put(R.id.tv_phone, 9);
        SPARSE_VIEWS.put(R.id.tv_address, 10);
        SPARSE_VIEWS.put(R.id.rl_goods_detail, 11);
        SPARSE_VIEWS.put(R.id.iv_goods_pic, 12);
        SPARSE_VIEWS.put(R.id.tv_goods_name, 13);
        SPARSE_VIEWS.put(R.id.rl_goods_price, 14);
        SPARSE_VIEWS.put(R.id.tv_sale_price, 15);
        SPARSE_VIEWS.put(R.id.tv_orig_price, 16);
        SPARSE_VIEWS.put(R.id.iv_school_icon, 17);
        SPARSE_VIEWS.put(R.id.tv_school_name, 18);
        SPARSE_VIEWS.put(R.id.tv_remark, 19);
        SPARSE_VIEWS.put(R.id.tv_info_order_id, 20);
        SPARSE_VIEWS.put(R.id.tv_info_order_data, 21);
        SPARSE_VIEWS.put(R.id.tv_info_order_pay_data, 22);
        SPARSE_VIEWS.put(R.id.tv_info_delivery_time, 23);
        SPARSE_VIEWS.put(R.id.tv_info_receipt_time, 24);
        SPARSE_VIEWS.put(R.id.tv_confirm, 25);
        SPARSE_VIEWS.put(R.id.tv_check_express, 26);
        SPARSE_VIEWS.put(R.id.ll_call, 27);
        SPARSE_VIEWS.put(R.id.jel_loading, 28);
    }

    public ActivityOrderDetailsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The array has 29 slots: the root at 0 and the 28 ids above. A slot whose id is absent
        // from the inflated view stays null, and so does the field that is cast from it.
        Object[] bindings = mapBindings(bindingComponent, view, 29, INCLUDES, SPARSE_VIEWS);
        this.ivAddressLocation = (ImageView) bindings[7];
        this.ivExpressIcon = (ImageView) bindings[1];
        this.ivGoodsPic = (ImageView) bindings[12];
        this.ivSchoolIcon = (ImageView) bindings[17];
        this.errorLayout = (JeaEmptyLayout) bindings[28];
        this.llCall = (LinearLayout) bindings[27];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root has no id entry and is matched by its tag, which is cleared once it has been
        // captured.
        this.rootLayout.setTag(null);
        this.rlGoodsDetail = (RelativeLayout) bindings[11];
        this.rlGoodsPrice = (RelativeLayout) bindings[14];
        this.tvAddress = (TextView) bindings[10];
        this.tvCheckExpress = (TextView) bindings[26];
        this.tvConfirm = (TextView) bindings[25];
        this.tvExpressName = (TextView) bindings[4];
        this.tvExpressNum = (TextView) bindings[5];
        this.tvExpressNumCopy = (TextView) bindings[6];
        this.tvExpressStatus = (TextView) bindings[3];
        this.tvExpressStatusTips = (TextView) bindings[2];
        this.tvGoodsName = (TextView) bindings[13];
        this.tvInfoDeliveryTime = (TextView) bindings[23];
        this.tvInfoOrderData = (TextView) bindings[21];
        this.tvInfoOrderId = (TextView) bindings[20];
        this.tvInfoOrderPayData = (TextView) bindings[22];
        this.tvInfoReceiptTime = (TextView) bindings[24];
        this.tvName = (TextView) bindings[8];
        this.tvOrigPrice = (TextView) bindings[16];
        this.tvPhone = (TextView) bindings[9];
        this.tvRemark = (TextView) bindings[19];
        this.tvSalePrice = (TextView) bindings[15];
        this.tvSchoolName = (TextView) bindings[18];
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(view);
        // This runs last, after every field is assigned, and requests the first binding pass.
        invalidateAll();
    }

    public static ActivityOrderDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals(), so a null tag compares false and leads to the
        // exception below.
        if ("layout/activity_order_details_0".equals(view.getTag())) {
            return new ActivityOrderDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        // The flags are cleared under the same lock invalidateAll() and hasPendingBindings() take. A invalidateAll() that runs after this
        // point leaves them at 1.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag. There are no local fields, so no other bit is ever set after
            // construction.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings() instead of running it on this call.
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or any invalidateAll() until executeBindings() clears the flags.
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
        // No observable field is tracked, so this never requests a rebind.
        return false;
    }
}
