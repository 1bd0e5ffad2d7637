/*
 * Shows the current user's notes as a paged, pull-to-refresh timeline list, built on a base list
 * activity that calls the overridden hooks below. Each page request is built by getRequestParams.
 * The JSON reply is parsed by parseResponse, judged by checkResponse and turned into timeline rows
 * by parseList. Converting a page also records a paging cursor (a begin time and the last row's
 * id), which the next page's request sends back. Intent extras can narrow the list to one question
 * or one test item. EventBus events reload the list after a note is deleted, or patch rows in
 * place when a timeline item changes elsewhere.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.UserNoteListData;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.util.NoteTimelineConverter;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description：我的笔记列表
 */

public class MyNoteListActivity extends BasePullToListViewActivity {
    /**
     * Paging cursor: the server's begin time and the id of the last row loaded. Both are updated
     * each time a page is converted and are sent only for pages after the first.
     */
    private String beginTime = "";
    private int beginId;

    /**
     * Optional filters read from the intent; 0, the default when an extra is absent, means no
     * filter.
     */
    private int questionId;
    private int testItemsId;
    private String title;

    @Override
    public Object parseResponse(String response) {
        return parseNoteListData(response);
    }

    /**
     * Converts a parsed reply into timeline rows and, as a side effect, advances the paging cursor
     * from the same reply; returns null for a null reply without touching the cursor.
     */
    public List<TimeLineNewDataBean.DataBean.ListBean> toNoteList(UserNoteListData pickListData) {
        if (pickListData == null) {
            return null;
        }
        UserNoteListData.DataBean data = pickListData.getData();
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> dataList = NoteTimelineConverter.userNotesToTimelines(pickListData);
        updatePagingState(data, dataList);
        return dataList;
    }

    @Override
    public List parseList(Object result) {
        return toNoteList((UserNoteListData) result);
    }

    public UserNoteListData parseNoteListData(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, UserNoteListData.class);
    }

    /**
     * Returns {success, noData}. Reply codes 1 and 20002 both count as success; any other code or
     * a null reply gives false. The second slot is never set to true here.
     */
    public boolean[] checkResult(UserNoteListData data) {
        boolean isSuccess = false;
        boolean isNoData = false;
        if (null != data) {
            if (data.getCode() == 1) {
                isSuccess = true;
            } else if (data.getCode() == 20002) {
                isSuccess = true;
            }
        }
        boolean[] result = new boolean[2];
        result[0] = isSuccess;
        result[1] = isNoData;
        return result;
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkResult((UserNoteListData) result);
    }

    @Override
    public String getUrl() {
        return ApiUrls.userNoteUrl;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        params.put("uid", String.valueOf(userId));
        params.put("category_id", String.valueOf(categoryId));

        // Cursor fields go out only from page 2 onward, so page 1 carries no begin_time or
        // begin_id; begin_time is also left out while it is still empty.
        int currentPage = getPage();
        if (currentPage > 1) {
            if (!StringUtils.isEmpty(beginTime)) {
                params.put("begin_time", beginTime);
            }
        }
        if (currentPage > 1) {
            params.put("begin_id", String.valueOf(beginId));
        }
        // note_list_type starts at 0, a question filter sets it to 2 and a test-item filter sets
        // it to 1. If both ids are positive, both ids are sent and the later block wins, so the
        // type ends as 1.
        params.put("limit", String.valueOf(10));
        params.put("note_list_type", String.valueOf(0));
        if (questionId > 0) {
            params.put("question_id", String.valueOf(questionId));
            params.put("note_list_type", String.valueOf(2));
        }
        if (testItemsId > 0) {
            params.put("testitems_id", String.valueOf(testItemsId));
            params.put("note_list_type", String.valueOf(1));
        }
        return params;
    }

    @Override
    public String getNoDataContent() {
        return "暂无笔记";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // Extras must be read before initTitle, which uses the title extra, and before the first
        // load, whose request uses the filter ids.
        readIntentExtras();

        initTitle();
        registerEventBus();

        // The adapter wraps the base class's data list, so rows added by loading and rows patched
        // by the update handler show through the same list; it also receives row clicks.
        TimelineAdapter adapter = new TimelineAdapter(this, getDataList());
        adapter.setShowFollowButton(false);
        setAdapter(adapter);

        getListView().setOnItemClickListener(adapter);

        startLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * A blank begin_time in the reply keeps the previous value. beginId becomes the id of the last
     * converted row, so an empty page leaves it unchanged; e.g. rows with ids 40, 35, 31 set
     * beginId to 31.
     */
    private void updatePagingState(UserNoteListData.DataBean paging, ArrayList<TimeLineNewDataBean.DataBean.ListBean> dataList) {
        if (null != paging) {
            String beginTime = paging.getBegin_time();
            if (!StringUtils.isEmpty(beginTime)) {
                this.beginTime = beginTime;
            }
        }

        if (null != dataList) {
            int len = dataList.size();
            if (len > 0) {
                TimeLineNewDataBean.DataBean.ListBean
                        timeNewLineBean = dataList.get(len - 1);
                if (null != timeNewLineBean) {
                    beginId = timeNewLineBean.getId();
                }
            }
        }
    }

    /**
     * 读取意图参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            //题目id
            questionId = intent.getIntExtra("question_id", 0);
            //测试项目id
            testItemsId = intent.getIntExtra("testitems_id", 0);
            //标题
            title = intent.getStringExtra("title");
        }
    }

    private void registerEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    private void unregisterEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    private void initTitle() {
        if (!StringUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("全部笔记");
        }
        ResourceUtil.setListDivider(getListView());
    }

    /**
     * Any note deletion restarts loading so the removed note drops out.
     */
    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        if (null != event) {
            startLoading(false);
        }
    }

    /**
     * Events flagged userHome are ignored. A row that is the very same object as the event's bean
     * is only redrawn, and the scan stops there. Otherwise, every row with the same id gets the
     * follow state, praise and comment counts and top status copied over, has its share info
     * marked unlocked, and is redrawn, and the scan goes on to later rows.
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        if (event.userHome) return;

        TimeLineNewDataBean.DataBean.ListBean fe = event.timeNewLineBean;
        List<TimeLineNewDataBean.DataBean.ListBean> dataList = getDataList();
        int len = dataList.size();
        for (int i = 0; i < len; i++) {
            TimeLineNewDataBean.DataBean.ListBean timeNewLineBean =
                    dataList.get(i);
            if (timeNewLineBean == fe) {
                refreshItemView(i);
                break;
            }

            int feId = fe.getId();
            int itemId = timeNewLineBean.getId();
            if (feId == itemId) {
                // 刷新关注状态
                int isFollow = fe.getIs_follow();
                timeNewLineBean.setIs_follow(isFollow);

                // 刷新赞数
                int praiseCount = fe.getPraiseCount();
                timeNewLineBean.setPraiseCount(praiseCount);

                // 刷新评论数
                String commentCount = fe.getCommentCount();
                timeNewLineBean.setCommentCount(commentCount);

                //刷新顶置状态
                int topStatus = fe.getTop_status();
                timeNewLineBean.setTop_status(topStatus);

                TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfo = timeNewLineBean.getShareInfo();
                if (null != shareInfo) {
                    shareInfo.setUnlock(true);
                }
                refreshItemView(i);
            }
        }
    }
}
