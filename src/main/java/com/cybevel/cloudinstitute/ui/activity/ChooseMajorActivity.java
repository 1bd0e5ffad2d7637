/*
 * Lists the majors of one college for selection, then either returns the choice as a result or
 * moves on to CategoryActivity. onPostInit copies the college name, the flags and a
 * CategoryChildList from the launching intent into fields that the fragment, the loader, the click
 * handler and the title bar all read. Only one major list is cached, under "majorListCache", for
 * whichever college was last requested. The preference "lastCollegeName" records that college;
 * loadCityData reuses the cache only on a match and otherwise calls MajorListModel. The success
 * callback caches the response for a day, and the failure callback blanks that preference. A pick
 * is also stored in shared preferences and announced on EventBus.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.view.View;

import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.MajorListData;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.model.MajorListModel;
import com.cybevel.cloudinstitute.ui.fragment.CategoryPickFragment;
import com.cybevel.cloudinstitute.ui.fragment.SearchSchoolFragment;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.view.TitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

/**
 * @description: 选择就读专业
 */
public class ChooseMajorActivity extends ChooseBaseActivity implements MajorListModel.GetMajorListListener {
    private MajorListModel majorListModel;
    /**
     * Passed on unchanged to the search fragment and to any CategoryActivity started from here;
     * null when the intent has no extras.
     */
    private CategoryChildList categoryChildList;
    private String collegeName;
    private boolean hasSchoolHeader;
    /**
     * When true, a pick starts CategoryActivity instead of returning a result.
     */
    private boolean finishOnSelect;
    /**
     * Adds a skip button to the title bar; false unless the intent asks for it.
     */
    private boolean showSkip = false;

    @Override
    protected void initModel() {
        majorListModel = new MajorListModel();
    }

    @Override
    protected void onPostInit() {
        Intent intent = getIntent();
        if (intent != null) {
            // getExtras() can return null, so it is checked before the "categorychildlist" extra
            // is read and cast.
            categoryChildList = intent.getExtras() != null ? (CategoryChildList) intent.getExtras().get("categorychildlist") : null;
            collegeName = intent.getStringExtra("college_name");
            hasSchoolHeader = intent.getBooleanExtra("schoolHasHeader", false);
            finishOnSelect = intent.getBooleanExtra("isFinish", false);
            showSkip = intent.getBooleanExtra("isShowSkip", false);
            // A non-empty college name is also saved as the "college_name" preference; a missing
            // or empty one leaves the stored value as it was.
            if (!StringUtils.isEmpty(collegeName)) {
                SharedPrefsUtil.putString2(ChooseMajorActivity.this, "college_name", collegeName);
            }
        }
    }

    @Override
    protected String getTitleText() {
        return "选择就读专业";
    }

    @Override
    protected SearchSchoolFragment createSearchFragment() {
        CategoryPickFragment fragment = new CategoryPickFragment();
        // The fragment gets the same finishOnSelect flag and category list that onDataLoaded uses
        // for list taps.
        fragment.setOptions(finishOnSelect, categoryChildList);

        return fragment;
    }

    @Override
    protected void loadCityData() {
        MajorListData majorListCache = (MajorListData) CacheManager.get(this).getAsObject("majorListCache");
        // Without a college name no request is made on any branch, so the progress view is not
        // hidden by this method. Example: the cache was filled for college A and this screen opens
        // for college B. lastCollegeName is A, so B is recorded and fetched, and the new response
        // overwrites the shared cache entry.
        if (majorListCache == null) {
            if (!StringUtils.isEmpty(collegeName)) {
                // The college is recorded before the request, so the response that
                // getMajorListSuccess caches is tied to this college.
                SharedPrefsUtil.putString2(ChooseMajorActivity.this, "lastCollegeName", collegeName);
                majorListModel.getMajorList(collegeName, this);
            }
        } else {
            // 缓存的专业列表只对上次请求的学校有效
            String lastCollegeName = SharedPrefsUtil.getStringOrNull(this, "lastCollegeName");
            // All three checks are needed because the cache entry carries no college of its own.
            // The blank value that getMajorListFailure writes fails the first check and forces a
            // new request.
            if (!StringUtils.isEmpty(lastCollegeName) && !StringUtils.isEmpty(collegeName) && lastCollegeName.equals(collegeName)) {
                ArrayList<MajorListData.MajorBean> majorListArrayList = (ArrayList<MajorListData.MajorBean>) majorListCache.getMajor();
                // A cached list that is null or empty for the matching college is fetched again
                // rather than shown.
                if (majorListArrayList != null && majorListArrayList.size() > 0) {
                    showMajorList(majorListCache);
                } else {
                    if (!StringUtils.isEmpty(collegeName)) {
                        SharedPrefsUtil.putString2(ChooseMajorActivity.this, "lastCollegeName", collegeName);
                        majorListModel.getMajorList(collegeName, this);
                    }
                }
            } else {
                if (!StringUtils.isEmpty(collegeName)) {
                    SharedPrefsUtil.putString2(ChooseMajorActivity.this, "lastCollegeName", collegeName);
                    majorListModel.getMajorList(collegeName, this);
                }
            }
        }
    }

