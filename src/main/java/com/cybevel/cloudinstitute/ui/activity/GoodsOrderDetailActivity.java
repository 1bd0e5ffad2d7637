/*
 * Shows one goods order, looked up by the order id passed in the intent. A POST request fills the
 * view binding with item, receiver, address, logistics and status data. The order's status, its
 * payment flag and whether the logged-in user placed the order decide which footer actions appear.
 * Loading sets fields (goodsTel, telephone, logisticsNum, expediteMax, isOwner, goodsOrder) that
 * the click handlers read later, so every handler acts on the last order that loaded. Confirming
 * receipt updates the screen in place and posts two EventBus events. Urging delivery is capped by
 * a counter kept in CacheManager.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.TimeUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.GoodsOrderDataBean;
import com.cybevel.cloudinstitute.databinding.ActivityOrderDetailsBinding;
import com.cybevel.cloudinstitute.event.SoldGoodsStatusRefresh;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GoodsOrderDetailActivity extends DataBindingBaseActivity<ActivityOrderDetailsBinding> {

    /**
     * Holds the activity so the anonymous listeners below can pass it where a Context is needed,
     * since inside them `this` is the listener.
     */
    private Context context = this;
    private ClipboardManager clipboardManager;

    private String orderId;
    /**
     * Phone number taken from the first detail row; the call button dials it when the current user
     * owns the order.
     */
    private String goodsTel;
    private String logisticsNum;
    /**
     * The order's telephone field, also shown in tvPhone; the call button dials it when the
     * current user does not own the order.
     */
    private String telephone;
    private GoodsOrderDataBean.GoodsOrderBean goodsOrder;
    /**
     * True when the order's user_id equals the logged-in user id; recomputed on each successful
     * load and false before the first one.
     */
    private boolean isOwner;

    /**
     * Per-order cap on delivery urges as reported by the server; zero until an order has loaded.
     */
    private int expediteMax;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        orderId = getIntent().getStringExtra("order_id");

        // The error layout's retry action repeats the whole request, which shows the loading state
        // again.
        binding.errorLayout.setOnResetListener(new ResetListener() {
            @Override
            public void onReset() {
                loadOrderData();
            }
        });

        loadOrderData();
        binding.tvExpressNumCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLogisticsNumAndQuery();
            }
        });

        // Both the copy link and the check-express button copy the tracking number and offer the
        // lookup page.
        binding.tvCheckExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLogisticsNumAndQuery();
            }
        });

        binding.llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsOrder is set only after a successful load, so taps before that do nothing.
                if (goodsOrder != null) {
                    // Owners dial the number from the goods detail, anyone else dials the order's
                    // telephone; ACTION_DIAL opens the dialer without placing the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + (isOwner ? goodsTel : telephone)));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                }
            }
        });

        // Default footer action is confirming receipt; bindOrderData rebinds this button for paid
        // orders still waiting to ship.
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_receiving);
                dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceipt();
                        // The dialog closes right away while confirmReceipt shows its own wait
                        // dialog until the request ends.
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 复制物流码并查询
     */
    private void copyLogisticsNumAndQuery() {
        // Copies whatever logisticsNum holds at tap time, which is null until an order with a
        // tracking number has loaded.
        ClipData clipData = ClipData.newPlainText("text", logisticsNum);
        clipboardManager.setPrimaryClip(clipData);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("复制成功");
        builder.setMessage("点击【立即查询】前往页面粘贴链接至输入框即可查询");
        builder.setPositiveButton("立即查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the tracking page in the in-app web view, where the user pastes the copied
                // number as the dialog text says.
                CommonWebViewActivity.start(context, "", "查询物流", "https://m.kuaidi100.com/");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 加载数据
     */
    private void loadOrderData() {
        // The layout stays in the loading state until the callback either hides it (code 1) or
        // switches it to the error state.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);

        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(userId));
        map.put("order_id", String.valueOf(orderId));

        HttpRequests.requestPost(ApiUrls.goodsOrderItemUrl, map, new HttpRequests.ResponseCallback<GoodsOrderDataBean>() {

            public void handleResponse(GoodsOrderDataBean response) {
                // Only a non-null response with code 1 counts as success; a null response or any
                // other code shows the error layout.
                if (response != null && response.getCode() == 1) {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    //处理成功的结果
                    bindOrderData(response);
                } else {
                    binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }

            @Override
            public void onResponse(GoodsOrderDataBean response) {
                handleResponse(response);
            }
        });
    }

    /**
     * 处理请求成功返回的数据
     */
    private void bindOrderData(GoodsOrderDataBean goodsOrderDataBean) {
        // Only the first detail row is shown; with no rows the item views and goodsTel keep their
        // previous values.
        List<GoodsOrderDataBean.GoodsOrderDetailBean> goodsOrderDetails = goodsOrderDataBean.getGoods_order_detail();
        String schoolName = "";                 //学校名称
        String schoolIcon = "";                 //学校标志
        String goodsPic = "";                   //图片地址
        if (goodsOrderDetails != null && goodsOrderDetails.size() > 0) {
            final GoodsOrderDataBean.GoodsOrderDetailBean detail = goodsOrderDetails.get(0);
            schoolName = detail.getCollege_name();
            schoolIcon = detail.getLogo_path();
            goodsPic = detail.getCover_img();
            goodsTel = detail.getGoods_tel();

            binding.tvGoodsName.setText(detail.getDetail_name());
            binding.tvSalePrice.setText("￥" + detail.getSale_price());
            binding.tvOrigPrice.setText("￥" + detail.getOrig_price());
            // setFlags replaces every paint flag, so anti-aliasing is set again next to the
            // strike-through.
            binding.tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //中划线
            if (!TextUtils.isEmpty(schoolName)) {
                binding.tvSchoolName.setText(schoolName);
            } else {
                // With no school name both the name and the icon are hidden, though the icon load
                // below still runs.
                binding.tvSchoolName.setVisibility(View.GONE);
                binding.ivSchoolIcon.setVisibility(View.GONE);
            }
            GlideImageLoader.load(context, schoolIcon, binding.ivSchoolIcon);
            // The cover image path is joined to ApiUrls.baseUrl, while the school logo path is
            // passed to the loader unchanged.
            GlideImageLoader.load(context, ApiUrls.baseUrl + goodsPic, binding.ivGoodsPic);
            binding.tvInfoOrderId.setText("订单号：" + detail.getOrder_id());

            binding.tvGoodsName.setText(detail.getDetail_name());

            // The listener captures this load's detail row and opens the goods page with its
            // goods_id as a string.
            binding.rlGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MerchandiseDetailActivity.class);
                    intent.putExtra("goods_id", String.valueOf(detail.getGoods_id()));
                    context.startActivity(intent);
                }
            });
        }

        // Assigning goodsOrder here is what lets the call button start working.
        goodsOrder = goodsOrderDataBean.getGoods_order();
        if (goodsOrder != null) {
            int id = goodsOrder.getUser_id();
            String logisticsTime = goodsOrder.getLogistics_time();
            String remark = goodsOrder.getNote();
            String receiptTime = goodsOrder.getReceive_time();
            expediteMax = goodsOrder.getExpedite_max();
            logisticsNum = goodsOrder.getLogistics_num();
            telephone = goodsOrder.getTelephone();

            binding.tvRemark.setText(TextUtils.isEmpty(remark) ? "无" : remark);
            binding.tvInfoOrderData.setText("下单时间：" + goodsOrder.getCreate_time());
            binding.tvInfoOrderPayData.setText("付款时间：" + goodsOrder.getPay_time());
            // A null delivery or receipt time leaves only the label, e.g. a null logistics time
            // shows the delivery label with nothing after it.
            binding.tvInfoDeliveryTime.setText("发货时间：" + (logisticsTime == null ? "" : logisticsTime));
            binding.tvInfoReceiptTime.setText("收货时间：" + (receiptTime == null ? "" : receiptTime));
            binding.tvName.setText("收货人：" + goodsOrder.getReceiver_name());

            String area = goodsOrder.getArea();
            String address = goodsOrder.getLocation();
            // Area and location are joined with no separator, each skipped when empty; area "X"
            // with a null location gives "X".
            String finalLocation = "";
            if (!StringUtils.isEmpty(area)) {
                finalLocation += area;
            }
            if (!StringUtils.isEmpty(address)) {
                finalLocation = finalLocation + address;
            }
            binding.tvAddress.setText("收货地址：" + finalLocation);
            binding.tvPhone.setText(goodsOrder.getTelephone());
            binding.tvExpressName.setText(goodsOrder.getLogistics_company());
            binding.tvExpressNum.setText(logisticsNum);

            GlideImageLoader.load(context, goodsOrder.getLogistics_icon(), binding.ivExpressIcon);

            // A status outside 0 to 3 matches no case, leaving an empty status label on the
            // shape__1 background.
            String orderStatus = "";
            int statusBg = R.drawable.shape__1;
            int status = goodsOrder.getStatus();
            switch (status) {
                //订单状态，0待付款，1待发货，2已发货，3已完成
                case 0:
                    orderStatus = "待付款";
                    statusBg = R.drawable.shape__1;
                    break;
                case 1:
                    orderStatus = "待发货";
                    statusBg = R.drawable.shape__2;
                    // Before shipping there is no courier yet, so the courier name, its icon and
                    // the copy link are hidden.
                    binding.tvExpressName.setVisibility(View.GONE);
                    binding.ivExpressIcon.setVisibility(View.GONE);
                    binding.tvExpressNumCopy.setVisibility(View.GONE);
                    break;
                case 2:
                    orderStatus = "已发货";
                    statusBg = R.drawable.shape__3;
                    break;
                case 3:
                    orderStatus = "已完成";
                    statusBg = R.drawable.shape__4;
                    break;
            }

            //付款状态，1已付款
            int payStatus = goodsOrder.getPay_status();

            isOwner = id == BaseApplication.getInstance().getUserId();
            // Only paid orders get status-specific footer changes; unpaid orders just hide the
            // timestamp rows.
            if (payStatus == 1) {
                if (status == 1) {      //待发货
                    binding.tvInfoDeliveryTime.setVisibility(View.GONE);
                    binding.tvInfoReceiptTime.setVisibility(View.GONE);
                    // With the check-express button gone, the call button's layout weight is
                    // raised to 2 and a new layout pass is requested to fill the space.
                    binding.tvCheckExpress.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams) binding.llCall.getLayoutParams()).weight = 2f;
                    binding.llCall.requestLayout();
                    if (isOwner) {
                        // A cap of zero hides the button, but its label and listener are still
                        // replaced.
                        if (expediteMax <= 0) {
                            binding.tvConfirm.setVisibility(View.GONE);
                        }
                        binding.tvConfirm.setText("催促发货");
                        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                urgeDelivery();         //催促发货
                            }
                        });
                    } else {
                        // A user who does not own the order gets a ship action that opens
                        // SendGoodsActivity for the same order id.
                        binding.tvConfirm.setText("发货");
                        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SendGoodsActivity.class);
                                intent.putExtra("order_id", orderId);
                                startActivity(intent);
                            }
                        });
                    }
                } else if (status == 2) {    //已发货
                    // For a shipped order the owner keeps the confirm-receipt action bound in
                    // onCreate; anyone else loses the button and the call button widens.
                    if (!isOwner) {
                        binding.tvConfirm.setVisibility(View.GONE);
                        ((LinearLayout.LayoutParams) binding.llCall.getLayoutParams()).weight = 2f;
                        binding.llCall.requestLayout();
                    }
                    binding.tvInfoReceiptTime.setVisibility(View.GONE);
                    binding.tvExpressStatusTips.setVisibility(View.GONE);
                } else if (status == 3) {    //已完成
                    // A finished order has nothing left to confirm, so the footer keeps only the
                    // widened call button and the receipt time is shown.
                    binding.tvConfirm.setVisibility(View.GONE);
                    binding.tvInfoReceiptTime.setVisibility(View.VISIBLE);
                    binding.tvExpressStatusTips.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams) binding.llCall.getLayoutParams()).weight = 2f;
                    binding.llCall.requestLayout();
                }
            } else {
                // INVISIBLE rather than GONE keeps the space of the hidden timestamp rows in the
                // layout.
                binding.tvInfoReceiptTime.setVisibility(View.INVISIBLE);
                binding.tvInfoDeliveryTime.setVisibility(View.INVISIBLE);
                binding.tvInfoOrderPayData.setVisibility(View.INVISIBLE);
                binding.tvInfoOrderData.setVisibility(View.INVISIBLE);
            }

            // Label and background both come from the status switch above.
            binding.tvExpressStatus.setText(orderStatus);
            binding.tvExpressStatus.setBackgroundResource(statusBg);
        }
    }

    /**
     * 确认收货
     */
    private void confirmReceipt() {
        // Both callbacks hide this wait dialog, on success and on failure.
        showWaitDialog("");
        GoodsOperationModel model = new GoodsOperationModel();
        model.confirmGoods(orderId, new GoodsOperationModel.ConfirmGoodsListener() {
            @Override
            public void confirmGoodsFailure() {
                AppToast.showMessage(context, "请求失败,请检查网络!");
                hideWaitDialog();
            }

            @Override
            public void confirmGoodsSuccess() {
                // The screen changes to the finished state locally instead of reloading the order.
                binding.tvConfirm.setVisibility(View.GONE);
                // Other screens listening for these events can refresh their own copies of the
                // goods and order data.
                EventBus.getDefault().post(new SoldGoodsStatusRefresh());
                EventBus.getDefault().post(new UpdateGoodsDetailEvent());
                binding.tvExpressStatus.setText("已完成");
                binding.tvExpressStatus.setBackgroundResource(R.drawable.shape__4);
                // The receipt time shown is the device's current time formatted by TimeUtils, not
                // a time sent back by the server.
                binding.tvInfoReceiptTime.setText("收货时间：" + TimeUtils.millis2String(System.currentTimeMillis()));
                binding.tvInfoReceiptTime.setVisibility(View.VISIBLE);
                hideWaitDialog();
            }
        });
    }

    /**
     * 催促发货
     */
    private void urgeDelivery() {
        showWaitDialog("");

        final int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap map = new HttpParamsMap();
        map.put("order_id", orderId);
        map.put("uid", String.valueOf(userId));

        // Counts are kept per order and user pair; for order "7" and user 12 the key is
        // "orderId7uid12".
        final String key = "orderId" + orderId + "uid" + userId;
        String countS = CacheManager.getInstance(context).getString(key);
        int count = 0;
        // A missing or non-numeric cached value makes parseInt throw, and the empty catch leaves
        // the count at 0.
        try {
            count = Integer.parseInt(countS);
        } catch (Exception e) {
        }
        // With expediteMax 3, a cached "3" shows the limit toast and sends no request, while a
        // cached "2" goes on with nextCount 3.
        if (count >= expediteMax) {
            AppToast.show(context, "每天最多催促" + expediteMax + "次");
            hideWaitDialog();
            return;
        }
        // The increment is only stored if the server answers with code 1, so failed urges do not
        // use up the allowance.
        final int nextCount = ++count;
        HttpRequests.requestPost(ApiUrls.expediteUrl, map, new HttpRequests.ResponseCallback<BaseCodeMsg>() {

            public void handleResponse(BaseCodeMsg response) {
                // A null response gives no toast; the wait dialog is still hidden in onAfter.
                if (response == null) {
                    return;
                }

                if (response.getCode() == 1) {
                    // 催促次数缓存一天
                    CacheManager.getInstance(context).put(key, String.valueOf(nextCount), 86400);
                    AppToast.show(context, "催促成功");
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only show a toast and leave the cached count as it was.
                AppToast.show(context, "获取信息失败,请检查网络!");
            }

            @Override
            public void onResponse(BaseCodeMsg response) {
                handleResponse(response);
            }
        });
    }

}
