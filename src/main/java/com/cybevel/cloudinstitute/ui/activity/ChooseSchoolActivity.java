/*
 * Lets the user pick a school from a list that is cached for one day under "schoolListCache", and
 * returns the choice as the activity result. loadCityData shows a non-empty cached list straight
 * away and otherwise asks SchoolListModel. The model's success callback caches the response and
 * then shows it the same way as a cache hit. showSchoolList maps each college to a
 * SearchBaseEntity with its name, id and logo URL and fills the inherited adapter and search
 * fragment. When the launching intent asks for it, it also adds an "all schools" header.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.data.CollegeListData;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.model.SchoolListModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

/**
 * @description: 选择学校
 */
public class ChooseSchoolActivity extends ChooseBaseActivity implements SchoolListModel.LoadSchoolListListener {
    private SchoolListModel schoolListModel;
    /**
     * Set from the "schoolHasHeader" extra in onPostInit; it stays false when the intent or the
     * extra is missing, or when a subclass replaces onPostInit without calling it.
     */
    private boolean hasAllHeader;

    @Override
    protected void initModel() {
        schoolListModel = new SchoolListModel();
    }

    @Override
    protected void onPostInit() {
        Intent intent = getIntent();
        if (intent != null) {
            hasAllHeader = intent.getBooleanExtra("schoolHasHeader", false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return "选择学校";
    }

    @Override
    protected void loadCityData() {
        // The cache is shared by every opening of this screen, and it is used only when it exists
        // and holds at least one college.
        CollegeListData cacheSchoolListData = (CollegeListData) CacheManager.get(this).getAsObject("schoolListCache");
        if (cacheSchoolListData == null) {
            schoolListModel.loadSchoolList(this);
        } else {
            ArrayList<CollegeListData.CollegesBean> schoolList = cacheSchoolListData.getColleges();
            if (schoolList == null || schoolList.size() <= 0) {
                schoolListModel.loadSchoolList(this);
            } else {
                showSchoolList(cacheSchoolListData);
            }
        }
    }

    private void showSchoolList(CollegeListData schoolListData) {
        ArrayList<CollegeListData.CollegesBean> schoolList = schoolListData.getColleges();
        // A null colleges list shows nothing and does not hide the progress view; an empty list
        // still goes through setDatas.
        if (schoolList != null) {
            final ArrayList<SearchBaseEntity> entities = new ArrayList<>();
            for (CollegeListData.CollegesBean schoolBean : schoolList) {
                SearchBaseEntity baseEntity = new SearchBaseEntity();
                String schoolName = schoolBean.getName();
                if (!StringUtils.isEmpty(schoolName)) {
                    baseEntity.setName(schoolName);
                }
                // The id is always copied, while the name and the logo URL are set only when they
                // are non-empty.
                baseEntity.setId(schoolBean.getId());
                String schoolImage = schoolBean.getLogo_path();
                if (!StringUtils.isEmpty(schoolImage)) {
                    baseEntity.setUrl(schoolImage);
                }
                entities.add(baseEntity);
            }
            cityAdapter.setDatas(entities, new IndexableAdapter.IndexCallback<SearchBaseEntity>() {
                @Override
                public void onFinished(List<EntityWrapper<SearchBaseEntity>> list) {
                    searchFragment.showResults(entities, true);

                    progressView.setVisibility(View.GONE);
                }
            });

            //是否有全部学校的标签头
            if (hasAllHeader) {
                SimpleHeaderAdapter<SearchBaseEntity> header = new SimpleHeaderAdapter<>(cityAdapter, "*", "全部学校", initViews());
                indexableLayout.addHeaderAdapter(header);
            }
        }
    }

    private ArrayList<SearchBaseEntity> initViews() {
        ArrayList<SearchBaseEntity> searchList = new ArrayList<>();

        SearchBaseEntity allSchoolsEntity = new SearchBaseEntity();
        allSchoolsEntity.setHeader(true);
        allSchoolsEntity.setId(0L);
        allSchoolsEntity.setName("全部学校");
        searchList.add(allSchoolsEntity);
        return searchList;
    }

    @Override
    protected void onDataLoaded() {
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<SearchBaseEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, SearchBaseEntity entity) {
                // Both branches do the same thing, so every tap, whatever its position, returns
                // the entity under "searchBaseReturn" with RESULT_OK and closes the screen.
                if (originalPosition >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("searchBaseReturn", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("searchBaseReturn", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void loadSchoolFailure() {
        // Nothing is cached on failure, so the next opening requests the list again.
        progressView.setVisibility(View.GONE);
        AppToast.showToast(this, "请求数据失败，请检查网络");
    }

    @Override
    public void loadSchoolSuccess(CollegeListData schoolListData) {
        // 86400 seconds is one day.
        CacheManager.get(this).put("schoolListCache", schoolListData, 86400);

        showSchoolList(schoolListData);
    }
}
