/*
 * One book's exam point list inside a base class that owns paging, requests and the row list; this
 * class supplies the URL, parameters, parsing, response check and list extraction. type picks
 * between two endpoints and two sets of empty-list texts. testItemIds is a second list kept
 * alongside the rows: extractList appends each page's ids, onLoadStart clears it, and the same
 * list object is handed to the adapter.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TestItemAdapter2;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.OtherPullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PageCollectData;
import com.cybevel.cloudinstitute.data.PageCollectTestitem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 温故知新 / 易错考点 里某一本书的考点列表。"type" 为 "reviewex" 时列出已掌握的考点（几天前掌握），
 * 为 "errorex" 时列出易错考点（错题数）。点击考点打开考点详情。
 */
public class HaveExActivity extends OtherPullToListViewActivity<PageCollectData, PageCollectTestitem> {
    private String type;
    private String bookId;
    /**
     * Given to the adapter as the same object, so it sees every append and clear.
     */
    private List<Integer> testItemIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        // A missing type falls back to the review list.
        if (type == null) {
            type = "reviewex";
        }
        setTitle(intent.getStringExtra("titleName"));
        if (isReview()) {
            setHeaderInfo("这本书还没有掌握的考点", "快去学习吧", false, "");
        } else {
            setHeaderInfo("这本书没有易错考点", "继续保持哦", false, "");
        }
        // The adapter is given the base class's data list, the id list and the type.
        setAdapter(new TestItemAdapter2(this, getDataList(), R.layout.view_home_menu6, testItemIds, type));
        refreshFromFirstPage(false);
    }

    private boolean isReview() {
        return "reviewex".equals(type);
    }

    @Override
    public PageCollectData parseResponse(String response) {
        return new Gson().fromJson(response, PageCollectData.class);
    }

    /**
     * Codes 1 and 20002 are answers; a missing page means an empty list.
     */
    @Override
    public boolean[] checkResponse(PageCollectData data) {
        // Example: code 20002 with no test items gives {true, true}; code 1 with items gives
        // {true, false}; a null response gives {false, false}.
        boolean ok = data != null && (data.getCode() == 1 || data.getCode() == 20002);
        return new boolean[]{ok, ok && data.getTestitems() == null};
    }

    @Override
    public List<PageCollectTestitem> extractList(PageCollectData data) {
        // Each page's ids are appended in row order, so index i of testItemIds matches row i.
        List<PageCollectTestitem> list = data.getTestitems() == null ? null : data.getTestitems().getList();
        if (list != null) {
            for (PageCollectTestitem item : list) {
                testItemIds.add(item.getId());
            }
        }
        return list;
    }

    /**
     * A reload starts from page 1, so the ids start over with the rows.
     */
    @Override
    public void onLoadStart() {
        testItemIds.clear();
    }

    @Override
    public String getUrl() {
        // Any type other than "reviewex" uses the error-items endpoint.
        return isReview() ? ApiUrls.reviewItemsUrl : ApiUrls.errorItemsUrl;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
        params.put("bookId", String.valueOf(bookId));
        return params;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<PageCollectTestitem> items = getDataList();
        // Positions outside the data list are ignored, so no activity starts.
        if (position >= 0 && position < items.size()) {
            Intent intent = new Intent(this, ToExamPoActivity.class);
            // The id goes as an int extra under "id".
            intent.putExtra("id", items.get(position).getId());
            startActivity(intent);
            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        }
    }
}
