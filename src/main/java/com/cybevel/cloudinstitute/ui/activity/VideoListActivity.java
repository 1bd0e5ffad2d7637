/*
 * Shows the video courses for the current category and user in a pull-to-refresh list and opens
 * the video player for a tapped course. Two channels keep it current while open: a broadcast marks
 * a course as bought and redraws only that row, and EventBus events either show an upgrade dialog
 * or scroll to the top and reload. Both are registered in onCreate and released in onDestroy. Page
 * views are reported to Umeng analytics in onResume and onPause.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.easefun.polyvsdk.demo.IjkVideoActicity;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CoursePageAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.CoursePage;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.VideoIndexData;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.VideoListRefreshEvent;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 视频列表
 */
public class VideoListActivity extends BasePullToListViewActivity {
    public static final String TAG = VideoListActivity.class.getSimpleName();
    private boolean clickable = true;

    @Override
    public Object parseResponse(String response) {
        return parseVideoIndex(response);
    }

    @Override
    public List parseList(Object object) {
        return extractList((VideoIndexData)object);
    }

    /**
     * Returns null when the reply has no course page, and otherwise the page's list as it stands.
     */
    public List<CoursePageList> extractList(VideoIndexData content) {
        CoursePage cp = content.getCoursePage();
        List<CoursePageList> cplist = null;
        if (cp == null) {
            return null;
        } else {
            cplist = cp.getList();
            return cplist;
        }
    }

    public VideoIndexData parseVideoIndex(String json) {
        Gson gson = new Gson();
        VideoIndexData ulb = gson.fromJson(json, VideoIndexData.class);
        return ulb;
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkResult((VideoIndexData)object);
    }

    /**
     * Codes 1 and 20002 both count as success; the second element is always false.
     */
    public boolean[] checkResult(VideoIndexData sc) {
        return new boolean[]{sc != null && (sc.getCode() == 1 || sc.getCode() == 20002), false};
    }

    @Override
    public String getUrl() {
        String url = ApiUrls.baseUrl + ApiUrls.videoCourseListUrl;
        return url;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // A negative category id leaves categoryId out of the request. For example, category -1
        // and user 5 send only uid=5.
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap hpm = new HttpParamsMap();
        if(categoryId >= 0){
            hpm.put("categoryId",String.valueOf(categoryId));
        }
        hpm.put("uid",String.valueOf(userId));
        return hpm;
    }

    @Override
    public String getNoDataContent() {
        return "视频内容为空";
    }


    /**
     * Reacts to a purchase broadcast. It finds the first course whose course_id equals packageId,
     * sets its buyStatus to 1 and redraws just that row rather than reloading the list. A missing
     * or zero packageId, or a list not yet loaded, is ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("INTENT_ACTION_UPDATA_VIDEO_LIST")) {
                List<CoursePageList> listData = getDataList();
                int packageId = intent.getIntExtra("packageId", 0);
                if (listData == null || packageId == 0) {
                    return;
                }
                int size = listData.size();
                for (int i = 0; i < size; i++) {
                    CoursePageList bean = listData.get(i);
                    if (bean.getCourse_id() == packageId) {
                        bean.setBuyStatus(1);
                        refreshItemView(i);
                        return;
                    }
                }
            }
        }
    };

    private void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter("INTENT_ACTION_UPDATA_VIDEO_LIST");
        registerReceiver(receiver, filter);
    }

    /**
     * Registration is checked first, because EventBus rejects registering the same subscriber
     * twice.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event == null) {
            return;
        }
        // Only event id 8 is acted on, and only when it carries a Base payload.
        switch (event.getId()) {
            case 8:
                Base data = event.getBase();
                if (data != null) {
                    UpgradeDialogUtil.showUpgradeDialog(this, data);
                }
                break;
        }
    }

    public void onEventMainThread(VideoListRefreshEvent event) {
        if (event == null) {
            return;
        }
        scrollToTopAndReload();
    }

    /**
     * Moves to the top before auto-refreshing, so the reloaded first page is what the user sees.
     */
    private void scrollToTopAndReload() {
        getListView().setSelection(0);
        autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        registerUpdateReceiver();//更新视频列表
        setTitle("视频");
        getWindow().setBackgroundDrawable(null);
        setAdapter(new CoursePageAdapter(this, getDataList()));
        startLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both registrations made in onCreate; leaving them would keep delivering events
        // to a destroyed activity.
        unregisterReceiver(receiver);//解除更新视频列表广播
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
     // Users who are not logged in get a toast and the login screen instead of the player.
     if(BaseApplication.getInstance().checkLoggedIn()){
         List<CoursePageList> listData = getDataList();
         // List positions are one ahead of the data list: position 0 is ignored and position n
         // maps to item n-1. For example, tapping position 3 opens the course at index 2.
         if (position != 0) {
             if (!clickable) {
                 clickable = true;
             }
             if (listData != null && position - 1 >= 0) {
                 CoursePageList d = listData.get(position - 1);
                 if (d == null) {
                     return;
                 }
                 int course_id = d.getCourse_id();
                 Intent intent = new Intent(mContext, IjkVideoActicity.class);
                 // The player receives the course id as a string extra.
                 intent.putExtra("courseId", String.valueOf(course_id));
                 startActivity(intent);
                 overridePendingTransition(R.anim.in_trans, R.anim.out_trans);

             }
         }

     }else{
           AppToast.showToastRes(mContext, R.string.unlogin);
           ActivityJumpUtil.startLoginActivity(mContext);
     }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the same page name that onResume starts, keeping Umeng page timing paired.
        MobclickAgent.onPageEnd("视频列表");
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频列表");
        MobclickAgent.onResume(mContext);
    }

}
