/*
 * Shows a paged list of announcements for one classify id, using NoticeSummaryAdapter over the
 * base list fragment's data list. The base class requests getUrl with getParams and passes each
 * reply through parseResponse, checkResponse and extractList. classifyId comes from the
 * constructor and is stored in the saved state so a re-created fragment keeps it.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.NoticeSummaryAdapter;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通知列表
 */
public class NoticeListFragment extends BaseListFragment {

    private int classifyId;
    private NoticeSummaryAdapter adapter5;

    public NoticeListFragment() {
    }

    /**
     * The value is not placed in the arguments Bundle; onSaveInstanceState and onCreate carry it
     * under the key "classifyId".
     */
    public NoticeListFragment(int classifyId) {
        this.classifyId = classifyId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across re-creation, which goes through the no-argument constructor.
        if (savedInstanceState != null) {
            classifyId = savedInstanceState.getInt("classifyId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("classifyId", classifyId);
    }

    private void initAdapter() {
        adapter5 = new NoticeSummaryAdapter(context, getDataList(), R.layout.item_noticelist);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        setAdapter(adapter5);
        // Page size and the header space are set before the first refresh, so the first request
        // already uses them.
        setPageSize(10);
        addHeaderSpace();
        refresh(false);
    }

    /**
     * Walks data, then ann_list, then list, and returns null when any level is missing.
     */
    public List<NoticeListData.NoticeListBean> parseNoticeList(PageNoticeListBean bean) {
        List<NoticeListData.NoticeListBean> dataList = null;
        PageNoticeListBean.PageNoticeListData data = bean.getData();
        if (data != null) {
            NoticeListData noticeListData = data.getAnn_list();
            if (noticeListData != null) {
                ArrayList<NoticeListData.NoticeListBean> list = noticeListData.getList();
                if (list != null) {
                    dataList = list;
                }
            }
        }
        return dataList;
    }

    @Override
    public List extractList(Object data) {
        return parseNoticeList((PageNoticeListBean) data);
    }

    @Override
    public Object parseResponse(String data) {
        return parseJson2(data);
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkResult((PageNoticeListBean) result);
    }

    public boolean[] checkResult(PageNoticeListBean result) {
        // Codes 1 and 20002 are both accepted. A null reply or any other code is rejected, and the
        // second flag is false either way.
        if (result != null && (result.getCode() == 1 || result.getCode() == 20002)) {
            return new boolean[]{true, false};
        } else {
            return new boolean[]{false, false};
        }
    }

    public PageNoticeListBean parseJson2(String result) {
        Gson gson = new Gson();
        PageNoticeListBean com = gson.fromJson(result, PageNoticeListBean.class);
        return com;
    }

    @Override
    public String getUrl() {
        return ApiUrls.ANNOUNCEMENT_LIST_URL;
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap map = new HttpParamsMap();
        // The classify id is sent as text; for example, 3 becomes classify_id=3.
        map.put("classify_id", String.valueOf(classifyId));
        return map;
    }
}
