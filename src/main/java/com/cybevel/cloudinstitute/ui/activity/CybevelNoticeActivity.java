/*
 * Shows a notice or news detail screen: onCreate reads the url, type, announ_id and count extras,
 * sets up the title bar, and titles the screen by type. It then requests share data and places a
 * NoticeCommentFragment built from the id, url and count. The activity is registered with EventBus
 * from onCreate to onDestroy, so UpdateTitleBarEvent posts can replace the title meanwhile. The
 * title bar's share button pulls the stored ShareBean back through onClick.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.ActivityCybevelToplineBinding;
import com.cybevel.cloudinstitute.event.UpdateTitleBarEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.fragment.NoticeCommentFragment;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 通告详情页
 */
public class CybevelNoticeActivity extends DataBindingBaseActivity<ActivityCybevelToplineBinding>
        implements TitleBar.OnShareButtonListener{
    private TitleBar titleBar4;
    private ShareModel shareModel;
    /**
     * Holds only a share response whose code was 1; it is null until such a response arrives, and
     * it is what onClick hands to the title bar.
     */
    private ShareBean shareBean;
    private String url;
    private int type;
    private int announcementId;
    private int count;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cybevel_topline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Missing int extras default to 0, so without announ_id both the share request and the
        // fragment use id 0.
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type",0);
        announcementId = getIntent().getIntExtra("announ_id",0);
        count = getIntent().getIntExtra("count",0);
        titleBar4 = getTitleBar();
        titleBar4.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        titleBar4.setIsCircle(false);
        titleBar4.setOnShareButtonListener(this);
        // Only types 1 and 2 set a title; any other value, including the default 0, keeps whatever
        // title the base activity set.
        switch (type){
            case 1 :
                setTitle("公告详情");
                break;
            case 2 :
                setTitle("资讯详情");
                break;
        }
        initShareModel();
        showContentFragment();
   }

    /**
     * EventBus calls this on the main thread for each posted UpdateTitleBarEvent while the
     * activity is registered.
     */
    public void onEventMainThread(UpdateTitleBarEvent event) {
        if (event != null) {
            String title = event.getTitle();
            titleBar4.setTitle(title);
        }
    }
    /**
     * 初始化分享模块
     */
    private void initShareModel() {
        // shareBean has not been set yet, so the model is built with null; the fetched bean
        // reaches the title bar through onClick.
        shareModel = new ShareModel(CybevelNoticeActivity.this,shareBean);
        requestShare(String.valueOf(announcementId),"8");
    }

    private void requestShare(String key,String type) {
        HashMap<String, String> shareParams = new HashMap<>();
        shareParams.put("type", type);
        shareParams.put("keyId", key);
        // A failed request shows a short toast and leaves shareBean as it was; a response whose
        // code is not 1 is dropped without notice.
        shareModel.requestShareData(shareParams, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CybevelNoticeActivity.this, "分享数据获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ShareBean response) {
                handleShareBean(response);
            }

            /**
             * 保存分享数据
             *
             * @param shareBean
             */
            public void handleShareBean(ShareBean shareBean) {
                if (shareBean.getCode() == 1) {
                    CybevelNoticeActivity.this.shareBean = shareBean;
                }
            }
        });
    }
    /**
     * Returns null until a successful share response has arrived.
     */
    @Override
    public ShareBean onClick() {
        if (shareBean != null) {
            return shareBean;
        }
        return null;
    }
    /**
     * 显示Fragment
     */
    private void showContentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in content_layout; the fragment gets the id, url
        // and count through its constructor.
        transaction.replace(R.id.content_layout, new NoticeCommentFragment(announcementId,url,count));
        transaction.commit();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops calling onEventMainThread
        // once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
