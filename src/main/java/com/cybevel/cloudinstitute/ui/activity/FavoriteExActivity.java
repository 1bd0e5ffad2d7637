/*
 * Shows a chapter's collected questions as swipeable pages and lets the user reply to comments on
 * them. onCreate reads chapterId, type and titleName from the launch extras, binds the views and
 * calls loadQuestions. Its POST response goes through handleResult to setupPages, which sorts the
 * questions by kind and builds one fragment per question in a fixed order. The pager adapter,
 * questionIds and allQuestions all follow that page order, so page i matches questionIds.get(i)
 * for pageSelectListener and for callers of the public getters. Tapping a comment through
 * onClick(CommentData) stores it as the reply target and opens the reply bar, and the send button
 * then calls sendComment.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.callback.IndexProvider;
import com.cybevel.cloudinstitute.callback.OnPageSelectedListener;
import com.cybevel.cloudinstitute.callback.QuestionListProvider;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.ErroeTextBean;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.FillBlankFragment;
import com.cybevel.cloudinstitute.ui.fragment.JudgeFragment;
import com.cybevel.cloudinstitute.ui.fragment.MultipleChoiceFragment;
import com.cybevel.cloudinstitute.ui.fragment.ReadingFragment;
import com.cybevel.cloudinstitute.ui.fragment.SingleChoiceFragment;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.CommentView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own views and for CommentView taps, and serves question lists
 * and page indexes to the fragments it hosts through the provider interfaces.
 */
