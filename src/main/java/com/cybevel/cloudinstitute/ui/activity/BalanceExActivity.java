/*
 * Drives a checkout screen where the user picks a package or chapter (plus its unbought siblings),
 * a test paper, a book or a test item, and pays with gold coins or with an invite count. The start
 * extras choose the item and purchaseType, and a confirm-order request then fills a list of
 * chapters under a header row for the chosen package. Each selection change updates shared running
 * totals (integralTotal, shareCount, checkedCount, checkedExamPoints) and the two maps of checked
 * positions, then updatePayAmount and updateUnlockButton recompute the price and the button label.
 * Submitting posts one of several order requests, and success opens the payment result screen. A
 * group-buying card with a one-second countdown thread is loaded alongside.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.AliPayHandler;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.BalanceOrderAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BulkPurchasing;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.OrderData;
import com.cybevel.cloudinstitute.data.PackageData;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.BalanceExBinding;
import com.cybevel.cloudinstitute.databinding.LayoutBlanceExHeaderBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.BalanceExModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.UserOrderModel;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the list's scroll and item-click listener, as the select-all checkbox listener, and as
 * the callback for the user-info request, so these events all arrive here on the main thread.
 */
public class BalanceExActivity extends DataBindingBaseActivity<BalanceExBinding>
		implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
		UserInfoModel.GetUserInfoListener {
	/**
	 * Extra key under which the incoming timeline id is forwarded to the payment result screen.
	 */
	private static final String JUMP_KEY = "timeline_id";
	/**
	 * Key in checkedMap for the header package; list positions start at 0, so -1 cannot clash with
	 * a chapter row.
	 */
	private static final int HEADER_PACKAGE_KEY = -1;
	Resources resources;

	private PackageData packageData;
	private PageTest pageTest;
	private PackagePageList packagePageList;
	private BookData bookData;
	private BalanceExModel balanceModel;
	private UserInfoModel userInfoModel;

	private int itemId;
	private String itemTitle;
	private int groupBuyingId;
	private int isHandouts;
	private String groupName;
	/**
	 * Selects which id parameter and which submit call are used: 0 package, 1 test paper, 2 book,
	 * 6 test item, as set in initData.
	 */
	private int purchaseType = 0;
	/**
	 * True only when the item came in as PackageData, so onPaySuccess forwards PackageData rather
	 * than PackagePageList for type 0.
	 */
	private boolean usePackageData;
	private DisplayImageOptions imageOptions;
	Drawable checkedDrawable;
	Drawable uncheckedDrawable;
	/**
	 * Set once a CHANGE_GOLD broadcast arrives; after that bindCheckOrder refreshes data but
	 * leaves the bottom bar, the hint text and integralTotal as they are.
	 */
	private boolean goldChanged = false;

	/**
	 * Price in gold coins after discounts, as computed by updatePayAmount or updateTotals; sent as
	 * integral when paying by coins.
	 */
	private int goldAmount = 0;
	boolean isMultipleSelected = false;
	private int userId;
	private int categoryId;
	private int testitemsId;
	private String testitemsTitle;
	private Dialog payOptionDialog;
	private LinearLayout shareBuyTypeLayout;
	private TextView shareCountText;
	private Button shareDeblockButton;
	private TextView closeText;
	private TextView coinsCountText;
	private Button coinsBuyButton;
	/**
	 * 1 when the user picks invite payment in the pay-option dialog, 0 for coin payment; sent only
	 * on the single-package submit path.
	 */
	private int inviteCountType = 0;
	public UserData userData;
	/**
	 * Cached result of the most recent isInviteOnly call; submitPackageOrder reads this field, so
	 * isInviteOnly must have run before a submit.
	 */
	private boolean inviteMode = false;
	/**
	 * Maps a checked row position (or HEADER_PACKAGE_KEY) to whether that item has an invite count
	 * above zero. Selection itself lives in the adapter's own checked map; this one only feeds
	 * isInviteOnly.
	 */
	private HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();

	String requestPath;

	private LayoutBlanceExHeaderBinding headerBinding;

	private String discount;
	private String levelsName;
	private String userLevels;
	private String aliOrderId;
	int packageIntegral;
	/**
	 * Integral of the unbought packages as reported by the server; submitPackageOrder only sends a
	 * request when it is zero or more.
	 */
	int unBuyIntegral;
	int userGold;
	/**
	 * isDiscount10 means the chapter discount is "10", i.e. full price; isNoLevelDiscount means
	 * userLevels is "0", so the level discount is skipped.
	 */
	boolean isDiscount10;
	boolean isNoLevelDiscount;
	private String discountGold;

	/**
	 * Integral of the header package, the starting value for integralTotal on the first bind.
	 */
	int packageIntegralTotal;

	List<CheckOrderBean.unBuyPackage> unBuyPackageList;

	/**
	 * Number of selected items, header package included; shown by showSelectedCount and clamped at
	 * zero by adjustCheckedCount.
	 */
	private int checkedCount;
	private int totalPackageCount;

	/**
	 * Sum of test item counts over selected items, against totalExamPoints for all of them.
	 */
	private int checkedExamPoints;
	private int totalExamPoints;

	BalanceOrderAdapter adapter;

	private CustomDialog.Builder dialogBuilder;

	private String wifiIp;

	private PackageInfo packageInfo;
	/**
	 * Backing list shared with the adapter; buildPackageIds indexes it by the positions in the
	 * adapter's checked map, so row positions must line up with it.
	 */
	List<CheckOrderBean.BaseBean> items = new ArrayList<>();
	private CheckOrderBean checkOrderBean;
	private BargainBean bargainBean = null;

	private BulkPurchasing bulkPurchasing;

	/**
	 * Running integral of all selected items before discounts; shareCount is the matching sum of
	 * invite counts.
	 */
	int integralTotal;
	int shareCount;
	/**
	 * Set to integralTotal minus goldAmount, i.e. the amount saved by the discounts.
	 */
	int payAmount;

	/**
	 * Reacts to app broadcasts registered in onCreate: a gold change reloads group buying and the
	 * order, with goldChanged set first so the re-bind keeps the user's current selection totals.
	 */
	private final BroadcastReceiver goldReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (!StringUtils.isEmpty(action)) {
				if (action.equals("CHANGE_GOLD")) {
					goldChanged = true;
					loadGroupBuying();
					loadCheckOrder();
				} else if (action.equals(" UPDATA_BLANCE")) {
					finish();
				}
			}
		}
	};

	/**
	 * Reads the start extras and picks the item to buy. The checks run in order and later ones
	 * overwrite earlier ones, so a test item id beats a book, which beats a package page entry, a
	 * test paper and package data. With no item at all the screen finishes.
	 */
	public void initData() {
		readIntentExtras();
		if (packageData != null) {
			PackageInfo packageInfo = packageData.getPackageInfo();
			if (packageInfo != null) {
				itemId = packageInfo.getId();
				itemTitle = packageInfo.getTitle();
			}
			usePackageData = true;
			purchaseType = 0;
		}

		if (pageTest != null) {
			itemId = pageTest.getId();
			itemTitle = pageTest.getName();
			purchaseType = 1;
		}

		if (packagePageList != null) {
			itemId = packagePageList.getId();
			itemTitle = packagePageList.getTitle();
			purchaseType = 0;
			usePackageData = false;
		}

		if (bookData != null) {
			itemId = bookData.getId();
			itemTitle = bookData.getBook_name();
			purchaseType = 2;
		}
		// testitemsId defaults to -1 in readIntentExtras, so this branch runs only when the extra
		// was supplied with a positive id.
		if (testitemsId > 0) {
			itemId = testitemsId;
			itemTitle = testitemsTitle;
			purchaseType = 6;
		}

		userId = BaseApplication.getInstance().getUserId();

		if (packageData == null && pageTest == null && packagePageList == null && bookData == null && testitemsId <= 0) {
			finish();
		}

	}

	/**
	 * Any delta other than 1 counts as a deselect; the result is clamped at zero, so an extra
	 * deselect leaves 0 rather than -1.
	 */
	public void adjustCheckedCount(int delta) {
		if (delta == 1) {
			checkedCount = checkedCount + 1;
		} else {
			checkedCount = checkedCount - 1;
		}
		if (checkedCount > 0) {
			checkedCount = checkedCount;
		} else {
			checkedCount = 0;
		}
	}

	/**
	 * mode 1 adds delta test items, any other mode subtracts them; like adjustCheckedCount the
	 * total never goes below zero.
	 */
	public void adjustCheckedExamPoints(int mode, int delta) {
		if (mode == 1) {
			// 选中
			checkedExamPoints += delta;
		} else {
			// 取消选中
			checkedExamPoints -= delta;
		}
		if (checkedExamPoints > 0) {
			checkedExamPoints = checkedExamPoints;
		} else {
			checkedExamPoints = 0;
		}
	}

	public void setBargainBean(BargainBean bargainBean) {
		this.bargainBean = bargainBean;
	}

	public void setBulkPurchasing(BulkPurchasing bulkPurchasing) {
		this.bulkPurchasing = bulkPurchasing;
	}

	/**
	 * Applies a successful confirm-order response. On the first call it builds the header row and
	 * the adapter from the package and the unbought list; later calls (after a reload) only
	 * refresh the list unless gold changed. It also derives discount text, the invite text and the
	 * initial integralTotal, then updates the unlock button.
	 */
	protected void bindCheckOrder(CheckOrderBean datum) {
		if (datum.getPackageInfo() != null) {

			packageInfo = datum.getPackageInfo();// 选中包的信息
			unBuyPackageList = datum.getUnBuyPackageList();// 未购买包的信息
			CheckOrderBean.UnBuyInfo unBuyInfo = datum.getUnBuyInfo();

			if (packageInfo != null) {
				packageIntegral = packageInfo.getIntegral();
			}
			if (unBuyInfo != null) {
				unBuyIntegral = unBuyInfo.getIntegral();
			}

			userGold = datum.getUserGold();// 用户的学金币
			// Discount values are formatted to strings so the rest of the class can compare them
			// with "10" and "0" as plain text.
			discount = StringUtils.formatNumber(String.valueOf(datum.getDiscount()));// 打折
			discountGold = StringUtils.formatNumber(String.valueOf(datum.getDiscountGold()));
			levelsName = datum.getLevelsName();// 用户等级名称
			userLevels = datum.getUserLevels();// 用户等级
			updateLevelText();
			if (!goldChanged) {
				if (discount.equals("10")) {
					binding.discountHintText.setVisibility(View.VISIBLE);
					binding.discountHintText.setText("请选择你需要购买的章节");
				} else {
					binding.discountHintText.setVisibility(View.VISIBLE);
					binding.discountHintText.setText("购买多个章节" + "," + "享受" + datum.getDiscount() + "折优惠");
				}
			}
			//默认隐藏
			binding.discountHintText.setVisibility(View.GONE);

			// Seeds the invite bookkeeping with the header package, which starts selected.
			if (packageInfo.getShare_num() > 0) {
				checkedMap.put(HEADER_PACKAGE_KEY, true);
			} else {
				checkedMap.put(HEADER_PACKAGE_KEY, false);
			}


			if (discount.equals("10")) {
				if (packageInfo != null) {//所选包的学金币
					packageIntegralTotal = packageInfo.getIntegral();
				}
			}else{
				if (packageInfo != null) {//所选包的学金币
					packageIntegralTotal = packageInfo.getIntegral();
				}
			}

			// Initial price shows only the level discount: e.g. integral 100 with discountGold 9
			// gives (int)(100 * 9 / 10) = 90, with 100 shown as the struck original.
			if(!goldChanged){
				int goldTotal = packageIntegralTotal;
				if(!isNoLevelDiscount){
					binding.includedBottom.originalGoldText.setText("" + packageIntegralTotal);
					binding.includedBottom.originalGoldText.setVisibility(View.VISIBLE);
					goldTotal = (int) (goldTotal * Double.valueOf(datum.getDiscountGold()) / 10);
				}
				binding.includedBottom.payGoldText.setText("" + goldTotal);
			}

			if(!goldChanged){
				if (packageInfo != null && packageInfo.getShare_num() > 0) {
					String shareCounts = "或邀请注册 " + packageInfo.getShare_num() + "次";
					binding.includedBottom.inviteCountText.setVisibility(View.VISIBLE);
					binding.includedBottom.inviteCountText.setText(highlightText(shareCounts));
					shareCount = packageInfo.getShare_num();//所选包的邀请注册次数
				} else {
					binding.includedBottom.inviteCountText.setVisibility(View.GONE);
				}				
			}

			// Header count is passed to the adapter so it can map list positions to rows in items.
			int headerCount = binding.balanceList.getHeaderViewsCount();
			if (adapter == null) {
				if (packageInfo != null) {
					bindPackageInfo(packageInfo);
				}
				if (unBuyPackageList != null) {
					// Counts every unbought chapter toward totals; bindPackageInfo has already
					// added one for the header package.
					totalPackageCount += unBuyPackageList.size();
					sumTestitems(unBuyPackageList);
					items.addAll(unBuyPackageList);
				}
				adapter = new BalanceOrderAdapter(activity, items, datum, headerCount);
				binding.balanceList.setAdapter(adapter);
				headerBinding.balanceOrderHeader.packageCheckBox.setChecked(true);
				// The layout checks the package already, so its listener doesn't run here: count it as selected.
				if (packageInfo != null) {
					adjustCheckedCount(1);
					adjustCheckedExamPoints(1, packageInfo.getTestitemsCount());
				}
				setExamPointCount(checkedExamPoints);
			} else {//再次加载时进入
				if (!goldChanged) {
					adapter.notifyDataSetChanged();
				}
			}
		}

		if (!goldChanged) {
			integralTotal = packageIntegralTotal;
		}


		updateUnlockButton();
	}

	/**
	 * Fills the header row for the chosen package and counts it as one of the selectable items;
	 * totalExamPoints is reset to its test item count here, and sumTestitems adds the chapters
	 * afterwards.
	 */
	private void bindPackageInfo(PackageInfo datum) {
		totalPackageCount++;

		int count = datum.getTestitemsCount();
		totalExamPoints = count;

		headerBinding.balanceOrderHeader.packageCheckBox.setText(datum.getTitle());//选择的第一个包
		headerBinding.balanceOrderHeader.packageGoldText.setText(datum.getIntegral() + "学金币");//第一个包需要的学金币
		// Attached after the text is set; the checkbox is checked later in bindCheckOrder.
		headerBinding.balanceOrderHeader.packageCheckBox.setOnCheckedChangeListener(new PackageCheckListener());
		if (datum.getShare_num() == 0) {
			headerBinding.balanceOrderHeader.packageShareText.setVisibility(View.GONE);
		} else {
			headerBinding.balanceOrderHeader.packageShareText.setVisibility(View.VISIBLE);
			headerBinding.balanceOrderHeader.packageShareText.setText(" | " + "邀请注册" + datum.getShare_num() + "次");
		}
	}


	/**
	 * 以空格为界，空格前为灰色，空格后为橙色
	 */
	private SpannableString highlightText(String str) {
		// The caller's text must contain a space: the first span covers up to it, the second from
		// it to the end. For "X 3" the X is gray and " 3" orange.
		int index = str.indexOf(" ");// 获取空格位置
		SpannableString sp = new SpannableString(str);
		sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1)), 0, index,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text_orange1)), index, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	/**
	 * Keeps the totals in step when the header package checkbox flips, then recomputes price and
	 * button text. The setChecked calls inside only repeat the current state, so they do not fire
	 * this listener again.
	 */
	public class PackageCheckListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (buttonView.isChecked()) {
				integralTotal += packageInfo.getIntegral();
				adjustCheckedCount(1);
				adjustCheckedExamPoints(1, packageInfo.getTestitemsCount());
				if (packageInfo.getShare_num() > 0) {
					checkedMap.put(HEADER_PACKAGE_KEY, true);
					shareCount += packageInfo.getShare_num();
				} else {
					checkedMap.put(HEADER_PACKAGE_KEY, false);
				}
				headerBinding.balanceOrderHeader.packageCheckBox.setChecked(true);
			} else {// 取消选中
				integralTotal -= packageInfo.getIntegral();
				adjustCheckedCount(-1);
				adjustCheckedExamPoints(0, packageInfo.getTestitemsCount());
				if (checkedMap.containsKey(HEADER_PACKAGE_KEY)) {
					checkedMap.remove(HEADER_PACKAGE_KEY);
				}

				if (packageInfo.getShare_num() > 0) {
					shareCount -= packageInfo.getShare_num();
				}
				headerBinding.balanceOrderHeader.packageCheckBox.setChecked(false);
			}

			updatePayAmount(integralTotal);
			updateUnlockButton();
		}
	}

	/**
	 * Adds each unbought chapter's test item count to totalExamPoints; used once, when the adapter
	 * is created.
	 */
	private void sumTestitems(List<CheckOrderBean.unBuyPackage> packageList) {
		for (CheckOrderBean.unBuyPackage item : packageList) {
			totalExamPoints += item.getTestitemsCount();
		}
	}

	/**
	 * Splits the gap between two server times into whole days, hours, minutes and seconds. For a
	 * 90061000 ms gap this yields 1 day, 1 hour, 1 minute, 1 second. On a parse error the fields
	 * keep their previous values, and the countdown is started either way.
	 */
	private void computeCountdown(String nowTime, String endTime) {
		if (!StringUtils.isEmpty(nowTime) && !StringUtils.isEmpty(endTime)) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date endDate = df.parse(endTime);
				Date nowDate = df.parse(nowTime);
				long diff = endDate.getTime() - nowDate.getTime();
				days = diff / (1000 * 60 * 60 * 24);
				hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
				minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
				seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60))
						/ 1000;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			startCountdown();
		}
	}

	/**
	 * Recomputes totals for select-all. When checked, it sums integral and invite counts over
	 * every unbought chapter plus the header package and applies the discounts. When unchecked, it
	 * zeroes the totals and the shown price. It requires checkOrderBean, and so a loaded order,
	 * for the sums.
	 */
	private void updateTotals(boolean checked) {
		integralTotal = 0;
		shareCount = 0;
		if (checkOrderBean!=null){
			List<CheckOrderBean.unBuyPackage> unBuyPackageList=checkOrderBean.getUnBuyPackageList();
			if (unBuyPackageList != null) {
				for (int i = 0; i < unBuyPackageList.size(); i++) {
					CheckOrderBean.unBuyPackage item = unBuyPackageList.get(i);
					int share_num = 0;
					if (item != null) {
						share_num = item.getShare_num();
					}
					shareCount += share_num;
					if (share_num > 0) {
						// Every chapter is recorded in checkedMap because select-all marks them
						// all, keyed by its list index.
						checkedMap.put(i, true);
					} else {
						checkedMap.put(i, false);
					}
				}
				for (int i = 0; i < unBuyPackageList.size(); i++) {
					CheckOrderBean.unBuyPackage item = unBuyPackageList.get(i);
					if (item != null) {
						integralTotal += item.getIntegral();
					}
				}
			}

			if (packageInfo != null) {
				integralTotal += packageInfo.getIntegral();
				shareCount += packageInfo.getShare_num();
			}

			if (!"10".equals(discount)) {
				if (adapter.getPosition()) {//待购买章节至少一个被选择
					// Chapter discount first, then the level discount: integral 100 with discount
					// 8 and discountGold 9 gives 80, then (int)(80 * 9 / 10) = 72, and payAmount
					// 28.
					goldAmount = (int) (integralTotal * Double.valueOf(checkOrderBean.getDiscount()) / 10);
					if(!isNoLevelDiscount){
						//做等级处理
						goldAmount = (int) (goldAmount * Double.valueOf(checkOrderBean.getDiscountGold()) / 10);
					}
					payAmount = integralTotal - goldAmount;
					binding.discountHintText.setText("购买多个章节" + "，" + "享受" + discount + "折优惠");
					binding.includedBottom.originalGoldText.setText("" + integralTotal);
					binding.discountsPriceText.setVisibility(View.VISIBLE);
					binding.discountLayout.setVisibility(View.VISIBLE);					
				}else{
					if(!isNoLevelDiscount){
						//做等级处理
						goldAmount = (int) (integralTotal * Double.valueOf(checkOrderBean.getDiscountGold()) / 10);
						payAmount = integralTotal - goldAmount;
						binding.includedBottom.originalGoldText.setText("" + integralTotal);
						binding.discountsPriceText.setVisibility(View.VISIBLE);
					}else{
						goldAmount = integralTotal;
						binding.discountHintText.setText("购买多个章节" + "，" + "享受" + discount + "折优惠");
						binding.includedBottom.originalGoldText.setVisibility(View.INVISIBLE);
					}
				}
			}else{
				if(!isNoLevelDiscount){
					goldAmount = (int) (integralTotal * Double.valueOf(checkOrderBean.getDiscountGold()) / 10);
					payAmount = integralTotal - goldAmount;
					binding.includedBottom.originalGoldText.setText("" + integralTotal);
					binding.discountsPriceText.setVisibility(View.VISIBLE);
				}else{
					goldAmount = integralTotal;
					binding.discountHintText.setText("购买多个章节" + "，" + "享受" + discount + "折优惠");
					binding.includedBottom.originalGoldText.setVisibility(View.INVISIBLE);
				}				
			}
		}

		// checked is the new select-all state; when it is false, checkedMap is emptied so
		// isInviteOnly sees no items.
		if(checked){
			String integralTotaltext = "" + goldAmount;
			binding.includedBottom.payGoldText.setText("" + integralTotaltext);
			if (isInviteOnly()) {
				binding.includedBottom.inviteCountText.setVisibility(View.VISIBLE);
				String shareCounts = "或邀请注册 " + shareCount + "次";
				binding.includedBottom.inviteCountText.setText(highlightText(shareCounts));
			} else {
				binding.includedBottom.inviteCountText.setVisibility(View.GONE);
			}			
		}else{
			shareCount = 0;
			integralTotal = 0;
			binding.includedBottom.payGoldText.setText("" + "0");
			checkedMap.clear();
			if (isInviteOnly()) {
				binding.includedBottom.inviteCountText.setVisibility(View.VISIBLE);
				String shareCounts = "或邀请注册 " + shareCount + "次";
				binding.includedBottom.inviteCountText.setText(highlightText(shareCounts));
				binding.discountsPriceText.setVisibility(View.GONE);
				binding.discountLayout.setVisibility(View.GONE);
			} else {
				binding.includedBottom.inviteCountText.setVisibility(View.GONE);
				binding.discountsPriceText.setVisibility(View.GONE);
				binding.discountLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the group-buying card when data is present, else hides it. It also stores the id,
	 * handout flag and name that bt_buy and checkPaymentResult use, and starts the countdown from
	 * the server's own current time.
	 */
	private void bindGroupBuying(BulkPurchasing datum) {
		if (datum != null) {
			BulkPurchasing.GroupBuying groupBuying = datum.getGroupBuying();
			if (groupBuying != null) {
				groupBuyingId = groupBuying.getId();
				isHandouts = groupBuying.getIs_handouts();
				groupName = groupBuying.getGroup_name();
				computeCountdown(datum.getNowTime(), groupBuying.getEnd_time());

				headerBinding.cardOrderSecond.soldCountText.setText("已售" + groupBuying.getSell_count());

				// 团的图片
				String path = groupBuying.getCover_img();
				if (!StringUtils.isEmpty(path)) {
					path = ApiUrls.baseUrl + path;
				} else {
					// An empty path makes the image loader show the empty-uri placeholder set in
					// initDisplayResources.
					path = "";
				}
				ImageLoader.getInstance().displayImage(path, headerBinding.cardOrderSecond.coverImage, imageOptions);

				String title = groupBuying.getGroup_name();// 团的名字
				if (!StringUtils.isEmpty(title)) {
					headerBinding.cardOrderSecond.groupNameText.setText(title);
				}
				headerBinding.cardOrderSecond.sellingPriceText.setText(StringUtils.formatNumber(String.valueOf(groupBuying.getSelling_price())));// 团的打折价钱
				headerBinding.cardOrderSecond.originalPriceText.setText(StringUtils.formatNumber(String.valueOf(groupBuying.getOriginal_price())) + "元");// 团的原价
			}
			// Strike-through marks the original price as replaced by the selling price.
			headerBinding.cardOrderSecond.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			headerBinding.cardOrderSecond.groupBuyingLayout.setVisibility(View.VISIBLE);
		} else {
			headerBinding.cardOrderSecond.groupBuyingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Queries the order by id and opens the payment result screen only when the server reports
	 * code 1 and pay_status 1; otherwise the screen stays as it is.
	 */
	private void checkPaymentResult(final String orderId) {
		UserOrderModel userOrderModel = new UserOrderModel(String.valueOf(orderId));
		userOrderModel.setOnRestOrder(new UserOrderModel.OnRestOrder() {
			@Override
			public void onRestOrder(OrderData data) {
				if (data.getOrder() != null) {
					if (data.getCode() == 1 && data.getOrder().getPay_status() == 1) {
						Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("is_handouts", String.valueOf(isHandouts));
						bundle.putString("orderId", orderId);
						bundle.putString("group_name", groupName);
						bundle.putSerializable("orderData", data.getOrder());
						intent.putExtras(bundle);
						startActivity(intent);

						finish();
					}
				}
			}
		});
	}

	/**
	 * Loading shows only the center progress layout. The loaded state shows the list and also the
	 * error layout, whose own error type then decides what it displays.
	 */
	private void setLoadingState(boolean isLoading) {
		if (isLoading) {
			binding.centerAddLayout.setVisibility(View.VISIBLE);
			binding.balanceList.setVisibility(View.GONE);
			binding.errorLayout.setVisibility(View.GONE);
		} else {
			binding.centerAddLayout.setVisibility(View.GONE);
			binding.balanceList.setVisibility(View.VISIBLE);
			binding.errorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Recomputes the displayed price from a total of selected integrals. It has four cases:
	 * chapter discount in force with more than one chapter chosen (per adapter.getPosition),
	 * chapter discount available but not triggered, level discount only, and no discount. Each
	 * case sets goldAmount, the price text and the visibility of the original price and invite
	 * count. Callers pass the field integralTotal, so the parameter and this.integralTotal hold
	 * the same value.
	 */
	private void updatePayAmount(int integralTotal) {

		if (checkOrderBean!=null){
			String namt;
			if (!"10".equals(discount) && adapter.getPosition()) {//待购买章节要有一个被选中
				goldAmount = (int) (integralTotal * Double.valueOf(checkOrderBean.getDiscount()) / 10);
				if(!isNoLevelDiscount){
					goldAmount = (int) (goldAmount * Double.valueOf(checkOrderBean.getDiscountGold()) / 10);
				}
				payAmount = integralTotal - goldAmount;
				// The invite option is shown only when every selected item can be paid by invites
				// and their sum is non-zero.
				if(isInviteOnly()&&shareCount!=0){
					binding.includedBottom.inviteCountText.setVisibility(View.VISIBLE);
					String text = "或邀请注册 " + shareCount + "次";
					binding.includedBottom.inviteCountText.setText(highlightText(text));
				}else{
					binding.includedBottom.inviteCountText.setVisibility(View.GONE);
				}
				binding.discountHintText.setVisibility(View.VISIBLE);
				binding.discountHintText.setText("购买多个章节" + "，" + "享受" + checkOrderBean.getDiscount() + "折优惠");
				binding.includedBottom.originalGoldText.setText("" + this.integralTotal);
				binding.includedBottom.originalGoldText.setVisibility(View.VISIBLE);
				binding.discountLayout.setVisibility(View.VISIBLE);
				namt = "" + goldAmount;
			} else if (!discount.equals("10") && !adapter.getPosition()) {
				namt = "" + integralTotal;
				binding.discountHintText.setText("购买多个章节" + "，" + "享受" + checkOrderBean.getDiscount() + "折优惠");
				if(!isNoLevelDiscount){
					goldAmount = (int) (integralTotal * Double.valueOf(checkOrderBean.getDiscountGold()) / 10);
					namt = "" + goldAmount;
					binding.includedBottom.originalGoldText.setText("" + this.integralTotal);
					// When the header package and at least one chapter are checked, the chapter
					// discount is applied on top of the level discount already taken.
					if(headerBinding.balanceOrderHeader.packageCheckBox.isChecked()&&adapter.atLeastOneChecked()){
						goldAmount = (int) (goldAmount * Double.valueOf(checkOrderBean.getDiscount()) / 10);
						namt = "" + goldAmount;
						binding.includedBottom.originalGoldText.setVisibility(View.VISIBLE);
					}else{
						binding.includedBottom.originalGoldText.setVisibility(View.INVISIBLE);
					}
				}else{
					binding.includedBottom.originalGoldText.setText("" + this.integralTotal);
					if((headerBinding.balanceOrderHeader.packageCheckBox.isChecked()&&adapter.atLeastOneChecked())||adapter.getPosition()){
						goldAmount = (int) (this.integralTotal * Double.valueOf(checkOrderBean.getDiscount()) / 10);
						namt = "" + goldAmount;
						binding.includedBottom.originalGoldText.setVisibility(View.VISIBLE);
					}else{
						binding.includedBottom.originalGoldText.setVisibility(View.INVISIBLE);
					}
				}
				if(isInviteOnly()&&shareCount!=0){
					binding.includedBottom.inviteCountText.setVisibility(View.VISIBLE);
					binding.discountsPriceText.setVisibility(View.GONE);
					binding.discountLayout.setVisibility(View.GONE);
					String text = "或邀请注册 " + shareCount + "次";
					binding.includedBottom.inviteCountText.setText(highlightText(text));
				}else{
					binding.includedBottom.inviteCountText.setVisibility(View.GONE);
					binding.discountsPriceText.setVisibility(View.GONE);
					binding.discountLayout.setVisibility(View.GONE);
				}
			} else if(!isNoLevelDiscount){
				binding.includedBottom.originalGoldText.setText("" + integralTotal);
				goldAmount = (int) (integralTotal * Double.valueOf(checkOrderBean.getDiscountGold()) / 10);
				namt = "" + goldAmount;
				if(!headerBinding.balanceOrderHeader.packageCheckBox.isChecked()&&!adapter.atLeastOneChecked()){
					binding.includedBottom.originalGoldText.setVisibility(View.INVISIBLE);
				}else{
					binding.includedBottom.originalGoldText.setVisibility(View.VISIBLE);
				}
				if(isInviteOnly()&&shareCount!=0){
					binding.includedBottom.inviteCountText.setVisibility(View.VISIBLE);
					binding.discountsPriceText.setVisibility(View.GONE);
					binding.discountLayout.setVisibility(View.GONE);
					String text = "或邀请注册 " + shareCount + "次";
					binding.includedBottom.inviteCountText.setText(highlightText(text));
				}else{
					binding.includedBottom.inviteCountText.setVisibility(View.GONE);
					binding.discountsPriceText.setVisibility(View.GONE);
					binding.discountLayout.setVisibility(View.GONE);
				}
			}else{
				// No discounts apply, so the price equals the raw total.
				namt=""+integralTotal;  
				goldAmount = integralTotal;
				if(isInviteOnly()){
					binding.includedBottom.inviteCountText.setVisibility(View.VISIBLE);
					String text = "或邀请注册 " + shareCount + "次";
					binding.includedBottom.inviteCountText.setText(highlightText(text));
					binding.discountsPriceText.setVisibility(View.GONE);
					binding.discountLayout.setVisibility(View.GONE);
					binding.includedBottom.originalGoldText.setVisibility(View.GONE);
				}else{
					binding.includedBottom.inviteCountText.setVisibility(View.GONE);
					binding.discountsPriceText.setVisibility(View.GONE);
					binding.discountLayout.setVisibility(View.GONE);
					binding.includedBottom.originalGoldText.setVisibility(View.GONE);
				}
				binding.discountHintText.setText("请选择购买的章节");
			}

			showSelectedCount(checkedCount);
			setExamPointCount(checkedExamPoints);

			binding.discountHintText.setVisibility(View.GONE);
			binding.includedBottom.payGoldText.setText("" + namt);
		}
	}

	/**
	 * Countdown fields written by computeCountdown and tickCountdown and read on the main thread
	 * by countdownHandler.
	 */
	private long days = 0;
	private long hours = 0;
	private long minutes = 0;
	private long seconds = 0;

	/**
	 * Loop flag for the countdown thread; cleared when the countdown runs past zero and in
	 * onDestroy.
	 */
	private boolean isCounting = true;
	private Thread countdownThread;
	/**
	 * Created on the main thread during construction, so the countdown thread's messages are
	 * handled there and may touch views. Each message ticks one second and redraws the four
	 * fields.
	 */
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				tickCountdown();
				headerBinding.cardOrderSecond.daysText.setText(days + "天");
				headerBinding.cardOrderSecond.hoursText.setText(hours + ":");
				headerBinding.cardOrderSecond.minutesText.setText(minutes + ":");
				headerBinding.cardOrderSecond.secondsText.setText("" + seconds);
				// Once every field hits zero, the countdown row is hidden.
				if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
					if (headerBinding.cardOrderSecond.countdownLayout != null) {
						headerBinding.cardOrderSecond.countdownLayout.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	/**
	 * Decrements with borrow: 1 day 0:00:00 becomes 0 days 23:59:59. Running past 0:00:00 with no
	 * day left makes days -1 and stops the thread.
	 */
	protected void tickCountdown() {
		seconds--;
		if (seconds < 0) {
			seconds = 59;
			minutes--;
			if (minutes < 0) {
				minutes = 59;
				hours--;
				if (hours < 0) {
					hours = 23;
					days--;
					if (days < 0) {
						isCounting = false;
					}
				}
			}
		}
	}

	/**
	 * Shows the count when it is between 1 and the total number of items, hides it for zero or
	 * less, and leaves the label unchanged for a count above the total.
	 */
	public void showSelectedCount(int count) {
		if (count > 0 && count < totalPackageCount) {
			binding.includedBottom.selectedCountText.setText("" + count);
			binding.includedBottom.selectedCountText.setVisibility(View.VISIBLE);
		} else if (count == totalPackageCount) {
			binding.includedBottom.selectedCountText.setText("" + count);
			binding.includedBottom.selectedCountText.setVisibility(View.VISIBLE);
		} else if (count <= 0) {
			binding.includedBottom.selectedCountText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Also writes the clamped value back to checkedExamPoints, so calling it with the field keeps
	 * both in sync.
	 */
	public void setExamPointCount(int count) {
		if (count > 0) {
			checkedExamPoints = count;
			binding.includedBottom.examPointCountText.setText("共" + count + "个考点");
		} else {
			checkedExamPoints = 0;
			binding.includedBottom.examPointCountText.setText("共0个考点");
		}
	}

	/**
	 * At most one countdown thread runs at a time; a later bind while one is alive only updates
	 * the fields it reads.
	 */
	private void startCountdown() {
		if (countdownThread != null && countdownThread.isAlive()) {
			return;
		}
		countdownThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (isCounting) {
					try {
						// Sleeps first, so the first tick is shown one second after start.
						Thread.sleep(1000);
						Message message = Message.obtain();
						message.what = 1;
						countdownHandler.sendMessage(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		countdownThread.start();
	}

	/**
	 * Reads the possible start items; any of them may be absent, and the numeric ids default to
	 * -1.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				packageData = (PackageData) bundle.get("PackageData");
				pageTest = (PageTest) bundle.get("pageTest");
				packagePageList = (PackagePageList) bundle.get("PackagePageList");
				bookData = (BookData) bundle.get("BookData");
				categoryId = bundle.getInt("categoryId", -1);
				testitemsId = bundle.getInt("testitemsId", -1);
			}
		}
	}

	/**
	 * Tells the rest of the app to refresh the gold balance and the home page packages after a
	 * purchase.
	 */
	protected void sendRefreshBroadcasts() {
		sendBroadcast(new Intent("UPDATA_GOLD"));// 购买成功后刷新学金币
		sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));// 购买成功后刷新首页包
	}

	/**
	 * True when no recorded item is without an invite count, including the case where nothing is
	 * recorded. With entries {-1: true, 0: true} it returns true; adding {1: false} makes it
	 * false. The result is also stored in inviteMode.
	 */
	private boolean isInviteOnly() {
		int unChecked = 0;
		int checked = 0;
		for (Boolean isShareBuy : checkedMap.values()) {
			if (isShareBuy) {
				checked += 1;
			} else {
				unChecked += 1;
			}
		}

		if (checked != 0 && unChecked != 0) {
			inviteMode = false;
		} else if (checked == 0 && unChecked != 0) {
			inviteMode = false;
		} else {
			inviteMode = true;
		}
		return inviteMode;
	}

	/**
	 * Wires the list and buttons to this activity and starts in the loaded state. For a package
	 * page entry it also shows the invite text at once, based on its share-lock flag.
	 */
	public void initViews() {
		binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
		binding.errorLayout.setOnClickListener(this);
		binding.balanceList.setMinimumHeight(DensityUtils.dp2px(20.0F));
		binding.balanceList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		binding.balanceList.setVerticalScrollBarEnabled(false);
		binding.balanceList.setOnScrollListener(this);
		binding.balanceList.setOnItemClickListener(this);
		binding.learningLayout.setOnClickListener(this);
		binding.includedBottom.unlockLayout.setOnClickListener(this);

		binding.discountLayout.setVisibility(View.GONE);

		if (packagePageList != null) {
			if (packagePageList.isShareLock()) {
				binding.includedBottom.inviteCountText.setVisibility(View.VISIBLE);// 显示或邀请注册
			} else {
				binding.includedBottom.inviteCountText.setVisibility(View.GONE);
			}
		}

		setLoadingState(false);
	}

	private void jumpToRecharge() {
		startActivity(new Intent(activity, CommodityOrder.class));
	}

	/**
	 * A yes/no dialog; only the positive button submits the order.
	 */
	private void showConfirmDialog() {
		dialogBuilder = new CustomDialog.Builder(activity);
		dialogBuilder.setTitle(R.string.balance_tip);
		dialogBuilder.setMessage(R.string.balance_msg);
		dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				submitOrder();
				dialog.dismiss();
			}
		});
		dialogBuilder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialogBuilder.create().show();
	}

	/**
	 * Builds the dialog that offers a choice between invite-count and coin payment, whose buttons
	 * are routed back through onClick. It needs the user data; when that is not yet loaded it
	 * requests it again, shows a toast and returns.
	 */
	private void showPayOptionDialog() {
		if (userData == null) {
			loadUserInfo();
			AppToast.showToast(activity, "获取信息失败,请检查网络");
			return;
		}
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_exam_point_pay_option, null);
		shareBuyTypeLayout = (LinearLayout) dialogView.findViewById(R.id.rl_share_buy_type);
		shareBuyTypeLayout.setVisibility(View.VISIBLE);
		shareCountText = (TextView) dialogView.findViewById(R.id.tv_share_count);
		shareCountText.setText(userData.getRestInviteCount() + "次");
		shareDeblockButton = (Button) dialogView.findViewById(R.id.btn_share_deblock);

		// The same button either pays with invites, when the user has at least shareCount left, or
		// opens the invite page.
		if (userData.getRestInviteCount() >= shareCount) {
			shareDeblockButton.setText("邀请注册数购买");
		} else {
			shareDeblockButton.setText("邀请好友解锁");
		}
		shareDeblockButton.setOnClickListener(this);

		closeText = (TextView) dialogView.findViewById(R.id.tv_close);
		closeText.setOnClickListener(this);

		coinsCountText = (TextView) dialogView.findViewById(R.id.tv_coins_count);
		coinsCountText.setText(userGold + "学金币");
		coinsBuyButton = (Button) dialogView.findViewById(R.id.btn_coins_buy);
		coinsBuyButton.setOnClickListener(this);

		payOptionDialog = new Dialog(activity);
		View title = payOptionDialog.findViewById(android.R.id.title);
		if (title != null) {
			title.setVisibility(View.GONE);
		}

		payOptionDialog.setContentView(dialogView);
		payOptionDialog.show();

	}

	/**
	 * Sets the bottom button to unlock or recharge and returns true when the gold balance covers
	 * the price. It compares with goldAmount when that is positive, otherwise with integralTotal.
	 * For example, userGold 50 against goldAmount 72 gives recharge and false.
	 */
	private boolean updateUnlockButton() {
		// Refreshed here because the package submit path reads it to tell single from multiple
		// chapter analytics.
		isMultipleSelected = adapter != null && adapter.getPosition();
		boolean result = false;
		if (goldAmount > 0) {
			if (userGold >= goldAmount) {
				// 立即解锁
				binding.includedBottom.unlockText.setText("立即解锁");
				result = true;
			} else {
				binding.includedBottom.unlockText.setText("立即充值");
			}
		} else {
			if (userGold >= integralTotal) {
				binding.includedBottom.unlockText.setText("立即解锁");
				result = true;
			} else {
				binding.includedBottom.unlockText.setText("立即充值");
			}
		}

		return result;
	}

	private void initUserInfoModel() {
		userInfoModel = new UserInfoModel(this);
	}

	/**
	 * Chooses which of the two discount lines to show from the four combinations of chapter
	 * discount ("10" means none) and level discount (user level "0" means none); with neither,
	 * both lines and the struck original price are hidden.
	 */
	private void updateLevelText() {
		isDiscount10 = "10".equals(discount);
		isNoLevelDiscount = "0".equals(userLevels);

		if (isDiscount10 && isNoLevelDiscount) {
			binding.discount1Text.setVisibility(View.GONE);
			binding.discount2Text.setVisibility(View.GONE);
			binding.includedBottom.originalGoldText.setVisibility(View.GONE);
		} else {
			binding.includedBottom.originalGoldText.setVisibility(View.VISIBLE);
			binding.includedBottom.originalGoldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			if (isDiscount10 || isNoLevelDiscount) {
				if (isDiscount10 && !isNoLevelDiscount) {
					binding.discount1Text.setVisibility(View.GONE);
					binding.discount2Text.setText("优惠1：" + levelsName + "特权，立享"
							+ discountGold + "折");
				} else if (!isDiscount10 && isNoLevelDiscount) {
					binding.discount1Text.setText("优惠1：购买两个章节以上，立享"
							+ discount + "折");
					binding.discount2Text.setVisibility(View.GONE);
				}
			} else {
				binding.discount1Text.setText("优惠1：购买两个章节以上，立享"
						+ discount + "折");
				binding.discount2Text.setText("优惠2：" + levelsName + "特权，再享" + discountGold
						+ "折");
			}
		}


	}

	private void initDisplayResources() {
		resources = activity.getResources();
		checkedDrawable = ResourceUtil.getDrawable(R.drawable.button_ye_hig);
		uncheckedDrawable = ResourceUtil.getDrawable(R.drawable.button_ye_nor);

		// A drawable draws within its bounds, so they are set to its natural size before it is
		// placed beside text.
		checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
		uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());

		// The placeholder covers loading and empty paths and a different image covers failures;
		// RGB_565 halves memory per pixel compared with ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.purchase_pil)
				.showImageForEmptyUri(R.drawable.purchase_pil)
				.showImageOnFail(R.drawable.video)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * Inflates the header unattached and adds it to the list, which makes getHeaderViewsCount
	 * non-zero; onItemClick and the adapter both rely on that offset. It must run before
	 * loadCheckOrder's response, which fills this header.
	 */
	private void initHeader() {
		headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_blance_ex_header, null, false);
		headerBinding.cardOrderSecond.buyButton.setOnClickListener(this);
		headerBinding.cardOrderSecond.groupBuyingLayout.setVisibility(View.GONE);
		headerBinding.balanceOrderHeader.selectAllCheckBox.setOnCheckedChangeListener(this);
		binding.balanceList.addHeaderView(headerBinding.rootLayout.getRootView());
		binding.includedCardOrder.cardLayout.setVisibility(View.GONE);
	}

	/**
	 * Creates a new model for each load and maps its outcome: a success with code 1 and a group
	 * shows the card, and any other outcome hides it.
	 */
	private void loadGroupBuying() {
		// 从服务器获取团购的相关信息
		balanceModel = new BalanceExModel(1);
		balanceModel.groupPurchase(new BalanceExModel.GroupPurchaseInter() {
			@Override
			public void RequstBargain(BargainBean bargainBean) {
				setBargainBean(bargainBean);
			}

			@Override
			public void RequstBulkPurError(BulkPurchasing bulkPurchasing) {
				bindGroupBuying(null);
			}

			@Override
			public void RequstBulkPurSucee(BulkPurchasing bulkPurchasing) {
				if (bulkPurchasing != null) {
					if (bulkPurchasing.getCode() == 1 && bulkPurchasing.getGroupBuying() != null) {
						bindGroupBuying(bulkPurchasing);
						setBulkPurchasing(bulkPurchasing);
					} else {
						bindGroupBuying(null);
					}
				} else {
					bindGroupBuying(null);
				}
			}
		});
	}

	/**
	 * Posts the confirm-order request with the id under the key that matches purchaseType plus the
	 * user id and type. On success with code 1 it binds the data and keeps it in checkOrderBean.
	 * Every other outcome shows the network error state.
	 */
	private void loadCheckOrder() {
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		Map<String, String> params = new HashMap<String, String>();
		switch (purchaseType) {
			case 0:
				params.put("packageId", String.valueOf(itemId));
				break;
			case 1:
				params.put("testpaperId", String.valueOf(itemId));
				break;
			case 2:
				params.put("bookId", String.valueOf(itemId));
				break;
			case 6:
				params.put("testitemsId", String.valueOf(itemId));
				break;
		}
		params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
		params.put("type", String.valueOf(purchaseType));
		GsonRequest<CheckOrderBean> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl
				+ ApiUrls.confirmOrderUrl, CheckOrderBean.class, params, new Response.Listener<CheckOrderBean>() {
			@Override
			public void onResponse(CheckOrderBean datum) {
				if (datum != null) {
					if (datum.getCode() == 1) {
						setLoadingState(false);
						bindCheckOrder(datum);
						// Assigned after bindCheckOrder, so during the first bind checkOrderBean
						// may still be null; updatePayAmount and updateTotals skip their work
						// while it is.
						checkOrderBean = datum;
						binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
					} else {
						setLoadingState(false);
						binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
					}
				} else {
					setLoadingState(false);
					binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				setLoadingState(false);
				binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
			}
		});
		// 20 s timeout, one retry, backoff multiplier 1.0, so the retry also waits 20 s.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		requestQueue.add(request);
	}

	/**
	 * Order matters here: the receiver is registered before any load, the extras are read before
	 * initViews checks packagePageList, and the header exists before the first response binds it.
	 * finish() only schedules closing, so the rest of onCreate still runs when offline.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter("CHANGE_GOLD");
		filter.addAction(" UPDATA_BLANCE");
		registerReceiver(goldReceiver, filter);
		getTitleBar().setTitle("解锁考点");

		if (NetworkUtils2.isNetworkAvailable()) {
			wifiIp = NetworkUtils2.getWifiIpAddress(activity);
		} else {
			finish();
		}

		binding.errorLayout.setOnResetListener(new ResetListener() {
			@Override
			public void onReset() {
				// Retrying from the error layout reloads only for a logged-in user; otherwise it
				// sends the user to login.
				if (BaseApplication.getInstance().checkLoggedIn()) {
					loadGroupBuying();
					loadCheckOrder();
				} else {
					AppToast.showToast(BaseApplication.getAppContext(), "未登录，请重新登录");
					ActivityJumpUtil.startLoginActivity(BaseApplication.getAppContext());
				}
			}
		});

		initUserInfoModel();
		initData();
		initDisplayResources();
		initViews();
		initHeader();
		loadGroupBuying();
		loadCheckOrder();
		loadUserInfo();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_balance_ex;
	}

	private void loadUserInfo() {
		userInfoModel.getUserInfo(categoryId,0,this);
	}

	@Override
	public void getUserInfoSuccess(UserInfo datum) {
		userData = datum.getUser();
	}

	@Override
	public void getUserInfoFailure() {

	}

	/**
	 * Shows the progress dialog and dispatches by purchaseType; package and test item purchases
	 * share one path. Each submit call hides the dialog when its request completes.
	 */
	private void submitOrder() {
		waitDialog = DialogHelper.getWaitDialog(BalanceExActivity.this, R.string.progress_buy);
		waitDialog.show();

		Map<String, String> params = new HashMap<>();
		switch (purchaseType) {
			case 0:
			case 6:
				submitPackageOrder();
				break;
			case 1:
				submitTestPaper();
				break;
			case 2:
				submitBookOrder();
				break;
		}		
	}

	/**
	 * Submits a package purchase. If more than one chapter is chosen, or the header plus at least
	 * one chapter, it posts the list of ids with either the invite count or the gold amount,
	 * depending on inviteMode. Otherwise it posts one package id with inviteCountType.
	 */
	private void submitPackageOrder() {
		RequestQueue queue = BaseApplication.getRequestQueue();
		Map<String, String> params = new HttpParamsMap();
		if (unBuyIntegral >= 0) {
			if (adapter.getPosition() || headerBinding.balanceOrderHeader.packageCheckBox.isChecked() && adapter.atLeastOneChecked()) {
				requestPath = ApiUrls.submitRemainUrl;
				params.put("packageIds", buildPackageIds());
				if (inviteMode) {
					params.put("inviteCount", String.valueOf(shareCount));
					params.put("integral", String.valueOf(0));
				} else {
					params.put("inviteCount", String.valueOf(0));
					params.put("integral", String.valueOf(goldAmount));
				}

			} else {
				requestPath = ApiUrls.submitPackageUrl;
				// With only the header package checked, buildPackageIds returns just its id.
				params.put("packageId", buildPackageIds());
				params.put("inviteCountType", String.valueOf(inviteCountType));
			}
			params.put("uid", String.valueOf(userId));

			params.put("unitType", String.valueOf(1));

			GsonRequest<OrderBean> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + requestPath,
					OrderBean.class, params, new Response.Listener<OrderBean>() {
				@Override
				public void onResponse(OrderBean order) {
					hideWaitDialog();
					if (order.getCode() == 1) {
						HashMap<String, String> map = new HashMap<String, String>();
						if (isMultipleSelected) {
							map.put("type", "多个章节");
							map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
							// Names longer than 8 characters are cut to the first 7; a
							// 10-character first name with 3 products becomes those 7 characters
							// plus the ellipsis and a count of 3.
							if (order.getProductNameList().get(0).length() > 8) {
								String text = order.getProductNameList().get(0).substring(0, 7);
								map.put("unBuyInfo", text + "..." + "等" + order.getProductNameList().size() + "章节");
								order.setProductName(text + "..." + "等" + order.getProductNameList().size() + "章节");
							} else {
								map.put("unBuyInfo", order.getProductNameList().get(0) + "..." + "等" + order.getProductNameList().size() + "章节");
								order.setProductName(order.getProductNameList().get(0) + "..." + "等" + order.getProductNameList().size() + "章节");
							}
							MobclickAgent.onEvent(BalanceExActivity.this, "action_sucePurchase_examiPoint", map);
						} else {
							map.put("type", "单个章节");
							map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
							map.put("BuyInfo", checkOrderBean.getPackageInfo().getTitle());
							MobclickAgent.onEvent(BalanceExActivity.this, "action_sucePurchase_examiPoint", map);
						}
						onPaySuccess(order);
					} else {
						AppToast.showToast(activity, "支付失败，请重新支付!");
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					hideWaitDialog();
					LogUtils.error(logTag, "onErrorResponse" + error.toString());
					AppToast.showToast(activity, "获取信息失败,请检查网络!");
				}
			});
			request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
			queue.add(request);
		}
	}

	/**
	 * Book purchase: posts the book id and user, and on code 1 announces the purchase through
	 * EventBus before opening the result screen.
	 */
	private void submitBookOrder() {
		RequestQueue queue = BaseApplication.getRequestQueue();
		Map<String, String> params = new HttpParamsMap();
		params.put("bookId", String.valueOf(itemId));
		params.put("uid", String.valueOf(userId));

		params.put("unitType", String.valueOf(1));

		GsonRequest<OrderBean> request = new GsonRequest<>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.submitBookUrl,
				OrderBean.class, params, new Response.Listener<OrderBean>() {
			@Override
			public void onResponse(OrderBean order) {
				if (order != null) {
					hideWaitDialog();
					if (order.getCode() == 1) {
						AppToast.showSignToast(activity, "支付成功", order);
						EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(9, order));
						onPaySuccess(order);
					} else {
						AppToast.showFailToast(activity, "支付失败");
					}
				} else {
					hideWaitDialog();
					AppToast.showFailToast(activity, "支付失败，请检查网络");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hideWaitDialog();
				AppToast.showFailToast(activity, "支付失败，请检查网络");
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		queue.add(request);
	}

	/**
	 * Test paper purchase, following the same request and result handling as the book path.
	 */
	private void submitTestPaper() {
		RequestQueue queue = BaseApplication.getRequestQueue();
		int userId = BaseApplication.getInstance().getUserId();
		Map<String, String> params = new HashMap<>();
		params.put("testpaperId", String.valueOf(itemId));
		params.put("uid", String.valueOf(userId));
		params.put("unitType", String.valueOf(1));

		GsonRequest<OrderBean> request = new GsonRequest<>(Request.Method.POST,
				ApiUrls.baseUrl + ApiUrls.submitTestPaperUrl, OrderBean.class,
				params, new Response.Listener<OrderBean>() {
			@Override
			public void onResponse(OrderBean orderBean) {
				hideWaitDialog();
				if (orderBean != null) {
					if (orderBean.getCode() == 1) {
						AppToast.showSignToast(activity, "支付成功", orderBean);
						EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(9, orderBean));
						onPaySuccess(orderBean);
					} else {
						AppToast.showToast(activity, "支付失败，请重新支付");
					}
				} else {
					hideWaitDialog();
					AppToast.showToast(activity, "获取信息失败,请检查网络");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hideWaitDialog();
				AppToast.showToast(activity, "获取信息失败,请检查网络");
			}
		});
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		queue.add(request);
	}

	/**
	 * Joins the ids of the checked list rows, then the header package id when it is checked, with
	 * commas. Rows at positions 0 and 2 with ids 11 and 13 plus header id 10 give "11,13,10";
	 * without the header the trailing comma is trimmed to "11,13". Positions index items, so they
	 * must match the adapter's rows.
	 */
	private String buildPackageIds() {

		HashMap<Integer, Boolean> selectedMap = adapter.getCheckedMap();
		if (selectedMap == null) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();

		for (Map.Entry<Integer, Boolean> itemEntry : selectedMap.entrySet()) {
			int position = itemEntry.getKey();
			boolean isChecked = itemEntry.getValue();
			if (isChecked) {
				CheckOrderBean.BaseBean object = items.get(position);
				if (object instanceof PackageInfo) {
					buffer.append(((PackageInfo) object).getId());
					buffer.append(",");
				} else if (object instanceof CheckOrderBean.unBuyPackage) {
					buffer.append(((CheckOrderBean.unBuyPackage) object).getId());
					buffer.append(",");
				}
			}
		}

		if (headerBinding.balanceOrderHeader.packageCheckBox.isChecked()) {
			buffer.append(packageInfo.getId());
		}

		String result = buffer.toString();
		if (result.endsWith(",")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * Callbacks for the group-buying payment. On success it reads the saved order id from
	 * preferences, records analytics, broadcasts a refresh and checks the order status with the
	 * server.
	 */
	AliPayHandler aliPayHandler = new AliPayHandler() {
		@Override
		protected void onChecking(String memo) {
			AppToast.showBlueToast("支付确认中");
		}

		@Override
		protected void onFail(String memo) {
			AppToast.showFailToast(activity, "支付失败");
		}

		@Override
		protected void onSuccess(String memo) {
			aliOrderId = SpUtils.getString(BalanceExActivity.this, "apliy_orderId", "apliy_orderId", "");
			AppToast.showSuccessToast(activity, "支付成功");
			HashMap<String, String> map = new HashMap<>();
			map.put("type", "团购");
			map.put("payType", "支付宝");
			map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
			map.put("GroupPurchase", bulkPurchasing.getGroupBuying().getGroup_name());
			MobclickAgent.onEvent(BalanceExActivity.this, "action_sucePurchase_examiPoint", map);
			sendRefreshBroadcasts();
			checkPaymentResult(aliOrderId);
		}

	};

	/**
	 * Tells other screens to refresh, then opens the payment result screen with the order and the
	 * item matching purchaseType; type 6 forwards no item. A null order shows a failure toast
	 * instead.
	 */
	protected void onPaySuccess(OrderBean orderBean) {
		if (orderBean != null) {
			ExamPointEven event = new ExamPointEven();
			event.setRefresh(true);
			EventBus.getDefault().post(event);
			sendRefreshBroadcasts();
			Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
			intent.putExtra(JUMP_KEY, getIntent().getIntExtra("timeline_id", 0));
			Bundle bundle = new Bundle();
			bundle.putSerializable("base", orderBean);
			switch (purchaseType) {
				case 0:
					if (usePackageData) {
						bundle.putSerializable("PackageData", packageData);
					} else {
						bundle.putSerializable("PackagePageList", packagePageList);
					}
					break;
				case 1:
					bundle.putSerializable("pageTest", pageTest);
					break;
				case 2:
					bundle.putSerializable("BookData", bookData);
					break;
			}
			String category = SharedPrefsUtil.getStringOrNull(activity, "seletecd_category");
			HashMap<String, String> map = new HashMap<>();
			map.put("category", String.valueOf(category));
			map.put("package_title", orderBean.getProductName());
			MobclickAgent.onEvent(activity, "event_exame_isbuy_success", map);

			bundle.putSerializable("OrderBean", orderBean);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else {
			AppToast.showToast(activity, "支付失败，请重新支付!");
		}
	}

	/**
	 * Toggles a chapter row. Rows without a tag (the header) are ignored, and the position is
	 * shifted past the header so it indexes items. The holder's checkbox still shows the old state
	 * here, so an unchecked box means the row is being selected. The adapter's map is set first
	 * and the row redraws on notifyDataSetChanged.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object tag = view.getTag(R.string.tag_key);
		if (tag == null) {
			// 列表头部或尾部的View
			return;
		}
		position -= binding.balanceList.getHeaderViewsCount();
		if (position < 0) {
			return;
		}
		if (tag instanceof CheckOrderBean.unBuyPackage) {
			CheckOrderBean.unBuyPackage item = (CheckOrderBean.unBuyPackage) tag;
			BalanceOrderAdapter.OrderHolder holder = (BalanceOrderAdapter.OrderHolder) view.getTag();

			adapter.getCheckedMap().put(position, !holder.checkBox.isChecked());
			if (!holder.checkBox.isChecked()) {
				integralTotal += item.getIntegral();
				adjustCheckedCount(1);
				adjustCheckedExamPoints(1, item.getTestitemsCount());
				if (item.getShare_num() > 0) {
					checkedMap.put(position, true);
					shareCount += item.getShare_num();
				} else {
					checkedMap.put(position, false);
				}
			} else {// 取消选中
				adjustCheckedCount(-1);
				adjustCheckedExamPoints(0, item.getTestitemsCount());
				integralTotal -= item.getIntegral();
				if (checkedMap.containsKey(position)) {
					checkedMap.remove(position);
				}

				if (item.getShare_num() > 0) {
					shareCount -= item.getShare_num();
				}
			}
		} else if (tag instanceof PackageInfo) {
			PackageInfo item = (PackageInfo) tag;
			BalanceOrderAdapter.ItemHolder holder = (BalanceOrderAdapter.ItemHolder) view.getTag();
			adapter.getCheckedMap().put(position, !holder.checkBox.isChecked());
			if (!holder.checkBox.isChecked()) {
				integralTotal += item.getIntegral();
				adjustCheckedCount(1);
				adjustCheckedExamPoints(1, item.getTestitemsCount());
				if (item.getShare_num() > 0) {
					checkedMap.put(position, true);
					shareCount += item.getShare_num();
				} else {
					checkedMap.put(position, false);
				}
			} else {
				integralTotal -= item.getIntegral();
				adjustCheckedCount(-1);
				adjustCheckedExamPoints(0, item.getTestitemsCount());
				if (checkedMap.containsKey(position)) {
					checkedMap.remove(position);
				}

				if (item.getShare_num() > 0) {
					shareCount -= item.getShare_num();
				}
			}
		}

		// Redraw first so the checkboxes show the new state, then recompute price and button from
		// the updated totals.
		adapter.notifyDataSetChanged();
		updatePayAmount(integralTotal);
		updateUnlockButton();
		adapter.hasAnyChecked();
	}

	/**
	 * Select-all handler. Setting the header checkbox may fire PackageCheckListener, but
	 * updateTotals then recomputes integralTotal and shareCount from the full lists, so the final
	 * totals come from there. The select-all setChecked repeats the current state and does not
	 * fire again. The counters are set to all or none.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (adapter == null) {
			return;
		}
		if (buttonView.isChecked()) {
			adapter.setAllChecked(true);
			headerBinding.balanceOrderHeader.selectAllCheckBox.setChecked(true);
			headerBinding.balanceOrderHeader.packageCheckBox.setChecked(true);
			isMultipleSelected = true;
			checkedCount = totalPackageCount;
			checkedExamPoints = totalExamPoints;
		} else {
			isMultipleSelected = false;
			adapter.setAllChecked(false);
			headerBinding.balanceOrderHeader.selectAllCheckBox.setChecked(false);
			headerBinding.balanceOrderHeader.packageCheckBox.setChecked(false);
			checkedCount = 0;
			checkedExamPoints = 0;
			if (checkedMap != null) {
				checkedMap.clear();
			}
		}

		adapter.notifyDataSetChanged();

		updateTotals(buttonView.isChecked());
		updateUnlockButton();

		showSelectedCount(checkedCount);
		setExamPointCount(checkedExamPoints);
	}

	/**
	 * Click router for the unlock area, the pay-option dialog buttons and the group-buying buy
	 * button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_answer:
				if (!adapter.hasAnyChecked() && !headerBinding.balanceOrderHeader.packageCheckBox.isChecked()) {
					AppToast.showBlueToast("请选择购买考点");
				} else {
					// Test papers and books skip the pay-option dialog and go straight to
					// confirmation; packages and test items may offer invite payment.
					if (purchaseType != 0 
							&& purchaseType != 6) {
						showConfirmDialog();
					} else {
						// Also refreshes inviteMode, which the later submit reads.
						if (isInviteOnly()) {
							AnalyticsHelper.reportEventWithTwoValues(this, "action_purchase_examiPoint", String.valueOf(adapter.getCheckedMap().size()), "混合支付");
							// 弹出选择支付方式的对话框
							showPayOptionDialog();
						} else {
							if (updateUnlockButton()) {
								AnalyticsHelper.reportEventWithTwoValues(this, "action_purchase_examiPoint",
										String.valueOf(adapter.getCheckedMap().size()), "学金币支付");
								// 确认购买
								showConfirmDialog();
							} else {
								// 直接跳转到学金币充值界面
								jumpToRecharge();
							}
						}
					}
				}
				break;
			case R.id.tv_close:
				payOptionDialog.dismiss();
				break;
			case R.id.btn_share_deblock:
				inviteCountType = 1;
				// Enough remaining invites submits with inviteCountType 1; otherwise the invite
				// page opens with the user id in the query.
				if (userData.getRestInviteCount() >= shareCount) {
					AnalyticsHelper.reportEventWithTwoValues(this, "action_examiPoint_paytype", String.valueOf(adapter.getCheckedMap()
							.size()), "邀请解锁");
					submitOrder();
				} else {
					String url = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl
							+ "?uid=" + String.valueOf(userId);
					CommonWebViewActivity.start(activity, "", "分享有奖", url);
				}
				break;
			case R.id.btn_coins_buy:
				inviteCountType = 0;
				// updateUnlockButton doubles as the balance check; when it fails, a recharge flag
				// is stored and the recharge screen opens.
				if (updateUnlockButton()) {
					AnalyticsHelper.reportEventWithTwoValues(this, "action_examiPoint_paytype", String.valueOf(adapter.getCheckedMap()
							.size()), "学金币购买");
					submitOrder();
				} else {
					// 直接跳转到学金币充值界面
					SpUtils.putBoolean(this, "is_recharge", "is_recharge", false);
					jumpToRecharge();
				}
				break;
			// Reports analytics and opens the group-buying screen, only when group data loaded.
			case R.id.bt_buy:
				if (bulkPurchasing != null) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("type", "团购");
					map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
					String groupTitle = "";
					BulkPurchasing.GroupBuying groupBuying = bulkPurchasing.getGroupBuying();
					if (groupBuying != null) {
						groupTitle = groupBuying.getGroup_name();

					}
					if (!StringUtils.isEmpty(groupTitle)) {
						map.put("GroupPurchase", groupTitle);
					}
					MobclickAgent.onEvent(this, "action_purchase_examiPoint", map);

					Intent intent = new Intent(this, GroupBuyingActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("groupBuyingId", groupBuyingId);
					startActivity(intent);
				}
				break;
		}
	}

	/**
	 * Stops the countdown loop and its pending messages so no view update runs after destroy, then
	 * unregisters the receiver added in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isCounting = false;
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		countdownHandler.removeCallbacksAndMessages(null);
		unregisterReceiver(goldReceiver);
		hideWaitDialog();
	}

	/**
	 * Only logs when the last child's bottom reaches the list's height; no data is loaded here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 判断是否滚动到底部
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			View lastItem = binding.balanceList.getChildAt(binding.balanceList.getChildCount() - 1);
			if (lastItem != null) {
				// 滚动到底部
				if (lastItem.getBottom() == binding.balanceList.getHeight()) {
					Log.d("ListView", "##### 滚动到底部 ######");
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Page analytics end here and start again in onResume, so each visit is timed between them.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// 页面统计
		MobclickAgent.onPageEnd("充值购买");
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 页面统计
		MobclickAgent.onPageStart("充值购买");
		MobclickAgent.onResume(activity);
	}

}
