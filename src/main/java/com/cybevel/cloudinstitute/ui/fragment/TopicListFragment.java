/*
 * Shows a topic list: on the first page, an optional "newest" topic, then a section header row and
 * the hot topics. getUrl and getParams build the request, parseResponse parses the reply with
 * Gson, and checkResponse and extractList turn it into flags and rows. onViewCreated registers the
 * event bus, sets the adapter, reads the "isHome" argument and hides an edit bar, then loads. A
 * TopicListUpdateItemEvent copies the new message count into the matching row. When the fragment
 * was opened as a home tab, pressing back posts an UpdateHomeTabEvent.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TopicListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TopicListBean;
import com.cybevel.cloudinstitute.event.TopicListUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UpdateHomeTabEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class TopicListFragment extends BaseListFragment implements TitleBar.OnBackButtonListener {
    /**
     * Set from the arguments in setupViews; only read in onBack.
     */
    private boolean isHome = false;

    public static TopicListFragment newInstance(boolean isHome) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", isHome);
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    private void setupViews(View parentView) {
        Bundle args = getArguments();
        if (args != null) {
            isHome = args.getBoolean("isHome");
        }

        // The edit bar is looked up in the activity's whole decor view, not only in this
        // fragment's view.
        LinearLayout linearEdit = (LinearLayout)parentView.findViewById(R.id.linear_edit);
        linearEdit.setVisibility(View.GONE);
    }

    /**
     * This needs a non-null response. For example, page 1 with a newest topic and three hot topics
     * gives five rows: newest (view type 0), the header (view type 1), then the three topics.
     * Later pages add only the topics.
     */
    public ArrayList<TopicListBean.TopicListBeanInner> buildList(TopicListBean response) {
        ArrayList<TopicListBean.TopicListBeanInner> list = null;
        list = new ArrayList<>();
        ArrayList<TopicListBean.TopicListBeanInner> topicList = response.getTopicList();
        TopicListBean.TopicListBeanInner newest = response.getNewest();
        int page = getPage();
        if (page == 1 && newest != null) {
            newest.setViewType(0);
            list.add(newest);
        }

        if (topicList != null) {
            int len = topicList.size();
            if (page == 1 && len > 0) {
                TopicListBean.TopicListBeanInner header = new TopicListBean.TopicListBeanInner();
                header.setViewType(1);
                header.setName("热门话题");
                list.add(header);
            }
            // A non-null but empty topic list returns an empty list, not null, unless the newest
            // row was added.
            if (len > 0) {
                list.addAll(topicList);
            }
        } else {
            // A null topic list keeps the newest row; the result is null only when nothing was added.
            list = list.isEmpty() ? null : list;
        }

        return list;
    }

    @Override
    public List extractList(Object response) {
        return buildList((TopicListBean) response);
    }

    @Override
    public Object parseResponse(String result) {
        return parseTopicList(result);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkResponse((TopicListBean) response);
    }

    public boolean[] checkResponse(TopicListBean response) {
        int code = response != null ? response.getCode() : -1;
        // Unlike the timeline feed, only code 1 counts as success here.
        boolean success = code == 1;

        // noData stays true when the response is null or has neither a newest topic nor a topic
        // list. An empty but present topic list counts as data.
        boolean noData = true;

        if (response != null) {
            TopicListBean.TopicListBeanInner newest = response.getNewest();
            ArrayList<TopicListBean.TopicListBeanInner> topicList = response.getTopicList();
            if (newest != null || topicList != null) {
                noData = false;
            }
        }

        boolean[] flag = {success, noData};
        return flag;
    }

    public TopicListBean parseTopicList(String result) {
        Gson gson = new Gson();
        TopicListBean bean = gson.fromJson(result, TopicListBean.class);
        return bean;
    }


    @Override
    public String getUrl() {
        String url = ApiUrls.topicSquareUrl;
        return url;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HttpParamsMap();

        int categoryId = BaseApplication.getInstance().getCategoryId();
        // The page parameter is always "1", whatever page buildList reads from getPage.
        params.put("page", "1");
        params.put("category_id", String.valueOf(categoryId));
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    @Override
    public boolean onBack() {
        if (isHome) {
            // The home-tab event is posted only when the fragment was created with isHome true.
            EventBus.getDefault().post(new UpdateHomeTabEvent());
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    public void onEventMainThread(TopicListUpdateItemEvent event) {
        if (event != null) {
            TopicListBean.TopicListBeanInner topicListBeanItem = event.topicListBeanItem;

            int len = getDataList().size();
            for (int i = 0; i < len; i++) {
                TopicListBean.TopicListBeanInner bean = (TopicListBean.TopicListBeanInner) getDataList().get(i);
                // Rows are matched by id, only msg_count is copied, and the loop stops at the
                // first match.
                if (bean.getId() == topicListBeanItem.getId()) {
                    bean.setMsg_count(topicListBeanItem.getMsg_count());
                    updateItemView(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This pairs with unregisterEventBus in onDestroy.
        registerEventBus();
        TopicListAdapter adapter = new TopicListAdapter(getDataList(), context);
        setAdapter(adapter);

        View parentView = getActivity().getWindow().getDecorView();
        // This runs before refresh, so isHome is read and the edit bar is hidden before any data
        // arrives.
        setupViews(parentView);

        refresh(false);
    }

    @Override
    public String getEmptyText() {
        return "暂无话题";
    }
}
