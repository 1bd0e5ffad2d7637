/*
 * Binds goods listings into list rows: cover thumbnail, title, struck-through original price, sale
 * price, seller avatar and name, and college logo and name. The order-status view and spacer are
 * always hidden, and the root click handler is set before the null check. A null item therefore
 * still gets these, while its other fields are left untouched. A tap opens
 * MerchandiseDetailActivity through goToDetail with the goods id.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsListData;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import java.util.List;

public class GoodsListAdapter extends BaseListAdapter<GoodsListData.GoodsBean.ListBean> {

    public GoodsListAdapter(Context context, List<GoodsListData.GoodsBean.ListBean> mData, int mLayoutId) {
        super(context, mData, mLayoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, final GoodsListData.GoodsBean.ListBean goods) {
        ImageView imgCover = holder.getView(R.id.imgCover);
        ImageView imgAvatar = holder.getView(R.id.imgAvatar);
        ImageView imgCollege = holder.getView(R.id.imgCollege);

        TextView tvDataTitle = holder.getView(R.id.tvDataTitle);
        TextView tvSalePrice = holder.getView(R.id.tvSalePrice);
        TextView tvOrigPrice = holder.getView(R.id.tvOrigPrice);
        TextView tvNickName = holder.getView(R.id.tvNickName);
        TextView tvCollegeName = holder.getView(R.id.tvCollegeName);
        TextView tvOrderStatus = holder.getView(R.id.tvOrderStatus);
        // Order status and the spacer below are hidden for every row in this list.
        tvOrderStatus.setVisibility(View.GONE);

        RelativeLayout relRoot = holder.getView(R.id.relRoot);
        // Set before the null check, so tapping a null item still opens the detail screen, just
        // without a goods_id extra.
        relRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDetail(goods);
            }
        });

        LinearLayout lineSpace = holder.getView(R.id.linearSpace);
        lineSpace.setVisibility(View.GONE);

        if (goods == null) {
            return;
        }
        //图片地址处理和显示
        String path = goods.getCover_img();
        // An empty cover path loads nothing, so imgCover keeps whatever it showed before.
        if (!StringUtils.isEmpty(path)) {
            // The last "." of the file name gets "_s" before it to request the small image;
            // "/img/a.jpg" becomes "/img/a_s.jpg".
            int dot = path.lastIndexOf('.');
            // With no dot after the last slash, as in "/img/a", the path is used unchanged.
            String pathHandle = dot > path.lastIndexOf('/') ? path.substring(0, dot) + "_s" + path.substring(dot) : path;
            // Paths starting with "/api/" are server-relative and get BASE_URL in front; any other
            // path is passed to Glide as given.
            if (pathHandle.startsWith("/api/")) {
                GlideImageLoader.loadImageWithPlaceholder(mContext, ApiUrls.BASE_URL + pathHandle, imgCover, R.drawable.book_occupying_img);
            }else{
                GlideImageLoader.loadImageWithPlaceholder(mContext, pathHandle, imgCover, R.drawable.book_occupying_img);
            }
        }
        //商品标题
        String title = goods.getTitle();
        if (!StringUtils.isEmpty(title)) {
            tvDataTitle.setText(title);
        } else {
            tvDataTitle.setText("");
        }
        // 设置原价，加删除线
        double orgPrice = goods.getOrig_price();
        // The double is concatenated directly, so 12.5 shows as "原价：¥12.5" and 12 as "原价：¥12.0". A
        // negative price skips the update.
        if (orgPrice >= 0) {
            tvOrigPrice.setText(("原价：" + "\u00a5") + orgPrice);
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
            tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // 设置售价
        double salePrice = goods.getSale_price();
        if (salePrice >= 0) {
            tvSalePrice.setText("\u00a5" + salePrice);
        }
        // 卖家昵称
        String sellerName = goods.getNick_name();
        if (!StringUtils.isEmpty(sellerName)) {
            tvNickName.setText(sellerName);
        }
        //头像地址处理和显示
        String imgUrl = goods.getAvatar();
        if (!StringUtils.isEmpty(imgUrl)) {
            // Unlike the college logo below, the avatar path is always prefixed with BASE_URL.
            String headImgUrl = ApiUrls.BASE_URL + imgUrl;
            GlideImageLoader.loadImage(mContext, headImgUrl, imgAvatar);
        }

        // 学校logo
        String collegeLogo = goods.getLogo_path();
        // Logo and college name are hidden when empty rather than left blank, so recycled rows
        // don't show stale values.
        if (!StringUtils.isEmpty(collegeLogo)) {
            imgCollege.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mContext, collegeLogo, imgCollege);
        } else {
            imgCollege.setVisibility(View.GONE);
        }

        // 学校名称
        String collegeName = goods.getCollege_name();
        if (!StringUtils.isEmpty(collegeName)) {
            tvCollegeName.setVisibility(View.VISIBLE);
            tvCollegeName.setText(collegeName);
        } else {
            tvCollegeName.setVisibility(View.GONE);
        }

    }

    /**
     * 跳转到详情
     */
    private void goToDetail(GoodsListData.GoodsBean.ListBean goods) {
        // The id is passed as a String extra under "goods_id"; a null item starts the activity
        // without it.
        Intent intent = new Intent(mContext, MerchandiseDetailActivity.class);
        if (goods != null) {
            intent.putExtra("goods_id", String.valueOf(goods.getId()));
        }
        mContext.startActivity(intent);
    }

}
