/*
 * Shows one exam point inside a pager: the page loads its detail through ExamPointDetailModel and
 * its history notes through NoteModel, using the item id and package id that onViewCreated reads
 * from the arguments. A successful detail response fills the title and mastery icon, the ratings,
 * the grasp percentage, two HTML web views, the question list, the practice button, the strengthen
 * entry and the collect icon. An elite item that is still locked gets a purchase child fragment
 * instead. The fields pageBean, noteList, isMyNote, collected and contentWidth carry state between
 * the callbacks, the click handlers and the EventBus handlers, which reload data when an event
 * matches this item. The bottom button spacing waits until the first layout pass gives real
 * widths.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.AnswerListAdapter;
import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.databinding.CustomAskEveryoneBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExaminationPointDetailBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExaminationPointDetailWebDetailBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExaminationPointDetailWebExplainBinding;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.ExamPointPage;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.data.QuestionAskPage;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.AddQuestionEvent;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.DeleteQuestionEvent;
import com.cybevel.cloudinstitute.event.GraspEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.MarrowPaySuccessEvent;
import com.cybevel.cloudinstitute.event.PlancePaySuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.model.ExamPointDetailModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.ui.activity.AddAnswerAsk;
import com.cybevel.cloudinstitute.ui.activity.AskListActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointFeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointStrengtheningActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.CacheManager;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.NoteTimelineConverter;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.CenteredImageSpan;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 知识点详情页
 */
public class ExamPointDetailFragment extends BaseDataBindingFragment<FragmentExaminationPointDetailBinding> {
	/**
	 * Position of this page in the pager, read from the arguments; onViewCreated compares it with
	 * DEFAULT_POSITION to decide whether to save the continue-study record at creation.
	 */
	private int fragmentIndex;
	private int testItemId;
	private int packageId;
	/**
	 * Last collect state the server confirmed; toggleCollect asks for the opposite state and
	 * changes this only after a response with code 1.
	 */
	private boolean collected;
	private String titleName;
	private String chapterTitle;
	/**
	 * Both sections use the same included layout; onViewCreated assigns them from
	 * customAskEveryone2 (notes) and customAskEveryone1 (questions), and this must happen before
	 * bindClickListeners or loadNotes touch them.
	 */
	private CustomAskEveryoneBinding noteSection;
	private CustomAskEveryoneBinding questionSection;
	private ExamPointDetailModel detailModel;
	/**
	 * Backing list shared with timelineAdapter, which receives this same instance; showNotes
	 * clears and refills it in place so the adapter never needs a new list, publishNote reads its
	 * first entry, and the timeline update event edits its entries.
	 */
	private ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = new ArrayList<>();
	private TimelineAdapter timelineAdapter;
	private boolean isMyNote; //是否已有笔记
	/**
	 * Set by showStrengthenEntry and copied into the arguments under "strengthen" when the view is
	 * destroyed or state is saved.
	 */
	private boolean strengthenLocked; //考点强化是否未开通
	/**
	 * Width of llLeftWrap in pixels, 0 until a global layout pass has measured it; layoutButtons
	 * defers the spacing work while it is 0.
	 */
	private int contentWidth;
	/**
	 * Last detail response with code 1, null until the first one arrives; the strengthen click and
	 * the elite payment event do nothing while it is null.
	 */
	private ExamPointPageBean pageBean;
	/**
	 * Indexed by the mastery value 0, 1 or 2; loadPageData clamps any other value to 0 before
	 * indexing, so the lookup stays in bounds.
	 */
	private static final int[] masteryIcons = new int[] {
	  R.drawable.icon_not_mastered,
	  R.drawable.icon_already_mastered3,
	  R.drawable.icon_already_mastered2
	};

	/**
	 * 创建新的Fragment
	 *
	 * @param fragmentIndex   当前Fragment在ViewPager中的序号
	 * @param defaultPosition 当前ViewPager中默认的Fragment位置
	 * @param testItemId      考点id
	 * @param size            数量
	 * @param packageId       对应套餐id
	 * @return 新的Fragment
	 */
	public static ExamPointDetailFragment newInstance(int fragmentIndex, int defaultPosition, int testItemId, int size, int packageId) {
		// The keys written here must match those read in onViewCreated: "fragment_index",
		// "DEFAULT_POSITION", "INTENT_KEY_TEST_ITEM_ID" and "packageId".
		ExamPointDetailFragment examPointDetailFragment = new ExamPointDetailFragment();
		Bundle args = new Bundle();

		args.putInt("fragment_index", fragmentIndex);
		args.putInt("DEFAULT_POSITION", defaultPosition);
		args.putInt("INTENT_KEY_TEST_ITEM_ID", testItemId);
		args.putInt("size", size);
		args.putInt("packageId", packageId);

		examPointDetailFragment.setArguments(args);
		return examPointDetailFragment;
	}

