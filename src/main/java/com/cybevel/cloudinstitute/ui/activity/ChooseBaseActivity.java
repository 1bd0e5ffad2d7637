package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SchoolAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.databinding.ChooseSlidebarBinding;
import com.cybevel.cloudinstitute.ui.fragment.SearchSchoolFragment;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Base for searchable, indexed list screens. onCreate calls initModel, then onPostInit, then
 * initViews, so both hooks run before any view is set up.
 */
public class ChooseBaseActivity extends DataBindingBaseActivity<ChooseSlidebarBinding> {
    /**
     * Created through createSearchFragment in initViews. It receives the full entity list once
     * indexing finishes, and every change to the search text.
     */
    protected SearchSchoolFragment searchFragment;
    /**
     * Hidden by the setDatas callback once the adapter has finished indexing.
     */
    protected FrameLayout progressView;
    protected IndexableLayout indexableLayout;
    // 城市列表
    protected SchoolAdapter cityAdapter;

    private EditText searchEditText;

    /**
     * Hook for subclasses to prepare data before onPostInit and before any view is built.
     */
    protected void initModel(){
    }

    protected void onPostInit(){

    }

    protected String getTitleText(){
        return "";
    }

    /**
     * Subclasses can override this to supply a different search fragment. It is added to
     * frameContainer in initViews.
     */
    protected SearchSchoolFragment createSearchFragment(){
        return new SearchSchoolFragment();
    }

    /**
     * Sets the title, adds the search fragment, configures the indexed list with a pinyin
     * dictionary, fills it through loadCityData, then calls onDataLoaded and installs the search
     * watcher. The fragment must exist before loadCityData, because the indexing callback calls
     * it.
     */
    private void initViews(){
        setupTitleBar();
        searchFragment = createSearchFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameContainer, searchFragment)
                .commit();

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        progressView = (FrameLayout) findViewById(R.id.progress);
        searchEditText = (EditText) findViewById(R.id.editSchoolSearch);
        binding.deleteImage.setOnClickListener(this);

        indexableLayout.setLayoutManager(new GridLayoutManager(this, 1));
        //设置indexbar中汉字转拼音的工具类
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));

        indexableLayout.setCompareMode(0);

        cityAdapter = new SchoolAdapter(this);
        // The same isIndexEnabled flag is passed to the search fragment in loadCityData.
        cityAdapter.setShowImage(isIndexEnabled());
        indexableLayout.setAdapter(cityAdapter);

        loadCityData();

        indexableLayout.setOverlayStyle_Center();

        onDataLoaded();

        setupSearchWatcher();
    }

    /**
     * 搜索框内内容改变监听
     */
    private void setupSearchWatcher(){
        // The search fragment starts hidden, so the indexed list stays visible until text is
        // typed.
        getSupportFragmentManager().beginTransaction()
                .hide(searchFragment)
                .commit();
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String searchText = s.toString();
                // Whitespace-only text counts as empty and hides the results. filterSchools still
                // receives the untrimmed text in both cases.
                if (searchText.trim().length() > 0) {
                    // The isHidden checks keep each keystroke from committing a redundant show or
                    // hide transaction.
                    if (searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .show(searchFragment)
                                .commit();
                    }
                } else {
                    if (!searchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .hide(searchFragment)
                                .commit();
                    }
                }
                searchFragment.filterSchools(searchText);
            }
        });
    }

    /**
     * Turns each string in city_array into an entity that has only its name set. Subclasses can
     * override this to supply other entities.
     */
    protected void loadCityData() {
        final ArrayList<SearchBaseEntity> entities = new ArrayList<>();

        List<String> schools = Arrays.asList(getResources().getStringArray(R.array.city_array));
        for (String school : schools){
            SearchBaseEntity schoolEntity = new SearchBaseEntity();
            schoolEntity.setName(school);
            entities.add(schoolEntity);
        }

        // The callback hands the search fragment the same full list that the adapter indexes, then
        // hides the progress overlay.
        cityAdapter.setDatas(entities, new IndexableAdapter.IndexCallback<SearchBaseEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<SearchBaseEntity>> result) {
                //setDatas完成后  查询需要传入所有数据源（和adapter中数据源保持一致）
                searchFragment.showResults(entities, isIndexEnabled());
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hook that runs after loadCityData, once the adapter and overlay are set up.
     */
    protected void onDataLoaded() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_slidebar;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        // Returning false leaves the base title bar in use, which setupTitleBar then configures.
        return false;
    }

    protected void setupTitleBar() {
        TitleBar titleBar = getTitleBar();
        // Without a title bar, neither the title nor the visibility is applied.
        if(titleBar != null){
            titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            titleBar.setTitle(getTitleText());
        }
    }

    /**
     * Defaults to true. It controls the adapter's image display and is passed to the search
     * fragment with the results.
     */
    protected boolean isIndexEnabled(){
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The delete icon clears binding.searchEdit.
            case R.id.imgDelete:
                binding.searchEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initModel();
        onPostInit();
        initViews();
    }
}
