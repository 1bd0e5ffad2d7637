/*
 * Shows the answer analysis for one exam question, on top of the question view that this fragment
 * inherits. onViewCreated sets up the note model, EventBus and an ExamItemHolder. It then builds
 * the analysis in one of three ways: at once when the default-display flag or a saved showAnalysis
 * is set, or later, the first time the see-answer toggle or the question adapter fires.
 * setupAnalysisView inflates the analysis stub and fills in the answer line, the HTML sections,
 * the knowledge-point list and the source. It then calls loadNote, whose result comes back through
 * getNoteSuccess or getNoteFailure; these fill the note list and set isEditNote, which publishNote
 * reads. EventBus events reload the notes, reload lock status, or update single note rows in
 * place, and the analysis and see-answer states are kept in the arguments across view recreation.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.databinding.DoExameChildBinding;
import com.cybevel.cloudinstitute.databinding.FragmentAnalysisQuestionsBinding;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.model.LockStatusModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.ui.activity.BalanceExActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.CssHelper;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ExamItemHolder;
import com.cybevel.cloudinstitute.util.NoteTimelineConverter;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AnalysisFragment extends DoExameQuestionFragment implements NoteModel.GetShowNoteListener{

    /**
     * Created only when the question has knowledge points; the AnyEventType handler redraws it
     * after lock status reloads, which is why it checks for null.
     */
    private TestItemAdapter testItemAdapter;
    /**
     * Binding of the inflated analysis stub; it stays null until setupAnalysisView runs, so the
     * note event handlers check it before reloading.
     */
    private FragmentAnalysisQuestionsBinding binding4;
    private TimelineAdapter noteAdapter;

    /**
     * The same list instance is handed to TimelineAdapter, so loads clear and refill it instead of
     * replacing it, and TimelineUpdateItemEvent changes its entries in place.
     */
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = new ArrayList<>();
    /**
     * True only when the server's shown note belongs to the logged-in user; publishNote sends it
     * on and uses it to decide whether to pass the first cached note for editing.
     */
    private boolean isEditNote;
    private NoteModel noteModel;

    private List<DoExameBean.TestItems> testItems;
    /**
     * Everything goes into the arguments bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static AnalysisFragment newInstance(String testPaperName, DoExameBean paper, int totalPage, int position){
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", testPaperName);
        args.putSerializable("intent_key_do_exame_bean", paper);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        AnalysisFragment fragment = new AnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * question id
     */
    private int questionId;
    /**
     * question title
     */
    private String paperTitle;
    /**
     * Created in onViewCreated; onDestroyView and onSaveInstanceState read its see-answer state to
     * store it in the arguments.
     */
    private ExamItemHolder displayHelper;
    /**
     * Set once the analysis has been built; it is written back to the arguments and read again in
     * onViewCreated, so a recreated view rebuilds the analysis without waiting for the user.
     */
    private boolean showAnalysis;

    /**
     * analysis fragment
     * @param view
     */
    private void setupAnalysisView(View view){
        // The input tips line is hidden because the answer and analysis take its place.
        binding.inputTipsText.setVisibility(View.GONE);
        String testPaperName = getArguments().getString("intent_key_test_paper_name");
        // Inflating consumes the stub, so binding.analysisStub.getViewStub() returns null
        // afterwards; the listeners in onViewCreated use that to avoid building the analysis
        // twice.
        binding.analysisStub.getViewStub().inflate();
        binding4 = (FragmentAnalysisQuestionsBinding) binding.analysisStub.getBinding();
        //正确答案
        String html;
        String pic_answer = bean.getPic_answer();
        int type = bean.getType();
        // This type shows the reference answer as decorated HTML in its own WebView, not as a
        // comparison of text answers.
        if (type == 4){
            binding4.tvRightAnswer.setText("参考答案 ");
            binding4.tvRightAnswer.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            int px15 = DensityUtils.dp(15.0F);
            int px8 = DensityUtils.dp(8.0F);
            binding4.tvRightAnswer.setPadding(px15, px8, 0, 0);
            binding4.tvRightAnswer.setBackgroundColor(Color.WHITE);
            html = CssHelper.getInstance().decorateWithAnswer(pic_answer);
            // The WebView exists only after its stub is inflated, so it is looked up from the root
            // view right after.
            binding4.vsWvRightAnswer.getViewStub().inflate();
            WebView rightAnswer = (WebView) view.findViewById(R.id.wv_answer);
            setupWebView(rightAnswer, html);
        } else {
            binding4.tvRightAnswer.setText("正确答案  ");
            String myanswer = bean.getMyanswer();
            // Both answers arrive as "1" or some other value: "1" becomes the correct label and
            // anything else the wrong label, while an empty own answer becomes the unanswered
            // label.
            if (type == 3) {  //判断题
                if (pic_answer.equals("1")) {
                    pic_answer = "正确";
                } else {
                    pic_answer = "错误";
                }
                if (TextUtils.isEmpty(myanswer)){
                    myanswer = "未作答";
                } else {
                    if (myanswer.equals("1")) {
                        myanswer = "正确";
                    } else {
                        myanswer = "错误";
                    }
                }
            } else {
                // Other types show the stored answer text as it is, with the unanswered label
                // standing in for an empty answer.
                if (TextUtils.isEmpty(myanswer)){
                    myanswer = "未作答";
                }
            }

            // The correct answer is styled green, bold and 18 dip; the size is in dip because the
            // span's second argument is true.
            ForegroundColorSpan rightColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_new_green_start));
            SpannableString correctAnswer = new SpannableString(pic_answer);
            correctAnswer.setSpan(rightColorSpan, 0, pic_answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            correctAnswer.setSpan(new StyleSpan(Typeface.BOLD), 0, pic_answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            correctAnswer.setSpan(new AbsoluteSizeSpan(18, true), 0, pic_answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The user's answer is black and bold; it is enlarged only when it is made of letters
            // alone.
            ForegroundColorSpan myColorSpan = new ForegroundColorSpan(Color.BLACK);
            SpannableString myAnswer = new SpannableString(myanswer);
            myAnswer.setSpan(myColorSpan, 0, myanswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            myAnswer.setSpan(new StyleSpan(Typeface.BOLD), 0, myanswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 字母答案放大显示
            if (myanswer.matches("^[a-zA-Z]*")) {
                myAnswer.setSpan(new AbsoluteSizeSpan(18, true), 0, myanswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // These are appended after the label set above, so the line reads: label, correct
            // answer, spacing, second label, own answer.
            binding4.tvRightAnswer.append(correctAnswer);
            binding4.tvRightAnswer.append("        您的答案 ");
            binding4.tvRightAnswer.append(myAnswer);
        }

        //主旨解析
        String pic_standpoint = bean.getPic_standpoint();
        // The standpoint section, its divider and its title are created and revealed only when the
        // text is non-empty.
        if (!TextUtils.isEmpty(pic_standpoint)) {
            html = CssHelper.getInstance().decorateWithStandpoint(pic_standpoint);
            binding4.vsWvView.getViewStub().inflate();
            WebView anotherWebView = (WebView) view.findViewById(R.id.wv_view);
            setupWebView(anotherWebView, html);
            binding4.wvViewLine.setVisibility(View.VISIBLE);
            binding4.wvViewTitle.setVisibility(View.VISIBLE);
        }

        //试题解析
        String pic_explain = bean.getPic_explain();
        // Same pattern for the explanation: nothing is inflated for an empty explanation.
        if (!TextUtils.isEmpty(pic_explain)) {
            html = CssHelper.getInstance().decorateWithExplain(pic_explain);
            binding4.vsWvAnalysis.getViewStub().inflate();
            WebView webView = (WebView) view.findViewById(R.id.wv_analysis);
            setupWebView(webView, html);
            binding4.wvAnalysisLine.setVisibility(View.VISIBLE);
            binding4.wvAnalysisTitle.setVisibility(View.VISIBLE);
        }

        //知识点
        testItems = bean.getTestitemsList();
        // The knowledge-point list and its title are shown only for a non-empty list; each row
        // carries its item as a tag, which the click listener reads back.
        if (testItems != null && testItems.size() > 0) {
            binding4.svPoint.setVisibility(View.VISIBLE);
            binding4.svPointLine.setVisibility(View.VISIBLE);
            binding4.tvPointTitle.setVisibility(View.VISIBLE);
            if (testItems != null){
                testItemAdapter = new TestItemAdapter(context2, testItems);
            }
            if (testItemAdapter != null){
                binding4.svPoint.setAdapter(testItemAdapter);
            }
            binding4.svPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //解题笔记--考点
                    EventTracker.track("bkt_study_practisetestingcentre_analysis_testingcentre_click");
                    // The item comes from the row tag set in TestItemAdapter.convert, not from the
                    // position.
                    DoExameBean.TestItems item = (DoExameBean.TestItems) view.getTag(R.string.tag_key);
                    if (item != null) {
                        openTestItem(item);
                    }
                }
            });
        }

        if (testPaperName != null){
            binding4.tvSource.setText(testPaperName);
        }
        //添加笔记
        binding4.includeCustomAskEveryone.addNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id above zero counts as logged in; otherwise the login screen opens, and
                // the tracking call runs in both cases.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    publishNote();
                } else {
                    ActivityJumpUtil.startLoginActivity(getActivity());
                }
                //解题笔记--添加笔记
                EventTracker.track("bkt_study_practisetestingcentre_analysis_note_add_click");
            }
        });

        final DoExameBean.IntakeShopBean intakeShop = bean.getIntakeShop();
        // The source row is filled only when the question has a shop; tapping it passes that
        // shop's id to the book home screen.
        if (intakeShop != null){
            String shopName = intakeShop.getShop_name();
            binding4.tvShop.setText(shopName);
            binding4.tvShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //来源
                    EventTracker.track("bkt_study_practisetestingcentre_analysis_note_resource_click");
                    Intent intent = new Intent(context2, BookHomeActivity.class);
                    int shopId = intakeShop.getId();
                    intent.putExtra("shop_id", shopId);
                    startActivity(intent);
                }
            });
        }

        // Notes load last; loadNote needs noteModel, which onViewCreated creates before any call
        // to this method.
        loadNote();
    }

    /**
     * 点击考点
     * @param item
     */
    private void openTestItem(DoExameBean.TestItems item) {
        // A locked point opens the unlock screen, an elite one after login first, and an unlocked
        // point opens directly. The id key differs between targets:
        // "testitems_id", "testitemsId" and "id".
        boolean lock = item.isLock();
        int isElite = item.getIs_elite();
        if (lock) {  //考点未解锁
            if (isElite == 1) {
                if (BaseApplication.getInstance().checkLoggedIn()) {
                    Intent intent = new Intent(context2, BalanceQuintessenceExActivity.class);
                    intent.putExtra("testitems_id", item.getId());
                    startActivity(intent);
                } else {
                    AppToast.showToastRes(getActivity(), R.string.unlogin);
                    ActivityJumpUtil.startLoginActivity(getActivity());
                }
            } else {
                Intent intent = new Intent(context2, BalanceExActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("testitemsId", item.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context2, ToExamPoActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    }

    // 知识点 adapter
    private class TestItemAdapter extends BaseListAdapter<DoExameBean.TestItems> {

        /**
         * Rows are inflated from view_parse_item4, which must hold tv_parse_txt and imgSuo.
         */
        public TestItemAdapter(Context context, List<DoExameBean.TestItems> list) {
            super(context, list, R.layout.view_parse_item4);
        }

        @Override
        public void convert(ItemViewHolder holder, DoExameBean.TestItems testItems) {
            TextView txt = holder.getView(R.id.tv_parse_txt);
            txt.setText(testItems.getName());
            ImageView imgSuo = holder.getView(R.id.imgSuo);
            imgSuo.setImageResource(R.drawable.study_icon_suo);
            // The lock icon is shown only for locked points, so a redraw after a lock-status
            // reload updates it.
            imgSuo.setVisibility(testItems.isLock() ? View.VISIBLE : View.GONE);
            View convertView = holder.getConvertView();
            // This tag is what the knowledge-point click listener reads to find the tapped item.
            convertView.setTag(R.string.tag_key, testItems);
        }
    }

    /**
     * onViewCreated passes an implementation to questionAdapter.setAnswerListener; its callback
     * builds the analysis unless the stub is already gone.
     */
    public interface AnalysisReadyListener {
        void onAnalysisReady();
    }

    /**
     * Sets isEditNote from the server's shown note and labels the button to match: for example,
     * note owner 7 with logged-in user 7 gives the edit state, while a logged-in id of 0 gives the
     * add state. With no data or no shown note, the flag is cleared and the label is left as
     * getNoteSuccess set it.
     */
    private void updateEditState(ExamPointNoteData obj) {
        if (obj == null) {
            isEditNote = false;
            return;
        }
        ExamPointNoteData.DataBean data = obj.getData();
        if (data != null) {
            ExamPointNoteData.DataBean.ShowNoteBean showNote = data.getShow_note();
            if (showNote != null) {
                int showNoteUserId = showNote.getUser_id();
                int userId = BaseApplication.getInstance().getUserId();
                if (userId > 0) {
                    if (showNoteUserId == userId) {
                        isEditNote = true;
                        binding4.includeCustomAskEveryone.addNoteButton.setText("编辑笔记");
                    } else {
                        isEditNote = false;
                        binding4.includeCustomAskEveryone.addNoteButton.setText("添加笔记");
                    }
                } else {
                    isEditNote = false;
                    binding4.includeCustomAskEveryone.addNoteButton.setText("添加笔记");
                }
            } else {
                isEditNote = false;
            }
        } else {
            isEditNote = false;
        }
    }

    /**
     * Must run before loadNote; onViewCreated calls it before the analysis can be built.
     */
    private void initNoteModel() {
        noteModel = new NoteModel();
    }

    /**
     * 加载笔记
     */
    private void loadNote() {
        // Without a bean, questionId and paperTitle keep their old values, and publishNote and
        // openNoteList read those too.
        if (bean != null) {
            questionId = bean.getId();
            paperTitle = bean.getPic_title();
        }
        // This fragment is the listener, so the result arrives in getNoteSuccess or
        // getNoteFailure.
        noteModel.getShowNote(false, this, false, questionId);
    }

    private void registerEventBus() {
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Paired with registration in onViewCreated and called from onDestroy.
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void publishNote() {
        // The publish screen gets the question id, share type 2, the title when it is non-empty,
        // and whether this is an edit.
        Intent intent = new Intent(getActivity(), PublishNoteDynamicActivity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("shareType", 2);
        if (!StringUtils.isEmpty(paperTitle)) {
            intent.putExtra("shareTitle", paperTitle);
        }
        intent.putExtra("isEditNote", isEditNote);

        DeliverUpdateNote deliverUpdateNote = new DeliverUpdateNote();
        // 当已经编辑过笔记, 打开时, 把已有笔记传给PublishNoteDynamicActivity
        if (isEditNote && noteList != null && noteList.size() > 0) {
            TimeLineNewDataBean.DataBean.ListBean noteBean = noteList.get(0);
            if (noteBean != null) {
                String img_info = noteBean.getImg_info();
                String ask_title = noteBean.getAsk_title();
                int showStatus = noteBean.getShowStatus();
                int id = noteBean.getId();
                if (!StringUtils.isEmpty(img_info)) {
                    deliverUpdateNote.setImg(img_info);
                }
                if (!StringUtils.isEmpty(ask_title)) {
                    deliverUpdateNote.setContent(ask_title);
                }
                deliverUpdateNote.setShowStatus(showStatus);
                deliverUpdateNote.setNote_id(id);
                intent.putExtra("deliverUpdateNote", deliverUpdateNote);
            }
        }
        startActivity(intent);
    }

    private void openNoteList() {
        // Opens the full note list for the current question.
        Intent intent = new Intent(getActivity(), MyNoteListActivity.class);
        intent.putExtra("title", "全部笔记");
        intent.putExtra("question_id", questionId);
        startActivity(intent);
    }

    @Override
    public boolean isSeeButtonVisible() {
        // Always true for this fragment.
        return true;
    }

    @Override
    public boolean isDefaultPositionMark() {
        // Reads the flag from the arguments and falls back to false when it was never put.
        return getArguments().getBoolean("intent_key_default_position_mark", false);
    }

    @Override
    public void getNoteFailure() {
        // On failure, the button returns to the add state.
        isEditNote = false;
        binding4.includeCustomAskEveryone.addNoteButton.setText("添加笔记");
    }

    /**
     * 把笔记加到缓存列表
     *
     * @param obj
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void getNoteSuccess(ExamPointNoteData obj) {
        // The callback can arrive after the activity is gone, so it returns without touching
        // views; isDestroyed needs API 17, hence the annotation.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (binding4.includeCustomAskEveryone.addNoteButton != null) {
            // The label and flag are reset first, and updateEditState may switch them to the edit
            // state afterwards.
            binding4.includeCustomAskEveryone.addNoteButton.setText("添加笔记");
        }
        isEditNote = false;

        ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = NoteTimelineConverter
                .examPointToTimelines(obj);
        // A null result from the converter leaves the previous list and views as they were.
        if (noteList == null) {
            return;
        }

        //把数据保存到缓存列表
        this.noteList.clear();
        this.noteList.addAll(noteList);
        //根据列表数量显示或隐藏控件
        if (noteList != null && noteList.size() > 0) {
            binding4.includeCustomAskEveryone.noteListView.setVisibility(View.VISIBLE);
            binding4.includeCustomAskEveryone.seeMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Viewing all notes needs a logged-in user; otherwise the login screen opens.
                    if (BaseApplication.getInstance().getUserId() > 0) {
                        openNoteList();
                    } else {
                        ActivityJumpUtil.startLoginActivity(getActivity());
                    }
                    //解题笔记--查看更多
                    EventTracker.track("bkt_study_practisetestingcentre_analysis_note_seemore_click");
                }
            });

            ExamPointNoteData.DataBean data = obj.getData();
            // The count comes from the server's note_count, not from the list size, so it can
            // exceed the rows shown; it is 0 when data is null.
            int note_count = 0;
            if (data != null) {
                note_count = data.getNote_count();
            }
            binding4.includeCustomAskEveryone.noteCountView.setText("（" + note_count + "）");
            updateEditState(obj);
            binding4.includeCustomAskEveryone.emptyNoteView.setVisibility(View.GONE);
            // A new adapter is made on every load and also serves as the row click listener.
            noteAdapter = new TimelineAdapter(getActivity(), this.noteList);
            noteAdapter.setDynamicType(3);
            noteAdapter.setShowFollowButton(false);
            binding4.includeCustomAskEveryone.noteListView.setAdapter(noteAdapter);
            binding4.includeCustomAskEveryone.noteListView.setOnItemClickListener(noteAdapter);
            binding4.includeCustomAskEveryone.seeMoreView.setVisibility(View.VISIBLE);
        } else {
            // With no notes, the list and see-more row are hidden, the empty view is shown, and
            // the count reads zero.
            binding4.includeCustomAskEveryone.noteListView.setVisibility(View.GONE);
            binding4.includeCustomAskEveryone.seeMoreView.setOnClickListener(null);
            binding4.includeCustomAskEveryone.seeMoreView.setVisibility(View.GONE);
            binding4.includeCustomAskEveryone.emptyNoteView.setVisibility(View.VISIBLE);
            binding4.includeCustomAskEveryone.noteCountView.setText("（0）");
            updateEditState(obj);
        }
    }

    /**
     * Any non-null AnyEventType reloads lock status for this question behind a wait dialog; when
     * that finishes, the knowledge-point rows are redrawn if an adapter exists.
     */
    public void onEventMainThread(AnyEventType e){
        if (e != null){
            showWaitDialog("");
            LockStatusModel.getLockStatus(bean, new LockStatusModel.LoadLockListener() {
                @Override
                public void onAfter() {
                    hideWaitDialog();
                    if (testItemAdapter != null) {
                        testItemAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in onViewCreated.
        unregisterEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The arguments bundle stays with the fragment instance, so the values stored here are
        // what onViewCreated restores when the view is created again.
        if (getArguments() != null) {
            getArguments().putBoolean("showAnalysis", showAnalysis);
            getArguments().putBoolean("seeButton", displayHelper.isSeeAnswer());
        }
    }

    /**
     * 添加笔记成功
     *
     * @param event
     */
    public void onEventMainThread(AddNoteSuccessEvent event) {
        // When binding4 is null the analysis was never built, so there are no note views to reload
        // into.
        if (event != null && binding4 != null) {
            // 重新加载笔记
            loadNote();
        }
    }

    /**
     * 删除笔记成功
     *
     * @param event
     */
    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        // Same reload rule as for an added note.
        if (event != null && binding4 != null) {
            // 重新加载笔记
            loadNote();
        }
    }

    /**
     * Looks for the updated note in the cache. The same object means it already holds the new
     * values, so only its row is redrawn and the loop stops. A matching id copies follow state,
     * praise count, a non-empty comment count and top status into the cached entry and redraws
     * that row.
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        TimeLineNewDataBean.DataBean.ListBean timeNewLineBean = event.timeNewLineBean;
        if (noteList != null && noteList.size() > 0) {
            int size = noteList.size();
            if (timeNewLineBean != null) {
                for (int i = 0; i < size; i++) {
                    TimeLineNewDataBean.DataBean.ListBean noteBean = noteList.get(i);
                    if (noteBean != null) {
                        if (noteBean == timeNewLineBean) {
                            refreshItem(i);
                            return;
                        }
                        if (noteBean.getId() == timeNewLineBean.getId()) {
                            noteBean.setIs_follow(timeNewLineBean.getIs_follow());
                            noteBean.setPraiseCount(timeNewLineBean.getPraiseCount());
                            String commentCount = timeNewLineBean.getCommentCount();
                            // An empty comment count in the event leaves the cached count
                            // unchanged.
                            if (!StringUtils.isEmpty(commentCount)) {
                                noteBean.setCommentCount(commentCount);
                            }
                            noteBean.setTop_status(timeNewLineBean.getTop_status());
                            refreshItem(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * 1. 保存是否显示解析的状态
     * 2. 保存看见答案的状态 因为要判断see button的可见性
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            getArguments().putBoolean("showAnalysis", showAnalysis);
            getArguments().putBoolean("seeButton", displayHelper.isSeeAnswer());
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the default-display flag is set, the analysis is built at once and the saved
        // showAnalysis state is not consulted.
        final boolean defaultAnalysisDisplay = getArguments().getBoolean(
                "intent_key_default_analysis_display", false);
        // -1 means the argument is absent; only a supplied value is passed to the helper as its
        // source.
        int dynamicType = getArguments().getInt("dynamicType", -1);
        // The note model and EventBus are set up before any analysis build, because
        // setupAnalysisView ends with loadNote.
        initNoteModel();
        registerEventBus();

        displayHelper = new ExamItemHolder();
        if (dynamicType > -1) {
            displayHelper.setSource(dynamicType);
        }
        displayHelper.bind(bean, position, binding.divider, binding.analysisBottomStub);

        if (defaultAnalysisDisplay) {
            setupAnalysisView(view);
        } else {
            boolean seeButton = false;
            if (getArguments() != null) {
                // Restores what onDestroyView or onSaveInstanceState stored; both are false on
                // first creation.
                showAnalysis = getArguments().getBoolean("showAnalysis");
                seeButton = getArguments().getBoolean("seeButton");
            }

            questionAdapter.setShowAnswer(showAnalysis);

            // Analysis was shown before, so it is rebuilt at once with the saved see-button state.
            if (showAnalysis) {
                displayHelper.applyMarginsWhenReady(true);
                displayHelper.updateSeeButton(seeButton);
                setupAnalysisView(view);
            } else {
                // Otherwise the analysis waits for either trigger; both check the stub, so
                // whichever fires first builds it and the other returns.
                displayHelper.setAnswerListener(new ExamItemHolder.SeeAnswerListener() {
                    @Override
                    public void onSeeAnswerChanged(boolean seeAnswer) {
                        // 解析尚未加载时才加载
                        if (binding.analysisStub.getViewStub() == null){
                            return;
                        }
                        setupAnalysisView(view);
                        showAnalysis = true;
                        questionAdapter.setShowAnswer(true);
                    }
                });
                questionAdapter.setAnswerListener(new AnalysisReadyListener() {
                    @Override
                    public void onAnalysisReady() {
                        // A null stub means the analysis is already inflated, so nothing is
                        // rebuilt.
                        if (binding.analysisStub.getViewStub() == null){
                            return;
                        }
                        setupAnalysisView(view);
                        showAnalysis = true;
                        questionAdapter.setShowAnswer(true);
                    }
                });
            }
        }
    }


    /**
     * Rebinds one note row in place without notifying the whole list. For example, with 1 header,
     * item 2 is at list position 3; if positions 2 to 5 are visible, child 1 is rebound.
     */
    public void refreshItem(int itemPosition) {
        int firstVisible = binding4.includeCustomAskEveryone.noteListView
                .getFirstVisiblePosition();
        int lastVisible = binding4.includeCustomAskEveryone.noteListView
                .getLastVisiblePosition();
        int headerViewsCount = binding4.includeCustomAskEveryone.noteListView
                .getHeaderViewsCount();
        int actualPosition = itemPosition + headerViewsCount;
        // Rows off screen are skipped and get current data when they are next bound.
        if (actualPosition >= firstVisible && actualPosition <= lastVisible) {
            View childView = binding4.includeCustomAskEveryone.noteListView
                    .getChildAt(actualPosition - firstVisible);
            // The existing row is passed as convertView so the adapter can rebind it in place; the
            // view it returns is not used.
            noteAdapter.getView(actualPosition - headerViewsCount,
                    childView, binding4.includeCustomAskEveryone.noteListView);
        }
    }
}
