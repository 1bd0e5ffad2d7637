/*
 * Binds purchase-order rows with a type label from the order's detail type, an amount from
 * whichever payment field is positive, the pay time, and one generated text line per order detail.
 * The detail lines are rebuilt on every bind.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.OrderDetailList;
import com.cybevel.cloudinstitute.data.OrderPageBean;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<OrderPageBean> {

    public OrderAdapter(Context context, List<OrderPageBean> mDatas, int type, int i) {
        super(context, mDatas, type);
    }

    @Override
    public void convert(ItemViewHolder holder, OrderPageBean bean) {
        bindDetailList(holder, bean);
    }

    private void bindDetailList(ItemViewHolder holder, OrderPageBean bean) {
        TextView timeText = holder.getView(R.id.tv_menu2);
        LinearLayout detailContainer = holder.getView(R.id.ll_menu3);
        bindTypeAndPrice(holder, bean);
        timeText.setText(bean.getPay_time());
        List<OrderDetailList> mList = bean.getOrderDetailList();
        // Five dp converted to pixels for the gap above each detail line.
        int margins = DensityUtils.dp2px(5.0F);
        // A recycled row still holds the previous order's lines, so they are removed before the
        // new ones are added.
        if (detailContainer.getChildCount() != 0) {
            detailContainer.removeAllViews();
        }
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                TextView detailText = new TextView(mContext);
                // Zero height with weight 1 lets the lines split the container's space equally.
                LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
                textParam.setMargins(0, margins, 0, 0);
                detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                detailText.setTextColor(ResourceUtil.getColor(R.color.text_0));
                detailText.setLayoutParams(textParam);
                detailText.setText(mList.get(i).getDetail_name());
                detailContainer.addView(detailText);
            }
        }
    }

    //根据type区分不同的购买类型
    private void bindTypeAndPrice(ItemViewHolder holder, OrderPageBean bean) {
        TextView typeText = holder.getView(R.id.tv_menu1);
        TextView priceText = holder.getView(R.id.tv_icons);

        String typeName = "";
        // Codes 1 and 6 both show the exam-point label. Any code outside 1 to 6 leaves the label
        // empty.
        switch (bean.getDetail_type()) {
            case 1:
                typeName = "购买考点";
                break;
            case 2:
                typeName = "购买真题";
                break;
            case 3:
                typeName = "购买书本";
                break;
            case 4:
                typeName = "团购";
                break;
            case 5:
                typeName = "购买视频";
                break;
            case 6:
                typeName = "购买考点";
                break;

        }
        typeText.setText(typeName);

        //判断使用何种方式支付
        int integral = bean.getIntegral();
        float price = bean.getPrice();
        int invite_count = bean.getInvite_count();

        // Gold coins take precedence over money, and money over invite count; for example,
        // integral 0 and price 12.5 show -12.5元. With all three at zero or less, the text falls
        // back to the integral value, for example -0学金币.
        if (integral > 0) {
            priceText.setText("-" + integral + "学金币");
        } else if (price > 0) {
            priceText.setText("-" + price + "元");
        } else if (invite_count > 0) {
            priceText.setText("-" + invite_count + "邀请数");
        } else {
            priceText.setText("-" + integral + "学金币");
        }

    }
}
