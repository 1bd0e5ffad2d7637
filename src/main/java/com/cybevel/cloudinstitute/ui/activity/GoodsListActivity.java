/*
 * Shows a pull-to-refresh list of goods filtered by the current exam category and a chosen school.
 * It gives the base list activity its URL, request parameters, a Gson parser, a success check and
 * the list extraction. When the selected app key is empty or "GSE", the title lets a logged-in
 * user pick a school, which returns with request code 5, updates collegeId and reloads. The
 * right-hand button leads to posting a trade or to authentication status, and EventBus events
 * reload the list or fetch user info after login.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.GoodsListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.GoodsListData;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.GoodsListRefreshEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.model.SaveUserInfoModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListActivity extends BasePullToListViewActivity implements UserInfoModel.GetUserInfoListener {

    /**
     * Sent as college_id; stays 0 until a school is picked, because only onActivityResult sets it.
     */
    private int collegeId;

    private GoodsListAdapter adapter11;
    private TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            // Request code 5 matches the school picker started from the title click; only a
            // RESULT_OK reply with a non-null entity changes anything.
            if (requestCode == 5){//选择学校页返回
                Bundle bundle = data.getExtras();
                SearchBaseEntity entity = (SearchBaseEntity)
                        bundle.getSerializable("searchBaseReturn");
                if (entity != null){
                    collegeId = (int) entity.getId();
                    String clgName = entity.getName();
                    if (!StringUtils.isEmpty(clgName) && tvTitle != null){
                        tvTitle.setText(clgName);
                    }
                    // Reloads the list so that the new college id is sent.
                    startLoading(false);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must stay paired with unregisterEventBus in onDestroy.
        registerEventBus();
        initViews();
        initAdapter();
        setAdapter(adapter11);
        startLoading(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        initTitleAndActions();
        ResourceUtil.setListDivider(getListView());
    }

    private void initTitleAndActions() {
        tvTitle = (TextView) findViewById(R.id.tvGoodsTitle);
        String appKey = BaseApplication.getInstance().getSelectedAppKey();
        // Only an empty key or "GSE" gets a title that opens the school picker; any other key
        // shows an "all goods" title with no arrow and no click handler.
        if (StringUtils.isEmpty(appKey) || appKey.equals("GSE")){
            //默认加载全部学校
            tvTitle.setText("全部学校");
            ResourceUtil.setRightDrawable(tvTitle,R.drawable.icon_arrow_down_2);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int userId = BaseApplication.getInstance().getUserId();
                    // An id above 0 means a user is logged in; otherwise the login screen opens
                    // instead.
                    if (userId > 0){//已登录
                        Intent chooseSchool = new Intent(GoodsListActivity.this,
                                ChooseSchoolActivity.class);
                        chooseSchool.putExtra("schoolHasHeader", true);
                        startActivityForResult(chooseSchool, 5);
                    }else {
                        ActivityJumpUtil.startLoginActivity(GoodsListActivity.this);
                    }
                }
            });
        }else {
            BaseApplication.getInstance().getCategoryName();
            tvTitle.setText("全部商品");
            ResourceUtil.setRightDrawable(tvTitle,-1);
        }

        TextView tvRight = (TextView) findViewById(R.id.tvGoodsRight);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = BaseApplication.getInstance().getUserId();
                if (userId > 0){
                    Intent intent = new Intent(GoodsListActivity.this, AuthenticationStatusActivity.class);
                    // The key is per user, so user 42 reads "42auth_status"; a missing entry
                    // counts as false.
                    String authStatusKey = userId + "auth_status";

                    boolean authStatus = SharedPrefsUtil.getBoolean2(mContext, authStatusKey, false);
                    User user = BaseApplication.getInstance().loadUser();
                    // Opens PostTradeActivity only when a user is loaded, shop_enter_status is 1
                    // and the stored flag is true; otherwise the authentication status screen
                    // opens.
                    if (user != null && user.getShop_enter_status() == 1 && authStatus){//已经入驻
                        intent = new Intent(GoodsListActivity.this,PostTradeActivity.class);
                    }
                    startActivity(intent);
                }else {
                    ActivityJumpUtil.startLoginActivity(GoodsListActivity.this);
                }
            }
        });

        ImageView imgBack = (ImageView) findViewById(R.id.imgGoodsBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        adapter11 = new GoodsListAdapter(this,getDataList(),R.layout.item_data_list);
    }

    @Override
    public HashMap<String,String> getRequestParams(){
        // Both ids go as strings, so the college is "0" until a school is chosen.
        int currentCaregoryId = BaseApplication.getInstance().getCategoryId();//当前考试类型
        HttpParamsMap params = new HttpParamsMap();
        params.put("college_id",String.valueOf(collegeId));
        params.put("category_id",String.valueOf(currentCaregoryId));
        return params;
    }

    @Override
    public String getUrl(){
        return ApiUrls.goodsListUrl;
    }


    @Override
    public Object parseResponse(String url) {
        return parseGoodsData(url);
    }

    /**
     * The argument is parsed as JSON text into GoodsListData; malformed JSON makes Gson throw.
     */
    public GoodsListData parseGoodsData(String url) {
        Gson g = new Gson();
        GoodsListData data = g.fromJson(url, GoodsListData.class);
        return data;
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkResult((GoodsListData)response);
    }

    public boolean[] checkResult(GoodsListData data){
        // The first element is true only for non-null data with code 1 or 20002; the second
        // element is false in every case.
        if (data != null && (data.getCode() == 1 || data.getCode() == 20002)) {
            return new boolean[] { true, false };
        }
        return new boolean[] { false, false };
    }

    @Override
    public List parseList(Object response) {
        return getListFromData((GoodsListData)response);
    }

    /**
     * Expects non-null data and returns null when goods or its list is missing. Gson fills List
     * fields with ArrayList, so the cast holds for parsed data.
     */
    public List<GoodsListData.GoodsBean.ListBean> getListFromData(GoodsListData data){
        List<GoodsListData.GoodsBean.ListBean> list = null;
        GoodsListData.GoodsBean goods = data.getGoods();
        if (goods == null){
            return list;
        }
        List<GoodsListData.GoodsBean.ListBean> tempList = goods.getList();
        if (tempList != null) {
            list = (ArrayList<GoodsListData.GoodsBean.ListBean>) tempList;
        }
        return list;
    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread, so the reload
     * can touch views; delivery depends on the registration done in onCreate.
     */
    public void onEventMainThread(GoodsListRefreshEvent event){
        if (event != null){
            startLoading(false);
        }
    }

    public void onEventMainThread(LoginSuccessEvent event){
        if (event != null){
            // After a login, the user info is fetched with argument 1, and getUserInfoSuccess
            // saves it through SaveUserInfoModel.
            new UserInfoModel(this).getUserInfo(1,this);
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfo data) {
        SaveUserInfoModel.saveUserInfo(data);
    }

    @Override
    public void getUserInfoFailure() {

    }
}
