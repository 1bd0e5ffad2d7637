/*
 * Searches either users or topics, depending on the static requestCode set in start(): 1111 or
 * 2222 selects users, and 3333 or 4444 selects topics. Typing restarts a paged search through
 * SearchUserModel. Its success callbacks fill one shared list, adding section header rows, and
 * refresh the matching adapter. Scrolling to the end asks for the next page. In topic mode the
 * list can end with an add-topic row. An AddTopicEvent from EventBus calls model.addTopic, and the
 * result goes back as a TopicModel through setResult before the activity finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TopicSearchAdapter;
import com.cybevel.cloudinstitute.adapter.UserSearchAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverSearchUser;
import com.cybevel.cloudinstitute.data.SearchUserData;
import com.cybevel.cloudinstitute.data.SearchUserData.AttentionUserBean;
import com.cybevel.cloudinstitute.data.SearchUserTopicData;
import com.cybevel.cloudinstitute.data.SearchUserTopicData.DataBean;
import com.cybevel.cloudinstitute.databinding.SearchUserBinding;
import com.cybevel.cloudinstitute.event.AddTopicEvent;
import com.cybevel.cloudinstitute.event.AddTopicSuccessData;
import com.cybevel.cloudinstitute.model.SearchUserModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.shuyu.textutillib.model.TopicModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchUserActivity extends DataBindingBaseActivity<SearchUserBinding> implements SearchUserModel.loadAttentionUserListener, SearchUserModel.loadTopicsListener, SearchUserModel.AddTopicsListener {

    private ListView listView;
    private UserSearchAdapter attentionAdapter;
    /**
     * Mixes header rows, which have uid 0, with user rows; the adapter and fillAttentionUsers
     * share this list.
     */
    private ArrayList<AttentionUserBean> attentionUsers;
    private TopicSearchAdapter topicAdapter;
    /**
     * Holds the "热门话题" header (id -9), the topic rows, and possibly an add-topic row (id 0).
     */
    private ArrayList<DataBean> topics;
    /**
     * Both page counters start at 1, go up by one on each scroll load, and go back to 1 in the
     * text watcher.
     */
    private int userPage = 1;
    private int topicPage = 1;
    private String topicKeyword;
    private String keyword;
    /**
     * True only while the input box is shown; fillAttentionUsers adds the non-followed section
     * only in that state.
     */
    private boolean isSearching;

    /**
     * Static, so its value is shared by every instance and outlives this one; any code other than
     * the four known values leaves the screen without an adapter or a request.
     */
    private static int requestCode = 0;

    private SearchUserModel model;

    public static void start(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(activity, SearchUserActivity.class);
        activity.startActivityForResult(intent, requestCode);
        // Set after startActivityForResult returns; the new activity's onCreate runs later on the
        // main thread, so it sees this value.
        SearchUserActivity.requestCode = requestCode;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);


        // Order matters: resetSearchMode sends the first request, whose callbacks need the model,
        // the lists, the list view and the adapter set up beforehand.
        registerEventBus();
        initModel();
        initLists();
        initListView();
        setupAdapter();

        resetSearchMode();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search_cancel_top:
                // 取消搜索
                finish();
                break;
            case R.id.tv_search_content:
                // 触发搜索
                showSearchInput();
                break;
            case R.id.tv_search_cancel_middle:
                // 取消搜索栏
                clearInput();
                showSearchHint();
                updateAttentionView(null);
                // Reloads the unfiltered first page for the current mode (type 1, empty keyword),
                // matching the hint state just restored.
                if (requestCode == 2222 || requestCode == 1111) {
                    loadAttentionUsers(true, 1, "", userPage);
                } else if (requestCode == 3333 || requestCode == 4444) {
                    searchTopics(true, "", topicPage);
                }
                break;
            case R.id.img_search_del:
                // 清除输入框
                clearInput();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadAttentionUserSuccess(boolean initLoad, SearchUserData data) {
        // initLoad is true for a first-page load, which replaces the list instead of appending to
        // it.
        fillAttentionUsers(initLoad, data);
        updateAttentionView(attentionUsers);
        onRefreshComplete(initLoad);
    }

    @Override
    public void loadAttentionUserFailure(boolean initLoad) {
        onRefreshComplete(initLoad);
    }

    private void updateAttentionView(ArrayList<AttentionUserBean> users) {
        if (users != null && users.size() > 0) {
            showList();
        } else {
            showEmpty();
        }
    }

    /**
     * Example with initLoad true, 2 followed users, 3 others and isSearching true: the rows become
     * ["关注的人", f1, f2, "其他考友", o1, o2, o3], 7 in all. When not searching, the others are dropped.
     * Later pages append followed users with no new header, but each page with others adds another
     * "其他考友" header.
     */
    private void fillAttentionUsers(boolean initLoad, SearchUserData data) {
        ArrayList<AttentionUserBean> attentions = data.getAttentionUser();
        ArrayList<AttentionUserBean> nothingAttentions = data.getNoAttentionUser();
        if (initLoad) {
            attentionUsers.clear();

            if (attentions != null && attentions.size() > 0) {
                AttentionUserBean attentionTitle = new AttentionUserBean();
                attentionTitle.setUid(0);
                attentionTitle.setName("关注的人");
                attentionUsers.add(attentionTitle);
            }
        }

        if (attentions != null) {
            attentionUsers.addAll(attentions);
        }

        if (isSearching) {
            if (nothingAttentions.size() > 0) {
                AttentionUserBean nothingAttentionTitle = new AttentionUserBean();
                nothingAttentionTitle.setUid(0);
                nothingAttentionTitle.setName("其他考友");
                attentionUsers.add(nothingAttentionTitle);
                attentionUsers.addAll(nothingAttentions);
            }
        }

        // Only user mode calls this, so attentionAdapter is the adapter that exists here.
        attentionAdapter.notifyDataSetChanged();
    }

    /**
     * A reset load ends the pull-down state; a next-page load ends the pull-up state.
     */
    private void onRefreshComplete(boolean resetPage) {
        if (resetPage) {
            mBinding.pullSearchDetail.onPullDownRefreshComplete();
        } else {
            mBinding.pullSearchDetail.onPullUpRefreshComplete();
        }
    }

    private void loadAttentionUsers(boolean resetPage, int type, String keyword, int page) {
        // type 1 asks for the unfiltered list (empty keyword) and type 0 asks for a keyword
        // search; both are sent as strings.
        DeliverSearchUser deliverSearchUser = DeliverSearchUser.createDeliverSearchUser(resetPage, type + "", keyword, page);
        model.loadAttentionUsers(deliverSearchUser, this);
    }

    @Override
    public void loadTopicsSuccess(boolean resetPage, boolean addTopic, SearchUserTopicData data) {
        fillTopics(resetPage, addTopic, data);
        updateTopicView(topics);
        onRefreshComplete(resetPage);

    }

    @Override
    public void loadTopicsFailure(boolean resetPage, int errorCode) {
        onRefreshComplete(resetPage);
    }

    private void searchTopics(boolean resetPage, String keyword, int page) {
        model.searchTopics(resetPage, keyword, page + "", this);
    }

    /**
     * With addTopic set, an empty list gets the "热门话题" header first; a list that already has items
     * turns off scroll loading instead. Example: keyword "java", resetPage and addTopic true, 2
     * results, isShow false gives [热门话题, a, b]; with isShow true, "添加话题#java#" is appended as
     * well.
     */
    private void fillTopics(boolean resetPage, boolean addTopic, SearchUserTopicData data) {
        if (resetPage) {
            topics.clear();
        }

        if (addTopic) {
            if (!hasItems(topics)) {
                DataBean hotTopic = new DataBean();
                hotTopic.setId(-9);
                hotTopic.setName("热门话题");
                topics.add(hotTopic);
            } else {
                mBinding.pullSearchDetail.setScrollLoadEnabled(false);//关闭上拉加载更多事件
            }
        }

        ArrayList<DataBean> datas = data.getData();
        if (datas != null && datas.size() > 0) {
            topics.addAll(datas);
        }

        if (shouldShowAddTopic(data.isShow())) {
            String addTopicName = "添加话题" + "#" + topicKeyword + "#";
            // The exact-name check keeps a later page from adding a second add-topic row.
            boolean contains = containsTopic(topics, addTopicName);
            if (!contains) {
                DataBean addTopic1 = new DataBean();
                addTopic1.setId(0);
                addTopic1.setName(addTopicName);
                topics.add(addTopic1);
            }
        }

        topicAdapter.notifyDataSetChanged();
    }

    private boolean containsTopic(ArrayList<DataBean> topics, String addTopicName) {
        if (topics == null) {
            return false;
        }
        int count = topics.size();
        for (int i = 0; i < count; i++) {
            DataBean topic = topics.get(i);
            String name = topic.getName();
            // Calling equals on addTopicName handles rows whose name is null.
            if (addTopicName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void resetSearchMode() {
        if (requestCode == 2222 || requestCode == 1111) {
            keyword = "";
            mBinding.tvTitle.setText("查找用户");
            loadAttentionUsers(true, 1, keyword, userPage);
        } else if (requestCode == 3333 || requestCode == 4444) {
            topicKeyword = "";
            mBinding.tvTitle.setText("添加话题");
            searchTopics(true, topicKeyword, topicPage);
        }
    }

    private boolean shouldShowAddTopic(boolean addTopic) {
        // The add row needs a non-empty keyword, and either nothing else in the list or the
        // server's show flag.
        return this.topics != null && !StringUtils.isEmpty(topicKeyword) && (topics.size() <= 0 || addTopic);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void updateTopicView(ArrayList<DataBean> topics) {
        if (topics != null && topics.size() > 0) {
            showList();
        } else {
            showEmpty();
        }
    }

    private boolean hasItems(ArrayList<DataBean> topics) {
        return topics != null && topics.size() > 0;
    }

    private void clearInput() {
        mBinding.includeSearchEdit.etSearch.setText("");
    }

    private void setupAdapter() {
        // Only one adapter is created; the other stays null, so each mode's fill method uses only
        // its own adapter.
        if (requestCode == 2222 || requestCode == 1111) {
            attentionAdapter = new UserSearchAdapter(this, attentionUsers);
            listView.setAdapter(attentionAdapter);
        } else if (requestCode == 3333 || requestCode == 4444) {
            topicAdapter = new TopicSearchAdapter(this, topics);
            listView.setAdapter(topicAdapter);

        }
    }

    private void showSearchHint() {
        mBinding.relSearchUserTitle.setVisibility(View.VISIBLE);
        if (requestCode == 2222 || requestCode == 1111) {
            mBinding.tvTitle.setText("查找用户");
        } else if (requestCode == 3333 || requestCode == 4444) {
            mBinding.tvTitle.setText("添加话题");
        }
        mBinding.includeSearchRelClick.relSearchClick.setVisibility(View.VISIBLE);
        mBinding.rlSearchRoot.setVisibility(View.GONE);
        isSearching = false;
    }

    private void showSearchInput() {
        mBinding.relSearchUserTitle.setVisibility(View.GONE);
        mBinding.includeSearchRelClick.relSearchClick.setVisibility(View.GONE);
        mBinding.rlSearchRoot.setVisibility(View.VISIBLE);
        // From here on, user results include the non-followed section until showSearchHint clears
        // the flag.
        isSearching = true;

        DensityUtils.setKeyboardVisible(this, mBinding.includeSearchEdit.etSearch, true);

    }

    private void initListView() {
        mBinding.includeSearchRelClick.searchClickExtra.setVisibility(View.GONE);
        // Pull-down and pull-up gestures are off; new pages load only by scrolling to the end,
        // which shows "没有更多" when there are no more.
        mBinding.pullSearchDetail.setPullLoadEnabled(false);
        mBinding.pullSearchDetail.setPullRefreshEnabled(false);
        mBinding.pullSearchDetail.setScrollLoadEnabled(true, "没有更多");
        listView = mBinding.pullSearchDetail.getRefreshableView();
        int minimumHeight = DensityUtils.dp2px(20.0f);
        listView.setMinimumHeight(minimumHeight);
        // A transparent selector removes the row press highlight.
        Drawable colorDrawable = new ColorDrawable(0);
        listView.setSelector(colorDrawable);
        listView.setVerticalScrollBarEnabled(false);
        //下拉刷新
        mBinding.pullSearchDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载

                if (requestCode == 2222 || requestCode == 1111) {
                    userPage++;
                    // Uses the same type rule as the watcher: an empty keyword pages the
                    // unfiltered list (1), any other keyword pages the search (0).
                    loadAttentionUsers(false, StringUtils.isEmpty(keyword) ? 1 : 0, keyword, userPage);
                } else if (requestCode == 3333 || requestCode == 4444) {
                    topicPage++;
                    searchTopics(false, topicKeyword, topicPage);
                }
            }
        });
        bindClickListeners();
    }

    private void bindClickListeners() {
        mBinding.includeSearchEdit.imgSearchDel.setOnClickListener(this);
        mBinding.tvSearchCancelTop.setOnClickListener(this);
        mBinding.tvSearchCancelMiddle.setOnClickListener(this);
        mBinding.includeSearchRelClick.tvSearchContent.setOnClickListener(this);
        mBinding.includeSearchEdit.etSearch.addTextChangedListener(searchTextWatcher);
    }

    private void initLists() {
        attentionUsers = new ArrayList<>();
        topics = new ArrayList<>();
    }

    private void initModel() {
        model = new SearchUserModel();
    }

    /**
     * The text is used untrimmed. Non-empty text sets the page back to 1 and starts a reset search.
     * Cleared text sets the page back to 1 and reloads unfiltered.
     */
    private SimpleTextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String trim = s.toString();
            if (!StringUtils.isEmpty(trim)) {
                if (requestCode == 2222 || requestCode == 1111) {
                    keyword = trim;
                    userPage = 1;

                    loadAttentionUsers(true, 0, keyword, userPage);
                } else if (requestCode == 3333 || requestCode == 4444) {
                    topicPage = 1;
                    searchTopics(true, trim, topicPage);
                    // fillTopics reads this keyword when results arrive, to build the add-topic
                    // row name.
                    topicKeyword = trim;
                }
            } else {
                if (requestCode == 2222 || requestCode == 1111) {
                    userPage = 1;
                    keyword = "";
                    loadAttentionUsers(true, 1, keyword, userPage);
                } else if (requestCode == 3333 || requestCode == 4444) {
                    topicPage = 1;
                    searchTopics(true, "", topicPage);
                    topicKeyword = "";
                }
            }
        }
    };

    /**
     * The dialog is stored so that either addTopic callback can dismiss it.
     */
    public void onEventMainThread(AddTopicEvent event) {
        String topicName = event.getTopicName();
        if (!StringUtils.isEmpty(topicName)) {
            waitDialog = DialogHelper.getWaitDialog(this, "正在添加话题...");
            model.addTopic(topicName, this);
        }
    }

    private WaitDialog waitDialog;

    @Override
    public void addTopicSuccess(AddTopicSuccessData data) {
        dismissWaitDialog();
        AppToast.showToast(this, "添加话题成功");
        handleAddTopicResult(data);
    }

    @Override
    public void addTopicFailure(int errorCode) {
        dismissWaitDialog();
        AppToast.showToast(this, "添加话题失败");
        handleAddTopicResult(null);
    }

    /**
     * The activity finishes on both success and failure; on failure no result is set, so the
     * caller gets RESULT_CANCELED.
     */
    private void handleAddTopicResult(AddTopicSuccessData data) {
        if (data != null) {
            AddTopicSuccessData.DataBean dataBean = data.getData();
            if (dataBean != null) {
                String name = dataBean.getTopicName();
                // Drops the first and last characters, so "#java#" becomes "java"; a name shorter
                // than 2 characters would throw StringIndexOutOfBoundsException.
                name = name.substring(1, name.length() - 1);
                int topicId = dataBean.getTopicId();
                TopicModel topicModel = new TopicModel();
                topicModel.setTopicId(topicId + "");
                topicModel.setTopicName(name);
                Intent intent = new Intent();
                intent.putExtra("data", topicModel);
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    private void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private void showList() {
        mBinding.tvSearchNodataIndicate.setVisibility(View.GONE);
        mBinding.pullSearchDetail.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        // Trimmed here, unlike in the watcher: input of only spaces still sends a search, but an
        // empty result keeps the list visible instead of showing the no-data text.
        String trim = mBinding.includeSearchEdit.etSearch.getText().toString().trim();
        if (!StringUtils.isEmpty(trim)) {
            mBinding.tvSearchNodataIndicate.setVisibility(View.VISIBLE);
            mBinding.pullSearchDetail.setVisibility(View.GONE);
        } else {
            mBinding.tvSearchNodataIndicate.setVisibility(View.GONE);
            mBinding.pullSearchDetail.setVisibility(View.VISIBLE);
        }
    }
}
