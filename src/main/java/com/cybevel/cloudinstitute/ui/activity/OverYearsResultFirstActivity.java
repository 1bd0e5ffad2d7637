/*
 * Shows the result screen for a submitted past-year test paper and lets the user open answer
 * analysis or share the result. onCreate reads the paper id, creates the ShareModel, binds the
 * views, reads cached answer cards and posts the result request. On a successful response the bean
 * is stored in testResult, turned into a share bean by buildShareBean and rendered by showResult,
 * which picks a full-score or normal layout and then loads a promotional image into the visible
 * picture. setViewState switches between loading, content and error visibility, and the error
 * layout's reset action repeats the request.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.QuestionAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.CardData;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.OneTreeItemParent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.ShareImageHelper;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.AvatarView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverYearsResultFirstActivity extends BaseActivity {

    RelativeLayout resultLayout;
    RelativeLayout contentLayout;
    TextView beatDescView;
    AvatarView avatarView;
    TextView nameView;
    TextView betaCoinsView;
    TextView defeatView;

    private ImageView backButton;
    private ImageView shareButton;

    private ImageView picResultView;
    private TextView menuNewView;
    private TextView correctCountView;
    private TextView doneCountView;
    private TextView totalCountView;
    private RecyclerView contentRecycler;
    private TextView useTimeView;
    private TextView recommendTimeView;
    private ImageView rateView;
    /**
     * Rating drawables indexed by correct rate in showResult: below 0.6 uses index 0, 0.6 up to
     * but not including 0.8 uses index 1, and 0.8 or more uses index 2; a rate of 0.75 picks index
     * 1.
     */
    private int[] starIcons = {R.drawable.dont_pass_the, R.drawable.pass_the, R.drawable.good};
    private MyGridView radioGrid;
    private TextView chapterView;
    private TextView testItemsView;
    private RelativeLayout pastLayout;
    private RelativeLayout allLayout;
    private View resultLineView;
    private JeaEmptyLayout emptyLayout;
    private RelativeLayout mainAnchor;
    private ScrollView contentScrollView;
    private LinearLayout parseLayout;
    private View answerResultLineView;

    private String testpaperId;
    private int userId;
    private int categoryId;

    private TestResultBean testResult;
    private List<CardData> cardList = new ArrayList<>();
    private int[] answerIds;
    private ShareImgData.ShareImg shareImg;
    private ImageView picResultView2;

    public List<Map<String, Object>> resultMaps = new ArrayList<>();
    public List<List<Map<String, Object>>> groupedResultMaps = new ArrayList<>();

    /**
     * View states accepted by setViewState; any other value leaves every view as it is.
     */
    private static final int LOAD_DATA = 0;
    private static final int SHOW_DATA = 1;
    private static final int LOAD_ERROR = 2;

    private ShareModel shareModel;
    /**
     * shareUrl and shareTitle start empty and are filled only by the share-image callback in
     * loadShareImage; a click on a result picture before that builds its URL from the empty
     * string.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    /**
     * Stays null until a successful result response reaches buildShareBean, so handleShareBean
     * does nothing before then; recycled in onDestroy.
     */
    private ShareBitmapBean shareBitmapBean;

    /**
     * Binds every view and click listener, then enters the loading state. It passes shareModel as
     * the listener of the five share icons, so onCreate must create shareModel before calling
     * this.
     */
    private void initViews() {
        this.backButton = (ImageView) this.findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        picResultView = (ImageView) this.findViewById(R.id.pic_result);
        picResultView.setOnClickListener(this);
        picResultView2 = (ImageView) this.findViewById(R.id.pic_result2);
        picResultView2.setOnClickListener(this);

        menuNewView = (TextView) this.findViewById(R.id.tv_menu1_new);
        correctCountView = (TextView) this.findViewById(R.id.tv_comint11);
        doneCountView = (TextView) this.findViewById(R.id.tv_comint3);
        totalCountView = (TextView) this.findViewById(R.id.tv_comint5);
        useTimeView = (TextView) this.findViewById(R.id.tv_time1);
        recommendTimeView = (TextView) this.findViewById(R.id.tv_time2);
        rateView = (ImageView) this.findViewById(R.id.iv_rate);

        shareButton = (ImageView) this.findViewById(R.id.iv_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);

        radioGrid = (MyGridView) this.findViewById(R.id.fl_radio);
        radioGrid.setFocusable(false);
        radioGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        chapterView = (TextView) this.findViewById(R.id.tv_chapter1);
        testItemsView = (TextView) this.findViewById(R.id.tv_testitems1);

        pastLayout = (RelativeLayout) this.findViewById(R.id.rl_past);
        pastLayout.setOnClickListener(this);
        allLayout = (RelativeLayout) this.findViewById(R.id.rl_all);
        allLayout.setOnClickListener(this);
        resultLineView = this.findViewById(R.id.line_result);

        contentRecycler = (RecyclerView) this.findViewById(R.id.rl_content);
        // Six-column grid holding the error-category tree that showResult attaches.
        contentRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        contentRecycler.setItemAnimator(new DefaultItemAnimator());

        mainAnchor = (RelativeLayout) this.findViewById(R.id.tab1_main_anchor);
        contentScrollView = (ScrollView) this.findViewById(R.id.sv_content);
        answerResultLineView = this.findViewById(R.id.line_answer_result);
        parseLayout = (LinearLayout) this.findViewById(R.id.ll_parse);
        emptyLayout = (JeaEmptyLayout) this.findViewById(R.id.error_layout);
        // Retrying from the error layout simply reposts the same result request.
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                requestResult();
            }
        });

        resultLayout = (RelativeLayout) findViewById(R.id.rl_result_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.fl_content);
        beatDescView = (TextView) findViewById(R.id.tv_desc_beat);
        avatarView = (AvatarView) findViewById(R.id.iv_avatar_view);
        nameView = (TextView) findViewById(R.id.tv_name);
        betaCoinsView = (TextView) findViewById(R.id.tv_beta_coins1);
        // All five share icons use the single shareModel as their click listener; if shareModel
        // were still null here those icons would get no listener.
        ImageView weixin1 = (ImageView) OverYearsResultFirstActivity.this.findViewById(R.id.share_weixin1);
        weixin1.setOnClickListener(shareModel);
        ImageView timeline1 = (ImageView) OverYearsResultFirstActivity.this.findViewById(R.id.share_timeline1);
        timeline1.setOnClickListener(shareModel);
        ImageView qq1 = (ImageView) OverYearsResultFirstActivity.this.findViewById(R.id.share_qq1);
        qq1.setOnClickListener(shareModel);
        ImageView qqzone1 = (ImageView) OverYearsResultFirstActivity.this.findViewById(R.id.share_qqzone1);
        qqzone1.setOnClickListener(shareModel);
        ImageView weibo1 = (ImageView) OverYearsResultFirstActivity.this.findViewById(R.id.share_weibo1);
        weibo1.setOnClickListener(shareModel);
        defeatView = (TextView) findViewById(R.id.tv_overyeadr_defeat);

        // Content stays hidden until requestResult's callback switches the state.
        setViewState(LOAD_DATA);
    }


    /**
     * LOAD_DATA and LOAD_ERROR hide the same views and differ only in the error type handed to
     * emptyLayout; what emptyLayout then displays for each type is decided inside JeaEmptyLayout.
     */
    private void setViewState(int state) {
        switch (state) {
            case LOAD_DATA:
                mainAnchor.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.GONE);
                parseLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                answerResultLineView.setVisibility(View.GONE);
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                break;
            case SHOW_DATA:
                mainAnchor.setVisibility(View.VISIBLE);
                contentScrollView.setVisibility(View.VISIBLE);
                parseLayout.setVisibility(View.VISIBLE);
                // emptyLayout is briefly made visible and given HIDE_LAYOUT, but the last step
                // leaves it GONE in the content state.
                emptyLayout.setVisibility(View.VISIBLE);
                answerResultLineView.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                emptyLayout.setVisibility(View.GONE);
                break;
            case LOAD_ERROR:
                mainAnchor.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.GONE);
                parseLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                answerResultLineView.setVisibility(View.GONE);
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                break;
            default:
                break;
        }
    }

    /**
     * Back finishes the screen, the share icon requests a share id, both result pictures open the
     * promotional web page, and the two analysis rows open the analysis screen in full or past
     * mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_share:
                // Share type "6" with the paper id as key; the reply is handled by
                // handleShareBean.
                requestShareData(testpaperId, "6");
                break;
            case R.id.pic_result2:
            case R.id.pic_result:
                // The user id is appended as the only query parameter, so with shareUrl "X" and
                // uid 42 the page opened is "X?uid=42"; a shareUrl that already carries a query
                // would get a second "?".
                String pushUrl = shareUrl + "?uid=" + String.valueOf(BaseApplication.getInstance().getUid());
                CommonWebViewActivity.start(mContext, "首页轮播广告页", shareTitle, pushUrl);
                break;
            case R.id.rl_all:
                openAnalysis(0);
                break;
            case R.id.rl_past:
                openPastAnalysis();
                break;

        }

    }

    /**
     * Opens the analysis screen with is_all 0 and no starting position, unlike openAnalysis which
     * sends is_all 1.
     */
    private void openPastAnalysis() {
        Intent intent = new Intent(OverYearsResultFirstActivity.this,
                OverYearsAnalysisActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("testpaperId", String.valueOf(testpaperId));
        intent.putExtra("category_id", String.valueOf(categoryId));
        intent.putExtra("is_all", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    /**
     * Renders a result bean: builds the error-category tree, sends an analytics event with counts,
     * fills the beat text, correct rate, counts, rating icon and times, fills the question grid,
     * then chooses the full-score or normal layout, broadcasts refresh actions and loads the share
     * image.
     */
    protected void showResult(TestResultBean testResultBean) {
        String chapterTitle = testResultBean.getChapter_title();
        String testItemsTitle = testResultBean.getTestitems_name();
        List<Question> questionList = testResultBean.getQuestionList();
        LogUtils.log(TAG, questionList.toString());
        Result result = testResultBean.getResult();
        List<ErrorCategory> errorCategoryList = testResultBean.getErrorCategoryList();
        resultMaps = new ArrayList<>();
        groupedResultMaps = new ArrayList<>();

        // The tree items come from the error categories and are shown fully expanded in the
        // six-column recycler.
        List tree = ItemFactory.createItemList(errorCategoryList, OneTreeItemParent.class); //根据数据创建item
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<>();
        adapter.setType(TreeRecyclerViewType.SHOW_ALL); //设置列表显示的类型
        adapter.setDatas(tree);
        contentRecycler.setAdapter(adapter);

        float right_rate = result.getRight_rate();

        if (result != null) {
            HashMap<String, String> map1 = new HashMap<>();

            // Total counts right, unanswered and wrong questions, while done counts only right and
            // wrong; with 6 right, 2 wrong and 2 unanswered, count is 10, docount is 8 and doRate
            // is 0.8. With no questions count is 0 and 0.0/0.0 gives NaN.
            int count =  result.getRight_count() + result.getNot_count() + result.getError_count();
            int docount = result.getRight_count() + result.getError_count();
            float doRate = (float) ((docount * 1.0) / (count * 1.0));
            map1.put("type", "历年真题");
            map1.put("name", testItemsTitle);
            map1.put("totalcount", String.valueOf(result.getRight_count() + result.getNot_count() + result.getError_count()));
            map1.put("docount", String.valueOf(result.getRight_count() + result.getError_count()));
            map1.put("doRate", StringUtils.formatRate(String.valueOf(doRate*100)));
            // The same counts are also packed into one descriptive string so a single event
            // parameter carries all of them.
            map1.put("answerResult","历年真题--"+"testitems_name="+testItemsTitle+"+"+"&totalcount="+count+"&docount="+docount+"&doRate="+doRate);
            MobclickAgent.onEvent(mContext, "event_total_answerresult", map1);

            // start and end are the positions of 了 and 考, so the middle span colors the text
            // between them, the beat percentage with its surrounding spaces, in a highlight color
            // while the text before and after keeps the base color. This relies on the percentage
            // itself containing neither character.
            String str = "您击败了 " + "" + result.getBeatPercent() + " 考生";
            int start = str.indexOf("了");
            int end = str.indexOf("考");
            SpannableString spannable = new SpannableString(str);
            ForegroundColorSpan text = new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset));
            spannable.setSpan(text, 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            text = new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_vallue_integration));
            spannable.setSpan(text, start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset));
            spannable.setSpan(text, end, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            defeatView.setText(spannable);


            // The rate is scaled to a percentage before formatting, so 0.75 is passed as "75.0"
            // and the shown text becomes the formatted number followed by %.
            String percent = StringUtils.formatRate(String.valueOf(result.getRight_rate() * 100));
            String tempStr = "正确率" + percent + "%";
            menuNewView.setText(tempStr);
            correctCountView.setText(String.valueOf(result.getRight_count()));
            doneCountView.setText(String.valueOf(result.getRight_count() + result.getError_count()));
            totalCountView.setText(String.valueOf(result.getRight_count() + result.getNot_count() + result.getError_count()));

            // The three ranges do not overlap, so exactly one rating drawable is set for any
            // ordinary rate.
            if (right_rate < 0.6) {
                rateView.setBackgroundDrawable(ResourceUtil.getDrawable(starIcons[0]));
            }
            if (0.6 <= right_rate && right_rate < 0.8) {
                rateView.setBackgroundDrawable(ResourceUtil.getDrawable(starIcons[1]));
            }
            if (right_rate >= 0.8) {
                rateView.setBackgroundDrawable(ResourceUtil.getDrawable(starIcons[2]));
            }

            useTimeView.setText("用时时间" + TimeUtil.formatDuration(result.getUse_time()));
            // Recommended time is multiplied by 60 000, treating it as minutes, while use time is
            // passed to formatDuration unchanged.
            recommendTimeView.setText("建议用时时间" + TimeUtil.formatDuration(result.getRecommend_time() * 60 * 1000));
        }
        // With an empty or null question list the grid keeps no adapter and the chapter and test
        // titles are not set.
        if (questionList != null && questionList.size() > 0) {
            QuestionAdapter adapter1 = new QuestionAdapter(mContext, questionList);
            radioGrid.setAdapter(adapter1);
            chapterView.setText(chapterTitle);
            testItemsView.setText(testItemsTitle);
            radioGrid.setOnItemClickListener(new GridItemClickListener());
        }

        // The cast truncates, so only a rate of at least 1.0 counts as a full score; 0.99 becomes
        // 0 and takes the normal layout. A full score hides the past-analysis row and shows the
        // profile card with the second picture instead of the first.
        if ((int) right_rate == 1) {
            pastLayout.setVisibility(View.GONE);
            resultLineView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            picResultView2.setVisibility(View.VISIBLE);
            picResultView.setVisibility(View.GONE);

            // The profile card uses the locally stored user for avatar and nickname.
            User u = BaseApplication.getInstance().loadUser();
            String str = "您击败了" + result.getBeatPercent() + "考生";
            int start = str.indexOf("了");
            int end = str.indexOf("考");
            SpannableString spannable = new SpannableString(str);
            ForegroundColorSpan text = new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset));
            spannable.setSpan(text, 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            text = new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_defeat_text));
            spannable.setSpan(text, start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = new ForegroundColorSpan(ResourceUtil.getColor(R.color.linchartset));
            spannable.setSpan(text, end, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            beatDescView.setText(spannable);

            avatarView.setAvatarUrl(u.getAvatar());
            nameView.setText(u.getNick_name());
        } else {
            resultLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            picResultView.setVisibility(View.VISIBLE);
            picResultView2.setVisibility(View.GONE);
        }

        // Two broadcasts tell other screens to refresh their past-year index and favourites after
        // a result is shown.
        Intent intent = new Intent("UPDATA_OVERYEARS_INDEX");
        sendBroadcast(intent);
        intent = new Intent("UPDATA_FAVORITE_CENTER");
        sendBroadcast(intent);

        // The layout choice above makes exactly one of the two pictures visible, so the share
        // image is loaded into that one.
        if (picResultView2.getVisibility() == View.VISIBLE) {
            loadShareImage(picResultView2);
        } else if (picResultView.getVisibility() == View.VISIBLE) {
            loadShareImage(picResultView);
        }

    }

    /**
     * Fixes the picture height at 100 dp and asks ShareImageHelper for the promotional image. Only
     * a reply with code 1 and an image is used: it stores the title and URL read by onClick, then
     * shows the picture.
     */
    private void loadShareImage(final ImageView view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(100.0F)));
        new ShareImageHelper().setShareImgListener(new ShareImageHelper.OnShareImgListener() {
            @Override
            public void onShareImg(ShareImgData shareImgData) {
                if (shareImgData != null && shareImgData.getCode() == 1 && shareImgData.getShareImg() != null) {
                    shareImg = shareImgData.getShareImg();
                    shareTitle = shareImg.getTitle();
                    shareUrl = shareImg.getUrl();
                    if (shareImg != null) {
                        view.setVisibility(View.VISIBLE);
                        // Absolute http or https paths are displayed as given; any other path is
                        // treated as relative and prefixed with the API host before loading.
                        if (shareImg.getPath().startsWith("http://") || shareImg.getPath().startsWith("https://")) {
                            ImageLoader2.getInstance().displayImage(shareImg.getPath(), view);
                        } else {
                            ImageLoader2.getInstance().loadImage("http://api.example" + shareImg.getPath(), view, false);
                        }
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Every activity result is also passed to shareModel so it can process results of screens its
     * share actions opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first argument becomes keyId; onClick passes the paper id. The result container is
     * fetched now so the share panel can be shown over it when the reply arrives.
     */
    private void requestShareData(String uid, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("keyId", uid);
        final View resultView = findViewById(R.id.ll_result_layout);
        shareModel.requestShareData(map, new HttpRequests.ResponseCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean shareBean) {
                handleShareBean(shareBean, resultView);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only network failures produce a toast; a reply with another code is ignored
                // silently by handleShareBean.
                AppToast.showShortToast(OverYearsResultFirstActivity.this, "分享失败,请检查网络!");
            }
        });
    }

    /**
     * Stamps the server's share id onto the already built share bean, hands the bean back to
     * shareModel and opens the share panel over the given view; with a non-1 code or no bean yet,
     * nothing happens.
     */
    private void handleShareBean(ShareBean shareBean, View view) {
        if (shareBean.getCode() == 1 && shareBitmapBean != null) {
            String shareId = shareBean.getShareId();
            shareBitmapBean.setShareId(shareId);
            shareBitmapBean.setCode(1);
            shareModel.resetShareBean(shareBitmapBean);
            shareModel.show(view);
        }
    }

    /**
     * Order matters: the paper id is checked first, shareModel is created before initViews wires
     * it to the share icons, and loadAnswerCards runs before the result request is posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overyears_results1);

        // Registered before the early return below; onDestroy always unregisters, so the pairing
        // holds even when the screen closes at once.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        testpaperId = bundle.getString("testpaperId");
        userId = BaseApplication.getInstance().getUid();
        categoryId = BaseApplication.getInstance().getCategoryId();

        // Without a paper id there is nothing to request, so the screen closes before any view is
        // bound.
        if (testpaperId == null) {
            finish();
            return;
        }
        // shareBitmapBean is still null here; buildShareBean later hands the real bean to the
        // model through resetShareBean.
        shareModel = new ShareModel(this, shareBitmapBean);
        shareModel.analytics("试题结果页", "action_share_test");
        initViews();
        loadAnswerCards();
        requestResult();
        // An optional "base" extra carries the submission reply, shown as a toast and passed to
        // the upgrade dialog helper.
        Base base = (Base) intent.getSerializableExtra("base");
        if (base != null) {
            AppToast.show(OverYearsResultFirstActivity.this, "交卷成功", base);
            UpgradeDialogUtil.showUpgradeDialog(mContext, base);
        }
    }

    /**
     * Recycles the share bitmap bean only if a result was received, then ends the EventBus
     * registration from onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareBitmapBean != null) {
            shareBitmapBean.recycle();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread; a FinishEvent of type 1 closes
     * this screen, any other type is ignored.
     */
    public void onEventMainThread(FinishEvent event) {
        if (event.type == 1) {
            finish();
        }
    }

    /**
     * The page name matches the one in onResume so each analytics page start has a matching end.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("交卷");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("交卷");
        MobclickAgent.onResume(mContext);
    }

    /**
     * Reads the cached paper list and records, for each question, its id and the concatenated
     * labels of its checked options in list order; with options A to D and B and D checked the
     * answer is "BD", and an unanswered question gets "". answerIds then mirrors the ids in the
     * same order. With no cache both stay empty; cardList is never cleared, so this expects one
     * call per screen.
     */
    private void loadAnswerCards() {
        ArrayList<DoExameBean> cardItems = (ArrayList<DoExameBean>) CacheManager.get(mContext).getAsObject("temp_test_paper_list");
        if (cardItems != null && cardItems.size() > 0) {
            for (int i = 0; i < cardItems.size(); i++) {
                DoExameBean cardItem = cardItems.get(i);
                List<DoExameBean.OptsBean> optsBeanList = cardItem.getOpts();
                String answer = "";
                for (DoExameBean.OptsBean listBean : optsBeanList) {
                    if (listBean.checked) {
                        answer += listBean.getOpt();
                    }
                }

                int id = cardItem.getId();
                CardData cardData = new CardData();
                cardData.setAnswer(answer);
                cardData.setId(id);
                cardList.add(cardData);
            }
        }
        answerIds = new int[cardList.size()];

        for (int i = 0; i < cardList.size(); i++) {
            answerIds[i] = cardList.get(i).getId();
        }
    }

    /**
     * A tap on a question in the grid opens the analysis at that question's index.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            openAnalysis(position);
        }

    }

    /**
     * Opens the full analysis screen (is_all 1) for this paper; the starting position is sent only
     * when it is not negative, and callers here pass 0 or a grid index.
     */
    private void openAnalysis(int position) {
        Intent intent = new Intent(OverYearsResultFirstActivity.this,
                OverYearsAnalysisActivity.class);
        intent.putExtra("testpaperId", String.valueOf(testpaperId));
        intent.putExtra("category_id", String.valueOf(categoryId));
        if (position >= 0) {
            intent.putExtra("position", position);
        }
        intent.putExtra("is_all", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }


    /**
     * Posts category id, paper id and user id and waits under a long-timeout retry policy. Code 1
     * shows content; any other code or a network error switches to the error state, with a toast
     * only for the network error.
     */
    private void requestResult() {
        RequestQueue mQueue = BaseApplication.getRequestQueue();
        Map<String, String> map = new HashMap<String, String>();
        map.put("category_id", String.valueOf(categoryId));
        map.put("testpaperId", String.valueOf(testpaperId));
        map.put("uid", String.valueOf(userId));

        GsonRequest<TestResultBean> request = new GsonRequest<TestResultBean>(Request.Method.POST, "http://api.example/api/testpaper/testpaper_result2", TestResultBean.class, map,
                new Response.Listener<TestResultBean>() {
                    @Override
                    public void onResponse(TestResultBean response) {
                        if (response.getCode() == 1) {
                            setViewState(SHOW_DATA);
                            // testResult must be assigned before buildShareBean, which reads it
                            // through createShareView.
                            testResult = response;
                            buildShareBean();
                            showResult(response);
                        } else {
                            setViewState(LOAD_ERROR);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setViewState(LOAD_ERROR);
                AppToast.show(mContext, "获取信息失败,请检查网络!");
            }

        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        mQueue.add(request);
    }

    /**
     * Builds the share bean from testResult: the subtitle uses done count, right count and
     * formatted rate, so 6 right and 2 wrong at 0.75 gives 8 done, 6 right and "75.0" formatted.
     * The share id starts empty and is filled by handleShareBean once the server assigns one.
     */
    private void buildShareBean() {
        shareBitmapBean = new ShareBitmapBean();
        String showSubtitle = "哎哟，这么难的题目，我做了" + (testResult.getResult().getRight_count() + testResult.getResult().getError_count()) + "题对" + testResult.getResult().getRight_count()
                + "题，正确率高达" + StringUtils.formatRate(String.valueOf(testResult.getResult().getRight_rate() * 100)) + "%，你敢来PK么？";
        shareBitmapBean.setShowSubtitle(showSubtitle);
        shareBitmapBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        shareBitmapBean.setShareId("");
        shareBitmapBean.setBitmapThread(createShareView());
        shareModel.resetShareBean(shareBitmapBean);
    }

    /**
     * Inflates the share card off screen with its drawing cache enabled and fills the paper name,
     * correct rate and use time. Names shorter than 15 characters appear whole; longer ones keep
     * their first 14 characters plus "...", so a 20-character name shows 14 of them.
     */
    private View createShareView() {
        Result result = testResult.getResult();
        View shareView = getLayoutInflater().inflate(R.layout.layout_share, null);
        shareView.setDrawingCacheEnabled(true);
        TextView mTestTitle = (TextView) shareView.findViewById(R.id.tv_test_title);
        TextView mFinish = (TextView) shareView.findViewById(R.id.tv_finish);
        TextView mFinishTime = (TextView) shareView.findViewById(R.id.tv_finish_time);
        if (testResult.getTestpaperResult().getTestpaperName().toString().length() < 15) {
            mTestTitle.setText("完成了《" + testResult.getTestpaperResult().getTestpaperName() + "》练习");
        } else {
            mTestTitle.setText("完成了《" + testResult.getTestpaperResult().getTestpaperName().toString().substring(0, 14) + "..." + "》练习");
        }
        mFinish.setText("正确率:  " + StringUtils.formatRate(String.valueOf(result.getRight_rate() * 100)) + "%");
        mFinishTime.setText("用时:  " + TimeUtil.formatDuration(result.getUse_time()));
        return shareView;
    }

}