	/**
	 * 更具序号刷新列表的对应项
	 */
	private void refreshListItem(int position) {
		// Rebinds one row in place instead of notifying the whole adapter. List positions count
		// header views, so data index 2 with one header is list position 3; if the first visible
		// position is 1, the row is child 2. Rows outside the visible range are skipped because
		// the list binds them again when they scroll into view.
		int firstVisiblePosition = noteSection.customIncludeList.getFirstVisiblePosition();
		int lastVisiblePosition = noteSection.customIncludeList.getLastVisiblePosition();
		int headerViewsCount = noteSection.customIncludeList.getHeaderViewsCount();
		int positionReally = position + headerViewsCount;
		if(positionReally >= firstVisiblePosition && positionReally <= lastVisiblePosition) {
			View view = noteSection.customIncludeList.getChildAt(positionReally - firstVisiblePosition);
			// Passing the existing child as the convert view makes the adapter rewrite that row
			// with the updated bean.
			timelineAdapter.getView(positionReally - headerViewsCount, view, noteSection.customIncludeList);
		}
	}

	/**
	 * 设置左边距
	 */
	private void setLeftMargin(View view, int leftMargin) {
		// The cast requires the view's parent to be a LinearLayout; requestLayout makes the new
		// margin take effect.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = leftMargin;
		view.requestLayout();
	}

