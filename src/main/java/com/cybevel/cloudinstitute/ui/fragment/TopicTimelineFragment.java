/*
 * Lists the posts of one topic in a BaseListFragment, whose request, parsing and paging run
 * through the hooks overridden here. newInstance stores type, topicId and an optional pre-fetched
 * post list in the arguments. onActivityCreated reads them, seeds the list when posts were
 * supplied, builds the adapter and starts a refresh. getUrl and getParams describe the request,
 * parseResponse turns the body into TopicDetailData with Gson, checkResponse reports success and
 * emptiness, and extractList takes out the posts while posting the topic header over EventBus.
 * EventBus events reload the list after a post is sent and patch one post's counts in place.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter2;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.event.DynamicSendSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UpdateTopicDetailHeaderEvent;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.lzy.widget.HeaderScrollHelper;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicTimelineFragment extends BaseListFragment implements HeaderScrollHelper.ScrollableContainer {
    private TimelineAdapter2 adapter6;
    private ArrayList<TimelineDataBean.TimelineBean> dynamicList;
    private String topicId;
    private String type;


    /**
     * Null or empty values are left out of the bundle, so readArguments reads null for them.
     */
    public static TopicTimelineFragment newInstance(String type, String topicId, ArrayList<TimelineDataBean.TimelineBean> dynamicList) {
        Bundle bundle = new Bundle();
        TopicTimelineFragment fragment = new TopicTimelineFragment();
        if (dynamicList != null) {
            bundle.putSerializable("dynamicList", dynamicList);
        }
        if (!StringUtils.isEmpty(topicId)) {
            bundle.putString("topicId", topicId);
        }
        if (!StringUtils.isEmpty(type)) {
            bundle.putString("type", type);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dynamicList = (ArrayList<TimelineDataBean.TimelineBean>) bundle.getSerializable("dynamicList");
            topicId = bundle.getString("topicId");
            type = bundle.getString("type");
        }
    }

    @Override
    public View getScrollableView() {
        return getListView();
    }

    /**
     * Posts an UpdateTopicDetailHeaderEvent whenever the response carries a topic, so each parsed
     * response also refreshes the header. Returns the response's own post list, or null when msg
     * or its list is missing.
     */
    public List<TimelineDataBean.TimelineBean> extractList(TopicDetailData detail) {
        TopicDetailData.MsgBean msgBean = detail.getMsg();
        List<TimelineDataBean.TimelineBean> timelineBeanList = new ArrayList<>();
        TopicDetailData.TopicBean topic = detail.getTopic();
        if (topic != null) {
            EventBus.getDefault().post(new UpdateTopicDetailHeaderEvent(topic));
        }
        if (msgBean != null) {
            List<TimelineDataBean.TimelineBean> list = msgBean.getList();//内容列表
            if (list != null) {
                timelineBeanList.addAll(list);
                return list;
            }
        }
        return null;
    }

    @Override
    public List extractList(Object response) {
        return extractList((TopicDetailData) response);
    }

    @Override
    public Object parseResponse(String response) {
        return parseJson(response);
    }

    /**
     * Element 0 is success, where codes 1, 20002 and 20004 all count. Element 1 is emptiness: true
     * for a null response or when msg is present but its list is null. A response with a null msg
     * gives false.
     */
    public boolean[] checkStatus(TopicDetailData timelineData) {
        boolean first = timelineData != null
                && (timelineData.getCode() == 1 || timelineData.getCode() == 20002 || timelineData.getCode() == 20004);
        boolean isEmpty = (timelineData != null && timelineData.getMsg() != null && timelineData.getMsg().getList() == null)
                || timelineData == null;
        return new boolean[]{first, isEmpty};
    }

    @Override
    public boolean[] checkResponse(Object data) {
        return checkStatus((TopicDetailData) data);
    }

    public TopicDetailData parseJson(String json) {
        Gson gson = new Gson();
        TopicDetailData timelineData = gson.fromJson(json, TopicDetailData.class);
        return timelineData;
    }

    @Override
    public String getUrl() {
        return ApiUrls.topicDetailUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        if (!StringUtils.isEmpty(topicId)) {
            paramsMap.put("topicId", topicId);
        }
        if (!StringUtils.isEmpty(type)) {
            paramsMap.put("type", type);
        }
        return paramsMap;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEventBus();
        readArguments();
        if (dynamicList != null) {
            // Pre-supplied posts fill the list before the adapter is attached, so they show
            // without waiting for a request.
            getDataList().addAll(dynamicList);
            setPage(1);
        }

        ColorDrawable drawable = new ColorDrawable(ResourceUtil.getColor(R.color.divider_line_color));
        getListView().setDivider(drawable);
        getListView().setDividerHeight(1);
        // topicId must hold a decimal integer here; Integer.parseInt throws NumberFormatException
        // for null or non-numeric text.
        adapter6 = new TimelineAdapter2(getActivity(), getDataList(), Integer.parseInt(topicId));
        adapter6.setShowFollowButton(false);
        setAdapter(adapter6);
        // The adapter also handles row clicks.
        getListView().setOnItemClickListener(adapter6);
        if (dynamicList != null) {
            refresh(false);
        } else {
            refresh(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DynamicSendSuccessEvent dynamicSendSuccessEvent) {
        // A successful post send reloads the timeline.
        refresh(false);
    }


    public void onEventMainThread(TimelineUpdateItemEvent updateItemEvent) {
        TimelineDataBean.TimelineBean updateBean = updateItemEvent.timelineBean;
        if (updateBean == null) return;

        // The cast requires the base class's data list to be an ArrayList.
        ArrayList<TimelineDataBean.TimelineBean> dynamicList = (ArrayList<TimelineDataBean.TimelineBean>) getDataList();
        if (dynamicList != null && dynamicList.size() > 0) {
            int size = dynamicList.size();
            for (int i = 0; i < size; i++) {
                TimelineDataBean.TimelineBean tempBean = dynamicList.get(i);
                if (tempBean == null) continue;

                // For the same instance, the object already holds the new values, so only its row
                // is redrawn and the search stops there.
                if (tempBean == updateBean) {//同一引用,就更新内容不更新item数据
                    updateItemView(i);

                    return;
                } else if (tempBean.getId() == updateBean.getId()) {//同一动态
                    tempBean.follow = updateBean.follow;
                    tempBean.setPraiseCount(updateBean.getPraiseCount());

                    ArrayList<TimelineDataBean.FollowUserBean> songList = (ArrayList<TimelineDataBean.FollowUserBean>) updateBean.getPraiseList();
                    if (songList != null) {
                        tempBean.setPraiseList(songList);
                    }

                    String commentCount = updateBean.getCommentCount();
                    if (!StringUtils.isEmpty(commentCount)) {
                        tempBean.setCommentCount(commentCount);
                    }

                    tempBean.setTop_status(updateBean.getTop_status());
                    updateItemView(i);
                }
            }
        }
    }
}
