/*
 * Shows the screen after a purchase is paid and sends the user onward based on what was bought.
 * onCreate reads the purchase objects from the intent extras. A chain of checks then derives
 * itemId, itemTitle, entryType and the button label, and a later match overrides an earlier one.
 * Those values drive the refresh events sent at once, the labels set in initViews, and the action
 * taken when the main button is pressed. Two asynchronous loads run alongside: share data, which
 * opens a PaySuccessDialog, and a share image, which fills in the shareUrl used when the image is
 * tapped.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.easefun.polyvsdk.demo.IjkVideoActicity;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.GoodsItemBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPaySuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UpdateGoodsDetailEvent;
import com.cybevel.cloudinstitute.event.UpdateOverYearsItemEvnet;
import com.cybevel.cloudinstitute.event.VideoListRefreshEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.ShareImageHelper;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.PaySuccessDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 商品支付成功页面
 */
public class PaymentSuecssltActivity extends BaseActivity {
    private OrderBean orderBean;
    private OrderData.OrderEntity orderEntity;
    private PackageData packageData;
    private PackagePageList packagePageList;
    private PageTest pageTest;
    private BookData bookData;
    private CoursePageList coursePageList; //购买成功后的视频课的数据
    private GoodsItemBean.Goods goodsBean;

    /**
     * Default label. Only the branches that set a label replace it, so a purchase that matches
     * only the package-list branch keeps this text.
     */
    private String buttonText = "马上学习"; //根据进入类型，text提示语不一样
    private String itemId;
    private String itemTitle;
    /**
     * Chooses the main button action in onClick: 0 for a package or package list (also the value
     * when nothing matched), 1 for a test paper, 2 for a book, 4 for a video course, 5 for an
     * order with handout fields, and 6 for goods.
     */
    private int entryType; //入口类型

    private String orderId;
    private String groupName;
    /**
     * Read from the "is_handouts" extra. The value "1", together with an orderData extra, sends
     * the user to the address page once the main button is pressed.
     */
    private String isHandouts;

    private LinearLayout rootLayout;//根布局
    private ImageView backButton;//返回按钮
    private ImageView shareImageView; //分享的图片
    private Button seekBuyButton;//按钮文字跟上送的购买成功数据有关系
    private TextView examNameView;
    private TextView orderNameView;

    private Base baseData;
    private ShareBean shareBean;
    private ShareModel shareModel;
    private ShareImgData.ShareImg shareImg; //分享的图片的数据
    private String shareTitle = "";
    /**
     * Stays empty until loadShareImage succeeds. Tapping the image appends "?uid=" and the user id
     * to it.
     */
    private String shareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        Bundle bundle = getIntent().getExtras();
        // Each extra is read with bundle.get and cast, so a key must hold the named type or the
        // cast fails. A key that is absent gives null.
        baseData = (Base) bundle.get("base");
        UpgradeDialogUtil.showUpgradeDialog(this, baseData);
        packageData = (PackageData) (bundle.get("PackageData"));
        orderBean = (OrderBean) (bundle.get("OrderBean"));
        pageTest = (PageTest) (bundle.get("pageTest"));
        packagePageList = (PackagePageList) (bundle.get("PackagePageList"));
        bookData = (BookData) (bundle.get("BookData"));
        goodsBean = (GoodsItemBean.Goods) (bundle.get("goodsBean"));
        coursePageList = (CoursePageList) (bundle.get("CoursePageList"));
        orderId = (String) bundle.get("orderId");
        groupName = (String) bundle.get("group_name");
        isHandouts = (String) bundle.get("is_handouts");
        orderEntity = (OrderData.OrderEntity) (bundle.get("orderData"));
        EventBus.getDefault().post(new AnyEventType(6000));

        // Each block below overwrites the values derived so far, so the last source that is
        // non-null wins. For example, with both pageTest and bookData present, entryType ends as 2
        // and the label as "马上学习".
        if (packageData != null) {
            itemId = String.valueOf(packageData.getPackageInfo().getId());
            itemTitle = packageData.getPackageInfo().getTitle();
            buttonText = "马上学习";
            entryType = 0;
        }

        if (pageTest != null) {
            itemId = String.valueOf(pageTest.getId());
            itemTitle = pageTest.getName();
            buttonText = "马上答题";
            entryType = 1;
        }

        // This block sets no label, so the label left by an earlier block or the default is kept.
        // With pageTest also present, the button reads "马上答题" while entryType becomes 0.
        if (packagePageList != null) {
            itemId = String.valueOf(packagePageList.getId());
            itemTitle = packagePageList.getTitle();
            entryType = 0;
        }

