package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ChangeDomainAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ChangeDomainBinding;
import com.cybevel.cloudinstitute.event.ChangeDomainEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.HomeFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.TabVipFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChangeDomainActivity extends DataBindingBaseActivity<ChangeDomainBinding> {

    private List<String> domainList = Arrays.asList(
            "test-api.example",
            "peer1:8080",
            "api.example",
            "192.168.2.150:8083",
            "192.168.2.125:8080",
            "192.168.2.144:7772",
            "192.168.2.88:8080");

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_domain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改API域名测试");

        //取当前的域名配置，并为编辑框设置默认值
        binding.domainEdit.setText(ApiUrls.baseUrl.replace("http://", ""));

        //初始化列表数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Rows are laid out in a vertical list.
        binding.viewList.setLayoutManager(layoutManager);
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for(String domain : domainList){
            HashMap<String, String> map = new HashMap<>();
            map.put("check", ApiUrls.baseUrl.equals("http://" + domain) ? "" : null);
            map.put("domain", domain);
            list.add(map);
        }
        // The adapter receives the edit box as well as the rows.
        ChangeDomainAdapter adapter = new ChangeDomainAdapter(binding.domainEdit, R.layout.activity_change_domain_item, list);
        binding.viewList.setAdapter(adapter);

        //添加滚动事件
        binding.viewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden only once scrolling has come to rest.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(activity);
                }
            }
        });

        //添加点击事件
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取到新的域名配置
                String input = binding.domainEdit.getText().toString().trim();
                // The input is trimmed first, so whitespace-only input fails. A single character
                // also fails, because the length must exceed 1.
                if(!TextUtils.isEmpty(input) && input.length() > 1){
                    //刷新首页数据
                    EventBus.getDefault().post(new HomeFragmentRefreshEvent());
                    EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
                    EventBus.getDefault().post(new ExamPointRefreshEvent());
                    EventBus.getDefault().post(new TabVipFragmentRefreshEvent());
                    EventBus.getDefault().post(new TimelineRefreshEvent());
                    //修改域名配置
                    String domain = "http://" + input;
                    ApiUrls.setBaseUrl(domain);
                    AppToast.showToast(activity, "Successful!!");
                    //发送修改域名事件
                    ChangeDomainEvent event = new ChangeDomainEvent();
                    // The event carries the full URL including the scheme, the same value that is
                    // stored in preferences.
                    event.domain = domain;
                    EventBus.getDefault().post(event);
                    //修改共享首选项
                    SharedPrefsUtil.putString2(activity, "domain", domain);
                    //关闭窗口
                    finish();
                }else{
                    AppToast.showToast(activity, "Failure!!");
                }
            }
        });
    }
}
