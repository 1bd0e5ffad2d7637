/*
 * Fills the rows of the bought-orders tab. convert sets the title from the first order detail,
 * then picks the cover image, price label and comment button by order type 1, 2, 4, 5 or 6; any
 * other type gets only the title and the listener. setPriceLabel shows one price form, and
 * setCommentButton styles the button by whether the first detail already has a comment. The button
 * click opens the comment list for type 2 and the group-buying page for type 4. Each row reads
 * element 0 of getOrderDetailList, so that list must not be empty.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BoughtOrderData;
import com.cybevel.cloudinstitute.ui.activity.CommentPaperListActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 我的--->我的订单；已购标签页的数据适配器
 */
public class BoughtOrderAdapter extends BaseListAdapter<BoughtOrderData> {
    /**
     * These hold views of whichever row was bound last; convert overwrites them on each call.
     */
    private ImageView imageCover;
    private ImageView statusImage;
    public BoughtOrderAdapter(Context context, List<BoughtOrderData> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * The first non-zero value wins, in the order gold coins, then invite count, then cash price.
     * For example, integral 0 and invite_count 3 shows "3" with the invite icon. If all three are
     * zero nothing is set, so a recycled row keeps its earlier label.
     */
    private void setPriceLabel(ItemViewHolder holder, BoughtOrderData data) {
        int integral = data.getIntegral();
        int invite_count = data.getInvite_count();
        double price = data.getPrice();
        if (integral != 0) {
            holder.setText2(R.id.tvSalePrice, String.valueOf(integral));
            holder.getView(R.id.iv_yao).setVisibility(View.GONE);
            holder.getView(R.id.iv_gold).setVisibility(View.VISIBLE);
        } else if (invite_count != 0) {
            holder.setText2(R.id.tvSalePrice, String.valueOf(invite_count));
            holder.getView(R.id.iv_yao).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_gold).setVisibility(View.GONE);
        } else if (price != 0) {
            holder.setText2(R.id.tvSalePrice, "¥" + price);
            holder.getView(R.id.iv_yao).setVisibility(View.GONE);
            holder.getView(R.id.iv_gold).setVisibility(View.GONE);
        }
    }

    /**
     * Always makes the button visible. hadMsg == 1 on the first detail gives the grey "查看评论"
     * style; any other value gives the orange "评论" style.
     */
    private void setCommentButton(ItemViewHolder holder, final BoughtOrderData data) {
        holder.getView(R.id.btn_comment).setVisibility(View.VISIBLE);
        if (data.getOrderDetailList().get(0).getHadMsg() == 1) {
            holder.setText2(R.id.btn_comment, "查看评论");
            holder.getView(R.id.btn_comment).setBackgroundResource(R.drawable.bg_button_normal2);
            holder.setTextColor2(R.id.btn_comment, ResourceUtil.getColor(R.color.gray_light));
        } else {
            holder.setText2(R.id.btn_comment, "评论");
            holder.getView(R.id.btn_comment).setBackgroundResource(R.drawable.bg_button);
            holder.setTextColor2(R.id.btn_comment, ResourceUtil.getColor(R.color.tab_main_text_orange1));
        }
    }

    @Override
    public void convert(ItemViewHolder holder, final BoughtOrderData data) {
        imageCover = holder.getView(R.id.imgCover);
        statusImage = holder.getView(R.id.tvOrderStatus);
        // Set for every type; type 6 overwrites it below.
        holder.setText2(R.id.tvDataTitle, data.getOrderDetailList().get(0).getDetail_name());

        switch (data.getOrderType()) {
            case 1:
                statusImage.setVisibility(View.GONE);
                GlideImageLoader.load(mContext, R.drawable.icon_group_center, imageCover);
                setPriceLabel(holder, data);
                holder.getView(R.id.btn_comment).setVisibility(View.GONE);
                break;
            case 2:
                statusImage.setVisibility(View.GONE);
                GlideImageLoader.load(mContext, R.drawable.icon_group_paper3, imageCover);
                setPriceLabel(holder, data);
                setCommentButton(holder, data);
                break;
            case 4:
                statusImage.setVisibility(View.VISIBLE);
                String image = data.getCoverImg();
                // Type 4 covers may be server-relative paths starting with "/api/", which get the
                // base URL prepended; otherwise the value is used as a full address. getCoverImg
                // must not be null here.
                if (image.startsWith("/api/")) {
                    GlideImageLoader.load(mContext, ApiUrls.baseUrl + image,imageCover, R.drawable.book_occupying_img);
                } else {
                    GlideImageLoader.load(mContext, image, imageCover, R.drawable.book_occupying_img);
                }
                setPriceLabel(holder, data);
                setCommentButton(holder, data);
                break;
            case 5:
                statusImage.setVisibility(View.GONE);
                // Type 5 always prepends the base URL, and passes the placeholder before the
                // target view.
                GlideImageLoader.load(mContext, ApiUrls.baseUrl + data.getCoverImg(), R.drawable.icon_group_center, imageCover);
                setPriceLabel(holder, data);
                holder.getView(R.id.btn_comment).setVisibility(View.GONE);
                break;
            case 6:
                statusImage.setVisibility(View.GONE);
                GlideImageLoader.load(mContext, R.drawable.icon_group_center, imageCover);
                int size = data.getOrderDetailList().size();
                // For example, a first detail named "X" in a list of 3 details gives "X等3个考点".
                holder.setText2(R.id.tvDataTitle, data.getOrderDetailList().get(0).getDetail_name() + "等" + size + "个考点");
                setPriceLabel(holder, data);
                holder.getView(R.id.btn_comment).setVisibility(View.GONE);
                break;
        }
        // Attached for every type, but only types 2 and 4 act on a click, and those are the only
        // types whose button is shown.
        holder.getView(R.id.btn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (data.getOrderType()) {
                    case 2:
                        int testpaperId = data.getOrderDetailList().get(0).getTestpaper_id();
                        Intent intent = new Intent(mContext, CommentPaperListActivity.class);
                        intent.putExtra("testpaperId", testpaperId);
                        mContext.startActivity(intent);
                        break;
                    case 4:
                        int id = data.getOrderDetailList().get(0).getGroup_buying_id();
                        Intent intent1 = new Intent(mContext, GroupBuyingActivity.class);
                        intent1.putExtra("groupBuyingId", id);
                        mContext.startActivity(intent1);
                        break;
                }
            }
        });
    }
}
