/*
 * Lets the user pick a subject under the current category and returns its id to the caller.
 * loadCategories shows the loading state and asks CategoryModel for the child categories. On
 * success, the names and ids lists are rebuilt side by side behind a leading "全部" entry, and the
 * row matching the incoming "cid" is checked. A tap sets the result and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.ChildCategoryListData;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.util.TitleBarUtil;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍/历年真题的科目筛选：列出当前大类下的科目，首项“全部”（id 0）。选中后把科目 id 以 "c_id" 返回，
 * 结果码按入口区分：type 1（书籍列表）返回 200，type 0（历年真题）返回 100。
 */
public class SelectBookTestItemActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener,
        CategoryModel.GetChildCategoryListener {
    private int type;
    private int currentId;
    private ListView listView;
    private JeaEmptyLayout emptyLayout;
    private List<String> names = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TitleBarUtil.wrapWithTitleBar(getLayoutInflater().inflate(R.layout.activity_select_book_test_item, null)));
        TitleBarUtil.findTitleBar(this).setTitle("选择科目");
        type = getIntent().getIntExtra("type", 0);
        currentId = getIntent().getIntExtra("cid", 0);
        listView = (ListView) findViewById(R.id.lv_select_category);
        // Single choice mode lets setItemChecked highlight the current subject.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        adapter = new ArrayAdapter<>(this, R.layout.item_overyear_popwindow, R.id.tv_over_year_item, names);
        listView.setAdapter(adapter);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                loadCategories();
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        new CategoryModel(this).getChildCategory(this);
    }

    @Override
    public void getChildCategorySuccess(ChildCategoryListData data) {
        names.clear();
        ids.clear();
        // names and ids are filled together, so index i in one matches index i in the other;
        // onItemClick relies on this.
        names.add("全部");
        ids.add(0);
        if (data.getChildCategoryList() != null) {
            for (ChildCategoryListData.ListBean bean : data.getChildCategoryList()) {
                names.add(bean.getName());
                ids.add(bean.getId());
            }
        }
        adapter.notifyDataSetChanged();
        // An id that is not in the list gives -1, so the "全部" row is checked instead. Example: a
        // cid found at index 3 checks row 3.
        int index = ids.indexOf(currentId);
        listView.setItemChecked(index < 0 ? 0 : index, true);
        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void getChildCategoryFailure() {
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The list has no header, so the clicked position indexes ids directly.
        data.putExtra("c_id", ids.get(position).intValue());
        // Any type other than 1 returns 100.
        setResult(type == 1 ? 200 : 100, data);
        finish();
    }
}
