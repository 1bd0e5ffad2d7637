/*
 * Lets the user pick subjects under one top-level category, in single-choice or multiple-choice
 * mode. The list comes from the "categorychildlist" intent extra, or, when that extra is absent,
 * from the first list CategoryModel returns. In single-choice mode, one tap saves the choice to
 * BaseApplication, preferences, the cache and the save models. It then posts refresh events, opens
 * MainActivity and finishes. In multiple-choice mode, taps only toggle items, and the "完成" button
 * runs saveAndFinish, which saves every selected child but takes the current category from the
 * first one. The tap handlers and saveAndFinish share categoryChildList, isMultipleChoice, the
 * category names and isFirstInstall.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CategoryChildAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ActivitySelectedBinding;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.event.CloseSelectedCategoryEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.model.SaveUsuallyModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryActivity extends DataBindingBaseActivity<ActivitySelectedBinding> implements
        SaveUsuallyModel.SaveUsuallyListener{

    /**
     * initData creates this list and setupList fills it. The adapter shows this same list, so
     * click positions index into it.
     */
    private List<CategoryChild> childList;

    private CategoryChildAdapter categoryAdapter;

    /**
     * setupList reads this from the "first_install" preference, defaulting to true. It gates the
     * one analytics report made by reportCategoryEvent.
     */
    private boolean isFirstInstall;

    /**
     * These names are set by item taps and by saveAndFinish. They are sent to analytics, saved
     * through BaseApplication.saveCategories, and firstCategoryName is also sent with
     * SelectedCategoryIdEvent.
     */
    private String firstCategoryName;
    private String secondCategoryName;

    private CategoryChildList categoryChildList;
    private boolean isMultipleChoice = false;

    /**
     * This is the first child of the first subject in the list. reportCategoryEvent reads its
     * name.
     */
    private Category thirdCategory;

    /**
     * Writes the app key and the "CATEGORY_SELECTED" flag only when the child is non-null and its
     * key is non-empty. Otherwise nothing is written.
     */
    private void saveSelectedAppKey(CategoryChild children){
        if(children != null) {
            String appkey = children.getApp_key();
            if (!StringUtils.isEmpty(appkey)) {
                SharedPrefsUtil.putString2(this, "selected_app_key", appkey);
                SharedPrefsUtil.putBoolean2(activity, "CATEGORY_SELECTED", true);
            }
        }
    }

    private void saveFirstInstall(boolean enableState){
        SpUtils.putBoolean(this, "first_install", "first_install", enableState);
    }

    /**
     * Returns true only when the intent extras hold a CategoryChildList. In that case it switches
     * the save button for the mode, hides the empty layout and builds the list. On false, initData
     * falls back to loading over the network.
     */
    private boolean initFromIntent(JeaEmptyLayout emptyLayout){
        Intent intent = this.getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                categoryChildList = (CategoryChildList) bundle.get("categorychildlist");
                if(categoryChildList != null){
                    // A value of 1 means multiple choice; any other value means single choice.
                    if(categoryChildList.getIs_multiple_choice() == 1){
                        isMultipleChoice = true;
                        binding.tvSave.setVisibility(View.VISIBLE);
                        binding.tvMultipleIndicate.setVisibility(View.VISIBLE);
                    }else {
                        isMultipleChoice = false;
                        binding.tvSave.setVisibility(View.GONE);
                        binding.tvMultipleIndicate.setVisibility(View.GONE);
                    }
                    emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    setupList();
                    return true;
                }
            }
        }
        return false;
    }

    private void initViews() {
        binding.zhuce1Back.setOnClickListener(this);
        binding.tvTitle.setText("选择要学习的科目");
        binding.tvSave.setText("完成");
        binding.tvSave.setOnClickListener(this);
    }

    /**
     * Runs on every tap in both modes. It stores the names and the parent id and name in
     * BaseApplication. Only single-choice mode also sets the category id and name and leaves the
     * screen.
     */
    private void saveCategorySelection(CategoryChild children){
        // The report is sent on the first tap only, because the flag is cleared right after.
        if (isFirstInstall) {
            reportCategoryEvent();
            isFirstInstall = false;
        }
        // The "first_install" preference is set to false on every tap, even in multiple-choice
        // mode.
        saveFirstInstall(false);
        BaseApplication application = BaseApplication.getInstance();
        application.saveCategories(firstCategoryName, secondCategoryName);
        application.setMainCategoryId(children.getParent_id());
        String categoryName = children.getParentName();
        if(!StringUtils.isEmpty(categoryName)){
            application.setMainCategoryName(categoryName);
        }
        //如果是单选的话，选择后直接进入主界面
        if(!isMultipleChoice) {
            int categoryId = children.getId();
            String categoryText = children.getName();
            application.setCategoryId(categoryId);
            if (!StringUtils.isEmpty(categoryText)) {
                secondCategoryName = categoryText;
                application.setCategoryName(categoryText);
            }
            if(children.getParentIsMultipleChoice() == 1){
                application.setMultiple(true);
            }else {
                application.setMultiple(false);
            }
            // finish() does not return from onItemClick, so the saving steps that follow this call
            // in onItemClick still run.
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);

            EventBus.getDefault().post(new CloseSelectedCategoryEvent());
            finish();
        }
    }

    /**
     * The "continue" extra, defaulting to false, is passed to CategoryModel. The callback uses
     * only the first CategoryChildList and records its id as the main category. A null or empty
     * list leaves the screen without a list.
     */
    private void loadCategories(final JeaEmptyLayout emptyLayout) {
        Intent intent = getIntent();
        boolean isForLaunch = false;
        if (intent != null) {
            isForLaunch = intent.getBooleanExtra("continue", false);
        }
        CategoryModel categoryModel = new CategoryModel(isForLaunch, activity, emptyLayout);
        categoryModel.get(new CategoryModel.CallBack() {

            @Override
            public void onResponse(boolean result, CategoryData categoryData) {

                List<CategoryChildList> categoryChildLists = categoryData.getCategoryList();
                if(categoryChildLists != null && categoryChildLists.size() > 0){
                    categoryChildList = categoryChildLists.get(0);
                    if(categoryChildList != null){
                        int category_id = categoryChildList.getId();
                        BaseApplication.getInstance().setMainCategoryId(category_id);
                        if(categoryChildList.getIs_multiple_choice() == 1){
                            isMultipleChoice = true;
                            binding.tvSave.setVisibility(View.VISIBLE);
                            binding.tvMultipleIndicate.setVisibility(View.VISIBLE);
                        }else {
                            isMultipleChoice = false;
                            binding.tvSave.setVisibility(View.GONE);
                            binding.tvMultipleIndicate.setVisibility(View.GONE);
                        }
                    }
                    setupList();
                }
            }
        });
    }

    /**
     * The "back" extra defaults to true. False makes the back button INVISIBLE, so it keeps its
     * space in the layout.
     */
    private void updateBackButton(){
        Intent intent = getIntent();
        boolean isForLaunch = false;
        if (intent != null) {
            isForLaunch = intent.getBooleanExtra("back", true);
        }
        if(!isForLaunch){
            binding.zhuce1Back.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * childList must exist before initFromIntent or the model callback reaches setupList, which
     * appends to it.
     */
    private void initData() {
        childList = new ArrayList<>();
        JeaEmptyLayout emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        if(!initFromIntent(emptyLayout)){
            loadCategories(emptyLayout);
        }
    }

    /**
     * Appends the children to childList without clearing it first, then builds the adapter and the
     * tap handling. When there are no children, categoryAdapter stays null, so saveAndFinish only
     * shows the prompt toast.
     */
    private void setupList(){
        if(categoryChildList != null){
            List<CategoryChild> children = categoryChildList.getChildList();
            if(children  != null && children.size() > 0){
                childList.addAll(children);
                CategoryChild category = childList.get(0);
                if(category != null){
                    // The cast requires getChildList to return an ArrayList instance.
                    ArrayList<Category> thirdCategories = (ArrayList<Category>) category.getChildList();
                    if(thirdCategories != null && thirdCategories.size() > 0){
                        thirdCategory = thirdCategories.get(0);
                    }
                }
                isFirstInstall = SpUtils.getBoolean(CategoryActivity.this, "first_install", "first_install", true);
                categoryAdapter = new CategoryChildAdapter(activity, childList, R.layout.activity_category_item);
                binding.lsvHomeSelected.setAdapter(categoryAdapter);
                binding.lsvHomeSelected.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The top-level name is re-read from categoryChildList on each tap.
                        firstCategoryName = categoryChildList.getName();
                        CategoryChild children = childList.get(position);
                        if(children != null){
                            // Toggles the selected flag between 1 and 0 so that the adapter's
                            // redraw reflects the tap.
                            if(children.isSelected() == 1){
                                children.setSelected(0);
                            }else {
                                children.setSelected(1);
                            }
                            categoryAdapter.notifyDataSetChanged();
                            saveCategorySelection(children);
                            // In single-choice mode, the tapped child alone is saved as a
                            // one-element list to the cache, SaveUsuallyModel and CategoryModel.
                            if (!isMultipleChoice) {
                                saveSelectedAppKey(children);
                                postSelectionEvents();

                                ArrayList<CategoryChild> lists = new ArrayList<>();
                                lists.add(children);
                                CacheManager.get(CategoryActivity.this)
                                        .put("selectedCategoryList", lists);
                                new SaveUsuallyModel(CategoryActivity.this).saveUsually(lists, CategoryActivity.this);
                                CategoryModel categoryModel = new CategoryModel(CategoryActivity.this);
                                categoryModel.setSelectedCategory(lists);
                            }
                        }
                    }
                });
            }
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selected;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    /**
     * The back arrow closes the screen, and the save button commits the multiple-choice selection.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.tv_save:
                saveAndFinish();
                break;
        }
    }

    /**
     * Posts the subject-selected event (code 2, carrying secondCategoryName), a timeline refresh
     * and an exam-years refresh, then calls UpdateCategoryModel.updateCategory. Both the
     * single-tap path and saveAndFinish use it.
     */
    private void postSelectionEvents(){
        SelectedCategoryIdEvent event1 = new SelectedCategoryIdEvent();
        event1.code = 2;
        event1.msg = secondCategoryName;
        EventBus.getDefault().post(event1);
        // 刷新时间线数据
        TimelineRefreshEvent codeEvent = new TimelineRefreshEvent();
        EventBus.getDefault().post(codeEvent);
        ExamOverYearsRefreshEvent examYearsEvent = new ExamOverYearsRefreshEvent();
        //代表科目发生改变
        examYearsEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(examYearsEvent);

        UpdateCategoryModel.updateCategory();
    }

    /**
     * A null adapter or an empty selection shows the same prompt toast and keeps the screen open.
     * Otherwise it saves the list, applies the first child as the current category, posts events,
     * opens MainActivity and finishes.
     */
    private void saveAndFinish(){
        ArrayList<CategoryChild> selectedList = null;
        if(categoryAdapter != null){
            selectedList = categoryAdapter.getSelectedChildren();
        }
        if (selectedList != null) {
            if(selectedList.size() > 0){
                // Unlike saveCategorySelection, this path does not clear isFirstInstall after
                // reporting.
                if (isFirstInstall) {
                    reportCategoryEvent();
                }
                CacheManager.get(this)
                        .put("selectedCategoryList", selectedList);
                new SaveUsuallyModel(CategoryActivity.this).saveUsually(selectedList, this);
                CategoryModel categoryModel = new CategoryModel(this);
                categoryModel.setSelectedCategory(selectedList);

                // Only the first selected child sets the current category. If A and B are
                // selected, A's id and name become current, while the cache and the JSON
                // preference keep both.
                CategoryChild selectedCategory = selectedList.get(0);
                if(selectedCategory != null){
                    saveSelectedAppKey(selectedCategory);
                    int selectedCategoryId = selectedCategory.getId();
                    String selectedCategoryName = selectedCategory.getName();
                    BaseApplication.getInstance().setCategoryId(selectedCategoryId);
                    if(!StringUtils.isEmpty(selectedCategoryName)){
                        secondCategoryName = selectedCategoryName;
                        BaseApplication.getInstance().setCategoryName(selectedCategoryName);
                    }
                    int parentCategoryId = selectedCategory.getParent_id();
                    BaseApplication.getInstance().setMainCategoryId(parentCategoryId);
                    String parentCategoryName = selectedCategory.getParentName();
                    if(!StringUtils.isEmpty(parentCategoryName)){
                        firstCategoryName = parentCategoryName;
                        BaseApplication.getInstance().setMainCategoryName(parentCategoryName);
                    }
                    if(selectedCategory.getParentIsMultipleChoice() == 1){
                        BaseApplication.getInstance().setMultiple(true);
                    }else {
                        BaseApplication.getInstance().setMultiple(false);
                    }
                }
                // The whole selection is also stored as Gson JSON under "selectedCategoryJson".
                String json = new Gson().toJson(selectedList);
                if(!StringUtils.isEmpty(json)) {
                    SharedPrefsUtil.putString2(this, "selectedCategoryJson", json);
                }
                postSelectionEvents();

                EventBus.getDefault().post(new CloseSelectedCategoryEvent());
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                AppToast.show("请选择要考试的科目");
            }
        }else {
            AppToast.show("请选择要考试的科目");
        }
    }

    /**
     * initData runs last because it may change the tvSave visibility that initViews has just
     * wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateBackButton();
        initViews();
        initData();
    }

    /**
     * The first-level and second-level names may be null, which HashMap accepts. The third-level
     * entry is added only when thirdCategory was found.
     */
    public void reportCategoryEvent(){
        HashMap<String, String> map = new HashMap<>();
        map.put("一级类目", firstCategoryName);
        map.put("二级类目", secondCategoryName);
        if(thirdCategory != null){
            map.put("三级类目", thirdCategory.getName());
        }
        MobclickAgent.onEvent(activity, "action_selected_subjectx_first", map);
    }

    /**
     * The page-end call here pairs with the page-start call in onResume for analytics page timing.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择二级类目");
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择二级类目");
        MobclickAgent.onResume(activity);
    }

    /**
     * Neither outcome of saveUsually changes this screen.
     */
    @Override
    public void saveUsuallySuccess() {

    }

    @Override
    public void saveUsuallyFailure() {

    }
}
