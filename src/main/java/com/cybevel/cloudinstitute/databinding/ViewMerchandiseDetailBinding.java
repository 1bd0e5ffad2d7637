/*
 * Binds the merchandise detail layout: images for the item, seller and logo, six text views, and a
 * nested ViewMerchandiseIntroduceBinding included in the root. The constructor maps eleven slots,
 * attaches the nested binding and schedules a first rebind. Pending state is this binding's dirty
 * flag plus the child's own state, and invalidateAll and executeBindings pass on to the child.
 */
package com.cybevel.cloudinstitute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class ViewMerchandiseDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivLogoPath;
    public final ImageView ivMerchandisePic;
    public final ImageView ivSellerAvatar;
    // views
    public final ViewMerchandiseIntroduceBinding includeIntroduce;
    private final LinearLayout rootLayout;
    public final TextView tvCollegeName;
    public final TextView tvCount;
    public final TextView tvGoodsTitle;
    public final TextView tvOrigPrice;
    public final TextView tvSalePrice;
    public final TextView tvSellerName;
    private long mDirtyFlags = -1;

    static {
        // Eleven slots: 0 is the root, 1 the included introduction, 2 to 10 the id-mapped views;
        // the include on slot 0 places view_merchandise_introduce directly in the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
                0,
                new String[]{"view_merchandise_introduce"},
                new int[]{1},
                new int[]{R.layout.view_merchandise_introduce});
        // Ids start at slot 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_merchandise_pic, 2);
        sViewsWithIds.put(R.id.tv_goods_title, 3);
        sViewsWithIds.put(R.id.tv_sale_price, 4);
        sViewsWithIds.put(R.id.tv_orig_price, 5);
        sViewsWithIds.put(R.id.iv_seller_avatar, 6);
        sViewsWithIds.put(R.id.tv_seller_name, 7);
        sViewsWithIds.put(R.id.iv_logo_path, 8);
        sViewsWithIds.put(R.id.tv_college_name, 9);
        sViewsWithIds.put(R.id.tv_count, 10);
    }

    public ViewMerchandiseDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Length 11 matches the highest slot (10) plus one and the IncludedLayouts size.
        final Object[] views = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivLogoPath = (ImageView) views[8];
        this.ivMerchandisePic = (ImageView) views[2];
        this.ivSellerAvatar = (ImageView) views[6];
        this.rootLayout = (LinearLayout) views[0];
        // Clears the root's lookup tag; setRootTag below sets it again.
        this.rootLayout.setTag(null);
        this.tvCollegeName = (TextView) views[9];
        this.tvCount = (TextView) views[10];
        this.tvGoodsTitle = (TextView) views[3];
        this.tvOrigPrice = (TextView) views[5];
        this.tvSalePrice = (TextView) views[4];
        this.tvSellerName = (TextView) views[7];
        this.includeIntroduce = (ViewMerchandiseIntroduceBinding) views[1];
        // Links the child to this binding as its container so both rebind together.
        setContainedBinding(this.includeIntroduce);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this flag is nonzero or the introduction child still has work; the child is
        // checked after the lock is released.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeIntroduce.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears under the lock so a concurrent invalidateAll leaves a nonzero flag for
        // the next pass; the only remaining work is running the child.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeIntroduce);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means pending: hasPendingBindings is true after this line and, once
            // executeBindings sets 0, depends only on the child.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so the coming rebind reaches it.
        includeIntroduce.invalidateAll();
        requestRebind();
    }

    public static ViewMerchandiseDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComp) {
        // A null or different tag throws before any mapping.
        if (!"layout/view_merchandise_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMerchandiseDetailBinding(bindingComp, view);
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
