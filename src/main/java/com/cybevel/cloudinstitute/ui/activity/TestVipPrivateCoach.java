/*
 * Shows a tabbed screen for one test question, with a title-bar button whose action depends on the
 * current tab. onCreate reads the question data and the tab index from the intent. initView then
 * builds a ViewPager holding a DiscussionFragment that receives every question object, and
 * IndicatorPager links the pager to an indicator. A tab change updates currentTab and the button
 * label; a tap on tab 0 starts a VIP question, on other tabs it opens a message editor, and both
 * need a logged-in user. Page start and end are reported to Umeng analytics in onResume and
 * onPause.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovan.fragment.TabFragment;
import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.IndicatorPager;
import com.selrovan.view.indicator.style.TabTextStyler;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.ui.fragment.DiscussionFragment;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.dialog.BuyVipDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TestVipPrivateCoach extends BaseFragmentActivity implements IndicatorPager.OnIndexChangedListener {
    private Context context;
    private String testId;
    private int type;
    private Reading reading;
    private InputData inputData;
    private Estimate estimate;
    private Radioboxte radioQuestion;
    private Checkboxte checkboxQuestion;
    private CollectQuestion collectQuestion;
    private InformationData informationData;
    private PushBean pushBean;
    private String testItemsId;
    private String titleName;
    private int index;
    /**
     * Gates the ask action. While this is false, a logged-in user gets the VIP dialog instead of
     * the question form.
     */
    private boolean canAsk = false;
    private BuyVipDialog.Builder vipDialogBuilder;
    /**
     * Base address of the purchase page. openVipPage does nothing while it is empty or null.
     */
    private String vipUrl;

    private String[] tabTitles = {"VIP私教", "讨论",};
    private LayoutInflater inflater;

    private IndicatorPager indicatorHelper;
    private Indicator indicatorView;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    /**
     * Mirrors the pager index. It starts from the intent's type and decides the right button's
     * label and action.
     */
    private int currentTab = 0;
    /**
     * Backs the pager adapter. initView adds a single DiscussionFragment to it.
     */
    private List<TabFragment> fragments = new ArrayList<TabFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_private_coach);
        context = this;
        // Extras are read before initView, which uses type and the question objects.
        loadIntentExtras();
        initView();
    }

    private void loadIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry extras. type and index are cast to Integer and unboxed, so a
        // missing or non-Integer value throws here.
        testId = (String) bundle.get("id");
        type = (Integer) bundle.get("type");
        titleName = (String) bundle.get("titleName");
        index = (Integer) bundle.get("index");

        // Each question object may be absent and then stays null. All of them go to the fragment,
        // and some go on to the message editor.
        reading = (Reading) getIntent().getSerializableExtra("reading");
        inputData = (InputData) getIntent().getSerializableExtra("inputdata");
        estimate = (Estimate) getIntent().getSerializableExtra("estimate");
        radioQuestion = (Radioboxte) getIntent().getSerializableExtra("radioboxte");
        checkboxQuestion = (Checkboxte) getIntent().getSerializableExtra("checkboxte");
        collectQuestion = (CollectQuestion) getIntent().getSerializableExtra("collectQuestion");
        informationData = (InformationData) getIntent().getSerializableExtra("InformationData");
        pushBean = (PushBean) getIntent().getSerializableExtra("PushBean");


        currentTab = type;
    }

    private void initView() {
        Resources res = getResources();
        backButton = (ImageView) findViewById(R.id.login1_back);
        backButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);
        indicatorView = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_content_center);
        fragments.add(new DiscussionFragment(reading, inputData, estimate, radioQuestion, checkboxQuestion, collectQuestion, informationData, pushBean));

        // Selected and unselected colors are both white and the scale is 16 to 16, so tabs look
        // the same whether selected or not.
        int selectedColor = res.getColor(R.color.white);
        int unselectedColor = res.getColor(R.color.white);

        indicatorView.setOnTransitionListener(new TabTextStyler().setColorRange(selectedColor, unselectedColor)
                .setScale(16, 16));

        viewPager.setOffscreenPageLimit(1);
        indicatorHelper = new IndicatorPager(indicatorView, viewPager);

        indicatorHelper.setOnIndexChangedListener(this);
        inflater = LayoutInflater.from(context);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(pagerAdapter);
        // Selects the tab given by type. The label is then set directly for that tab, as
        // onIndexChanged does on later changes.
        indicatorHelper.setCurrentItem(type, true);
        updateRightButton(currentTab);
    }

    /**
     * Pages come from the outer fragments list, and tab views are built with the outer inflater.
     */
    private class TabPagerAdapter extends IndicatorPager.FragmentPagerAdapter2 {
        private TabFragment currentFragment;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Remembers only the first fragment requested; later calls leave it unchanged.
            if (currentFragment == null) {
                currentFragment = fragments.get(position);
            }
            return (Fragment) fragments.get(position);
        }

        @Override
        public View getTabView(int position, View convertView, ViewGroup container) {
            TextView textView;
            // Reuses convertView when one is given. Every tab shows the second title.
            if (convertView == null) {
                textView = (TextView) inflater.inflate(R.layout.tab_top, container, false);
            } else {
                textView = (TextView) convertView;
            }
            textView.setText(tabTitles[1]);
            return textView;
        }
    }

    private boolean isLoaded = false;

    /**
     * Tab 0 gets the ask label and any other tab the discuss label, matching the branches in
     * onClick.
     */
    private void updateRightButton(int currentTab) {
        if (currentTab == 0) {
            rightButton.setText("提问");
        } else {
            rightButton.setText("讨论");
        }
    }

    @Override
    public void onIndexChanged(int oldIndex, int newIndex) {
        // Keeps the indicator, the field and the button label in step on each index change.
        indicatorHelper.setCurrentItem(newIndex, true);
        currentTab = newIndex;
        updateRightButton(currentTab);

    }

    private ImageView backButton;
    private TextView rightButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.tv_right:
                if (currentTab == 0) {
                    onAskClick();
                } else {
                    openAddMessage();
                }
                break;
        }
    }

    /**
     * Login is checked first, then canAsk. A guest gets a toast and the login screen, and a
     * logged-in user without canAsk sees the VIP dialog.
     */
    private void onAskClick() {
        boolean isLogin = BaseApplication.getInstance().checkLoggedIn();
        if (isLogin) {
            if (canAsk) {
                Intent intent = new Intent(context, AddAnswerVipAsk.class);
                // Ids are passed through String.valueOf, so a null id arrives as the text null.
                intent.putExtra("id", String.valueOf(testId));
                intent.putExtra("testitems_id", String.valueOf(testItemsId));
                intent.putExtra("type", 2);
                // Request code 1 marks the ask flow; the message editor uses 0.
                startActivityForResult(intent, 1);
            } else {
                showVipDialog();
            }
        } else {
            AppToast.showToastRes(context, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(context);
        }
    }

    private void openAddMessage() {
        boolean isLogin = BaseApplication.getInstance().checkLoggedIn();
        if (isLogin) {
            Intent intent = new Intent(context, AddMsgActivity.class);
            // Only these question objects are forwarded, and image upload is switched off for the
            // editor.
            intent.putExtra("Radioboxte", radioQuestion);
            intent.putExtra("checkboxte", checkboxQuestion);
            intent.putExtra("estimate", estimate);
            intent.putExtra("reading", reading);
            intent.putExtra("collectQuestion", collectQuestion);
            intent.putExtra("contain_upload_img", false);
            startActivityForResult(intent, 0);
        } else {
            AppToast.showToastRes(context, R.string.unlogin);
            ActivityJumpUtil.startLoginActivity(context);
        }
    }

    /**
     * 展示VIP弹出框
     */
    private void showVipDialog() {
        vipDialogBuilder = new BuyVipDialog.Builder(context);
        vipDialogBuilder.setTitle("温馨提示");
        vipDialogBuilder.setMessage("您需要申请成为vip后才可以提问哦");
        // The positive button only dismisses the dialog. The negative button opens the purchase
        // page and then dismisses.
        vipDialogBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        vipDialogBuilder.setNegativeButton("成为VIP", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                openVipPage();
                dialog.dismiss();
            }
        });
        vipDialogBuilder.create().show();
    }

    /**
     * 打开开通VIP页面
     */
    public void openVipPage() {
        // Appends the user and category ids as query parameters. For vipUrl V, user 7 and category
        // 3, the page loads V?uid=7&category_id=3.
        if (!StringUtils.isEmpty(vipUrl)) {
            String url = vipUrl + "?uid=" + BaseApplication.getInstance().getUserId() + "&category_id=" + BaseApplication.getInstance().getCategoryId();
            CommonWebViewActivity.start(context, "VIP购买页", "VIP特权说明", url);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page before the session pause, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd("试题私教页面");
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("试题私教页面");
        MobclickAgent.onResume(context);
    }


}
