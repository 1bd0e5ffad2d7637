/*
 * Shows the host shop's test papers through the shared list base, filtered by a category id that
 * starts from the application-wide value and can be changed in the selection screen. The base gets
 * the endpoint, a parameter map of categoryId, shopId and uid, Gson parsing into PageTestBean, a
 * success check and row extraction, and onViewCreated attaches the adapter and calls
 * refresh(false). homeActivity is set in onAttach and read by getParams. A chosen category returns
 * through onActivityResult, which updates the header label and reloads from the top, as an
 * ExamOverYearsRefreshEvent also does. Tapping a paper opens a screen picked by its done value, or
 * the login screen when logged out.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PageTestAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.PageTestBean;
import com.cybevel.cloudinstitute.data.TreeBean;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectBookTestItemActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class OverYearsTestFragment extends BaseListFragment {
    private PageTestAdapter adapter7;
    private TextView categoryText, selectedText;
    private BookHomeActivity homeActivity;
    private int categoryId = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        categoryText = (TextView) view.findViewById(R.id.tv_book_category);
        selectedText = (TextView) view.findViewById(R.id.tv_book_selected);
        selectedText.setOnClickListener(this);

        categoryId = BaseApplication.getInstance().getCategoryId();
        // The adapter shares getDataList() with the base so loaded rows reach it.
        adapter7 = new PageTestAdapter(getActivity(), getDataList(), 0);
        setAdapter(adapter7);
        refresh(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载筛选的条件
     */
    private void loadCategoryPath(int categoryId) {
        // Without a positive id the map is empty; a failed lookup only clears the label, since
        // onActivityResult has already stored the id.
        HashMap<String, String> map = new HashMap<>();
        if (categoryId > 0)
            map.put("category_id", String.valueOf(categoryId));

        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.categoryTreeUrl, map,
                new HttpRequests.ResponseCallback<TreeBean>() {
                    @Override
                    public void onResponse(TreeBean response) {
                        showCategoryPath(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        categoryText.setText("");
                    }
                });

    }

    private void showCategoryPath(TreeBean treeBean) {
        String category = "";
        // Two levels, first>second, when there is no third-level name, otherwise three; any
        // response passed in is rendered without checking its code.
        if (StringUtils.isEmpty(treeBean.getThird_category_name())) {
            category = treeBean.getFirst_category_name() + ">" + treeBean.getSecond_category_name();
        } else {
            category = treeBean.getFirst_category_name() + ">" + treeBean.getSecond_category_name() + ">" + treeBean.getThird_category_name();
        }
        categoryText.setText(category);
    }

    public List<PageTest> toPageTestList(PageTestBean pageTestBean) {
        // Expects getPageTestpaper() to be non-null; checkPageTestResponse reports a null page
        // through its second flag.
        return pageTestBean.getPageTestpaper().getList();
    }

    @Override
    public List extractList(Object result) {
        return toPageTestList((PageTestBean) result);
    }

    @Override
    public Object parseResponse(String result) {
        return parsePageTestBean(result);
    }

    public boolean[] checkPageTestResponse(PageTestBean pageTestBean) {
        boolean successful = pageTestBean != null && (pageTestBean.getCode() == 1 ||
                pageTestBean.getCode() == 20002);
        // Evaluates as (bean present and page null) or bean null, so it is true whenever there is
        // no page to read.
        boolean totalZero = pageTestBean != null && pageTestBean.getPageTestpaper() == null || pageTestBean == null;
        return new boolean[]{successful, totalZero};
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkPageTestResponse((PageTestBean) result);
    }

    public PageTestBean parsePageTestBean(String json) {
        Gson gson = new Gson();
        PageTestBean pageTest = gson.fromJson(json, PageTestBean.class);
        return pageTest;
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.shopTestPaperUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Negative ids are clamped to 0, which is still sent as categoryId.
        if (categoryId <= 0)
            categoryId = 0;
        params.put("categoryId", String.valueOf(categoryId));
        // Reads homeActivity set in onAttach, so getParams depends on the host being a
        // BookHomeActivity.
        params.put("shopId", String.valueOf(homeActivity.getShopId()));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    public void onEventMainThread(ExamOverYearsRefreshEvent event) {
        // Scrolls to the top before reloading so the new first page is in view.
        getListView().setSelection(0);
        refresh(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_over_refresh;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, as started from onClick, with result code 100 is handled.
        if (requestCode == 0 && resultCode == 100) {
            if (data != null) {
                Bundle extras = data.getExtras();
                // c_id must be present as an Integer for the unboxing cast; it is stored before
                // the refresh below so that getParams sends the new id.
                int last_c_id = (int) extras.get("c_id");
                categoryId = last_c_id;
                if (last_c_id > 0) {
                    loadCategoryPath(last_c_id);
                } else
                    categoryText.setText("全部");
                getListView().setSelection(0);
                refresh(false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (BaseApplication.getInstance().checkLoggedIn()) {
            // Value 0 starts the paper, 1 resumes it with continue=true, and 2 or 3 open the
            // result screen; other values do nothing. The adapter and getDataList are both indexed
            // by the raw position.
            switch (adapter7.getPageTest(position).getUserDone()) {
                case 0:
                    Intent i = new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                    i.putExtra("testpaperId", String.valueOf((((PageTest) getDataList().get(position)).getId())));
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    break;
                case 1:
                    Intent i2 = new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                    i2.putExtra("continue", true);
                    i2.putExtra("testpaperId", String.valueOf((((PageTest) getDataList().get(position)).getId())));
                    startActivity(i2);
                    getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                    break;
                case 3:
                case 2:
                    Intent i3 = new Intent(getActivity(), OverYearsResultActivity.class);
                    i3.putExtra("testpaperId", String.valueOf((((PageTest) getDataList().get(position)).getId())));
                    getActivity().startActivity(i3);
                    break;
            }
        } else {
            AppToast.showToastRes(getActivity(), R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(getActivity());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BookHomeActivity.
        homeActivity = (BookHomeActivity) context;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_book_selected:
                Intent intent = new Intent(getActivity(), SelectBookTestItemActivity.class);
                intent.putExtra("type", 0);
                // Sends the current categoryId along with type 0; request code 0 routes the result
                // to onActivityResult.
                intent.putExtra("cid", categoryId);
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                break;
            default:
                break;
        }
    }
}
