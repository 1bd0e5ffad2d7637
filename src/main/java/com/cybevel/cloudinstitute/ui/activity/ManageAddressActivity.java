/*
 * Shows the logged-in user's addresses in a pull-to-refresh list and returns the one the user
 * taps. Loading goes through ManageAddressModel, which reports back through the success or failure
 * callbacks. Both callbacks stop the refresh indicators, and success also builds a new adapter and
 * keeps the list for click lookups. A greenrobot EventBus links this screen to others: an
 * UpdateAddressEvent triggers a reload, and picking an item posts one carrying that address before
 * the screen closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.UserAddressAdapter;
import com.cybevel.cloudinstitute.databinding.ActivityManageAddressBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ManageAddressActivity extends DataBindingBaseActivity<ActivityManageAddressBinding> implements AdapterView.OnItemClickListener,
		ManageAddressModel.GetUserAddressCallBack, PullToRefreshBase.OnRefreshListener<ListView>
{
	/** 地址列表的listView */
	private ListView addressListView;
	/** 地址列表适配器 */
	private UserAddressAdapter addressAdapter;
	/** 地址model */
	private ManageAddressModel addressModel;
	/** 地址列表 */
	private ArrayList<UserAddressBean.UserAddress> addresses;


	@Override
	protected int getLayoutResId()
	{
		return R.layout.activity_manage_address;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This registration is paired with the unregister in onDestroy, so the bus stops
		// delivering events once the activity is destroyed.
		EventBus.getDefault().register(this);

		initListView();
		initModel();
		// initListView and initModel must run first, because loading uses both the list view and
		// the model.
		loadAddresses();
	}
	/**
	 * 初始化列表及点击、刷新监听
	 */
	private void initListView()
	{
		addressListView = binding.listView.getRefreshableView();
		addressListView.setOnItemClickListener(this);
		binding.listView.setOnRefreshListener(this);
		// The add button is routed to the onClick override below.
		binding.btnAddAddress.setOnClickListener(this);
	}
	/**
	 * 初始化数据
	 */
	private void initModel()
	{
		addressModel = new ManageAddressModel();
	}

	/**
	 * 加载地址列表
	 */
	private void loadAddresses()
	{
		boolean isLogin = BaseApplication.getInstance().checkLoggedIn();
		// Without a login no request is made, so no callback will arrive to stop the refresh
		// indicators; they are stopped here instead.
		if (isLogin)
		{
			// 已登录，加载地址列表
			addressModel.getUserAddress(this);
		}
		else
		{
			//未登录，去登录界面
			ActivityJumpUtil.startLoginActivity(this);
			//结束刷新
			binding.listView.onPullUpRefreshComplete();
			binding.listView.onPullDownRefreshComplete();
		}
	}

	/**
	 * 显示地址列表
	 */
	private void showAddresses(UserAddressBean addressBean)
	{
		binding.listView.setVisibility(View.VISIBLE);
		binding.errorLayout.setVisibility(View.GONE);

		// A fresh adapter is built on every successful load rather than updating the old one.
		addressAdapter = new UserAddressAdapter(this, addressBean.getAddress_list(),
				R.layout.item_manage_address);
		addressListView.setAdapter(addressAdapter);
	}

	@Override
	public void getUserAddressFaild(UserAddressBean addressBean) {
		binding.listView.setVisibility(View.GONE);
		// On failure the list is hidden and the error layout shown, while addresses keeps whatever
		// it held before.
		binding.errorLayout.setVisibility(View.VISIBLE);
		//结束刷新
		binding.listView.onPullUpRefreshComplete();
		binding.listView.onPullDownRefreshComplete();
	}

	@Override
	public void getUserAddressSucced(UserAddressBean addressBean)
	{
		showAddresses(addressBean);
		// addresses is assigned only here, so it stays null until the first successful load.
		addresses = addressBean.getAddress_list();

		binding.listView.onPullUpRefreshComplete();
		binding.listView.onPullDownRefreshComplete();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}
	public void onEventMainThread(UpdateAddressEvent event) {
		if (event != null) {
			// Any non-null update event reloads the list, including the one this activity posts
			// from its own item click.
			loadAddresses();
		}
	}

	@Override
	public void onClick(View v)
	{
		// super.onClick runs first so the base class still handles its own views.
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.btn_add_address:
				startActivity(new Intent(this, ModifyAddressActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position indexes the same list the current adapter was built from.
		UserAddressBean.UserAddress currentAddress = addresses.get(position);

		EventBus.getDefault().post(new UpdateAddressEvent(currentAddress));
		finish();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadAddresses();
	}

	/**
	 * Pull-up does nothing, since the whole list is loaded in one request.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
