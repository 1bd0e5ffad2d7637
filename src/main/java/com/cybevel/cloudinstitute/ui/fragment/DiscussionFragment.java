/*
 * Shows the discussion thread under one question, which is chosen by whichever question bean the
 * fragment holds. Pages come through QuestionMsgListModel, which calls back
 * loadQuestinMsgListSuccess or loadQuestionMsgListFailure. Those callbacks fill the shared
 * comments list behind CommentAdapter2 and switch between the list and an empty panel. Replies and
 * deletes are Volley GsonRequests aimed at selectedComment, which item clicks and reply callbacks
 * set. onCreate restores the beans and captures the context before onCreateView builds the model
 * and views and starts the first load.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CommentAdapter2;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.CommentListData;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.listener.CommentListener;
import com.cybevel.cloudinstitute.model.QuestionMsgListModel;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.cybevel.cloudinstitute.view.CommentListHeaderView;
import com.cybevel.cloudinstitute.view.QuestionDetailPopUpWindow;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.empty.EmptyLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own listener for text edits, clicks, list item clicks, reply requests and
 * load results, so all of these callbacks share the fields below.
 */
public class DiscussionFragment extends com.selrovan.fragment.BaseTabFragment implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener,
		CommentListener, QuestionMsgListModel.QuestionMsgListLoadListener {
	private EditText commentEdit;
	private TextView sendButton;
	private LinearLayout sendLayout;
	private ImageView backButton;
	private PullToRefreshListView refreshListView;
	private EmptyLayout emptyLayout;
	private ListView listView;
	private RelativeLayout addLayout;
	private TextView titleView;
	private QuestionDetailPopUpWindow popupWindow;
	private View rootView;
	/**
	 * pageIndex is one-based. A refresh resets it to 1, a load-more raises it before the request,
	 * and a failed request lowers it again.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private int questionId;
	private int userId;
	/**
	 * lastPage is copied from the last successful page. Once it is true, a load-more shows a toast
	 * and turns off scroll loading instead of sending a request.
	 */
	private boolean lastPage;
	/**
	 * This same list instance is handed to commentAdapter, so appendComments changes it in place
	 * and then notifies the adapter.
	 */
	private List<CommentData> comments = new ArrayList();
	private CommentAdapter2 commentAdapter;
	/**
	 * selectedComment is the target of reply and delete. A list item click or a reply callback
	 * sets it, and sendComment and deleteComment read it.
	 */
	private CommentData selectedComment;
	private QuestionMsgListModel questionModel;
	private Checkboxte checkboxte;
	private PushBean pushBean;
	/**
	 * The context is captured in onCreate and used for toasts, dialogs, the adapter and the header
	 * views.
	 */
	private Context activity;
	private CustomDialog.Builder dialogBuilder;
	private TextView signupView;
	private RelativeLayout headerLayout;
	private CommentListHeaderView bottomHeaderView;
	private CommentListHeaderView topHeaderView;
	private View dividerLine;
	private InputData inputData;
	private Estimate estimate;
	private Radioboxte radioboxte;
	private CollectQuestion collectQuestion;
	private InformationData informationData;
	private Reading reading;
	/**
	 * Case 1 comes from postRefreshDelayed after a reply succeeds. It dismisses the wait dialog
	 * that sendComment set, and reloads from page 1.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					waitDialog.dismiss();
					AppToast.showShortToast(activity, "发送成功");
					loadComments(true);
					break;
			}
		}
	};
	/**
	 * Sends message 1 to messageHandler after 2000 ms. The wait dialog therefore stays on screen
	 * for that time after a successful reply.
	 */
	protected void postRefreshDelayed() {
		Message message = Message.obtain();
		message.what = 1;
		messageHandler.sendMessageDelayed(message, 2000);
	}

	/**
	 * Any bean may be null. When Android recreates a fragment it uses the no-argument constructor,
	 * and onCreate then restores all of them from the saved state.
	 */
	public DiscussionFragment(Reading reading, InputData inputData, Estimate estimate, Radioboxte radioboxte, Checkboxte checkboxte, CollectQuestion collectQuestion, InformationData informationData,PushBean pushBean) {
		this.reading = reading;
		this.inputData = inputData;
		this.estimate = estimate;
		this.radioboxte = radioboxte;
		this.checkboxte = checkboxte;
		this.collectQuestion = collectQuestion;
		this.informationData =informationData;
		this.pushBean = pushBean;
	}

	public DiscussionFragment() {

	}

	/**
	 * Finds the views and wires up loading. Pull-down refreshes the list, while pull-up loading is
	 * off and scroll-to-bottom loading is on. The adapter is bound to the shared comments list,
	 * and the adapter's reply callback opens the input bar.
	 */
	private void initViews(View rootView) {
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
		addLayout = (RelativeLayout) rootView.findViewById(R.id.ll_center_add);
		headerLayout = (RelativeLayout) addLayout.findViewById(R.id.rl_content_header);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		listView = refreshListView.getRefreshableView();
		ResourceUtil.setListDivider(listView);
		listView.setMinimumHeight(DensityUtils.dip2px(20.0F));
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setVerticalScrollBarEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setOnItemClickListener(this);
		addLayout.setOnClickListener(this);
		emptyLayout = (EmptyLayout) rootView.findViewById(R.id.error_layout);
		emptyLayout.setErrorType(2);
		emptyLayout.setOnClickListener(this);
		backButton = (ImageView) rootView.findViewById(R.id.zhuce1_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		signupView = (TextView) rootView.findViewById(R.id.iv_singup);
		signupView.setVisibility(View.VISIBLE);
		signupView.setOnClickListener(this);
		titleView.setText("课间讨论");
		signupView.setText("参与讨论");
		signupView.setOnClickListener(this);
		sendLayout = (LinearLayout) rootView.findViewById(R.id.send_comment_layout);
		sendButton = (TextView) rootView.findViewById(R.id.btn_send);
		commentEdit = (EditText) rootView.findViewById(R.id.edit_comment);
		commentEdit.addTextChangedListener(this);
		sendButton.setOnClickListener(this);
		dividerLine = rootView.findViewById(R.id.line);
		// Pulling down reloads from page 1. Reaching the bottom asks for the next page through the
		// same loadComments path.
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			// 下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadComments(true);
			}

			// 上拉加载更多
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadComments(false);
			}
		});
		this.commentAdapter = new CommentAdapter2(this.activity, this.comments, R.layout.item_discussions_layout);
		this.listView.setAdapter(this.commentAdapter);
		// This callback repeats the steps of onComment. It sets the target, shows the input bar
		// with a "回复@name" hint, focuses the edit text and raises the soft keyboard.
		this.commentAdapter.setOnCommentClickListener(new CommentListener() {
			@Override
			public void onComment(CommentData data) {
				DiscussionFragment.this.selectedComment = data;
				DiscussionFragment.this.sendLayout.setVisibility(View.VISIBLE);
				DiscussionFragment.this.dividerLine.setVisibility(View.VISIBLE);
				DiscussionFragment.this.commentEdit.setHint("回复@" + DiscussionFragment.this.selectedComment.getUser_name());
				DiscussionFragment.this.commentEdit.setFocusable(true);
				DiscussionFragment.this.commentEdit.setFocusableInTouchMode(true);
				DiscussionFragment.this.commentEdit.requestFocus();
				// "input_method" is the value of Context.INPUT_METHOD_SERVICE.
				InputMethodManager imm = (InputMethodManager)DiscussionFragment.this.commentEdit.getContext().getSystemService("input_method");
				imm.showSoftInput(DiscussionFragment.this.commentEdit, 0);
			}
		});
	}

	/**
	 * The header becomes list row 0, which is why onItemClick subtracts one from the position.
	 * Only the first matching bean, in the order radioboxte then checkboxte, is passed to it. The
	 * estimate and inputData branches pass the checkboxte field.
	 */
	private void addTopHeader(CommentBaseBean commentBaseBean) {
		topHeaderView = new CommentListHeaderView(this.activity, commentBaseBean);
		if (radioboxte != null) {
			topHeaderView.setRadioboxte(radioboxte);
		} else if (checkboxte != null) {
			topHeaderView.setCheckboxte(checkboxte);
		} else if (estimate != null) {
			topHeaderView.setCheckboxte(checkboxte);
		}else if (inputData != null){
			topHeaderView.setCheckboxte(checkboxte);
		}
		if (informationData != null){
			topHeaderView.setReturnType(true);
		}
		listView.addHeaderView(topHeaderView);
	}

	/**
	 * On a refresh the list is cleared first. For example, 10 rows on page 1 replace whatever was
	 * shown, and a following load-more of 10 rows brings the list to 20.
	 */
	private void appendComments(List<CommentData> list, boolean isRefresh) {
		if (isRefresh) {
			comments.clear();
		}
		comments.addAll(list);
		// 结束下拉刷新和上拉加载
		refreshListView.onPullDownRefreshComplete();
		refreshListView.onPullUpRefreshComplete();
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * Picks the question id from the first present bean, in the order informationData, pushBean,
	 * radioboxte, collectQuestion, checkboxte, inputData, estimate, reading. If none is present,
	 * questionId keeps its earlier value, which starts at 0.
	 */
	private void loadComments(boolean isRefresh) {
		if (isRefresh) {
			pageIndex = 1;
		} else {
			pageIndex++;
			if (lastPage) {
				AppToast.showToast(activity, "已到达最后一页！");
				refreshListView.setHasMoreData(false);
				return;
			}
		}
		if (informationData != null) {
			questionId = informationData.getKey_id();
		}else if (pushBean != null) {
			// The push key id arrives as a string. Integer.parseInt throws NumberFormatException
			// if it is not a decimal integer.
			questionId = Integer.parseInt(pushBean.getKey_id());
		}else if (radioboxte != null) {
			questionId = radioboxte.getId();
		} else if (collectQuestion != null) {
			questionId = collectQuestion.getQuestion_id();
		} else if (checkboxte != null) {
			questionId = checkboxte.getId();
		} else if (inputData != null) {
			questionId = inputData.getId();
		} else if (estimate != null) {
			questionId = estimate.getId();
		} else if (reading != null) {
			questionId = reading.getId();
		}
		// questionModel must already exist. onCreateView calls initModel before loadOnStart for
		// this reason, and the result comes back through this fragment's listener methods.
		questionModel.loadData(isRefresh, questionId, pageIndex, pageSize, this);
	}

	private void initModel() {
		questionModel = new QuestionMsgListModel();
	}

	/**
	 * This header goes inside headerLayout in the empty panel (addLayout), not into the list, so
	 * it is shown when there are no comments. It follows the same bean order as addTopHeader.
	 */
	private void addBottomHeader(CommentBaseBean commentBaseBean) {
		bottomHeaderView = new CommentListHeaderView(activity, commentBaseBean);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bottomHeaderView.setLayoutParams(layoutParams);
		if (radioboxte != null) {
			bottomHeaderView.setRadioboxte(radioboxte);
		} else if (checkboxte != null) {
			bottomHeaderView.setCheckboxte(checkboxte);
		} else if (estimate != null) {
			bottomHeaderView.setCheckboxte(checkboxte);
		}else if (inputData != null){
			bottomHeaderView.setCheckboxte(checkboxte);
		}
		if (informationData != null){
			bottomHeaderView.setReturnType(true);
		}
		headerLayout.addView(bottomHeaderView);
	}

	/**
	 * The fallback lookups cover a call made before initViews has bound the views. isEmpty=true
	 * shows the empty panel and hides the list and the error layout, and false does the reverse.
	 */
	private void showContent(boolean isEmpty) {
		if (addLayout == null) {
			addLayout = (RelativeLayout) findViewById(R.id.ll_center_add);
		}
		if (refreshListView == null) {
			refreshListView = (PullToRefreshListView) findViewById(R.id.ll_tab11_lsv);
		}
		if (emptyLayout == null) {
			emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
		}
		if (isEmpty) {
			addLayout.setVisibility(View.VISIBLE);
			refreshListView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
		} else {
			addLayout.setVisibility(View.GONE);
			refreshListView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A user id above 0 leads to showing the list and loading page 1. Otherwise only the empty
	 * panel is shown and no request is made.
	 */
	private void loadOnStart() {
		if (BaseApplication.getInstance().getUserId() > 0) {
			showContent(false);
			loadComments(true);
		} else {
			showContent(true);
		}
	}

	/**
	 * The bottom header is created once and later updated with setData, so repeated empty results
	 * do not stack headers.
	 */
	private void showEmptyState(CommentBaseBean commentBaseBean) {
		showContent(true);
		if (bottomHeaderView == null) {
			addBottomHeader(commentBaseBean);
		} else {
			bottomHeaderView.setData(commentBaseBean);
		}
	}

	/**
	 * The delete request always sends uid, which is the id captured in onCreateView. It sends id
	 * only when a comment is selected.
	 */
	private void deleteComment() {
		RequestQueue requestQueue = BaseApplication.getRequestQueue();
		HashMap<String, String> params = new HashMap();
		if (selectedComment != null) {
			params.put("id", String.valueOf(selectedComment.getId()));
		}
		params.put("uid", String.valueOf(userId));
		// In Volley, method 1 is POST. Code 1 closes the popup, shows a toast and reloads page 1.
		// Any other code leaves the popup open and shows nothing.
		GsonRequest<Base> request = new GsonRequest(1, ApiUrls.baseUrl + ApiUrls.deleteCommentPath, Base.class, params, new Response.Listener<Base>() {
			@Override
			public void onResponse(Base base) {
				if (base.getCode() == 1) {
					DiscussionFragment.this.popupWindow.dismiss();
					AppToast.showShortToast(DiscussionFragment.this.activity, "删除成功");
					DiscussionFragment.this.loadComments(true);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DiscussionFragment.this.popupWindow.dismiss();
				AppToast.showShortToast(DiscussionFragment.this.activity, "删除失败");
			}
		});
		// Replaces Volley's default retry policy with LongTimeoutRetryPolicy.
		request.setRetryPolicy(new LongTimeoutRetryPolicy());
		requestQueue.add(request);
	}

	/**
	 * Mirrors showEmptyState for the list view. The top header is added once and updated on later
	 * loads.
	 */
	private void showTopHeader(CommentBaseBean commentBaseBean) {
		showContent(false);
		if (topHeaderView == null) {
			addTopHeader(commentBaseBean);
		} else {
			topHeaderView.setData(commentBaseBean);
		}
	}

	/**
	 * Sends only when the text is non-empty, a comment is selected and one of six beans is
	 * present. informationData and pushBean alone do not qualify, and otherwise nothing happens.
	 * question_id is taken in the order collectQuestion, radioboxte, checkboxte, estimate,
	 * reading, inputData, which differs from the order in loadComments.
	 */
	private void sendComment() {
		if (commentEdit.getText().toString().length() > 0 && selectedComment != null && (radioboxte != null || checkboxte != null || collectQuestion != null || estimate != null || reading != null || inputData != null)) {
			// waitDialog is a field of the base class. messageHandler dismisses it on success, and
			// the failure paths below dismiss it directly.
			waitDialog = DialogHelper.getWaitDialog(getActivity(), "正在发送中...");
			waitDialog.show();
			RequestQueue requestQueue = BaseApplication.getRequestQueue();
			HashMap<String, String> params = new HashMap();
			if (collectQuestion != null) {
				params.put("question_id", String.valueOf(collectQuestion.getQuestion_id()));
			} else if (radioboxte != null) {
				params.put("question_id", String.valueOf(radioboxte.getId()));
			} else if (checkboxte != null) {
				params.put("question_id", String.valueOf(checkboxte.getId()));
			} else if (estimate != null) {
				params.put("question_id", String.valueOf(estimate.getId()));
			} else if (reading != null) {
				params.put("question_id", String.valueOf(reading.getId()));
			} else if (inputData != null) {
				params.put("question_id", String.valueOf(inputData.getId()));
			}
			// The reply carries the selected comment's id as followId, its author as to_user_id
			// and to_user_name, and its first_id.
			params.put("followId", String.valueOf(selectedComment.getId()));
			params.put("to_user_id", String.valueOf(selectedComment.getUser_id()));
			params.put("to_user_name", selectedComment.getUser_name());
			params.put("first_id", String.valueOf(selectedComment.getFirst_id()));
			params.put("uid", String.valueOf(userId));
			params.put("content", commentEdit.getText().toString());
			GsonRequest<Base> request = new GsonRequest(1, ApiUrls.replyCommentUrl, Base.class, params, new Response.Listener<Base>() {
				@Override
				public void onResponse(Base base) {
					if (base.getCode() == 1) {
						sendLayout.setVisibility(View.GONE);
						commentEdit.setText("");
						dividerLine.setVisibility(View.GONE);
						((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(0, 2);
						// On success the dialog stays up and the reload is left to messageHandler,
						// which runs after the 2-second delay.
						postRefreshDelayed();
					} else {
						waitDialog.dismiss();
						AppToast.showShortToast(activity, "发送失败");
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					waitDialog.dismiss();
					AppToast.showShortToast(activity, "发送失败");
				}
			});
			request.setRetryPolicy(new LongTimeoutRetryPolicy());
			requestQueue.add(request);
		}
	}

	private void showDeletedDialog() {
		dialogBuilder = new CustomDialog.Builder(this.activity);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setMessage("该提问已被删除");
		dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialogBuilder.create().show();
	}

	/**
	 * emptyLayout gets error type 4 before the rows are added. A null list leaves both the
	 * comments and the refresh indicators untouched.
	 */
	protected void handleComments(CommentBaseBean commentBaseBean, boolean isRefresh) {
		emptyLayout.setErrorType(4);
		List<CommentData> data = commentBaseBean.getData().getList();
		if (data != null && data.size() >= 0) {
			appendComments(data, isRefresh);
		}
	}

	/**
	 * Same steps as the adapter's reply callback, but for CommentListener calls made on the
	 * fragment itself.
	 */
	@Override
	public void onComment(CommentData data) {
		this.selectedComment = data;
		sendLayout.setVisibility(View.VISIBLE);
		dividerLine.setVisibility(View.VISIBLE);
		commentEdit.setHint("回复@" + data.getUser_name());
		commentEdit.setFocusable(true);
		commentEdit.setFocusableInTouchMode(true);
		commentEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService("input_method");
		imm.showSoftInput(commentEdit, 0);
	}

	/**
	 * Gives the send button the pressed background and white text while the box has text, and the
	 * normal style when the box is empty.
	 */
	public void afterTextChanged(Editable editable) {
		if (editable.length() > 0) {
			sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_pressed));
			sendButton.setTextColor(Color.WHITE);
		} else {
			sendButton.setBackground(ResourceUtil.getDrawable(R.drawable.bg_button_normal));
			sendButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
		}
	}

	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	/**
	 * A code-1 response with data records lastPage. An empty first page shows the empty panel. Any
	 * other page, including an empty load-more, shows the top header and appends rows. For
	 * example, a load-more returning 0 rows leaves the list unchanged. The local list only feeds
	 * the size check, and handleComments re-reads the rows from the response. Code 20004 shows the
	 * deleted-question dialog, and any other result shows the empty panel.
	 */
	public void loadQuestinMsgListSuccess(CommentBaseBean commentBaseBean, boolean isRefresh) {
		int code = commentBaseBean.getCode();
		CommentListData data = commentBaseBean.getData();
		if (code == 1 && data != null) {
			lastPage = data.isLastPage();
			ArrayList<CommentData> comments = (ArrayList)data.getList();
			if (isRefresh && comments.size() == 0) {
				showEmptyState(commentBaseBean);
			} else {
				showTopHeader(commentBaseBean);
				handleComments(commentBaseBean, isRefresh);
			}
		} else if (code == 20004){
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			showDeletedDialog();
		} else {
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			showEmptyState(commentBaseBean);
		}
	}

	/**
	 * Undoes the page increment from a failed load-more. For example, if page 3 fails, pageIndex
	 * goes back to 2 and the next scroll asks for page 3 again. A failed refresh stays at 1.
	 */
	public void loadQuestionMsgListFailure() {
		if (pageIndex > 1) {
			pageIndex--;
		}
		refreshListView.onPullDownRefreshComplete();
		refreshListView.onPullUpRefreshComplete();
		AppToast.showToast(this.activity, this.activity.getResources().getString(R.string.error_network_request));
	}

	/**
	 * The delete and reply buttons belong to the popup opened by onItemClick. The popup closes at
	 * once while the confirm dialog stays open, and confirming runs deleteComment. "Join
	 * discussion" opens AddMsgActivity with five of the beans, without inputData, informationData
	 * or pushBean.
	 */
	public void onClick(View view) {
		Intent intent;
		switch(view.getId()) {
			case R.id.btn_delete_comment:
				CustomDialog.Builder builder = new CustomDialog.Builder(activity);
				builder.setTitle(R.string.prompt);
				builder.setMessage(R.string.post_delete);
				builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteComment();
						dialog.dismiss();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				popupWindow.dismiss();
				break;
			case R.id.btn_reply_comment:
				this.sendLayout.setVisibility(View.VISIBLE);
				this.dividerLine.setVisibility(View.VISIBLE);
				this.commentEdit.setHint("回复@" + this.selectedComment.getUser_name());
				InputMethodManager imm = (InputMethodManager)this.commentEdit.getContext().getSystemService("input_method");
				imm.showSoftInput(this.commentEdit, 0);
				imm.toggleSoftInput(0, 2);
				this.commentEdit.setFocusable(true);
				this.commentEdit.setFocusableInTouchMode(true);
				this.commentEdit.requestFocus();
				this.popupWindow.dismiss();
				break;
			case R.id.iv_singup:
				intent = new Intent(this.activity, AddMsgActivity.class);
				intent.putExtra("Radioboxte", this.radioboxte);
				intent.putExtra("checkboxte", this.checkboxte);
				intent.putExtra("estimate", this.estimate);
				intent.putExtra("reading", this.reading);
				intent.putExtra("collectQuestion", this.collectQuestion);
				startActivity(intent);
				break;
			case R.id.btn_send:
				this.sendComment();
				break;
			default:
				break;
		}
	}

	/**
	 * Restores the beans under the keys written in onSaveInstanceState. This is how the
	 * no-argument constructor ends up with the same question.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			reading = (Reading) savedInstanceState.getSerializable("reading");
			inputData = (InputData) savedInstanceState.getSerializable("inputData");
			estimate = (Estimate) savedInstanceState.getSerializable("estimate");
			radioboxte = (Radioboxte) savedInstanceState.getSerializable("radioboxte");
			checkboxte = (Checkboxte) savedInstanceState.getSerializable("checkboxte");
			collectQuestion = (CollectQuestion) savedInstanceState.getSerializable("collectQuestion");
			informationData = (InformationData) savedInstanceState.getSerializable("informationData");
			pushBean = (PushBean) savedInstanceState.getSerializable("pushBean");
		}
		activity = getActivity();
	}

	/**
	 * The keys must match the ones onCreate reads. Null beans are stored as null and come back as
	 * null.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("reading", reading);
		outState.putSerializable("inputData", inputData);
		outState.putSerializable("estimate", estimate);
		outState.putSerializable("radioboxte", radioboxte);
		outState.putSerializable("checkboxte", checkboxte);
		outState.putSerializable("collectQuestion", collectQuestion);
		outState.putSerializable("informationData", informationData);
		outState.putSerializable("pushBean", pushBean);
	}

	/**
	 * The model must exist before the views, because loadOnStart calls loadComments, which uses
	 * questionModel. userId is read before the first load, so the delete and reply requests have
	 * it.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_comment_list1, container, false);
		initModel();
		initViews(rootView);
		userId = BaseApplication.getInstance().getUserId();
		loadOnStart();
		return rootView;
	}

	/**
	 * Position 0 is the top header, so position 3 maps to adapter item 2. The popup gets 0 when
	 * the tapped comment is the current user's own, and 2 otherwise.
	 */
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (position > 0){
			this.selectedComment = this.commentAdapter.getItem(position - 1);
			if (BaseApplication.getInstance().getUserId() == this.selectedComment.getUser_id()) {
				popupWindow = new QuestionDetailPopUpWindow(this.getActivity(), this, 0);
			} else {
				popupWindow = new QuestionDetailPopUpWindow(this.getActivity(), this, 2);
			}
			popupWindow.showAtLocation((View) rootView.findViewById(R.id.rl_question_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Every resume reloads page 1 when the user is logged in. The load in onCreateView is therefore
	 * followed by another one on the first resume.
	 */
	public void onResume() {
		super.onResume();
		loadOnStart();
	}
}
