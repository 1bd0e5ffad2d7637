/*
 * Renders the seller's goods and orders as list rows and turns each row's order status, goods
 * status and the adapter's mode into a status label plus up to four action buttons. convert works
 * in two passes: the order status sets button 3 and the label, then in mode 3 the goods status can
 * override them and show the other buttons. Buttons either open other activities, copy the
 * logistics number to the clipboard, or start a GoodsOperationModel call with this adapter as the
 * listener. The matching success and failure callbacks close the shared wait dialog and show a
 * toast. The success callbacks also post a RefreshPublishListEvent, so the list changes only
 * through whoever handles that event.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.RefreshPublishListEvent;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.EditGoodsDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsOrderDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.SendGoodsActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SoldGoodsAdapter extends BaseListAdapter<SoldGoodsData.GoodsBean.ListBean> implements GoodsOperationModel.DeleteGoodsListener, GoodsOperationModel.GroundingGoodsListener, GoodsOperationModel.ReFreshGoodsListener, GoodsOperationModel.UnderCarriageListener {
    /**
     * Fetched once in the constructor from mContext and used only by copyLogisticsNum.
     */
    private ClipboardManager clipboardManager;
    /**
     * One model serves every row, and each call passes this adapter as its listener, so all
     * results arrive at the callback methods at the end of the class.
     */
    private GoodsOperationModel goodsModel;
    /**
     * Holds only the most recently created wait dialog, which each operation replaces just before
     * calling the model so that dismissWaitDialog can close it from the callback.
     */
    private WaitDialog waitDialog;
    /**
     * convert tests only the values 1, 2 and 3, and it reads this field on every bind.
     */
    private int mode = 1;//进来的模式

    public SoldGoodsAdapter(Context context, List<SoldGoodsData.GoodsBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
        goodsModel = new GoodsOperationModel();
        clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The new mode applies to rows bound from now on, and rows already on screen keep their
     * buttons until they are bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Row views are recycled, so this method first resets the visibility of every button, space
     * and label it controls and then lets the status branches turn parts back on. Stale state from
     * an earlier row survives only where no step touches it.
     */
    @Override
    public void convert(ItemViewHolder holder, final SoldGoodsData.GoodsBean.ListBean bean) {
        // Returning early leaves a recycled view showing whatever the previous row had put in it.
        if (bean == null)
            return;

        final int goodsStatus = bean.getGoods_status();//商品状态
        final int orderStatus = bean.getOrder_status();//用来判断订单状态:0代表未支付，1代表已经支付，2代表已经发货，3代表交易完成，
        String logoPath = bean.getLogo_path();
        String collegeName = bean.getCollege_name();
        String title = bean.getTitle();
        double origPrice = bean.getOrig_price();
        double salePrice = bean.getSale_price();
        String coverImg = bean.getCover_img();

        final RelativeLayout relRoot = holder.getView(R.id.relRoot);
        // The listener captures this row's bean and goods status, so a tap uses the values from
        // the latest bind. Goods status 2 opens the order detail, and any other value opens the
        // goods detail.
        relRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsStatus == 2) {
                    openOrderDetail(bean);
                } else {
                    openGoodsDetail(bean);
                }
            }
        });

        ImageView imgCollege = holder.getView(R.id.imgCollege);
        TextView tvCollegeName = holder.getView(R.id.tvCollegeName);
        TextView tvNickName = holder.getView(R.id.tvNickName);
        // Both views are hidden only when the logo and the name are both empty. If just one is
        // present, both views show, and img_user2 is passed as the default image for the logo.
        if (StringUtils.isEmpty(logoPath) && StringUtils.isEmpty(collegeName)) {
            imgCollege.setVisibility(View.GONE);
            tvCollegeName.setVisibility(View.GONE);
        } else {
            imgCollege.setVisibility(View.VISIBLE);
            tvCollegeName.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImageWithDefault(mContext, logoPath, imgCollege, R.drawable.img_user2);
            tvCollegeName.setText(collegeName);
        }

        TextView tvDataTitle = holder.getView(R.id.tvDataTitle);
        // An empty title is written as "" so that a recycled row does not keep the previous row's
        // title.
        if (!StringUtils.isEmpty(title))
            tvDataTitle.setText(title);
        else
            tvDataTitle.setText("");

        TextView tvOrigPrice = holder.getView(R.id.tvOrigPrice);
        // The price double is concatenated as is with no formatting, so 12.5 shows as ¥12.5 and 10
        // shows as ¥10.0.
        tvOrigPrice.setText("¥" + origPrice);
        // setFlags replaces all paint flags with just strike-through plus anti-alias, which
        // crosses out the original price.
        tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView tvSalePrice = holder.getView(R.id.tvSalePrice);
        tvSalePrice.setText("¥" + salePrice);

        ImageView imgCover = holder.getView(R.id.imgCover);
        if (!StringUtils.isEmpty(coverImg)) {
            // Covers that start with "/api/" are server-relative, so BASE_URL is prefixed:
            // "/api/x.png" loads BASE_URL + "/api/x.png". Any other non-empty value is loaded
            // unchanged.
            if (coverImg.startsWith("/api/")) {
                GlideImageLoader.loadImage(mContext, ApiUrls.BASE_URL + coverImg, imgCover);
            } else {
                GlideImageLoader.loadImage(mContext, coverImg, imgCover);
            }
        } else {
            // Clearing the drawable stops a recycled row from showing the previous row's cover
            // when this one has none.
            imgCover.setImageDrawable(null);
        }

        ImageView imgAvatar = holder.getView(R.id.imgAvatar);
        // The nickname and avatar are hidden on every row, whatever the mode or status.
        tvNickName.setVisibility(View.GONE);
        imgAvatar.setVisibility(View.GONE);

        final TextView tvPostClick0 = holder.getView(R.id.tvPostClick0);
        final TextView tvPostClick1 = holder.getView(R.id.tvPostClick1);
        final TextView tvPostClick2 = holder.getView(R.id.tvPostClick2);
        final TextView tvPostClick3 = holder.getView(R.id.tvPostClick3);

        Space space0 = holder.getView(R.id.space0);
        Space space1 = holder.getView(R.id.space1);
        Space space2 = holder.getView(R.id.space2);

        // Each space sits beside a button and starts visible. Every branch that shows button 0, 1
        // or 2 hides the space with the same index.
        space0.setVisibility(View.VISIBLE);
        space1.setVisibility(View.VISIBLE);
        space2.setVisibility(View.VISIBLE);

        // Buttons 0–2 start hidden on every bind. Button 3 loses its listener here and is hidden
        // for an unpaid order outside mode 3, so each branch that uses it sets its own text and listener.
        tvPostClick0.setVisibility(View.GONE);
        tvPostClick1.setVisibility(View.GONE);
        tvPostClick2.setVisibility(View.GONE);
        tvPostClick3.setVisibility(orderStatus == 0 && mode != 3 ? View.GONE : View.VISIBLE);
        tvPostClick3.setOnClickListener(null);

        TextView tvOrderStatus = holder.getView(R.id.tvOrderStatus);
        // The status label follows the same rule as button 3, so it is hidden only for an unpaid
        // order outside mode 3.
        tvOrderStatus.setVisibility(orderStatus == 0 && mode != 3 ? View.GONE : View.VISIBLE);

        //订单处理
        if (orderStatus == 1) {
            applyStatusStyle(tvOrderStatus, orderStatus);
            // Mode 1 makes button 3 open the send-goods screen. Mode 2 only sets its text, and
            // because its listener was cleared above, it acts as a label.
            if (mode == 1) {
                tvPostClick3.setText("发货");
                tvPostClick3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSendGoods(bean);
                    }
                });
            } else if (mode == 2) {
                tvPostClick3.setText("待发货");
            }
        } else if (orderStatus == 2) {
            applyStatusStyle(tvOrderStatus, orderStatus);
            // Mode 1 puts the logistics copy on button 3. Mode 2 moves it to button 2 and points
            // button 3 at the order detail.
            if (mode == 1) {
                tvPostClick3.setText("物流信息");
                tvPostClick3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyLogisticsNum(bean);
                    }
                });
            } else if (mode == 2) {
                tvPostClick2.setVisibility(View.VISIBLE);
                space2.setVisibility(View.GONE);
                tvPostClick2.setText("物流信息");
                tvPostClick2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyLogisticsNum(bean);
                    }
                });

                tvPostClick3.setText("确认收货");
                tvPostClick3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openOrderDetail(bean);
                    }
                });
            }
        } else if (orderStatus == 3) {
            // A completed order shows the order-detail button in every mode.
            applyStatusStyle(tvOrderStatus, orderStatus);
            tvPostClick3.setText("订单详情");
            tvPostClick3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOrderDetail(bean);
                }
            });
        }

        //商品的处理
        if (mode == 3) {
            //正常在售商品
            if (goodsStatus == 1 || goodsStatus == 2) {
                // An unpaid listed item gets all four buttons with every space hidden, and the
                // label uses the synthetic code -1.
                if (orderStatus == 0) {//未付款的商品
                    applyStatusStyle(tvOrderStatus, -1);
                    tvPostClick0.setVisibility(View.VISIBLE);
                    tvPostClick1.setVisibility(View.VISIBLE);
                    tvPostClick2.setVisibility(View.VISIBLE);
                    tvPostClick3.setVisibility(View.VISIBLE);

                    space0.setVisibility(View.GONE);
                    space1.setVisibility(View.GONE);
                    space2.setVisibility(View.GONE);

                    tvPostClick0.setText("删除");
                    tvPostClick1.setText("刷新");
                    tvPostClick2.setText("编辑");
                    tvPostClick3.setText("下架");

                    tvPostClick0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDeleteDialog(bean);
                        }
                    });

                    tvPostClick1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            refreshGoods(bean);
                        }
                    });

                    tvPostClick2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openEditGoods(bean);
                        }
                    });

                    tvPostClick3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showUnderCarriageDialog(bean);
                        }
                    });
                } else if (orderStatus == 1) {//已经付款
                    applyStatusStyle(tvOrderStatus, orderStatus);
                    tvPostClick3.setText("发货");

                    tvPostClick3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openSendGoods(bean);
                        }
                    });
                } else if (orderStatus == 2) {//已经发货的商品
                    applyStatusStyle(tvOrderStatus, orderStatus);
                    tvPostClick3.setText("物流信息");
                    tvPostClick3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            copyLogisticsNum(bean);
                        }
                    });
                } else if (orderStatus == 3) {//交易完成的订单
                    applyStatusStyle(tvOrderStatus, orderStatus);
                    tvPostClick3.setText("订单详情");
                    tvPostClick3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openOrderDetail(bean);
                        }
                    });
                }
            } else if (goodsStatus == 3) {//已下架商品，可重新上架
                applyStatusStyle(tvOrderStatus, -2);
                tvPostClick1.setVisibility(View.VISIBLE);
                tvPostClick2.setVisibility(View.VISIBLE);
                space1.setVisibility(View.GONE);
                space2.setVisibility(View.GONE);

                tvPostClick1.setText("删除");
                tvPostClick2.setText("编辑");
                tvPostClick3.setText("上架");

                tvPostClick1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDialog(bean);
                    }
                });
                tvPostClick2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openEditGoods(bean);
                    }
                });
                tvPostClick3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        groundGoods(bean);
                    }
                });
            } else if (goodsStatus == 0) {//已下架商品，可查看下架原因
                applyStatusStyle(tvOrderStatus, -2);
                tvPostClick1.setVisibility(View.VISIBLE);
                tvPostClick2.setVisibility(View.VISIBLE);
                space1.setVisibility(View.GONE);
                space2.setVisibility(View.GONE);

                tvPostClick1.setText("删除");
                tvPostClick2.setText("编辑");
                tvPostClick3.setText("原因");

                tvPostClick1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDialog(bean);
                    }
                });

                tvPostClick2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openEditGoods(bean);
                    }
                });

                tvPostClick3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOutOfStockCause(bean);
                    }
                });
            }
        }
    }
    //设置状态样式

    private void applyStatusStyle(TextView tvOrderStatus, int orderStatus) {
        // Codes 1 to 3 are order statuses, while -1 and -2 are synthetic codes for listed and
        // delisted goods. Each case resets the alpha because a recycled label may still have the
        // 0.5 from a completed or delisted row. The default case resets only the alpha and keeps
        // the previous background and text.
        switch (orderStatus) {
            case 1:
                tvOrderStatus.setBackgroundColor(ResourceUtil.getColor(R.color.c_red_1));
                tvOrderStatus.setAlpha(1.0f);
                tvOrderStatus.setText("已付款");
                break;
            case 2:
                tvOrderStatus.setBackgroundColor(ResourceUtil.getColor(R.color.orange));
                tvOrderStatus.setAlpha(1.0f);
                tvOrderStatus.setText("已发货");
                break;
            case 3:
                tvOrderStatus.setBackgroundColor(ResourceUtil.getColor(R.color.black));
                tvOrderStatus.setAlpha(0.5f);
                tvOrderStatus.setText("交易完成");
                break;
            case -1:
                tvOrderStatus.setBackgroundColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                tvOrderStatus.setAlpha(1.0f);
                tvOrderStatus.setText("已上架");
                break;
            case -2:
                tvOrderStatus.setBackgroundColor(ResourceUtil.getColor(R.color.black));
                tvOrderStatus.setAlpha(0.5f);
                tvOrderStatus.setText("已下架");
                break;
            default:
                tvOrderStatus.setAlpha(1.0f);
                break;
        }
    }

    //下架
    private void showUnderCarriageDialog(final SoldGoodsData.GoodsBean.ListBean bean) {
        // Asks for confirmation before delisting. Only the confirm button creates the wait dialog
        // and calls undercarriage, whose result arrives at underCarriageSuccess or
        // underCarriageFailure.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您确定要下架商品吗？");
        builder.setPositiveButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The confirmation is dismissed first, and the new wait dialog is stored
                        // in the field so the callback can close it.
                        waitDialog = DialogHelper.getWaitDialog(mContext, "正在下架商品...");
                        waitDialog.show();
                        int id = bean.getId();
                        goodsModel.undercarriage(id, SoldGoodsAdapter.this);
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void postRefreshEvent() {
        // Posted on the default EventBus after each successful operation. The adapter never edits
        // or removes the row itself.
        EventBus.getDefault().post(new RefreshPublishListEvent());
    }

    //复制物流单号
    private void copyLogisticsNum(SoldGoodsData.GoodsBean.ListBean bean) {
        String logisticsNum = bean.getLogistics_num();
        // Copies only a non-empty number. The dialog's single button opens CommonWebViewActivity
        // on a tracking page where the user can paste the copied number. An empty number shows a
        // toast, and the clipboard is left untouched.
        if (!StringUtils.isEmpty(logisticsNum)) {
            ClipData clipData = ClipData.newPlainText("text", logisticsNum);
            clipboardManager.setPrimaryClip(clipData);
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("复制成功");
            builder.setMessage("点击【立即查询】前往页面粘贴链接至输入框即可查询");

            builder.setPositiveButton("立即查询", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommonWebViewActivity.start(mContext, "", "查询物流", "https://m.kuaidi100.com/");
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            AppToast.showToast(mContext, "没有拿到物流单号");
        }
    }

    //删除商品
    private void showDeleteDialog(final SoldGoodsData.GoodsBean.ListBean bean) {
        // Works like the delist flow: confirming shows a wait dialog and calls deleteGoods with
        // the goods id, and the result arrives at deleteGoodsSuccess or deleteGoodsFailure.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("您确定要删除该商品吗？");
        builder.setPositiveButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        waitDialog = DialogHelper.getWaitDialog(mContext, "正在删除该商品...");
                        waitDialog.show();
                        goodsModel.deleteGoods(bean.getId(), SoldGoodsAdapter.this);
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void groundGoods(SoldGoodsData.GoodsBean.ListBean bean) {
        // Unlike delete and delist, relisting runs as soon as it is tapped. A null bean does
        // nothing.
        if (bean != null) {
            final int id = bean.getId();
            // 显示上架在等待动画
            waitDialog = DialogHelper.getWaitDialog(mContext, "正在上架该商品...");
            waitDialog.show();
            goodsModel.groundingGoods(id, this);
        }
    }

    private void refreshGoods(SoldGoodsData.GoodsBean.ListBean bean) {
        // Has no null check, and convert returns early on a null bean before any listener can
        // capture one.
        int id = bean.getId();
        // 显示刷新等待动画
        waitDialog = DialogHelper.getWaitDialog(mContext, "正在刷新置前该商品...");
        waitDialog.show();
        goodsModel.reFreshGoods(id, this);
    }

    private void openSendGoods(SoldGoodsData.GoodsBean.ListBean bean) {
        if (bean != null) {
            String orderId = bean.getOrder_id();
            Intent intent = new Intent(mContext, SendGoodsActivity.class);
            // The send-goods screen starts only when there is a non-empty order id, passed as a
            // String extra, and otherwise a toast is shown.
            if (!StringUtils.isEmpty(orderId)) {
                intent.putExtra("order_id", orderId);
                mContext.startActivity(intent);
            } else {
                AppToast.showToast(mContext, "无法获取到商品订单号");
            }
        }
    }

    private void showOutOfStockCause(final SoldGoodsData.GoodsBean.ListBean bean) {
        String cause = bean.getOut_of_stock_cause();
        // An empty cause does nothing and shows no toast. The positive button only closes the
        // dialog, while the negative one opens the goods editor.
        if (!StringUtils.isEmpty(cause)) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("商品被下架原因");
            builder.setMessage(cause);

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("编辑", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openEditGoods(bean);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    //打开商品详情
    private void openGoodsDetail(SoldGoodsData.GoodsBean.ListBean bean) {
        Intent intent = new Intent(mContext, MerchandiseDetailActivity.class);
        if (bean != null) {
            // The goods id is sent here as a String extra, while openEditGoods sends it as an int.
            // The receiving activities must read the matching type.
            intent.putExtra("goods_id", String.valueOf(bean.getId()));
        }
        mContext.startActivity(intent);
    }

    //打开订单详情
    private void openOrderDetail(SoldGoodsData.GoodsBean.ListBean bean) {
        Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
        // A null bean builds the intent but starts nothing. A missing order id shows a toast
        // instead of opening the screen.
        if (bean != null) {
            String orderId = bean.getOrder_id();
            if (!StringUtils.isEmpty(orderId)) {
                intent.putExtra("order_id", orderId);
                mContext.startActivity(intent);
            } else {
                AppToast.showToast(mContext, "无法获取到商品订单号");
            }
        }
    }

    private void openEditGoods(SoldGoodsData.GoodsBean.ListBean bean) {
        Intent intent = new Intent(mContext, EditGoodsDetailActivity.class);
        if (bean != null) {
            // Passed as an int extra. With a null bean, the editor still starts but gets no id.
            intent.putExtra("goods_id", bean.getId());
        }
        mContext.startActivity(intent);
    }

    private void dismissWaitDialog() {
        // The null check covers callbacks that arrive before any wait dialog was made, and the
        // isShowing check avoids dismissing one that is already closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void deleteGoodsSuccess() {
        dismissWaitDialog();
        AppToast.showToast(mContext, "删除商品成功");
        postRefreshEvent();
    }

    @Override
    public void deleteGoodsFailure() {
        dismissWaitDialog();
        AppToast.showToast(mContext, "删除商品失败");
    }

    @Override
    public void groundingGoodsSuccess() {
        dismissWaitDialog();
        postRefreshEvent();
        AppToast.showToast(mContext, "商品已成功上架");
    }

    @Override
    public void groundingGoodsFailure() {
        dismissWaitDialog();
        AppToast.showToast(mContext, "商品上架失败，请重试！");
    }

    @Override
    public void reFreshGoodsSuccess() {
        dismissWaitDialog();
        postRefreshEvent();
        AppToast.showToast(mContext, "刷新商品成功");
    }

    @Override
    public void reFreshGoodsFailure() {
        dismissWaitDialog();
        AppToast.showToast(mContext, "刷新商品失败");
    }

    @Override
    public void underCarriageSuccess() {
        dismissWaitDialog();
        postRefreshEvent();
        AppToast.showToast(mContext, "下架成功");
    }

    @Override
    public void underCarriageFailure() {
        dismissWaitDialog();
        AppToast.showToast(mContext, "下架失败");
    }
}