public class FavoriteExActivity extends BaseFragmentActivity implements OnClickListener, QuestionListProvider,
        IndexProvider, CommentView.CommentClickListener {
    private static String TAG = FavoriteExActivity.class.getSimpleName();
    private Context context;
    private ImageView backButton;
    private TextView titleView;
    private String chapterId;
    private String type;
    private String titleName;
    private List<BaseFragment> pageFragments = new ArrayList<BaseFragment>();
    private List<CollectQuestion> singleChoiceQuestions;
    private List<CollectQuestion> multipleChoiceQuestions;
    private List<CollectQuestion> judgeQuestions;
    private List<CollectQuestion> fillBlankQuestions;
    private List<CollectQuestion> readQuestions;
    private ViewPager viewPager;
    /**
     * Number of pages built by setupPages. It stays 0 until a load succeeds, so the last-page
     * check in dispatchTouchEvent compares against -1 and cannot match before then.
     */
    private int pageCount;
    private int currentPosition;
    private ImageView indexView;
    private DrawerLayout drawerLayout;
    private Button returnButton;
    private ErroeTextBean questionBean;
    private int uid;
    /**
     * Comment the user is replying to. onClick(CommentData) sets it, and sendComment sends nothing
     * while it is null.
     */
    private CommentData selectedComment;
    private EditText commentEdit;
    private TextView sendButton;
    private JeaEmptyLayout errorLayout;
    /**
     * Set from outside through setPageSelectListener. When it is null, page changes are not
     * reported.
     */
    private OnPageSelectedListener pageSelectListener;
    /**
     * allQuestions and questionIds are filled together in setupPages, so index i of each refers to
     * the same question and to pager page i.
     */
    private List<CollectQuestion> allQuestions = new ArrayList<CollectQuestion>();
    private List<Integer> questionIds = new ArrayList<Integer>();
    private List<Map> unusedMaps = new ArrayList<Map>();
    private Map<Integer, String> unusedStringMap = new HashMap<Integer, String>();
    private Map<Integer, String> unusedStringMap2 = new HashMap<Integer, String>();
    private int userId;
    private LinearLayout sendCommentLayout;
    private View commentLine;

    /**
     * Sorts the loaded questions into five kind lists, then appends one fragment per question in
     * this order: single choice, multiple choice, judge, reading, fill-blank. The ids and question
     * objects are appended in that same order. Finally it attaches a new adapter, starting on page
     * 0.
     */
    private void setupPages(ErroeTextBean erroeText) {
        pageFragments.clear();
        List<CollectQuestion> questions = erroeText.getCollectQuestion().getList();
        multipleChoiceQuestions = new ArrayList<CollectQuestion>();
        singleChoiceQuestions = new ArrayList<CollectQuestion>();
        judgeQuestions = new ArrayList<CollectQuestion>();
        readQuestions = new ArrayList<CollectQuestion>();
        fillBlankQuestions = new ArrayList<CollectQuestion>();

        for (int i = 0; i < questions.size(); i++) {
            int type = questions.get(i).getQuestion().getType();
            // A non-zero read-type flag wins over the type number, so a reading question with type
            // 1 still goes to readQuestions.
            if (questions.get(i).getQuestion().getIsReadType() != 0) {
                readQuestions.add(questions.get(i));
            } else {
                // Type 1 is single choice, 2 is multiple choice, 3 is judge and 4 is fill-blank.
                // Any other value is skipped, so that question gets no page and no id.
                switch (type) {
                    case 1:
                        singleChoiceQuestions.add(questions.get(i));
                        break;
                    case 2:
                        multipleChoiceQuestions.add(questions.get(i));
                        break;
                    case 3:
                        judgeQuestions.add(questions.get(i));
                        break;
                    case 4:
                        fillBlankQuestions.add(questions.get(i));
                        break;
                    default:
                        break;
                }
            }
        }
        // The lists were just created above and are never null here. The isEmpty checks only skip
        // empty groups, and the order of these blocks sets the page order.
        if (singleChoiceQuestions != null && !singleChoiceQuestions.isEmpty()) {
            for (int i = 0; i < singleChoiceQuestions.size(); i++) {
                SingleChoiceFragment f = new SingleChoiceFragment(singleChoiceQuestions.get(i));

                pageFragments.add(f);
                questionIds.add(Integer.valueOf(singleChoiceQuestions.get(i).getQuestion_id()));
                allQuestions.add(singleChoiceQuestions.get(i));
            }
        }
        if (multipleChoiceQuestions != null && !multipleChoiceQuestions.isEmpty()) {
            for (int i = 0; i < multipleChoiceQuestions.size(); i++) {
                MultipleChoiceFragment f = new MultipleChoiceFragment(multipleChoiceQuestions.get(i));

                pageFragments.add(f);
                questionIds.add(Integer.valueOf(multipleChoiceQuestions.get(i).getQuestion_id()));
                allQuestions.add(multipleChoiceQuestions.get(i));
            }
        }
        if (judgeQuestions != null && !judgeQuestions.isEmpty()) {
            for (int i = 0; i < judgeQuestions.size(); i++) {
                // Passes the judge question's absolute page index, because judge pages follow all
                // single and multiple choice pages. For example, with 3 single and 2 multiple
                // choice questions, the first judge question gets 3 + 2 + 0 = 5, which is its
                // zero-based page.
                JudgeFragment f = new JudgeFragment(singleChoiceQuestions.size() + multipleChoiceQuestions.size() + i,
                        judgeQuestions.get(i));
                pageFragments.add(f);
                questionIds.add(Integer.valueOf(judgeQuestions.get(i).getQuestion_id()));
                allQuestions.add(judgeQuestions.get(i));
            }
        }
        // Reading pages are placed before fill-blank pages even though fill-blank has the lower
        // type number.
        if (readQuestions != null && !readQuestions.isEmpty()) {
            for (int i = 0; i < readQuestions.size(); i++) {
                ReadingFragment f = new ReadingFragment(readQuestions.get(i));
                pageFragments.add(f);
                questionIds.add(Integer.valueOf(readQuestions.get(i).getQuestion_id()));
                allQuestions.add(readQuestions.get(i));
            }
        }
        if (fillBlankQuestions != null && !fillBlankQuestions.isEmpty()) {
            for (int i = 0; i < fillBlankQuestions.size(); i++) {
                FillBlankFragment f = new FillBlankFragment(fillBlankQuestions.get(i));
                pageFragments.add(f);
                questionIds.add(Integer.valueOf(fillBlankQuestions.get(i).getQuestion_id()));
                allQuestions.add(fillBlankQuestions.get(i));
            }
        }

        // Read later by dispatchTouchEvent to find the last page, and passed to pageSelectListener
        // as the total.
        pageCount = pageFragments.size();
        FavoritePagerAdapter mFragmentPageAdatper = new FavoritePagerAdapter(getSupportFragmentManager(), pageFragments);

        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(mFragmentPageAdatper);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (pageSelectListener != null) {
                    // Looks up the id by page position, which relies on questionIds matching the
                    // fragment order.
                    pageSelectListener.onPageSelected(position, pageCount, questionIds.get(position));
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    private void setQuestionBean(ErroeTextBean questionBean) {
        this.questionBean = questionBean;
    }

    private void loadQuestions() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();

        Map<String, String> param = new HashMap<String, String>();
        // The request asks for type 1 and a page size of 1000, so all of the chapter's questions
        // arrive in one response for setupPages.
        param.put("chapterId", String.valueOf(chapterId));
        param.put("uid", String.valueOf(uid));
        param.put("type", String.valueOf(1));
        param.put("pageSize", String.valueOf(1000));
        GsonRequest<ErroeTextBean> request = new GsonRequest<ErroeTextBean>(Request.Method.POST,
                "http://api.example/api/testpaper/question/collect_questions", ErroeTextBean.class, param,
                new Response.Listener<ErroeTextBean>() {

                    @Override
                    public void onResponse(ErroeTextBean t) {
                        // Code 1 means success: the overlay is hidden and the pages are built. Any
                        // other code shows the no-data state. A Volley failure shows the
                        // network-error state instead.
                        if (t.getCode() == 1) {
                            errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            handleResult(t);
                        } else {
                            errorLayout.setErrorType(JeaEmptyLayout.NODATA);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        // Swaps Volley's default retry policy for the app's longer-timeout policy before the
        // request is queued.
        LongTimeoutRetryPolicy retryPolicy = new LongTimeoutRetryPolicy();
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * A null result closes the screen. Otherwise the bean is stored and the pages are built from
     * it.
     */
    protected void handleResult(ErroeTextBean t) {
        if (t != null) {
            setQuestionBean(t);
            setupPages(t);
        } else {
            finish();
        }
    }

    private void sendComment() {
        // Runs only after a comment has been tapped. The reply is addressed to that comment's
        // author, and it is threaded under the comment through followId and first_id.
        if (selectedComment != null) {
            RequestQueue requestQueue = BaseApplication.getRequestQueue();

            Map<String, String> param = new HashMap<String, String>();
            param.put("question_id", String.valueOf(selectedComment.getQuestion_id()));
            param.put("uid", String.valueOf(userId));
            param.put("content", commentEdit.getText().toString());
            param.put("followId", String.valueOf(selectedComment.getId()));
            param.put("to_user_id", String.valueOf(selectedComment.getUser_id()));
            param.put("to_user_name", selectedComment.getUser_name());
            param.put("first_id", String.valueOf(selectedComment.getFirst_id()));
            GsonRequest<Base> request = new GsonRequest<Base>(Request.Method.POST,
                    "http://api.example/api/questionmsg/addmsg", Base.class, param, new Response.Listener<Base>() {

                @Override
                public void onResponse(Base t) {
                    if (t.getCode() == 1) {
                        AppToast.show(FavoriteExActivity.this, "发送成功");
                        // On success, clears and hides the reply bar and its divider, then toggles
                        // the soft keyboard to close the one that onClick(CommentData) opened.
                        sendCommentLayout.setVisibility(View.GONE);
                        commentEdit.setText("");
                        commentLine.setVisibility(View.GONE);
                        InputMethodManager m = (InputMethodManager) FavoriteExActivity.this
                                .getSystemService(INPUT_METHOD_SERVICE);
                        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            LongTimeoutRetryPolicy retryPolicy = new LongTimeoutRetryPolicy();
            request.setRetryPolicy(retryPolicy);
            requestQueue.add(request);
        }
    }

    public void setPageSelectListener(OnPageSelectedListener listener) {
        this.pageSelectListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.return_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(CommentData comment) {
        // Remembers the tapped comment for sendComment, shows the reply bar with a hint naming its
        // author, and moves focus to the input. Focus is requested before showSoftInput because
        // the keyboard attaches to the focused view.
        this.selectedComment = comment;
        sendCommentLayout.setVisibility(View.VISIBLE);
        commentLine.setVisibility(View.VISIBLE);
        commentEdit.setHint("回复@" + comment.getUser_name());
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) commentEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentEdit, 0);
    }

    /**
     * Unlike the stock FragmentPagerAdapter, pages that leave the screen are hidden instead of
     * detached, so each fragment keeps its view and state in the FragmentManager.
     */
    class FavoritePagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;
        public FragmentManager fragmentManager;

        public FavoritePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        public Fragment showFragment(ViewGroup container, int position) {
            // super.instantiateItem either finds the fragment already in the manager by its
            // position tag or adds it through getItem. The extra transaction then reveals it in
            // case destroyItem hid it earlier.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * Instantiate fragment when displaying.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return showFragment(container, position);
        }

        /**
         * Hides the fragment instead of destroying it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Hides the fragment rather than detaching it. Because it stays in the manager, a
            // later instantiateItem finds it again instead of calling getItem.
            BaseFragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Gives the pre-built fragment its position as an "id" string argument. The base
            // adapter calls this only when the manager has no fragment for that position.
            BaseFragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + position);
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_erroe_text);
        context = this;
        // userId is used for sending replies and uid for loading questions. Both come from the
        // same getUid call.
        userId = BaseApplication.getInstance().getUid();
        Bundle bundle = getIntent().getExtras();
        chapterId = bundle.getString("chapterId");
        type = bundle.getString("type");
        titleName = bundle.getString("titleName");
        uid = BaseApplication.getInstance().getUid();
        if (chapterId == null || type == null || titleName == null) {
            finish();
        }

        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(titleName);

        viewPager = (ViewPager) findViewById(R.id.viewpager_radio);
        indexView = (ImageView) findViewById(R.id.tv_index);
        indexView.setOnClickListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        returnButton = (Button) findViewById(R.id.return_back);
        returnButton.setOnClickListener(this);

        TextView finishExText = (TextView) findViewById(R.id.tv_back);
        finishExText.setText("本章考题看完了");

        errorLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The loading state stays until loadQuestions' response or error replaces it.
        errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        errorLayout.setOnClickListener(this);

        sendCommentLayout = (LinearLayout) findViewById(R.id.send_comment_layout);
        sendButton = (TextView) findViewById(R.id.btn_send);
        commentEdit = (EditText) findViewById(R.id.edit_comment);
        sendButton.setOnClickListener(this);
        commentLine = findViewById(R.id.line);

        // Loading starts only after every view is bound, because the callbacks use errorLayout and
        // viewPager.
        loadQuestions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public List<CollectQuestion> getAllQuestions() {
        return allQuestions;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Session tracking for the analytics agent is paired in onPause and onResume.
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    /**
     * X coordinate of the last ACTION_DOWN, kept between calls so ACTION_MOVE can measure how far
     * the finger has travelled.
     */
    float touchDownX = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On the last page, a horizontal swipe opens or closes the end drawer
        if (viewPager.getCurrentItem() == pageCount - 1) {
            // Only the last page handles this, so on earlier pages a swipe still moves the pager.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A leftward move of more than 50 px opens the end drawer. For example, going
                    // down at x=400 and moving to x=340 gives 60, which opens it.
                    if (touchDownX - event.getX() > 50) {
                        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                            drawerLayout.openDrawer(Gravity.END);
                            // Returning false without calling super keeps this move from reaching
                            // the pager and its children.
                            return false;
                        }
                    } else if (touchDownX - event.getX() < -50) {
                        // A rightward move of more than 50 px closes the drawer if it is open, and
                        // the event is still dispatched normally.
                        if (drawerLayout.isDrawerOpen(Gravity.END)) {
                            drawerLayout.closeDrawer(Gravity.END);
                        }
                        return super.dispatchTouchEvent(event);
                    }
                    break;
                default:
                    break;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<Integer> getQuestionIds() {
        return questionIds;
    }

    public ImageView getIndexView() {
        // Falls back to a fresh lookup in case this is called before onCreate has bound the view.
        if (indexView == null) {
            indexView = (ImageView) findViewById(R.id.tv_index);
        }
        return indexView;
    }

    public int getPageCount() {
        return pageCount;
    }
}
