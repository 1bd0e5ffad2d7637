/*
 * Shows one package's test items as a paged list through the BaseListFragment hooks. getUrl and
 * getParams build the request, parseResponse turns the JSON into a PageTestItemBean, checkResponse
 * reports success and emptiness, and extractList returns the items. extractList also updates
 * shared state: the current page ids, the total row count, the ids loaded so far and the
 * continue-learning id. graspType, read from the arguments, picks the adapter and decides whether
 * ids are gathered and the continue id is saved to preferences. A click opens a purchase screen or
 * login for an unbought item, otherwise ExamPointActivity with the loaded ids and the position.
 * EventBus events reload or redraw the list, and onResume posts an UpdateLearningEvent.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TestItemAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.PageTestItemBean;
import com.cybevel.cloudinstitute.data.PageTestItems;
import com.cybevel.cloudinstitute.data.TestItemData;
import com.cybevel.cloudinstitute.data.TestItems;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.UpdateExamPointListEvent;
import com.cybevel.cloudinstitute.event.UpdateLearningEvent;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 套餐list
 */
public class TestItemListFragment extends BaseListFragment {
    private int packageId; // 套餐id
    private int graspType;
    /**
     * Ids of the most recently parsed page only, replaced on each load; used to mark the last item
     * when a row is clicked.
     */
    private List<Integer> testItemIds;
    private PageTestItems pageTestItems;
    /**
     * Set only when graspType is 2 and the server returns a positive id; a non-zero value makes
     * onItemClick take the branch that sends tracking events.
     */
    private int continueTestItemId;// 继续学习课程id
    /**
     * Ids gathered across pages, only when graspType is 2, and cleared when page 1 loads; passed
     * whole to ExamPointActivity.
     */
    private List<Integer> loadedTestItemIds = new ArrayList<>();
    private boolean elite = false;
    private int totalRow;

