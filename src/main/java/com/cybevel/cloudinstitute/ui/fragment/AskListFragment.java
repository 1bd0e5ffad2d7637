/*
 * Shows the question-and-answer list for the user's current category, fetched from the ask index
 * endpoint with categoryId, uid and type 0. parseResponse turns the reply text into AskIndexData
 * with Gson, checkResponse derives two status flags from it, and extractList pulls out the page's
 * rows; the last two cast their argument, so they expect the object parseResponse returned.
 * EventBus events, registered in onViewCreated, reload the list, show an upgrade dialog or patch
 * one row's ask count. A row's share button fetches share data before the share panel is shown.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAnswerAdapter2;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.data.AskIndexData;
import com.cybevel.cloudinstitute.data.AskPageData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.event.AddMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.KnowledgeUpdateItemEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

//知识问答
public class AskListFragment extends BaseListFragment implements AskAnswerAdapter2.ShareListener,
        TitleBar.OnRightButtonListener {
    /**
     * Bound to getDataList(), so rows changed in that list, as in the KnowledgeUpdateItemEvent
     * handler, show up after updateItemView.
     */
    private AskAnswerAdapter2 adapter10;
    /**
     * Created in onViewCreated and reused for every share; shareQuestion hands it each new bean
     * through resetShareBean.
     */
    private ShareModel shareModel;
    /**
     * Holds the last share response with code 1 and stays null until a share succeeds.
     */
    private ShareBean shareBean;


    @Override
    public List extractList(Object mResult) {
        return getAskList((AskIndexData) mResult);
    }

    @Override
    public void onShare(AskContentData askContent) {
        shareQuestion(askContent);
    }

    /**
     * Requests share data for one question, sending type "2" and the question id as keyId. The
     * panel is shown only for a non-null response with code 1. Any other code is dropped without a
     * message, and only a request error shows a toast.
     */
    private void shareQuestion(final AskContentData askContent) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "2");
        map.put("keyId", String.valueOf(askContent.getId()));
        shareModel.requestShareData(map, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                if (response != null && response.getCode() == 1) {
                    shareBean = response;
                    // The model was built with whatever bean was current in onViewCreated, so each
                    // new response is passed in before show.
                    shareModel.resetShareBean(shareBean);
                    shareModel.show(getActivity().getWindow()
                            .getDecorView());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (context != null) {
                    Toast.makeText(context, "分享失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public String getEmptyText() {
        return "暂无知识问答";
    }

    @Override
    public Object parseResponse(String s) {
        Object mResult = parseIndex(s);
        return mResult;
    }

    @Override
    public boolean[] checkResponse(Object mResult) {
        boolean empty[] = checkResult((AskIndexData) mResult);
        return empty;
    }

    @Override
    public String getUrl() {
        String url = ApiUrls.baseUrl + ApiUrls.askIndexUrl;
        return url;
    }

    /**
     * Parameters are read from the application on every call, so a changed category or login is
     * picked up by the next request.
     */
    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> volleyMap = new HashMap<String, String>();
        volleyMap.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        volleyMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        volleyMap.put("type", String.valueOf(0));
        return volleyMap;
    }


    /**
     * Needs a positive user id; otherwise it shows the not-logged-in message and opens login. The
     * question screen is started for a result with request code 1.
     */
    private void startAskQuestion() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            AnalyticsHelper.reportEvent(context, "action_putQuestions_answerCommunity");
            startActivityForResult(new Intent(context, AddQuestionActivity.class), 1);
        } else {
            AppToast.showToastRes(context, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(context);
        }
    }

    @Override
    public void onClick() {
        startAskQuestion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scrolls to the top before autoRefresh so the reloaded first rows are in view.
     */
    public void onEventMainThread(AddMsgEvent event) {
        if (event != null) {
            getListView().setSelection(0);
            autoRefresh();
        }
    }

    /**
     * Only id 1 with a non-null Base shows the upgrade dialog; every other id is ignored.
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        if (event != null) {
            switch (event.getId()) {
                case 1:
                    Base data = event.getBase();
                    if (data != null) {
                        UpgradeDialogUtil.showUpgradeDialog(context, data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the new ask count onto the first row with the same id and redraws just that row; when
     * no row matches, nothing changes.
     */
    public void onEventMainThread(KnowledgeUpdateItemEvent event) {
        if (event != null) {
            AskContentData askContentData = event.askContentData;
            for (int i = 0; i < getDataList().size(); i++) {
                AskContentData item = (AskContentData) getDataList().get(i);
                if (item.getId() == askContentData.getId()) {
                    item.setAsk_count(askContentData.getAsk_count());
                    updateItemView(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int index, long arg3) {
        // Position 0 is the spacer header added in onViewCreated, so positions are shifted by one:
        // tapping position 1 opens adapter item 0, and a tap on the header fails this check.
        if (index - 1 >= 0) {
            index -= 1;
            final AskContentData entity = adapter10.getAnswerAt(index);
            if (entity == null) {
                return;
            }
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            intent.putExtra("AskContentData", entity);
            startActivity(intent);
        }
    }

    /**
     * Returns null when the page or its list is missing, otherwise the list held by the page.
     */
    public List<AskContentData> getAskList(AskIndexData askIndexData) {
        AskPageData pageData = askIndexData.getAskPage();
        if (pageData == null) {
            return null;
        }
        ArrayList<AskContentData> list = pageData.getList();
        if (list == null) {
            return null;
        }
        return list;
    }

    public AskIndexData parseIndex(String json) {
        Gson gson = new Gson();
        AskIndexData indexData = gson.fromJson(json, AskIndexData.class);
        return indexData;
    }


    /**
     * Returns {errorCode, noData}. The first flag is true when the code is 1 or 20002, the second
     * when the page is absent, and a null argument gives {false, false}. Example: code 1 with no
     * askPage yields {true, true}.
     */
    public boolean[] checkResult(AskIndexData askIndexData) {
        boolean noData = askIndexData != null && askIndexData.getAskPage() == null;
        boolean errorCode = askIndexData != null && (askIndexData.getCode() == 1 || askIndexData.getCode() == 20002);
        boolean[] result = {errorCode, noData};
        return result;
    }


    /**
     * The guard avoids a second EventBus registration, which EventBus rejects, when the view is
     * created again while the fragment lives; onDestroy unregisters.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shareModel = new ShareModel(getActivity(), shareBean);
        adapter10 = new AskAnswerAdapter2(context, getDataList());
        adapter10.setListener(this);
        setAdapter(adapter10);
        refresh(false);
        // A 10dp spacer in the background colour sits above the first row as a header, which is
        // why onItemClick subtracts one.
        View view11 = new View(context);
        view11.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10.0F)));
        view11.setBackgroundColor(ResourceUtil.getColor(R.color.background_color));
        getListView().addHeaderView(view11);
        getListView().setHeaderDividersEnabled(false);
    }


}
