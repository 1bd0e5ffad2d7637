/*
 * Loads a paged feed of timeline posts for the current category and keeps it in step with events
 * from other screens. The overrides getUrl and getParams build the request, parseResponse turns
 * the JSON reply into a TimeLineNewDataBean with Gson, and checkResponse and extractList turn that
 * into success flags and list rows. The "selType" argument is read in onViewCreated before the
 * event bus is registered and the first load runs. Type "1" loads only when a user id above zero
 * is present, while type "0" loads without it. Paging works by sending the create_time of the last
 * loaded post as "beginTime". Event handlers remove deleted posts, reload on login, logout and
 * refresh events, and copy follow state and counts into matching rows.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.event.DeleteDynamicSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowTimelineFragment extends BaseListFragment {
    /**
     * Paging cursor: it holds the create_time of the last loaded post. It is only overwritten when
     * the list has items, so after the list empties the previous value is still sent.
     */
    private String beginTime;
    /**
     * Feed type taken from the arguments; "0" loads without a login and "1" needs a user id above
     * zero.
     */
    private String selType;

    /**
     * 获取Fragment实例
     */
    public static FollowTimelineFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        FollowTimelineFragment fragment = new FollowTimelineFragment();

        if (!StringUtils.isEmpty(type)) {

        }

        // The type is stored even when it is null or empty, and such a value makes refreshByType
        // and onResume do nothing.
        bundle.putString("selType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs from onViewCreated before the first load, so selType is set before refreshByType,
     * onResume or onStop read it.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            selType = args.getString("selType");
        }
    }

    /**
     * 根据类型刷新显示
     */
    private void refreshByType() {
        // An unknown or missing type leaves the current list and empty view untouched.
        if (StringUtils.isEmpty(selType)) {
            return;
        }

        if (selType.equals("0")) {
            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            refresh(false);
        } else if (selType.equals("1")) {
            // A user id of zero or less counts as logged out, so the login indicator is shown and
            // no request is sent.
            if (BaseApplication.getInstance().getUserId() <= 0) {
                emptyLayout.setErrorType(JeaEmptyLayout.NOT_LOGIN_INDICATE);
            } else {
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                refresh(false);
            }
        }
    }

    @Override
    public List extractList(Object response) {
        List result = buildList((TimeLineNewDataBean) response);
        return result;
    }

    /**
     * Returns null when the response or its data block is missing; otherwise it returns the
     * server's list as is, which may itself be null.
     */
    public List<TimeLineNewDataBean.DataBean.ListBean> buildList(TimeLineNewDataBean response) {
        List<TimeLineNewDataBean.DataBean.ListBean> list = null;
        if (response != null) {
            TimeLineNewDataBean.DataBean data = response.getData();
            if(null != data){
                list = data.getList();
            }
        }
        return list;
    }

    @Override
    public Object parseResponse(String result) {
        return parseTimeline(result);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkResponse((TimeLineNewDataBean) response);
    }

    public boolean[] checkResponse(TimeLineNewDataBean response) {
        // A null response becomes code -1, so it is reported as a failure.
        int code = response != null ? response.getCode() : -1;
        // Server codes 1 and 20002 are both accepted as success.
        boolean success = (code == 1 || code == 20002);

        // For example, {code:1, data:{}} gives [true, true], meaning success with no data. A null
        // response gives noData false, and its failure shows through the first flag.
        boolean noData = response != null && (response.getData() == null || response.getData() != null && response.getData().getList() == null);

        boolean[] flag = new boolean[]{success, noData};
        return flag;
    }

    public TimeLineNewDataBean parseTimeline(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, TimeLineNewDataBean.class);
    }


    @Override
    public String getUrl() {
        String url = ApiUrls.circleIndexList1Url;

        return url;
    }

    @Override
    public HashMap<String, String> getParams() {
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();

        HashMap<String, String> params = new HttpParamsMap();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid", String.valueOf(uid));

        // With three posts loaded, the third post's create_time becomes beginTime, so the next
        // page continues after it.
        List<TimeLineNewDataBean.DataBean.ListBean> dataList = getDataList();
        int size = dataList.size();
        if (size > 0) {
            String createTime = dataList.get(size - 1).getCreate_time();
            beginTime = createTime;
        }

        if (!StringUtils.isEmpty(beginTime)) {
            params.put("beginTime", beginTime);
        }

        if (!StringUtils.isEmpty(selType)) {
            params.put("sel_type", selType);
        }
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timeline;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with registerEventBus in onViewCreated, so the handlers below stop receiving
        // events once the fragment is destroyed.
        unregisterEventBus();
    }

    public void onEventMainThread(DeleteDynamicSuccessEvent event) {
        if (event != null) {
            int dynamicId = event.getId();
            // The cast needs getDataList to return an ArrayList. Only the first post with the
            // deleted id is removed, and the loop stops before the shifted indexes are read again.
            ArrayList<TimeLineNewDataBean.DataBean.ListBean> data = (ArrayList<TimeLineNewDataBean.DataBean.ListBean>) getDataList();

            if (data != null) {
                int len = data.size();
                for (int i = 0; i < len; i++) {
                    TimeLineNewDataBean.DataBean.ListBean bean = data.get(i);
                    if (bean.getId() == dynamicId) {
                        data.remove(i);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        if (event != null) {
            // This reloads through refreshByType, so type "1" checks the login state again first.
            refreshByType();
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            refreshByType();
        }
    }

    public void onEventMainThread(LogoutSuccessEvent event) {
        if (event != null) {
            refreshByType();
        }
    }

    public void onEventMainThread(TimelineRefreshEvent event) {
        if (event != null) {
            refreshByType();
        }
    }

    public void onEventMainThread(TimelineUpdateItemEvent event) {
        // Updates posted from a user's home page are ignored by this feed.
        boolean userHome = event.userHome; // true: 用户主页

        if (userHome) {
            return;
        }

        int uid = BaseApplication.getInstance().getUserId();
        TimeLineNewDataBean.DataBean.ListBean bean = event.timeNewLineBean;

        int count = getDataList().size();
        for (int i = 0; i < count; i++) {
            TimeLineNewDataBean.DataBean.ListBean infoBean = (TimeLineNewDataBean.DataBean.ListBean) getDataList().get(i);
            // This is the sender's own object, so its fields already hold the new values. It only
            // needs a redraw, and the loop goes on to the next item.
            if (infoBean == bean) {
                updateItemView(i);
                continue;
            } else if (infoBean.getId() == bean.getId()) {
                infoBean.localIsFollow = bean.localIsFollow;
                infoBean.setIs_follow(bean.getIs_follow());
                infoBean.setPraiseCount(bean.getPraiseCount());
                infoBean.setCommentCount(bean.getCommentCount());
                infoBean.setTop_status(bean.getTop_status());
                TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfo = infoBean.getShareInfo();
                if(null != shareInfo) {
                    shareInfo.setUnlock(true);
                }
                updateItemView(i);
            }

            // Every other post by the same author also takes the new follow state, unless that
            // author is the current user. An is_follow value other than 0 or 1 leaves the field as
            // it is, but localIsFollow is still copied. The sender's own object never reaches this
            // check because of the continue above.
            if (infoBean.getUser_id() == bean.getUser_id() && infoBean.getUser_id() != uid) {
                int isFollow = bean.getIs_follow();
                if (isFollow == 1) {
                    infoBean.setIs_follow(1);
                } else if (isFollow == 0){
                    infoBean.setIs_follow(0);
                }
                infoBean.localIsFollow = bean.localIsFollow;
                updateItemView(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(selType)) {
            return;
        }

        // The first argument of isRefreshDue tells type "0" (true) from type "1" (false). The list
        // reloads only when isRefreshDue returns true.
        if (selType.equals("0")) {
            if (TimelineConverter.isRefreshDue(true, true)) {
                refresh(false);
            }
        } else if (selType.equals("1")) {
            if (TimelineConverter.isRefreshDue(false, true)) {
                refresh(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (StringUtils.isEmpty(selType)) {
            return;
        }

        if (selType.equals("0")) {
            // The same call is made with false as its second argument, and its result is
            // discarded.
            TimelineConverter.isRefreshDue(true, false);
        } else if (selType.equals("1")) {
            TimelineConverter.isRefreshDue(false, false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        registerEventBus();

        TimelineAdapter adapter = new TimelineAdapter(context, getDataList());
        adapter.setDynamicType(1);
        setAdapter(adapter);

        ListView lv = getListView();
        if (lv != null) {
            lv.setOnItemClickListener(adapter);
            ResourceUtil.setListDivider(lv);
        }

        // Only type "1" is gated on login. Any other value, including null, loads at once, unlike
        // refreshByType, which skips an empty type.
        if ("1".equals(selType)) {
            // 未登录时不加载
            if (BaseApplication.getInstance().getUserId() <= 0) {
                emptyLayout.setErrorType(JeaEmptyLayout.NOT_LOGIN_INDICATE);
            } else {
                refresh(false);
            }
        } else {
            refresh(false);
        }
    }

    @Override
    public String getEmptyText() {
        return "你还没有关注其他用户呢";
    }

    @Override
    protected void showEmptyView() {
        // The message text is set before the layout switches to its no-content state.
        emptyLayout.setNewNoContent(getEmptyText());
        emptyLayout.setErrorType(JeaEmptyLayout.NO_CONTENT_NEW);
    }
}