        if (bookData != null) {
            itemId = String.valueOf(bookData.getId());
            itemTitle = bookData.getBook_name();
            entryType = 2;
            buttonText = "马上学习";
        }

        if (coursePageList != null) {
            itemId = String.valueOf(coursePageList.getCourse_id());
            itemTitle = coursePageList.getCourseTitle();
            buttonText = "观看视频";
            entryType = 4;
        }
        // In this order case itemId is the order id text, not an id taken from a purchase object.
        if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(groupName) && !StringUtils.isEmpty(isHandouts)) {
            itemId = String.valueOf(orderId);
            itemTitle = groupName;
            entryType = 5;
            buttonText = "完成";
        }

        if (goodsBean != null) {
            itemId = String.valueOf(goodsBean.getId());
            itemTitle = goodsBean.getTitle();
            entryType = 6;
            buttonText = "确认";
        }

        if (packageData == null && pageTest == null && packagePageList == null && bookData != null && coursePageList != null && orderEntity != null && goodsBean == null && orderBean == null) {
            finish();
        }
        // shareBean is still null here. handleShareBean passes the loaded bean in later through
        // resetShareBean.
        shareModel = new ShareModel(this, shareBean);
        // initViews has to run before loadShareImage, because that callback writes to
        // shareImageView.
        initViews();
        // This needs itemId, so it comes after the derivation blocks.
        sendRefreshEvents();
        requestShareData();
        loadShareImage();
        ExamPaySuccessEvent examPaySuccessEvent = new ExamPaySuccessEvent();
        EventBus.getDefault().post(examPaySuccessEvent);

        // 0 is the default when the extra is absent and means there is nothing to update. A
        // positive id posts a timeline item update that carries only that id. Any negative value
        // posts a web view refresh instead.
        int timelineid = getIntent().getIntExtra("timeline_id", 0);
        if (timelineid != 0) {
            if (timelineid > 0) {
                TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                TimelineDataBean.TimelineBean timeline = new TimelineDataBean.TimelineBean();
                timeline.setId(timelineid);
                event.timelineBean = timeline;
                EventBus.getDefault().post(event);
            } else {
                WebViewRefreshEvent event = new WebViewRefreshEvent();
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onPageStart and onResume calls in onResume, so the analytics page span
        // covers only the time the page is in the foreground.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.btn_update_vip:
                int uid = BaseApplication.getInstance().getUserId();
                int category_id = BaseApplication.getInstance().getCategoryId();
                // For example, uid 12 and category 3 give baseUrl + vipIntroduceUrl +
                // "?uid=12&category_id=3".
                String url = ApiUrls.baseUrl + ApiUrls.vipIntroduceUrl + "?" + "uid=" + uid + "&category_id=" + category_id;
                CommonWebViewActivity.start(mContext, "VIP购买页", "VIP特权说明", url);
                break;
            case R.id.btn_seek_buy:
                // Each case runs its own action. The address check below then runs for every entry
                // type, including values with no case.
                switch (entryType) {
                    case 0:
                        closePage();
                        break;
                    case 1:
                        openTestPaper();
                        break;
                    case 2:
                        notifyExamPointUpdate();
                        break;
                    case 4:
                        openVideoPlayer();
                        break;
                    case 5:
                        mContext.sendBroadcast(new Intent("UPDATA_EXAMPOINT_INDEX"));
                        EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                        finish();
                        break;
                    case 6:
                        EventBus.getDefault().post(new UpdateGoodsDetailEvent());
                        finish();
                    default:
                        break;
                }
                //跳转地址填写页面
                if (orderEntity != null && "1".equals(isHandouts)) {
                    //需要显示地址确认
                    Intent intent = new Intent(mContext, SelectAddress.class);
                    // Passes the order's id and detail name to SelectAddress under the same keys
                    // this page reads for its own order case.
                    intent.putExtra("orderId", orderEntity.getId());
                    intent.putExtra("group_name", orderEntity.getDetailName());
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.pic_result:
                // With user 7 the result is shareUrl + "?uid=7". Before the share image loads,
                // shareUrl is empty.
                String uidURL = shareUrl + "?" + "uid=" + String.valueOf(BaseApplication.getInstance().getUserId());
                CommonWebViewActivity.start(mContext, "", "分享有奖", uidURL);
                break;
        }
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.rootview);
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);

        seekBuyButton = (Button) findViewById(R.id.btn_seek_buy);
        seekBuyButton.setOnClickListener(this);
        // An order passed as orderData always shows "完成", whatever label the entry type chose.
        if (orderEntity != null) {
            seekBuyButton.setText("完成");
        } else {
            seekBuyButton.setText(buttonText);
        }

        examNameView = (TextView) findViewById(R.id.tv_exam_name);
        examNameView.setText("支付成功");
        shareImageView = (ImageView) findViewById(R.id.pic_result);
        shareImageView.setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.iv_pay);
        imageView.setBackground(ResourceUtil.getDrawable(R.drawable.pay_sucess));

        orderNameView = (TextView) findViewById(R.id.tv_order_name);
        // The product name comes from the first source present, in this order: orderBean,
        // orderEntity, goodsBean, and finally the group_name extra.
        if (orderBean != null) {
            orderNameView.setText("产品名称: " + orderBean.getProductName());
        } else if (orderEntity != null) {
            orderNameView.setText("产品名称: " + orderEntity.getDetailName());
        } else if (goodsBean != null) {
            orderNameView.setText("产品名称: " + goodsBean.getTitle());
        } else {
            orderNameView.setText("产品名称: " + groupName);
        }
    }

    private void openVideoPlayer() {
        Intent intent = new Intent(mContext, IjkVideoActicity.class);
        Bundle bundle = new Bundle();
        // coursePageList is non-null whenever entryType is 4, the only path that reaches this
        // method.
        bundle.putString("courseId", String.valueOf(coursePageList.getCourse_id()));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        finish();
    }

    private void notifyExamPointUpdate() {
        // Sends the same broadcast action as entry type 5, then closes the page.
        Intent intent = new Intent("UPDATA_EXAMPOINT_INDEX");
        mContext.sendBroadcast(intent);
        finish();
    }

    private void openTestPaper() {
        Intent intent = new Intent(mContext, OverYearsReadingQuestionsActivity.class);
        // pageTest is non-null whenever entryType is 1. Its id is passed on as a string.
        intent.putExtra("testpaperId", String.valueOf(pageTest.getId()));
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        finish();
    }

    private void closePage() {
        finish();
    }

    private void sendRefreshEvents() {
        // Only a non-empty, numeric, integer itemId gets the targeted update. For example, "123"
        // posts UpdateOverYearsItemEvnet(123) and broadcasts packageId "123". A null itemId, which
        // happens when no source matched, falls through to the general refresh events.
        if (!StringUtils.isEmpty(itemId) && StringUtils.isNumeric(itemId) && StringUtils.isInteger(itemId)) {
            EventBus.getDefault().post(new UpdateOverYearsItemEvnet(Integer.valueOf(itemId)));
            Intent intent = new Intent("INTENT_ACTION_UPDATA_VIDEO_LIST");
            intent.putExtra("packageId", itemId);
            sendBroadcast(intent);
        } else {
            EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
            EventBus.getDefault().post(new VideoListRefreshEvent());
        }
    }

    private void requestShareData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Requests share data of type "4". The error callback does nothing, so no dialog appears
        // when the request fails.
        map.put("type", "4");
        shareModel.requestShareData(map, new HttpRequests.ResponseCallback<ShareBean>() {

            @Override
            public void onResponse(ShareBean response) {
                ShareBean bean = response;
                handleShareBean(bean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void handleShareBean(ShareBean bean) {
        // Only code 1 counts as success. Any other code stores nothing and shows no dialog.
        if (bean.getCode() == 1) {
            shareBean = bean;
            shareModel.resetShareBean(shareBean);
            PaySuccessDialog paySuccessDialog = new PaySuccessDialog(mContext, bean);
            paySuccessDialog.show();
        }
    }

    private void loadShareImage() {
        new ShareImageHelper(1).setShareImgListener(new ShareImageHelper.OnShareImgListener() {
            @Override
            public void onShareImg(ShareImgData shareImgData) {
                // Nothing happens unless the result is present, has code 1 and carries a share
                // image. Otherwise the image view keeps the visibility it had.
                if (shareImgData == null) {
                    return;
                }

                if (shareImgData.getCode() == 1) {
                    if (shareImgData.getShareImg() == null) {
                        return;
                    }
                    shareImg = shareImgData.getShareImg();
                    shareTitle = shareImg.getTitle();
                    shareUrl = shareImg.getUrl();

                    if (shareImg != null) {
                        shareImageView.setVisibility(View.VISIBLE);
                        boolean b = shareImg.getPath().startsWith("http://") || shareImg.getPath().startsWith("https://");
                        if (b) {
                            ImageLoader2.getInstance().display(shareImg.getPath(), shareImageView, false);
                        } else {
                            ImageLoader2.getInstance().display(ApiUrls.baseUrl + shareImg.getPath(), shareImageView, false);
                        }
                    } else {
                        shareImageView.setVisibility(View.GONE);
                    }

                }
            }
        });
    }
}