	/**
	 * 加载html内容
	 */
	private void loadHtmlContent(final WebView webView, String content) {
		// Gives the web view 15dp margins on all sides and enables JavaScript and DOM storage
		// before loading the HTML string.
		int padding = DensityUtils.dp2px(15.0F);
		LinearLayout.LayoutParams laypa = (LinearLayout.LayoutParams) webView.getLayoutParams();
		laypa.setMargins(padding, padding, padding, padding);
		webView.requestLayout();
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Network images stay blocked while the page loads, so the text renders first;
		// onPageFinished lifts the block.
		settings.setBlockNetworkImage(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Mixed content mode exists only from API 21, hence the version check.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				settings.setBlockNetworkImage(false);
				// Measuring with UNSPECIFIED specs lets the view compute its full content size
				// after the page finishes.
				view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			}
		});
		// Exposes a JavaScriptinterface object to the page script under the name "android".
		webView.addJavascriptInterface(new JavaScriptinterface(context2), "android");
		// A null base URL loads the content as a standalone document.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

	/**
	 * 显示笔记内容
	 */
	private void showNotes(ExamPointNoteData data) {
		// When either the response or the converted list is null, nothing on screen changes. An
		// empty list hides the list and the view-all link. A non-empty list caches the response
		// under testItemId, shows the count as "(n)", and shows the list with its click handler.
		ArrayList<TimeLineNewDataBean.DataBean.ListBean> timelineList = NoteTimelineConverter.examPointToTimelines(data);
		if(data != null && timelineList != null) {
			noteList.clear();
			noteList.addAll(timelineList);
			if(noteList != null && noteList.size() > 0) {
				ExamPointNoteData.DataBean dataBean = data.getData();
				if(dataBean != null) {
					CacheManager.getInstance().putNoteData(testItemId, data);
					int noteCount = dataBean.getNote_count();
					//共分享noteCount个笔记
					noteSection.tvShareCount.setText("(" + noteCount + ")");
					ExamPointNoteData.DataBean.ShowNoteBean noteBean = dataBean.getShow_note();
					if(noteBean != null) {
						// The add button becomes an edit button only for a logged-in user (uid
						// above 0) who owns the shown note. isMyNote is only ever set to true
						// here; getNoteFailure and the delete event reset it.
						int ownerUid = noteBean.getUser_id(); //历史笔记主人的用户id
						int myUid = BaseApplication.getInstance().getUid(); //当前登录用户id
						if(myUid > 0) {
							if(ownerUid == myUid) {
								isMyNote = true;
								noteSection.tvAdd.setText("编辑笔记");
							} else {
								noteSection.tvAdd.setText("添加笔记");
							}
						}
					}
				}
				noteSection.tvHint.setVisibility(View.GONE);
				noteSection.customIncludeList.setVisibility(View.VISIBLE);
				noteSection.customIncludeList.setAdapter(timelineAdapter);
				noteSection.customIncludeList.setOnItemClickListener(timelineAdapter);
			} else {
				noteSection.customIncludeList.setVisibility(View.GONE);
				noteSection.tvForAll.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示页面内容
	 */
	private void showPageContent(ExamPointPage page) {
		// An empty content string skips the detail web view entirely.
		String content = page == null ? "" : page.getContent();
		if(!StringUtils.isEmpty(content)) {
			// A ViewStub can be inflated only once, so the isInflated check lets a reload reuse
			// the view that is already inflated.
			if(!binding.vsDetail.isInflated()) {
				binding.vsDetail.getViewStub().inflate();
			}
			FragmentExaminationPointDetailWebDetailBinding detailBinding;
			detailBinding = (FragmentExaminationPointDetailWebDetailBinding) binding.vsDetail.getBinding();
			WebView webView = detailBinding.webView;
			loadHtmlContent(webView, content);
		}
		// The analysis HTML goes into a separate stub and web view, with the same inflate-once
		// rule.
		String analysisContent = page.getAnalysis_content();
		if(!StringUtils.isEmpty(analysisContent)) {
			if(!binding.vsExplain.isInflated()) {
				binding.vsExplain.getViewStub().inflate();
			}
			FragmentExaminationPointDetailWebExplainBinding exBinding;
			exBinding = (FragmentExaminationPointDetailWebExplainBinding) binding.vsExplain.getBinding();
			loadHtmlContent(exBinding.wvExplain, analysisContent);
		}
	}

	/**
	 * 显示问大家内容
	 */
	private void showQuestions(ExamPointPageBean bean) {
		// Does nothing when the response has no question page. A non-empty list gets a fresh
		// adapter and a click handler that opens the question detail, passing the ask id as a
		// string. An empty list shows the hint and hides the view-all link.
		QuestionAskPage questionAskPage = bean.getQuestionAskPage();
		if(questionAskPage != null) {
			final ArrayList<AskPage> askList = (ArrayList<AskPage>) questionAskPage.getList();
			if(askList != null && askList.size() > 0) {
				AnswerListAdapter adapter = new AnswerListAdapter(getActivity(), askList);
				adapter.setMode(4);
				questionSection.customIncludeList.setAdapter(adapter);
				questionSection.customIncludeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						//查看更多
						EventTracker.track("bkt_study_studytestingcentre_question_seemorecomment_click");
						int askId = ((AskPage) parent.getItemAtPosition(position)).getId();
						Intent intent = new Intent(context2, QuestionDetailActivity.class);
						intent.putExtra("testitemsId", testItemId);
						intent.putExtra("askId", String.valueOf(askId));
						startActivity(intent);

					}
				});
				// The header count is the server total, which can be larger than the number of
				// items listed.
				int totalRow = questionAskPage.getTotalRow();
				questionSection.tvShareCount.setText("(" + totalRow + ")");
				questionSection.tvHint.setVisibility(View.GONE);
				questionSection.customIncludeList.setVisibility(View.VISIBLE);
			} else {
				questionSection.customIncludeList.setVisibility(View.GONE);
				questionSection.tvHint.setVisibility(View.VISIBLE);
				questionSection.tvForAll.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示考点强化入口
	 */
	private void showStrengthenEntry(ExamPointPageBean bean) {
		// The entry shows when role is 1, or when role is 0 and both display and exists are 1. For
		// example, role 0, display 1, exists 1 and open 0 shows the entry with the lock icon, sets
		// strengthenLocked to true and spaces three buttons. In every other case the entry's
		// visibility is left untouched and only two buttons are spaced.
		boolean mine;
		int role = bean.getDisplay_strengthen_role();
		int displayStrengthen = bean.getDisplay_strengthen();
		int existsStrengthen = bean.getExists_strengthen();
		int unlock = bean.getOpen_strengthen();
		boolean virtual;
		virtual = role == 0 && displayStrengthen == 1 && existsStrengthen == 1;
		mine = role == 1;
		if(virtual || mine) {
			binding.llStrengthen.setVisibility(View.VISIBLE);
			binding.ivStrengthenLock.setVisibility(unlock == 1 ? View.GONE : View.VISIBLE);
			strengthenLocked = unlock != 1;
			layoutButtons(true);
		} else {
			layoutButtons(false);
		}
	}

	/**
	 * Shows the loading state and creates a new model on every call, so toggleCollect always uses
	 * the model from the latest load. A code other than 1, or a failure, shows the network error
	 * layout.
	 */
	private void loadPageData(boolean isFirstLoad) {
		binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
		detailModel = new ExamPointDetailModel();
		detailModel.loadCustomListData(isFirstLoad, testItemId, packageId, new ExamPointDetailModel.LoadCustomListListener() {
			@Override
			public void loadCustomListFailure() {
				binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
			}

			@Override
			public void loadCustomListSuccess(ExamPointPageBean bean) {
				int code = bean.getCode();
				if(code == 1) {
					pageBean = bean;
					binding.errorLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
					ExamPointPage data = bean.getData();
					CacheManager.getInstance().putPageData(testItemId, bean);
					// An item that is not elite (0) shows its content. An elite item (1) shows
					// content only when the response is unlocked and otherwise shows the purchase
					// fragment.
					if(data.getIs_elite() == 0 || (data.getIs_elite() == 1 && bean.isUnlock())) {
						chapterTitle = bean.getChapterTitle();
						titleName = data.getName();
						if(!StringUtils.isEmpty(titleName)) {
							binding.tvTitle.setText(titleName);
						}
						int masteryValue = bean.getZhangwo();
						if(masteryValue < 0 || masteryValue > 2) {
							masteryValue = 0;
						}
						// The mastery icon is an image span over a single space, appended after
						// two spaces so it sits beside the title text.
						CenteredImageSpan imageSpan = new CenteredImageSpan(context2, masteryIcons[masteryValue]);
						SpannableString imgValue = new SpannableString(" ");
						imgValue.setSpan(imageSpan, 0, imgValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						binding.tvTitle.append("  ");
						binding.tvTitle.append(imgValue);
						binding.rbBiu.setRating(data.getRate());
						binding.rbHard.setRating(data.getDifficulty());
						// The right rate is a fraction, so 0.756 becomes 75.6 before formatting;
						// negative results are skipped. The appended "%" is 12dp and not bold.
						float graspPercent = bean.getRight_rate() * 100.0F;
						if(graspPercent >= 0) {
							binding.tvGrasp.setText(StringUtils.formatNumber(String.valueOf(graspPercent)));
							AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
							SpannableString percentSign = new SpannableString("%");
							percentSign.setSpan(sizeSpan, 0, percentSign.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);
							percentSign.setSpan(normalSpan, 0, percentSign.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							binding.tvGrasp.append(percentSign);
						}
						// Runs after the header is filled; hideBuyFragment comes last so a
						// previous locked state is cleared once the content is shown.
						showPageContent(data);
						showQuestions(bean);
						setupPracticeButton(bean);
						showStrengthenEntry(bean);
						collected = bean.isCollect();
						updateCollectIcon(bean.isCollect());
						hideBuyFragment();
					} else {
						showBuyFragment();
					}
				} else {
					binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
				}
			}
		});
	}

	/**
	 * 设置考点练习框样式
	 */
	private void setupPracticeButton(ExamPointPageBean bean) {
		// No questions gives a gray button labelled "暂无练习". A logged-out user (uid 0 or less) gets
		// a click that opens login. A logged-in user whose response is unlocked gets an arrow icon
		// and a click that starts learning. When the response is not unlocked, the click acts only
		// if the elite value is 1.
		int size = bean.getQuestionSize();
		if(size <= 0) {
			binding.llLearning.setClickable(false);
			binding.llLearning.setBackgroundResource(R.drawable.new_button_common_gray);
			binding.tvLearning.setText("暂无练习");
			binding.tvLearning.setTextColor(Color.WHITE);
			ResourceUtil.setRightDrawable(binding.tvLearning, Color.WHITE);
		} else {
			binding.llLearning.setClickable(true);
			ExamPointPage page = bean.getData();
			// Captured as a final value when the listener is bound, so later changes to the page
			// do not affect this click handler.
			final int eliteValue = page != null ? page.getIs_elite() : 0;
			if(BaseApplication.getInstance().getUid() > 0) {
				if(!bean.isUnlock()) {
					binding.tvLearning.setText("考点练习");
					binding.llLearning.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(eliteValue == 1) {
								//跳转考点练习精华版
								if(BaseApplication.getInstance().isLogin()) {
									// The elite practice screen is opened only after a second
									// login check at click time; otherwise the user sees a toast
									// and the login screen.
									Intent intent = new Intent(context2, BalanceQuintessenceExActivity.class);
									intent.putExtra("testitems_id", testItemId);
									startActivity(intent);
								} else {
									AppToast.showToastRes(getActivity(), R.string.unlogin);
									ActivityJumpUtil.startLoginActivity(getActivity());
								}
							}
						}
					});
				} else {
					binding.tvLearning.setText("考点练习");
					ResourceUtil.setRightDrawable(binding.tvLearning, R.drawable.icon_btn_next);
					binding.tvLearning.setCompoundDrawablePadding(0);
					binding.llLearning.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startLearning();
							EventTracker.track("bkt_study_studytestingcentre_practise_click"); //练习
						}
					});
				}
			} else {
				binding.llLearning.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//未登录用户请先登录。
						ActivityJumpUtil.startLoginActivity(context2);
					}
				});
			}
		}
	}

	//加载历史笔记
	private void loadNotes(boolean isFirstLoad) {
		// A new model is created on every call. Failure only clears isMyNote; success goes through
		// showNotes, which may set it again.
		NoteModel noteModel = new NoteModel();
		noteModel.getShowNote(isFirstLoad, new NoteModel.GetShowNoteListener() {
			@Override
			public void getNoteFailure() {
				isMyNote = false;
			}

			@Override
			public void getNoteSuccess(ExamPointNoteData noteData) {
				showNotes(noteData);
			}
		}, true, testItemId);
	}

	/**
	 * 收藏状态变化时要更新Icon
	 */
	private void updateCollectIcon(boolean collected) {
		// setCompoundDrawables uses the bounds the drawable already has, so they are set to its
		// minimum size first; the icon goes on top of the text, and the label switches with the
		// same flag.
		Drawable collectDrawable = ResourceUtil.getDrawable(collected
		  ? R.drawable.study_icon_collection2
		  : R.drawable.study_icon_collection);
		collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
		binding.tvCollect.setCompoundDrawables(null, collectDrawable, null, null);
		binding.tvCollect.setText(collected ? "取消收藏" : "收藏");
	}

	/**
	 * 调整按钮布局
	 */
	private void adjustButtonWidths(boolean twoOrThree) {
		// Spaces buttons evenly, assuming each has the same width as tvErrorCorrection. With three
		// buttons there are four gaps: width 1000 and button 200 give (1000 - 600) / 4 = 100. With
		// two buttons there are three gaps: (1000 - 400) / 3 = 200. Integer division drops any
		// remainder.
		contentWidth = binding.llLeftWrap.getWidth();
		int buttonWidth = binding.tvErrorCorrection.getWidth();
		int space;
		if(twoOrThree) {
			space = (contentWidth - buttonWidth * 3) / 4;
			setLeftMargin(binding.tvCollect, space);
			setLeftMargin(binding.tvErrorCorrection, space);
			setLeftMargin(binding.llStrengthen, space);
		} else {
			space = (contentWidth - buttonWidth * 2) / 3;
			setLeftMargin(binding.tvCollect, space);
			setLeftMargin(binding.tvErrorCorrection, space);
		}
	}

	/**
	 * 保存继续学习记录
	 */
	private void saveContinueRecord() {
		// Only for a logged-in user: it posts the current item and package with a null callback,
		// so the result is ignored, and also stores the item id locally.
		if(BaseApplication.getInstance().isLogin()) {
			HttpParamsMap params = new HttpParamsMap();
			params.put("testitems_id", String.valueOf(testItemId));
			params.put("package_id", String.valueOf(packageId));
			params.put("uid", String.valueOf(BaseApplication.getInstance().getUid()));
			HttpRequests.requestPost(ApiUrls.lastStudyTestItemsUrl, params, null);
			SharedPrefsUtil.putInt2(context2, "ContinueTestitems_id", testItemId);
		}
	}

	/**
	 * 显示购买界面的Fragment
	 */
	private void showBuyFragment() {
		// The "buy" tag keeps the purchase fragment from being added twice.
		// commitAllowingStateLoss lets this run from a network callback even after the state has
		// been saved.
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		String tag = "buy";
		ExamPointBuyFragment buyFragment = (ExamPointBuyFragment) fragmentManager.findFragmentByTag(tag);
		if(buyFragment == null) {
			buyFragment = ExamPointBuyFragment.newInstance(testItemId);
			transaction.replace(R.id.fl_buy_marrow, buyFragment, tag);
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * 隐藏购买界面的Fragment
	 */
	private void hideBuyFragment() {
		// After removing the fragment, the container's views are also cleared so nothing from the
		// purchase screen stays on screen.
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		String tag = "buy";
		ExamPointBuyFragment buyFragment = (ExamPointBuyFragment) fragmentManager.findFragmentByTag(tag);
		if(buyFragment != null) {
			transaction.remove(buyFragment);
			transaction.commitAllowingStateLoss();
			binding.flBuyMarrow.removeAllViews();
		}
	}

	/**
	 * Most handlers check for a logged-in user with uid above 0 and open login otherwise; the
	 * collect handler uses isLogin instead. Tracking events fire whether or not the user is logged
	 * in.
	 */
	private void bindClickListeners() {
		noteSection.tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击添加笔记
				if(BaseApplication.getInstance().getUid() > 0) {
					publishNote();
				} else {
					ActivityJumpUtil.startLoginActivity(getActivity());
				}
				EventTracker.track("bkt_study_studytestingcentre_note_add_click"); //添加笔记
			}
		});
		noteSection.tvForAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(BaseApplication.getInstance().getUid() > 0) {
					//全部笔记
					Intent allNote = new Intent(context2, MyNoteListActivity.class);
					allNote.putExtra("title", "全部笔记");
					allNote.putExtra("testitems_id", testItemId);
					context2.startActivity(allNote);
				} else {
					ActivityJumpUtil.startLoginActivity(getActivity());
				}
				EventTracker.track("bkt_study_studytestingcentre_note_seemore_click"); //笔记：查看全部
			}
		});
		questionSection.tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(BaseApplication.getInstance().getUid() > 0) {
					Intent intent = new Intent(context2, AddAnswerAsk.class);
					intent.putExtra("id", String.valueOf(testItemId));
					// Started for a result with request code 900.
					startActivityForResult(intent, 900);
				} else {
					ActivityJumpUtil.startLoginActivity(getActivity());
				}
				EventTracker.track("bkt_study_studytestingcentre_question_add_click"); //添加提问
			}
		});
		questionSection.tvForAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(BaseApplication.getInstance().getUid() > 0) {
					Intent intent = new Intent(context2, AskListActivity.class);
					intent.putExtra("testItemId", testItemId);
					if(!StringUtils.isEmpty(titleName)) {
						intent.putExtra("shareTopTitle", titleName);
					}
					context2.startActivity(intent);
				} else {
					ActivityJumpUtil.startLoginActivity(getActivity());
				}
				EventTracker.track("bkt_study_studytestingcentre_question_seemore_click"); //查看全部提问
			}
		});
		binding.tvCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//收藏
				EventTracker.track("bkt_study_studytestingcentre_collect_click");
				if(BaseApplication.getInstance().isLogin()) {
					toggleCollect();
				} else {
					//未登录用户请先登录。
					ActivityJumpUtil.startLoginActivity(getActivity());
				}
			}
		});
		binding.tvErrorCorrection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), ExamPointFeedBackActivity.class);
				intent.putExtra("testitemsId", testItemId);
				context2.startActivity(intent);
				EventTracker.track("bkt_study_studytestingcentre_errorrecovery_click"); //纠错
			}
		});
		binding.tvStrengthen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored until the first successful page load has set pageBean.
				if(pageBean != null) {
					openStrengthen();
				}
			}
		});
	}

	/**
	 * 收藏或取消收藏
	 */
	private void toggleCollect() {
		// For example, if collected is false, this asks for true. On code 1 the icon becomes
		// filled and "已成功收藏" is shown; any other code or a failure leaves the state unchanged and
		// shows a toast.
		final boolean collect = !collected;
		detailModel.collect(collect, testItemId, new ExamPointDetailModel.CollectListener() {
			@Override
			public void collectFailure() {
				AppToast.showToast(getActivity(), "收藏失败,请检查网络");
			}

			@Override
			public void collectSuccess(Base base) {
				if(base.getCode() == 1) {
					collected = collect;
					updateCollectIcon(collect);
					AppToast.showToast(context2, collect
					  ? "已成功收藏"
					  : "已取消收藏"
					);
				} else {
					AppToast.showToast(getActivity(), "收藏失败,请稍后重试");
				}
			}
		});
	}

	/**
	 * 开始答题
	 */
	private void startLearning() {
		// Passes the item id as a string and adds the title and chapter title only when they are
		// not empty.
		if(BaseApplication.getInstance().isLogin()) {
			Intent intent = new Intent(getActivity(), ExamPointLearningActivity.class);
			intent.putExtra("id", String.valueOf(testItemId));
			if(!StringUtils.isEmpty(titleName)) {
				intent.putExtra("titleName", titleName);
			}
			if(!StringUtils.isEmpty(chapterTitle)) {
				intent.putExtra("chapterTitle", chapterTitle);
			}
			startActivity(intent);
		} else {
			AppToast.showToastRes(getActivity(), R.string.unlogin);
			ActivityJumpUtil.startLoginActivity(getActivity());
		}
	}

	/**
	 * 打开考点强化
	 */
	private void openStrengthen() {
		// This test is not the visibility test in showStrengthenEntry. Here role 1, or display,
		// exists and open all equal to 1, opens the native screen, and role is ignored for the
		// second case. For example, role 0, display 1, exists 1 and open 0 opens the web plan page
		// with the user id. The native screen opens only when the page data is present, and it
		// receives the page id as "chapterId".
		int uid = BaseApplication.getInstance().getUid();
		if(uid > 0) {
			int role = pageBean.getDisplay_strengthen_role();
			int displayStrengthen = pageBean.getDisplay_strengthen();
			int existsStrengthen = pageBean.getExists_strengthen();
			int unlock = pageBean.getOpen_strengthen();
			boolean virtual, mine;
			virtual = displayStrengthen == 1 && existsStrengthen == 1 && unlock == 1;
			mine = role == 1;
			if(virtual || mine) {
				//跳转考点强化详情页
				Intent intent = new Intent(getActivity(), ExamPointStrengtheningActivity.class);
				ExamPointPage examPointPage = pageBean.getData();
				if (examPointPage != null) {
					int chapterId = examPointPage.getId();
					intent.putExtra("chapterId", chapterId);
					startActivity(intent);
				}
			} else {
				//跳转到网页版考点强化
				String url = ApiUrls.studyPlanPageUrl + "?spitem_id=1&appKey=PSYC&uid=" + uid + "&id=2&main=1";
				CommonWebViewActivity.start(context2, "", "", url);
			}
		} else {
			ActivityJumpUtil.startLoginActivity(getActivity());
		}
	}

	/**
	 * 发布笔记
	 */
	private void publishNote() {
		// When isMyNote is true, the first entry of noteList is taken to be the user's own note
		// and is passed for editing. Image and content are set only when they are not empty, while
		// show status and note id are always copied.
		Intent intent = new Intent(context2, PublishNoteDynamicActivity.class);
		intent.putExtra("testitems_id", testItemId);
		intent.putExtra("shareType", 1);
		if (!StringUtils.isEmpty(titleName)) {
			intent.putExtra("shareTitle", titleName);
		}
		intent.putExtra("isEditNote", isMyNote);
		if (isMyNote) {
			DeliverUpdateNote deliverUpdateNote = new DeliverUpdateNote();
			if (noteList != null && noteList.size() > 0) {
				TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(0);
				if (listBean != null) {
					String imgInfo = listBean.getImg_info();
					String ask_title = listBean.getAsk_title();
					int showStatus = listBean.getShowStatus();
					int id = listBean.getId();
					if(!StringUtils.isEmpty(imgInfo)) {
						deliverUpdateNote.setImg(imgInfo);
					}
					if(!StringUtils.isEmpty(ask_title)) {
						deliverUpdateNote.setContent(ask_title);
					}
					deliverUpdateNote.setShowStatus(showStatus);
					deliverUpdateNote.setNote_id(id);
					intent.putExtra("deliverUpdateNote", deliverUpdateNote);
				}
			}
		}
		startActivity(intent);
	}

	/**
	 * 按钮排版
	 */
	public void layoutButtons(final boolean twoOrThree) {
		// Public so showStrengthenEntry can call it before layout. When the width is still 0, a
		// one-shot global layout listener removes itself and then runs the spacing once.
		if(contentWidth == 0) {
			binding.llLeftWrap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					binding.llLeftWrap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					adjustButtonWidths(twoOrThree);
				}
			});
		} else {
			adjustButtonWidths(twoOrThree);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_examination_point_detail;
	}

	@Override
	protected boolean isRootRaw() {
		return true;
	}

	public String getTitleName() {
		return titleName;
	}

	public int getFragmentIndex() {
		return fragmentIndex;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onViewCreated, which is guarded because the view can be
		// created several times during one fragment instance.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//考点强化是否未开通
		getArguments().putBoolean("strengthen", strengthenLocked);
	}

	/**
	 * 添加笔记成功，刷新历史笔记
	 */
	public void onEventMainThread(AddNoteSuccessEvent noteSuccessEvent) {
		// EventBus calls onEventMainThread handlers on the main thread. Each handler here acts
		// only while the fragment is added and visible, and only for its own item id.
		if(noteSuccessEvent != null && isAdded() && isVisible()) {
			int itemId = noteSuccessEvent.testItemId;
			if(itemId == testItemId) {
				//刷新历史笔记
				loadNotes(false);
			}
		}
	}

	/**
	 * 添加提问，刷新列表
	 */
	public void onEventMainThread(AddQuestionEvent question) {
		if(question != null && isAdded() && isVisible()) {
			String testItemIdText = question.testItemId;
			// The event carries the id as text, so it is compared with the decimal string of
			// testItemId. Page data is reloaded because the question list comes with the page
			// response.
			if(testItemIdText.equals(String.valueOf(testItemId))) {
				loadPageData(false);
			}
		}
	}

	public void onEventMainThread(DeleteNoteSuccessEvent noteSuccessEvent) {
		if(noteSuccessEvent != null && isAdded() && isVisible()) {
			int itemId = noteSuccessEvent.testItemId;
			if(itemId == testItemId) {
				// Cleared before reloading because showNotes can only set the flag to true, never
				// back to false.
				isMyNote = false;
				//刷新历史笔记
				loadNotes(false);
			}
		}
	}

	public void onEventMainThread(DeleteQuestionEvent question) {
		if(question != null && isAdded() && isVisible()) {
			int testItemIdText = question.testItemId;
			if(testItemIdText == testItemId) {
				// Questions come with the page data, so deleting one reloads the whole page.
				loadPageData(false);
			}
		}
	}

	public void onEventMainThread(GraspEvent grasp) {
		if(grasp != null && isAdded() && isVisible()) {
			if(grasp.testItemId == testItemId) {
				// Reloads the page after a grasp event for this item, which refreshes the mastery
				// icon and grasp rate.
				loadPageData(false);
			}
		}
	}

	/**
	 * 登录成功：刷新内容、历史笔记、问大家
	 */
	public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
		// Page data and notes both depend on the user, so both are reloaded.
		if(loginSuccessEvent != null && isAdded() && isVisible()) {
			//刷新界面或按钮
			loadPageData(false);
			//刷新历史笔记
			loadNotes(false);
			//问大家列表已经随页面内容刷新，无需再次加载。
		}
	}

	public void onEventMainThread(MarrowPaySuccessEvent event) {
		// Reloads only when the shown item was elite and still locked, which is the case that
		// showed the purchase fragment.
		if(event != null && isAdded() && isVisible() && pageBean != null) {
			ExamPointPage page = pageBean.getData();
			if (page.getIs_elite() == 1 && !pageBean.isUnlock()) {
				loadPageData(false);
			}
		}
	}

	public void onEventMainThread(PlancePaySuccessEvent event) {
		if(event != null && isAdded() && isVisible()) {
			// The whole cache is cleared before reloading.
			CacheManager.getInstance().clear();
			loadPageData(false);
		}
	}

	//同步笔记列表中被更新的条目
	public void onEventMainThread(TimelineUpdateItemEvent event) {
		// An entry that is the same object as the event bean was already changed, so it is only
		// redrawn and the loop stops. An entry with the same id copies follow state, praise count,
		// top status and a non-empty comment count, is redrawn, and the scan continues.
		TimeLineNewDataBean.DataBean.ListBean timeNewLineBean = event.timeNewLineBean;
		if(noteList != null && noteList.size() > 0) {
			int size = noteList.size();
			if(timeNewLineBean != null) {
				for(int i = 0; i < size; i++) {
					TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(i);
					if(listBean != null) {
						if(listBean == timeNewLineBean) {
							refreshListItem(i);
							break;
						} else if(listBean.getId() == timeNewLineBean.getId()) {
							listBean.setIs_follow(timeNewLineBean.getIs_follow());
							listBean.setPraiseCount(timeNewLineBean.getPraiseCount());
							String commentCount = timeNewLineBean.getCommentCount();
							if (!StringUtils.isEmpty(commentCount)) {
								listBean.setCommentCount(commentCount);
							}
							listBean.setTop_status(timeNewLineBean.getTop_status());
							refreshListItem(i);
						}
					}
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end and pause pair with the start and resume calls in onResume for analytics
		// tracking.
		MobclickAgent.onPageEnd("考点学习详情页");
		MobclickAgent.onPause(context2);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("考点学习详情页");
		MobclickAgent.onResume(context2);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Also saves the strengthen flag into the arguments, so it survives when state is saved
		// without the view being destroyed.
		super.onSaveInstanceState(outState);
		//考点强化是否未开通
		getArguments().putBoolean("strengthen", strengthenLocked);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Registering twice would fail, and the view can be recreated while this instance stays
		// registered.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		//获取考点id和套餐id
		testItemId = getArguments().getInt("INTENT_KEY_TEST_ITEM_ID");
		packageId = getArguments().getInt("packageId");
		//初始化列表
		timelineAdapter = new TimelineAdapter(context2, noteList);
		timelineAdapter.setShowFollowButton(false);
		timelineAdapter.setDynamicType(4);
		fragmentIndex = getArguments().getInt("fragment_index");
		questionSection = binding.customAskEveryone1;
		noteSection = binding.customAskEveryone2;
		//设置问大家区域的文字和图标
		questionSection.tvShareTitle.setText("问大家");
		questionSection.tvAdd.setText("提问");
		questionSection.tvHint.setText("此刻你想问什么...");
		// setCompoundDrawables does not set bounds, so they are taken from the drawable's minimum
		// size.
		Drawable questionDrawable = ResourceUtil.getDrawable(R.drawable.icon_question);
		questionDrawable.setBounds(0, 0, questionDrawable.getMinimumWidth(), questionDrawable.getMinimumHeight());
		questionSection.tvAdd.setCompoundDrawables(questionDrawable, null, null, null);
		//点击监听
		bindClickListeners();
		//刷新试题、加载笔记和问答
		loadPageData(true);
		loadNotes(true);
		//最近一次学习
		if(fragmentIndex == getArguments().getInt("DEFAULT_POSITION")) {
			saveContinueRecord();
		}
		//按钮尺寸
		binding.llLeftWrap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				binding.llLeftWrap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				contentWidth = binding.llLeftWrap.getWidth();
			}
		});
		//显示考点强化（可根据参数）
		if(getArguments().getBoolean("strengthen")) {
			if(pageBean != null) {
				showStrengthenEntry(pageBean);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//保存当前考点为继续考点
		if(isVisibleToUser && getView() != null) {
			saveContinueRecord();
		}
	}
}
