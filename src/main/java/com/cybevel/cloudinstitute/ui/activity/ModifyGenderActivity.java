/*
 * Shows a single-choice list of either gender or identity options, selected by the titleName
 * extra, and sends the chosen value to the user-update endpoint. onCreate reads the extras and
 * builds the matching option list with the current value marked as focused. It then wires the
 * RecyclerView to an adapter over that list. saveSelection posts the choice's numeric code, and on
 * success returns the chosen name through setResult and closes. onResume and onPause report page
 * views and session time to Umeng analytics.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SexAndIdentityAdapter;
import com.cybevel.cloudinstitute.databinding.ActivityModifyGenderBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.request.ApiClient;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SexAndIdentityBean;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.decoration.RecycleViewDivider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 类描述：修改性别
 */
public class ModifyGenderActivity extends DataBindingBaseActivity<ActivityModifyGenderBinding> {

    private String gender;
    private String titleName;
    private SexAndIdentityAdapter adapter;
    /**
     * Option lists. Only the one matching titleName is filled by setupData and handed to the
     * adapter by setupList.
     */
    private ArrayList<SexAndIdentityBean> genderList = new ArrayList<>();
    private ArrayList<SexAndIdentityBean> identityList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_gender;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);
        readIntentExtras();
        // setupData must run before setupList, so the adapter is built over a list that is already
        // filled and has its focused item set.
        setupData(titleName, gender);
        setupList(titleName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_modify_back:
                this.finish();
                break;
        }
    }

    // 保存选择，并通知服务器改变值
    public void saveSelection(final int index, final String name, final int type) {

        // Sends uid plus either sex (type 1) or identityType (type 2), set to index; any other
        // type sends uid alone. The wait dialog stays up until either callback hides it.
        showWaitDialog();
        String url = ApiUrls.updateUserUrl;
        final int userId = BaseApplication.getInstance().getUserId();
        ApiClient apiClient = new ApiClient();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(userId));
        if (type == 1) {
            params.put("sex", String.valueOf(index));
        } else if (type == 2) {
            params.put("identityType", String.valueOf(index));
        }
        apiClient.sendRequest(url, params);
        apiClient.setCallback(new ApiClient.ApiCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    hideWaitDialog();

                    // optInt gives 0 when code is absent, so a response with no code shows the
                    // retry toast.
                    int code = response.optInt("code");
                    switch (code) {
                        case 1:
                            AppToast.showToast(activity, "修改成功!");
                            Intent result = new Intent();
                            // Both types put the chosen name under the same modifyGender key, and
                            // the caller tells them apart by result code: 200 for gender, 400 for
                            // identity. A type other than 1 or 2 closes without setting a result.
                            if (type == 1) {
                                result.putExtra("modifyGender", name);
                                setResult(200, result);
                            } else if (type == 2) {
                                result.putExtra("modifyGender", name);
                                setResult(400, result);
                            }
                            finish();

                            break;
                        case 0:
                            AppToast.showToast(activity, "修改失败,请重试!");
                            break;
                        default:
                            AppToast.showToast(activity, "修改失败,请稍后重试!");
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideWaitDialog();

                AppToast.showToast(activity, "当前无可用的网络连接!");
            }
        });
    }

    // 读传递数据
    private void readIntentExtras() {
        // Reads the mode (titleName) and the current value (gender). In identity mode, the gender
        // extra carries the current identity name, since setupData matches it against identity
        // names.
        final Intent intent = getIntent();
        if (intent != null) {
            gender = intent.getStringExtra("gender");
            titleName = intent.getStringExtra("titleName");
        }
    }

    // 根据相应的立场装载相应的数据
    public void setupList(String titleName) {
        // If titleName matches neither mode, adapter stays null and the list shows nothing.
        if (titleName.equals("modifyGender")) {
            adapter = new SexAndIdentityAdapter(this, R.layout.activity_category_item, genderList);
        } else if (titleName.equals("modifyIdentity")) {
            adapter = new SexAndIdentityAdapter(this, R.layout.activity_category_item, identityList);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rcyclModify.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcyclModify.setAdapter(adapter);
        // Each call adds one more divider decoration; onCreate calls this once.
        binding.rcyclModify.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    // 设置初始选中元素
    public void setupData(String titleName, String gender) {
        final TitleBar titleBar = getTitleBar();
        if (!StringUtils.isEmpty(titleName)) {
            if (titleName.equals("modifyGender")) {
                titleBar.setTitle("修改性别");
                // Gender codes are 男 = 1, 女 = 0 and 其他 = 2. The first argument is 1 for every
                // gender item and 2 for every identity item.
                final SexAndIdentityBean g1 = new SexAndIdentityBean(1, "男", false, 1);
                final SexAndIdentityBean g2 = new SexAndIdentityBean(1, "女", false, 0);
                final SexAndIdentityBean g3 = new SexAndIdentityBean(1, "其他", false, 2);
                genderList.add(g1);
                genderList.add(g2);
                genderList.add(g3);
				/* 设置初始选中项 */
                for (int i = 0; i < 3; i++) {
                    final SexAndIdentityBean g = genderList.get(i);
                    if (gender.equals(g.getName())) {
                        g.setFocus(true);
                    }
                }
            } else if (titleName.equals("modifyIdentity")) {
                titleBar.setTitle("修改身份");

                // Identity codes run from 1 to 5 in list order.
                final SexAndIdentityBean i1 = new SexAndIdentityBean(2, "学生", false, 1);
                final SexAndIdentityBean i2 = new SexAndIdentityBean(2, "老师", false, 2);
                final SexAndIdentityBean i3 = new SexAndIdentityBean(2, "上班族", false, 3);
                final SexAndIdentityBean i4 = new SexAndIdentityBean(2, "自由职业", false, 4);
                final SexAndIdentityBean i5 = new SexAndIdentityBean(2, "其他", false, 5);
                identityList.add(i1);
                identityList.add(i2);
                identityList.add(i3);
                identityList.add(i4);
                identityList.add(i5);

				/* 设置初始选中项 */
                for (int i = 0; i < 5; i++) {
                    // Same name match as for gender, over the five identity items, still using the
                    // value read from the gender extra.
                    final SexAndIdentityBean i11 = identityList.get(i);
                    if (gender.equals(i11.getName())) {
                        i11.setFocus(true);
                    }
                }
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        /**
         * 页面统计
         **/
        MobclickAgent.onPageStart(logTag);
        /**
         * 统计时长
         **/
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 页面统计
         **/
        MobclickAgent.onPageEnd(logTag);
        /**
         * 统计时长
         **/
        MobclickAgent.onPause(activity);
    }
}
