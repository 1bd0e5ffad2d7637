/*
 * Shows the top-level category list fetched by CategoryModel and routes the user onward from it.
 * onCreate reads intent flags, sets up the back and skip views, then requests category data; the
 * callback records the first category and its first child as defaults and binds the list adapter
 * and click listener. Tapping a row opens ChooseSignUpSchoolActivity or CategoryActivity for that
 * category. The skip button writes the recorded defaults to BaseApplication and shared preferences
 * and opens MainActivity. The screen stays registered on EventBus from onCreate to onDestroy so a
 * CloseSelectedCategoryEvent can close it.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CategoryChildListAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.event.CloseSelectedCategoryEvent;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectedCategory extends BaseActivity {

    private ListView categoryListView;
    private CategoryChildListAdapter categoryAdapter;
    private CategoryItemClickListener itemClickListener;
    /**
     * Null until the category callback delivers data; onItemClick indexes it by row position and
     * enterMainActivity reads element 0.
     */
    private List<CategoryChildList> categoryList;
    /**
     * Defaults from the first category and its first child, taken in handleCategoryData;
     * onItemClick later overwrites categoryId and categoryName but not firstChildId or childName.
     */
    private int categoryId;
    private String categoryName;
    private int firstChildId;
    private String childName;
    /**
     * Not reassigned in this class; forwarded to ChooseSignUpSchoolActivity as the isShowSkip
     * extra.
     */
    private boolean isShowSkip = true;
    private boolean showSkipSelected = false;
    /**
     * Set from whether a category's app key is "GSE", in both enterMainActivity and onItemClick.
     */
    private boolean isGseCategory = false;
    private boolean showBackButton = true;
    /**
     * Passed into the CategoryModel constructor in onCreate.
     */
    private boolean continueAfterSelect = false;

    /**
     * Must run before initViews and the CategoryModel creation, since both read the flags set
     * here.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean backButtonVisible = intent.getBooleanExtra("back", true);
            // "back" defaults to true, and only when it is false are showBackButton and
            // continueAfterSelect read, so with the extra absent continueAfterSelect stays false.
            if (!backButtonVisible) {
                showBackButton = intent.getBooleanExtra("back", true);
                continueAfterSelect = intent.getBooleanExtra("continue", false);
            }

            showSkipSelected = intent.getBooleanExtra("showSkipSelected", false);
        }
    }

    /**
     * Marks every child of the given category as selected (setSelected(1), changing the child
     * objects in place) and stores them all through CategoryModel; a null list does nothing.
     */
    private void saveSelectedCategories(CategoryChildList list) {
        if (list != null) {
            ArrayList<CategoryChild> childList = new ArrayList<>();
            List<CategoryChild> selectedChildList = list.getChildList();
            for (CategoryChild categoryChild : selectedChildList) {
                categoryChild.setSelected(1);
                childList.add(categoryChild);
            }

            CategoryModel categoryModel = new CategoryModel(this);
            categoryModel.setSelectedCategory(childList);
        }
    }

    /**
     * A null result or null list leaves the ListView without an adapter or click listener; an
     * empty list keeps the defaults unset but still binds an empty adapter.
     */
    private void handleCategoryData(CategoryData results) {
        if (results != null) {
            categoryList = results.getCategoryList();
            if (categoryList != null) {
                // Only the first category supplies the defaults; for example first category id 3
                // with first child id 12 makes a later skip set main category 3 and category 12.
                CategoryChildList list = categoryList.isEmpty() ? null : categoryList.get(0);
                if (list != null) {
                    categoryId = list.getId();
                    categoryName = list.getName();
                    List<CategoryChild> childList = list.getChildList();
                    if (childList != null && childList.size() > 0) {
                        CategoryChild categoryChild = childList.get(0);
                        if (categoryChild != null) {
                            firstChildId = categoryChild.getId();
                            childName = categoryChild.getName();
                        }
                    }
                }

                categoryAdapter = new CategoryChildListAdapter(mContext, categoryList, R.layout.item_lsv_tab_1);
                itemClickListener = new CategoryItemClickListener();
                categoryListView.setAdapter(categoryAdapter);
                categoryListView.setOnItemClickListener(itemClickListener);
            }
        }
    }

    /**
     * The back button is made INVISIBLE, keeping its layout space, while the skip button is
     * removed with GONE.
     */
    private void initViews() {
        categoryListView = (ListView) findViewById(R.id.lsv_home_selected);
        ImageView backTv = (ImageView) findViewById(R.id.zhuce1_back);
        backTv.setOnClickListener(this);
        if (!showBackButton) {
            backTv.setVisibility(View.INVISIBLE);
        }

        TextView skipSelect = (TextView) findViewById(R.id.tvSkip);
        skipSelect.setOnClickListener(this);

        if (showSkipSelected) {
            skipSelect.setVisibility(View.VISIBLE);
        } else {
            skipSelect.setVisibility(View.GONE);
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the first category's app key and multiple-choice flag, not a tapped row's.
     */
    private void enterMainActivity() {
        BaseApplication application = BaseApplication.getInstance();
        if (categoryList != null) {
            CategoryChildList list = categoryList.get(0);
            if (list != null) {
                String appKey = list.getApp_key();
                if (!StringUtils.isEmpty(appKey)) {
                    if ("GSE".equals(appKey)) {
                        isGseCategory = true;
                    }
                    SharedPrefsUtil.putString(this, "selected_app_key", appKey);
                }

                int isMutiple = list.getIs_multiple_choice();
                // Only the value 1 means multiple choice; then every child of the first category
                // is saved as selected, and any other value clears the flag.
                if (isMutiple == 1) {
                    application.setMultiple(true);
                    saveSelectedCategories(list);
                } else {
                    application.setMultiple(false);
                }
            }
        }

        // Written even when no category data arrived, in which case both ids below are still 0.
        SharedPrefsUtil.putBoolean(mContext, "CATEGORY_SELECTED", true);
        if (!StringUtils.isEmpty(categoryName)) {
            application.setMainCategoryName(categoryName);
        }

        application.setMainCategoryId(categoryId);

        if (!StringUtils.isEmpty(childName)) {
            application.setCategoryName(childName);
        }

        application.setCategoryId(firstChildId);

        Intent mainIntent = new Intent(SelectedCategory.this, MainActivity.class);
        startActivity(mainIntent);
        // Finishing removes this screen so back from MainActivity does not return here.
        finish();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.tvSkip:
                enterMainActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_category);
        // Registered first so a close event posted by later screens can reach this activity.
        registerEventBus();
        readIntentExtras();
        initViews();

        JeaEmptyLayout emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        CategoryModel categoryModel = new CategoryModel(continueAfterSelect, mContext,
                emptyLayout);
        // The success flag is ignored; handleCategoryData guards against null data itself.
        categoryModel.get(new CategoryModel.CallBack() {
            @Override
            public void onResponse(boolean isSuccess, CategoryData results) {
                handleCategoryData(results);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * By EventBus naming convention this runs on the main thread, letting screens opened from here
     * close this one.
     */
    public void onEventMainThread(CloseSelectedCategoryEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing is ended here and started in onResume under the same page name, so the two
        // must stay paired.
        MobclickAgent.onPageEnd("选择一级类目");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择一级类目");
        MobclickAgent.onResume(mContext);
    }

    class CategoryItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's category becomes the main category for later use by
            // enterMainActivity.
            CategoryChildList list = categoryList.get(position);
            if (list != null) {
                int parentCategoryId = list.getId();
                String parentCategoryName = list.getName();
                categoryId = parentCategoryId;
                if (!StringUtils.isEmpty(parentCategoryName)) {
                    categoryName = parentCategoryName;
                }
                String appKey = list.getApp_key();
                // An empty app key leaves isGseCategory at its previous value.
                if (!StringUtils.isEmpty(appKey)) {
                    if (appKey.equals("GSE")) {
                        isGseCategory = true;
                    } else {
                        isGseCategory = false;
                    }
                }
                int isMutiple = list.getIs_multiple_choice();
                // Reads the first_install flag from the first_install preferences file, defaulting
                // to true when never written.
                boolean isConfirm = SpUtils.getBoolean(SelectedCategory.this, "first_install", "first_install",true);
                if (isGseCategory && isConfirm){
                    // 首次安装且选中 GSE 类目时，进入报考院校选择
                    Intent regisIntent = new Intent(SelectedCategory.this, ChooseSignUpSchoolActivity.class);
                    regisIntent.putExtra("isShowSkip", isShowSkip);
                    regisIntent.putExtra("categorychildlist", list);
                    startActivity(regisIntent);
                } else {
                    Intent categoryIntent = new Intent(mContext, CategoryActivity.class);
                    categoryIntent.putExtra("categorychildlist", list);
                    // The raw multiple-choice value is forwarded as an int, not a boolean.
                    categoryIntent.putExtra("isMultiple", isMutiple);
                    startActivity(categoryIntent);
                }
            }
        }
    }

}
