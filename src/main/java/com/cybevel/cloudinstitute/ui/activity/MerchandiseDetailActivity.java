/*
 * Shows one goods item: it requests the item details and a paged list of messages through two
 * model callbacks, builds the details as a ListView header, and sets the bottom buttons from the
 * item status and from whether the current user bought or sells it. The flags isSoldOut, isBuyer
 * and isSeller and the field orderStatus are set only in showGoodsDetail, and onClick reads them
 * to decide what the pay and message buttons open. Messages live in one list shared with the
 * adapter, and page and lastPage drive pull-to-refresh paging. Tapping a message sets replyTarget,
 * and sendReply posts the typed text either as a reply to that message or as a message to the
 * seller, then reloads page one. An UpdateGoodsDetailEvent posted on the EventBus reloads
 * everything.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.GoodsMsgAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityMerchandiseDetailBinding;
import com.cybevel.cloudinstitute.databinding.ViewMerchandiseDetailBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.data.GoodsMsgItemBean;
import com.cybevel.cloudinstitute.data.GoodsMsgListBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.model.GoodsItemModel;
import com.cybevel.cloudinstitute.model.GoodsMsgItemModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品详情
 */
public class MerchandiseDetailActivity extends DataBindingBaseActivity<ActivityMerchandiseDetailBinding> implements AdapterView.OnItemClickListener, GoodsItemModel.GoodsItemInterface, GoodsMsgItemModel.GetGoodsMsgInterface, TitleBar.OnShareButtonListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Id of the item, read from the "goods_id" extra and sent with the detail, message and reply
     * requests; sendReply replaces it with the reply target's goods id.
     */
    private String goodsId;
    /**
     * Message page being requested. Page 1 clears messages in showMessages and reattaches the
     * adapter in getGoodsMsgSucced; higher pages append.
     */
    private int page = 1;
    private TitleBar titleBar5;
    /**
     * Copied from each successful message response; while true, a pull-up only ends the refresh
     * animation and requests nothing.
     */
    private boolean lastPage = false;
    private GoodsMsgItemModel goodsMsgModel;
    /**
     * Backing list handed to GoodsMsgAdapter. It is cleared and refilled in place, so the adapter
     * sees new rows after notifyDataSetChanged.
     */
    private ArrayList<GoodsMsgItemBean> messages = new ArrayList<>();
    /**
     * Header with the item details, inflated by whichever of the two request callbacks runs first
     * and reused after that.
     */
    private ViewMerchandiseDetailBinding headerBinding;
    /**
     * Set only by getGoodsItemSuceed; the share and item-click paths check it for null before use.
     */
    private GoodsItemBean goodsItem;//商品详情信息
    private GoodsItemModel goodsItemModel;
    private ListView listView;
    private GoodsMsgAdapter messageAdapter;

    /**
     * Message the next reply answers; cleared only after a successful send.
     */
    private GoodsMsgItemBean replyTarget;//留言对象，用于回复
    /**
     * Order state copied from the item response when the item is sold; onClick acts on 1 and 2 for
     * buyers and on 1 for sellers.
     */
    private int orderStatus = 0;//1-待发货 2-已发货 3-已完成
    /**
     * Set when the item status is 2; together with isBuyer or isSeller it turns the message button
     * into the logistics dialog and the pay button into order screens.
     */
    private boolean isSoldOut = false;
    private boolean isBuyer = false;
    private boolean isSeller = false;

    public void initData() {
        goodsId = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchandise_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData must set goodsId before loadData sends it, and initViews must
        // fetch listView before any callback touches it.
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventMainThread is only delivered while
        // the activity exists.
        EventBus.getDefault().register(this);
        initData();
        initViews();
        initModels();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initModels() {
        goodsItemModel = new GoodsItemModel();
        goodsMsgModel = new GoodsMsgItemModel();
    }

    private void initViews() {
        // The pull-to-refresh container wraps the ListView; the header, adapter and item clicks
        // all go on the inner view.
        listView = binding.linearEdit.getRefreshableView();
        listView.setOnItemClickListener(this);
        binding.linearEdit.setOnRefreshListener(this);
        // These buttons, and the cover image set up later, route to onClick below, which calls the
        // base class first.
        binding.btnSubmit.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        binding.btnMessage.setOnClickListener(this);

        titleBar5 = getTitleBar();
        // The share button's callback is the no-argument onClick further down, not the View
        // handler.
        titleBar5.getShareButton().setVisibility(View.VISIBLE);
        titleBar5.setOnShareButtonListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            // The cover view gets this listener only in showGoodsDetail, which runs after
            // goodsItem is assigned.
            case R.id.iv_merchandise_pic://打开大图
                Intent intentPic = new Intent(this, AskImageActivity.class);
                intentPic.putExtra("img", goodsItem.getGoods().getCover_img());
                startActivity(intentPic);
                break;
            case R.id.btn_submit://发送留言
                // Logged-out users go to login, and the typed text stays in the field.
                if (BaseApplication.getInstance().checkLoggedIn())
                    sendReply();
                else
                    ActivityJumpUtil.startLoginActivity(activity);
                break;
            case R.id.btn_message://发送留言
                    // Once sold, a buyer or seller copies the tracking number and sees the dialog.
                    // Anyone else gets the reply bar, and replyTarget keeps whatever message was
                    // tapped last.
                    if (isSoldOut && (isBuyer | isSeller)){//已售出
                        showLogisticsDialog();
                    }else {
                        binding.llReply.setVisibility(View.VISIBLE);
                        DensityUtils.showSoftInput(activity, binding.etReply, true);
                    }
                break;
            case R.id.btn_pay://立即购买
                // An unsold item opens checkout with goodsId. On the seller's own item on sale,
                // showGoodsDetail already made this button unclickable.
                if (!isSoldOut) {
                    Intent intent = new Intent(this, BalanceMerchandiseActivity.class);
                    intent.putExtra("goods_id", goodsId);
                    startActivity(intent);
                }else {
                    // Buyers with order status 1 or 2 open the order detail screen for the order
                    // id; status 3 does nothing. The seller block below is checked separately.
                    if ( isBuyer) {
                        switch (orderStatus)
                        {
                            case 1://待发货
                                //打开订单详情界面
                                Intent intentBuyer = new Intent(this, GoodsOrderDetailActivity.class);
                                intentBuyer.putExtra("order_id", goodsItem.getOrder_id());
                                startActivity(intentBuyer);
                                //待发货
                                break;
                            case 2://已发货，跳转至GoodsOrderDetailActivity
                                Intent toGoods = new Intent(this, GoodsOrderDetailActivity.class);
                                toGoods.putExtra("order_id", goodsItem.getOrder_id());
                                startActivity(toGoods);
                                break;
                            default:
                                break;
                        }
                    }
                    if (isSeller) {
                       switch (orderStatus)
                        {
                            case 1://待发货
                                // Sellers with an order waiting to ship open the shipping screen;
                                // other statuses do nothing.
                                Intent intentBuyer = new Intent(this, SendGoodsActivity.class);
                                intentBuyer.putExtra("order_id", goodsItem.getOrder_id());
                                startActivity(intentBuyer);                                
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // Shows the loading state until getGoodsItemSuceed hides it; the failure callback leaves
        // it showing.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        // The item request and the first message page go out together, and their callbacks may
        // return in either order; this is why both callbacks inflate the header if it is still
        // null.
        goodsItemModel.getGoodsItem(goodsId, this);
        page = 1;
        loadMessages(page);
    }

    protected void showMessages(GoodsMsgListBean data) {
        // Page 1 replaces the list and later pages append. For example, 10 rows shown plus a page
        // 2 of 10 rows gives 20.
        List<GoodsMsgItemBean> list = data.getData().getList();
        if (list != null && list.size() >= 0) {
            if (page == 1) {
                messages.clear();
            }
            messages.addAll(list);
            messageAdapter.notifyDataSetChanged();
            // Both completion calls are made, so whichever gesture started the load stops its
            // indicator.
            binding.linearEdit.onPullDownRefreshComplete();
            binding.linearEdit.onPullUpRefreshComplete();
        }
    }

    /**
     * EventBus delivers this on the main thread; it resets the loading state and reloads the item
     * and the first message page.
     */
    public void onEventMainThread(UpdateGoodsDetailEvent event) {
        if (event != null) {
            loadData();
        }
    }

    /**
     * Results arrive in getGoodsMsgSucced or getGoodsMsgFaild; the parameter hides the page field
     * of the same name.
     */
    private void loadMessages(int page) {
        goodsMsgModel.getGoodsMsg(goodsId, page, this);
    }

    private void showGoodsDetail(GoodsItemBean item) {
        String colleageName;//大学
        int currentUserId = BaseApplication.getInstance().getUserId();
        // The message callback may have inflated the header already.
        if (headerBinding == null) {
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_merchandise_detail, null, false);
        }
        //设置图片width height
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The cover spans the full width and is two-thirds of the screen width tall: on a
        // 1080-pixel-wide display, width is 360 and height is 720.
        int width = wm.getDefaultDisplay().getWidth() / 3;
        int height = width * 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        headerBinding.ivMerchandisePic.setLayoutParams(params);
        headerBinding.ivMerchandisePic.setOnClickListener(this);

        // Cover and avatar paths are prefixed with BASE_URL; the college logo below is loaded from
        // its path as given.
        GlideImageLoader.loadImage(MerchandiseDetailActivity.this, ApiUrls.BASE_URL + item.getGoods().getCover_img(), headerBinding.ivMerchandisePic);
        GlideImageLoader.loadAvatar(MerchandiseDetailActivity.this, ApiUrls.BASE_URL + item.getGoods().getSeller_avatar(), headerBinding.ivSellerAvatar);
        colleageName = item.getGoods().getCollege_name();
        if (!StringUtils.isEmpty(colleageName)) {
            headerBinding.tvCollegeName.setVisibility(View.VISIBLE);
            headerBinding.ivLogoPath.setVisibility(View.VISIBLE);

            headerBinding.tvCollegeName.setText(item.getGoods().getCollege_name());
            GlideImageLoader.loadLogo(this, item.getGoods().getLogo_path(), headerBinding.ivLogoPath);
        } else {
            headerBinding.tvCollegeName.setVisibility(View.GONE);
            headerBinding.ivLogoPath.setVisibility(View.GONE);
        }
        headerBinding.tvGoodsTitle.setText(item.getGoods().getTitle());
        headerBinding.tvOrigPrice.setText("￥" + String.valueOf(item.getGoods().getOrig_price()));
        headerBinding.tvSalePrice.setText("￥" + String.valueOf(item.getGoods().getSale_price()));
        // setFlags replaces the paint's flags with the strike-through flag alone, so the original
        // price is shown crossed out.
        headerBinding.tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        headerBinding.tvSellerName.setText(item.getGoods().getSeller_name());
        headerBinding.includeIntroduce.tvDesc.setText(item.getGoods().getDesc());
        //根据状态获取不同界面
        switch (item.getGoods().getStatus()) {
            case 0://0已下架
                binding.bottomLayout.setVisibility(View.GONE);
                binding.llCenterAdd.setVisibility(View.VISIBLE);
                binding.linearEdit.setVisibility(View.GONE);
                binding.tvEmptyTip.setText("商品已下架");
                break;
            case 1://1售卖中
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.llCenterAdd.setVisibility(View.GONE);
                binding.linearEdit.setVisibility(View.VISIBLE);
                // On their own item on sale, sellers see a grey, unclickable button in place of
                // buy.
                if (item.getGoods().getUser_id() == currentUserId) {//判断自己是否是卖家

                    binding.btnPay.setText("已上架");
                    binding.btnPay.setClickable(false);
                    binding.btnPay.setBackgroundResource(com.cybevel.cloudinstitute.R.color.main_gray);
                } else {

                    binding.btnPay.setText("购买");
                    binding.btnPay.setClickable(true);
                    binding.btnPay.setBackgroundResource(com.cybevel.cloudinstitute.R.color.tab_main_text_orange);

                }
                break;
            case 2://2已售出
                //加载自己的订单，底部button根据订单状态加载

                isSoldOut = true;

                // Sold-out defaults: grey, unclickable pay button and unclickable message button.
                // The buyer and seller blocks below override these.
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.llCenterAdd.setVisibility(View.GONE);
                binding.linearEdit.setVisibility(View.VISIBLE);
                binding.btnPay.setText("已售出");
                binding.btnPay.setBackgroundResource(R.color.main_gray);
                binding.btnPay.setClickable(false);
                binding.btnMessage.setClickable(false);

                // Buyer view: the message button becomes the logistics button. Order status 1
                // hides it and lets pay open the order; 2 shows a clickable confirm-receipt button
                // that also opens the order detail; 3 hides the pay button.
                if (item.getOrder_user() == currentUserId){//自己购买的
                    isBuyer = true;
                    binding.btnMessage.setClickable(true);
                    binding.btnMessage.setText("查看物流");
                    switch (item.getOrder_status())
                    {
                        case 1://待发货
                            binding.btnMessage.setVisibility(View.GONE);
                            binding.btnPay.setText("待发货");
                            binding.btnPay.setClickable(true);
                            binding.btnPay.setBackgroundResource(R.color.tab_main_text_orange);
                            orderStatus = 1;
                            //待发货
                            break;
                        case 2://已发货
                            binding.btnPay.setText("确认收货");
                            binding.btnPay.setClickable(true);
                            binding.btnPay.setBackgroundResource(R.color.tab_main_text_orange);
                            orderStatus = 2;
                            //确认收货
                            break;
                        case 3://已完成
                            binding.btnPay.setVisibility(View.GONE);
                            orderStatus = 3;
                            //已完成
                            break;
                        default:
                            break;
                    }
                }
                // Seller view: status 1 keeps a clickable pay button that opens the shipping
                // screen; 2 and 3 hide pay and show the logistics button.
                if (item.getGoods().getUser_id() == currentUserId) {//判断自己是否是卖家
                    isSeller = true;
                    binding.btnMessage.setVisibility(View.GONE);
                    binding.btnMessage.setClickable(true);
                    switch (item.getOrder_status())
                {
                    case 1://待发货
                        binding.btnPay.setText("未发货");
                        binding.btnPay.setClickable(true);
                        binding.btnPay.setBackgroundResource(R.color.tab_main_text_orange);
                        orderStatus = 1;
                        //未发货
                        break;
                    case 2://已发货
                        binding.btnMessage.setVisibility(View.VISIBLE);
                        binding.btnPay.setVisibility(View.GONE);
                        binding.btnMessage.setClickable(true);
                        binding.btnMessage.setText("查看物流");
                        orderStatus = 2;
                        //查看物流
                        break;
                    case 3://已完成
                        binding.btnMessage.setVisibility(View.VISIBLE);
                        binding.btnPay.setVisibility(View.GONE);
                        binding.btnMessage.setClickable(true);
                        binding.btnMessage.setText("查看物流");
                        binding.btnPay.setClickable(false);
                        orderStatus = 3;
                        //查看物流
                        //已完成
                        break;
                    default:
                        break;
                }
                }
                break;
            case 3:
                binding.bottomLayout.setVisibility(View.GONE);
                binding.llCenterAdd.setVisibility(View.VISIBLE);
                binding.linearEdit.setVisibility(View.GONE);
                binding.tvEmptyTip.setText("商品已下架");
                break;
        }

        // This runs after the status switch, so is_del == 1 shows the off-shelf tip and hides the
        // list and bottom bar whatever the status was.
        if (item.getGoods().getIs_del() == 1) {
            // Same views and tip as statuses 0 and 3.
            binding.bottomLayout.setVisibility(View.GONE);
            binding.llCenterAdd.setVisibility(View.VISIBLE);
            binding.linearEdit.setVisibility(View.GONE);
            binding.tvEmptyTip.setText("商品已下架");
        }

        // Each comma-separated id becomes one image view in llImages, replacing any views already
        // there. Tapping an image passes the bare id, without BASE_URL, to AskImageActivity.
        headerBinding.includeIntroduce.llImages.removeAllViews();
        // img_ids is a comma-separated list of relative paths; for example "a.jpg,b.jpg" yields
        // two views, each loaded from BASE_URL plus its path.
        String[] imgIds = item.getGoods().getImg_ids().split(",");
        for (final String imgId : imgIds) {
            //动态设置详细图片
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            GlideImageLoader.loadImage(MerchandiseDetailActivity.this, ApiUrls.BASE_URL + imgId, imageView);
            LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerBinding.includeIntroduce.llImages.addView(imageView, ll_params);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MerchandiseDetailActivity.this, AskImageActivity.class);
                    intent.putExtra("img", imgId);
                    startActivity(intent);
                }
            });
        }
        // 拦截头部的点击，避免触发列表项点击
        headerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Removing first keeps a single copy of the header when an event triggers a reload;
        // removing a header that was never added has no effect.
        listView.removeHeaderView(headerBinding.getRoot());
        listView.addHeaderView(headerBinding.getRoot());
    }

    @Override
    public void getGoodsItemSuceed(GoodsItemBean item) {
        // Hides the loading layout; messages may already be shown.
        binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        goodsItem = item;
        //填充view，给头文件设置数据
        showGoodsDetail(item);
    }

    /**
     * Does nothing, so the loading layout set by loadData stays shown.
     */
    @Override
    public void getGoodsItemFail(GoodsItemBean item) {
    }

    /**
     * 获取商品留言返回数据
     */
    @Override
    public void getGoodsMsgSucced(GoodsMsgListBean item) {
        // The list is made visible on every successful load, even if a status 0 or 3 item hid it
        // earlier.
        binding.linearEdit.setVisibility(View.VISIBLE);
        //动态初始化headerView
        if (headerBinding == null) {
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_merchandise_detail, null, false);
        }
        // The count is the server's total, not the number of rows loaded so far.
        headerBinding.tvCount.setText("留言（" + item.getData().getTotalRow() + "）");
        // The adapter is attached again on each first-page load; later pages only notify it
        // through showMessages.
        if (page == 1) {
            if (messageAdapter == null) {
                messageAdapter = new GoodsMsgAdapter(activity, messages, R.layout.item_goods_msg);
            }
            listView.setAdapter(messageAdapter);
        }
        // Stored before showMessages so the next pull-up sees whether more pages exist.
        lastPage = item.getData().isLastPage();
        showMessages(item);

    }

    @Override
    public void getGoodsMsgFaild(GoodsMsgListBean item) {
        // The adapter is attached even on failure so the list can render. The page is stepped back
        // so the next pull-up asks for the same page again: a failed page 3 sets page to 2, and
        // the next pull-up requests 3.
        if (messageAdapter == null) {
            messageAdapter = new GoodsMsgAdapter(activity, messages, R.layout.item_goods_msg);
        }
        listView.setAdapter(messageAdapter);
        if (page > 1) {
            page--;
        }
        binding.linearEdit.onPullDownRefreshComplete();
        binding.linearEdit.onPullUpRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Message rows start after the list's header views, so a row maps to messages index
        // position minus the header count. Replies are only offered while the goods status is not 2
        // (sold out).
        int index = position - listView.getHeaderViewsCount();
        if (index < 0 || index >= messages.size()) {
            return;
        }
        replyTarget = messages.get(index);
        if (goodsItem != null && goodsItem.getGoods().getStatus() != 2 && replyTarget != null) {
            binding.llReply.setVisibility(View.VISIBLE);
            DensityUtils.showSoftInput(activity, binding.etReply, true);
            String f_name = messages.get(index).getF_name();
            binding.etReply.setHint("@" + f_name);
            // Scrolls the list to the position one above the tapped row.
            listView.setSelection(position - 1);
        }
    }

    @Override
    public ShareBean onClick() {
        // Sharing only happens once the details have loaded; the share panel is shown here, and
        // null is returned.
        if (goodsItem != null) {
            shareGoods(goodsItem);
        }
        return null;
    }

    /**
     * 分享商品
     *
     * @param item 商品详细信息
     */
    private void shareGoods(GoodsItemBean item) {
        // Share data comes from the top-level item fields, not from getGoods; the icon path gets
        // BASE_URL and the link is used as given.
        ShareBean data = new ShareBean();
        data.setShowTitle(item.getTitle());
        data.setIconUrl(ApiUrls.BASE_URL + item.getIcon_url());// 图标地址
        data.setShareUrl(item.getLink());// 网页版地址
        data.setShowSubtitle(item.getSub_title());//描述信息
        new ShareModel(this, data)
                .show(binding.getRoot());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets page to 1 and reloads the first page.
        page = 1;
        // lastPage is not reset here; the next successful response updates it.
        loadMessages(page);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is increased before the request; getGoodsMsgFaild steps it back if the request
        // fails.
        if (!lastPage) {
            page++;
            loadMessages(page);
        } else {
            binding.linearEdit.onPullDownRefreshComplete();
            binding.linearEdit.onPullUpRefreshComplete();
        }
    }

    private void showLogisticsDialog(){
        //保存文本
        ClipboardManager myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", goodsItem.getLogistics_num());
        myClipboard.setPrimaryClip(myClip);

        //弹框提示
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("复制成功");
        builder.setMessage("点击【立即查询】前往页面粘贴链接至输入框即可查询");
        builder.setPositiveButton("立即查询", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the in-app web view on a fixed external logistics query page.
                CommonWebViewActivity.start(activity, "", "查询物流", "https://m.kuaidi100.com/");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * 发送留言
     */
    private void sendReply() {
        String content = binding.etReply.getText().toString();
        int f_id = 0;
        // Text made only of whitespace is rejected, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            AppToast.showShortToast(activity, "回复内容不能为空");
            return;
        } else {
            // A reply takes the goods id and recipient from the tapped message, and it overwrites
            // the goodsId field.
            if (replyTarget != null) {
                goodsId = String.valueOf(replyTarget.getGoods_id());
                f_id = replyTarget.getFrom_user_id();
            }
            showWaitDialog("正在提交...");
            int userId = BaseApplication.getInstance().getUserId();
            HttpParamsMap map = new HttpParamsMap();
            map.put("uid", String.valueOf(userId));
            map.put("content", content);
            map.put("goods_id", goodsId);

            // With no reply target, or a target whose sender id is 0, the message goes to the
            // seller.
            if (f_id != 0) {
                map.put("to_user_id", String.valueOf(f_id));
            } else {
                map.put("to_user_id", String.valueOf(goodsItem.getGoods().getUser_id()));
            }

            if (replyTarget != null) {
                // parent_id is sent only for replies, which links the new message to the one
                // answered.
                map.put("parent_id", String.valueOf(replyTarget.getId()));
            }

            HttpRequests.requestPost(ApiUrls.GOODS_MSG_REPLY, map, new HttpRequests.ResponseCallback<Base>() {
                public void handleResult(Base response) {
                    // Code 1 counts as success. The UI reset waits 1000 ms, so the wait dialog
                    // stays up until then; it then reloads page 1 and clears the target, the text
                    // and the hint.
                    if (response.getCode() == 1) {
                        binding.linearEdit.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.llReply.setVisibility(View.GONE);
                                AppToast.showShortToast(activity, "发送成功");
                                //刷新
                                page = 1;
                                loadMessages(page);
                                hideWaitDialog();
                                replyTarget = null;
                                binding.etReply.setText("");
                                binding.etReply.setHint("");
                                KeyboardUtils.hideSoftInput(MerchandiseDetailActivity.this);

                            }
                        }, 1000);
                    } else if (response.getCode() == 20004) {
                        // Code 20004 and any other code except 1 close the reply bar and the wait
                        // dialog, each with its own toast; the text and replyTarget are kept for
                        // another try.
                        binding.llReply.setVisibility(View.GONE);
                        AppToast.showToast(activity, "商品不存在");
                        hideWaitDialog();
                    } else {
                        binding.llReply.setVisibility(View.GONE);
                        AppToast.showToast(activity, "回复失败,请检查网络!");
                        hideWaitDialog();
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error is handled like a failed response code.
                    binding.llReply.setVisibility(View.GONE);
                    AppToast.showToast(activity, "回复失败,请检查网络!");
                    hideWaitDialog();
                }

                @Override
                public void onResponse(Base response) {
                    // Every response is passed to handleResult, which branches on its code.
                    handleResult(response);
                }
            });
        }
    }
}