    private void showMajorList(MajorListData majorListData) {
        ArrayList<MajorListData.MajorBean> majorListArrayList = (ArrayList<MajorListData.MajorBean>) majorListData.getMajor();
        if (majorListArrayList != null) {
            // Every major becomes one entity carrying its id; the name is set only when it is
            // non-empty.
            final ArrayList<SearchBaseEntity> entities = new ArrayList<>();
            for (MajorListData.MajorBean majorBean : majorListArrayList) {
                SearchBaseEntity baseEntity = new SearchBaseEntity();
                String majorName = majorBean.getMajor_name();
                if (!StringUtils.isEmpty(majorName)) {
                    baseEntity.setName(majorName);
                }
                baseEntity.setId(majorBean.getId());
                entities.add(baseEntity);
            }
            cityAdapter.setDatas(entities, new IndexableAdapter.IndexCallback<SearchBaseEntity>() {
                @Override
                public void onFinished(List<EntityWrapper<SearchBaseEntity>> list) {
                    // Results reach the search fragment only after the adapter has indexed them,
                    // and the progress view is hidden at the same point.
                    searchFragment.showResults(entities, false);
                    progressView.setVisibility(View.GONE);
                }
            });

            // With "schoolHasHeader" set, a header filed under index "*" is added after the data.
            // It holds the single entity from initViews, titled 全部专业 (all majors), with id 0 and
            // the header flag.
            if (hasSchoolHeader) {
                SimpleHeaderAdapter<SearchBaseEntity> header = new SimpleHeaderAdapter<>(cityAdapter, "*", "全部专业", initViews());
                indexableLayout.addHeaderAdapter(header);
            }
        }
    }

    private ArrayList<SearchBaseEntity> initViews() {
        ArrayList<SearchBaseEntity> searchList = new ArrayList<>();

        SearchBaseEntity allSchoolsEntity = new SearchBaseEntity();
        allSchoolsEntity.setHeader(true);
        allSchoolsEntity.setId(0L);
        allSchoolsEntity.setName("全部专业");
        searchList.add(allSchoolsEntity);
        return searchList;
    }

    @Override
    protected void onDataLoaded() {
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<SearchBaseEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, SearchBaseEntity entity) {
                // There is no position check, so every tap is acted on. With finishOnSelect the
                // intent targets CategoryActivity and is started; otherwise it becomes the
                // activity result.
                Intent intent;
                if (finishOnSelect) {
                    intent = new Intent(ChooseMajorActivity.this, CategoryActivity.class);
                } else {
                    intent = new Intent();
                }
                if (categoryChildList != null) {
                    intent.putExtra("categorychildlist", categoryChildList);
                }
                // A null entity still leads on to the next screen or the result, just without
                // "searchBaseReturn" and without saving "majorName".
                if (entity != null) {
                    intent.putExtra("searchBaseReturn", entity);

                    String majorName = entity.getName();
                    if (!StringUtils.isEmpty(majorName)) {
                        SharedPrefsUtil.putString2(ChooseMajorActivity.this, "majorName", majorName);
                    }
                }
                if (finishOnSelect) {
                    startActivity(intent);
                } else {
                    setResult(RESULT_OK, intent);
                }
                // The change event is posted on both paths, after the intent has been sent and
                // before the screen closes.
                EventBus.getDefault().post(new CollegeAndMajorChangeEvent());
                finish();
            }
        });
    }

    @Override
    public void getMajorListFailure() {
        progressView.setVisibility(View.GONE);
        // Blanking lastCollegeName makes the next loadCityData ignore whatever is in
        // majorListCache and request the list again.
        SharedPrefsUtil.putString2(ChooseMajorActivity.this, "lastCollegeName", "");
        AppToast.showToast(this, "请求数据失败，请检查网络");
    }

    @Override
    public void getMajorListSuccess(MajorListData majorListData) {
        // 86400 seconds keeps the list for one day; one entry serves every college, and
        // lastCollegeName tells which one it belongs to.
        CacheManager.get(this).put("majorListCache", majorListData, 86400);

        showMajorList(majorListData);
    }

    @Override
    protected boolean isIndexEnabled() {
        return false;
    }

    @Override
    protected void setupTitleBar() {
        TitleBar chooseTitleBar = getTitleBar();
        if (chooseTitleBar != null) {
            // With showSkip, the third title bar slot shows 跳过 (skip). It opens CategoryActivity
            // with the category list and closes this screen, without saving a major or posting the
            // change event.
            if (showSkip) {
                chooseTitleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                chooseTitleBar.setRight("跳过");
                chooseTitleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(ChooseMajorActivity.this, CategoryActivity.class);
                        if (categoryChildList != null) {
                            intent.putExtra("categorychildlist", categoryChildList);
                        }
                        startActivity(intent);
                        ChooseMajorActivity.this.finish();
                    }
                });
            } else {
                chooseTitleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            }
            chooseTitleBar.setTitle(getTitleText());
        }
    }
}