    /**
     * @param id   套餐id
     * @param type graspType
     */
    public static TestItemListFragment newInstance(int id, int type) {
        // The id and type are read back in onViewCreated, so packageId and graspType stay 0 until
        // the view exists.
        TestItemListFragment fragment = new TestItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public List extractList(Object baseData) {
        // The cast expects the object produced by parseResponse.
        PageTestItemBean testItemBean = (PageTestItemBean) baseData;
        return parseTestItems(testItemBean);
    }

    /**
     * Returns null when the bean, its page or the page's item list is missing, and updates the
     * shared fields only when all three exist.
     */
    public List<TestItemData> parseTestItems(PageTestItemBean testItemBean) {
        if (testItemBean != null) {
            pageTestItems = testItemBean.getPageTestitems();
            if (pageTestItems != null) {
                List<TestItemData> testItemDatas = pageTestItems.getTestitemsList();
                if (testItemDatas != null) {
                    PageTestItemBean.ContinueTestitems continueTestitems = testItemBean.getContinueTestitems();
                    testItemIds = testItemBean.getPageTestitems().getTestitemsIdList();
                    totalRow = pageTestItems.getTotalRow();
                    // A refresh starts again from page 1, so clearing here keeps ids from being
                    // gathered twice.
                    if (getPage() == 1) {
                        loadedTestItemIds.clear();
                    }
                    // Adds ids only while the gathered count differs from totalRow. For example,
                    // with totalRow 25 and pages of 10, 10 and 5 ids the list grows to 10, 20 and
                    // 25, and a later call at 25 adds nothing.
                    if (graspType == 2 && loadedTestItemIds.size() != totalRow) {
                        loadedTestItemIds.addAll(testItemIds);
                    }
                    //保存继续学习课程id到sp中
                    if (continueTestitems != null && continueTestitems.getTestitem_id() > 0 && graspType == 2) {
                        continueTestItemId = continueTestitems.getTestitem_id();
                        // Saved under "ContinueTestitems_id" so onResume can compare it with the
                        // in-memory value.
                        SharedPrefsUtil.putInt2(context, "ContinueTestitems_id", continueTestItemId);
                    }
                    return testItemDatas;
                }
            }
        }
        return null;
    }

    @Override
    public Object parseResponse(String response) {
        return parseTestItemBean(response);
    }

    @Override
    public boolean[] checkResponse(Object baseData) {
        PageTestItemBean testItemBean = (PageTestItemBean) baseData;
        return checkStatus(testItemBean);
    }

    public boolean[] checkStatus(PageTestItemBean testItemBean) {
        // Codes 1 and 20002 both count as success, and a null bean yields {false, false}. The
        // result is empty when the bean has no page object.
        boolean isSuccess = testItemBean != null && (testItemBean.getCode() == 1 || testItemBean.getCode() == 20002);
        boolean isEmpty = testItemBean != null && testItemBean.getPageTestitems() == null;
        return new boolean[]{isSuccess, isEmpty};
    }

    public PageTestItemBean parseTestItemBean(String response) {
        Gson gson = new Gson();
        // Gson maps the JSON fields onto PageTestItemBean and throws JsonSyntaxException on
        // malformed input.
        return gson.fromJson(response, PageTestItemBean.class);
    }

    @Override
    public String getUrl() {
        return ApiUrls.packageDetailUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        // packageId is sent whenever it is non-negative; graspType and uid are always sent, and
        // isHadElite is fixed at 1.
        if (packageId >= 0) {
            params.put("packageId", String.valueOf(packageId));
        }
        params.put("graspType", String.valueOf(graspType));
        params.put("uid", String.valueOf(uid));
        params.put("isHadElite", String.valueOf(1));
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the fragment gets events for its whole
        // lifetime, including while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here and not in onCreate, so they must be set before refresh(false)
        // below sends the first request.
        packageId = getArguments().getInt("id");
        graspType = getArguments().getInt("type");
        getListView().setDividerHeight(0);
        // For graspType 2 the "isElite" preference picks between two adapter variants; any other
        // type uses the plain adapter.
        if (graspType == 2) {
            elite = SharedPrefsUtil.getBoolean2(context, "isElite", false);
            if (elite) {
                setAdapter(new TestItemAdapter(getActivity(), true, true, getDataList()));
            } else {
                setAdapter(new TestItemAdapter(getActivity(), true, getDataList()));
            }
        } else {
            setAdapter(new TestItemAdapter(getActivity(), getDataList()));
        }
        refresh(false);
    }

    public void onEventMainThread(AnyEventType event) {
        // Only message 6000 reloads the list from the server.
        if (event.getMsg() == 6000) {
            refresh(false);
        }
    }

    public void onEventMainThread(UpdateExamPointListEvent event) {
        if (event != null) {
            // Only graspType 2 redraws, using the data already loaded.
            if (graspType == 2) {
                notifyDataChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Both branches open the same screens; this one also sends tracking events and reads
        // pageTestItems and testItemIds directly.
        if (continueTestItemId > 0) {
            // The position is used as the list index as it is, since this list adds no header
            // view.
            TestItemData testItemData = (TestItemData) getDataList().get(position);
            if (testItemData != null) {
                // Buy status 0 opens the purchase screen for a logged-in user; otherwise it shows
                // a toast and opens login.
                if (testItemData.getTestitems().getTestitemsBuyStatus() == 0) {
                    if (BaseApplication.getInstance().checkLoggedIn()) {
                        EventTracker.onEvent("bkt_study_chapterslist_testingcentre_lock_click");
                        Intent intent = new Intent(getActivity(), BalanceQuintessenceExActivity.class);
                        intent.putExtra("testitems_id", testItemData.getTestitems().getId());
                        startActivity(intent);
                    } else {
                        // 提示用户登录
                        AppToast.showToastRes(getActivity(), R.string.unlogin);
                        ActivityJumpUtil.startLoginActivity(getActivity());
                    }
                } else {
                    EventTracker.onEvent("bkt_study_chapterslist_testingcentre_click");
                    Intent intent = new Intent(getActivity(), ExamPointActivity.class);
                    intent.putExtra("id", ((TestItemData) getDataList().get(position)).getTestitems().getId());
                    intent.putExtra("examCount", pageTestItems.getTotalRow());
                    intent.putExtra("packageId", packageId);
                    // The cast works because loadedTestItemIds is created as an ArrayList.
                    intent.putIntegerArrayListExtra("testitemsIdList", (ArrayList<Integer>) loadedTestItemIds);
                    intent.putExtra("index", position);
                    boolean isLastId = false;
                    int ids = ((TestItemData) getDataList().get(position)).getTestitems().getId();
                    // Compares the clicked id with the last id of the latest page and stores the
                    // result in preferences for the next screen. For example, with page ids [7, 9,
                    // 12], clicking item 12 stores true.
                    if (testItemIds.size() > 0) {
                        int id1 = testItemIds.get(testItemIds.size() - 1);
                        if (ids == id1) {
                            isLastId = true;
                        } else {
                            isLastId = false;
                        }
                        SpUtils.putBoolean(getActivity(), "isLast_Ponint", "isLast_Ponint", isLastId);
                    }
                    startActivity(intent);
                }

            }
        } else {
            TestItemData testItemData = (TestItemData) getDataList().get(position);
            if (testItemData != null) {
                if (testItemData.getTestitems().getTestitemsBuyStatus() == 0) {
                    if (BaseApplication.getInstance().checkLoggedIn()) {
                        Intent intent = new Intent(getActivity(), BalanceQuintessenceExActivity.class);
                        intent.putExtra("testitems_id", testItemData.getTestitems().getId());
                        startActivity(intent);
                    } else {
                        // 提示用户登录
                        AppToast.showToastRes(getActivity(), R.string.unlogin);
                        ActivityJumpUtil.startLoginActivity(getActivity());
                    }
                } else {
                    Intent intent = new Intent(getActivity(), ExamPointActivity.class);
                    // This branch checks the list, the item, pageTestItems and loadedTestItemIds
                    // before it uses them.
                    ArrayList<TestItemData> list = (ArrayList<TestItemData>) getDataList();
                    if (list != null && list.get(position) != null) {
                        TestItems tis = testItemData.getTestitems();
                        if (tis != null) {
                            intent.putExtra("id", tis.getId());
                        }
                    }
                    if (pageTestItems != null) {
                        intent.putExtra("examCount", pageTestItems.getTotalRow());
                    }
                    intent.putExtra("packageId", packageId);
                    if (loadedTestItemIds != null) {
                        intent.putIntegerArrayListExtra("testitemsIdList", (ArrayList<Integer>) loadedTestItemIds);
                    }
                    intent.putExtra("index", position);
                    boolean isLastId = false;
                    int itemId = ((TestItemData) getDataList().get(position)).getTestitems().getId();
                    if (testItemIds.size() > 0) {
                        int id1 = testItemIds.get(testItemIds.size() - 1);
                        if (itemId == id1) {
                            isLastId = true;
                        } else {
                            isLastId = false;
                        }
                        SpUtils.putBoolean(getActivity(), "isLast_Ponint", "isLast_Ponint", isLastId);
                    }
                    startActivity(intent);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (graspType == 2) {
            getAdapter().notifyDataSetChanged();
            int continue_id = SharedPrefsUtil.getIntOrZero(context, "ContinueTestitems_id");
            if (continueTestItemId != 0 && continue_id != continueTestItemId) {
                EventBus.getDefault().post(new UpdateLearningEvent(true));
            } else {
                EventBus.getDefault().post(new UpdateLearningEvent(false));
            }
        }
    }
}
