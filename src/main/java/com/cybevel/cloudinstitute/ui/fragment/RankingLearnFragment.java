/*
 * Shows the learning ranking. A separately inflated header, holding the user's own rank, a
 * countdown, a rules link and three reward packages, sits above a list of ranked users.
 * onViewCreated builds the header and adapter, puts the empty layout into its loading state and
 * calls loadLearning. The response fills rankingList and binds the header, then starts a
 * countdown. It may show the star-of-study dialog once per period, builds the share bitmap and
 * binds the packages. A retry from the empty layout runs the same load again. The timer and
 * package animators are released in onDestroy, and the dialog is dismissed in onDestroyView.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.RankingAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.databinding.FragmentRankingLearnBinding;
import com.cybevel.cloudinstitute.databinding.FragmentRankingLearnHeaderBinding;
import com.cybevel.cloudinstitute.databinding.FragmentRankingLearnItemBinding;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.BigPackageGettingDialog;
import com.cybevel.cloudinstitute.view.dialog.LearnStarDialog;
import com.cybevel.cloudinstitute.view.dialog.LearnStarRulesDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RankingLearnFragment extends BaseDataBindingFragment<FragmentRankingLearnBinding> {

    /**
     * Header binding that every header view lookup goes through; it is set in onViewCreated before
     * any load starts, so the load callbacks can use it.
     */
    private FragmentRankingLearnHeaderBinding binding2;
    /**
     * The same list instance is handed to the adapter, so loads clear and refill it in place
     * instead of replacing it.
     */
    private List<RankingBean> rankingList = new ArrayList<>();
    private RankingAdapter adapter;
    private RankingModel rankingModel;
    private JeaEmptyLayout emptyLayout;
    /**
     * Kept so onDestroy can cancel the ticks before the views they write to are gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so share activity results can be forwarded to it and it can be dismissed with the view.
     */
    private LearnStarDialog learnStarDialog;

    public static RankingLearnFragment newInstance() {
        Bundle args = new Bundle();
        RankingLearnFragment fragment = new RankingLearnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_learn;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached, because the ListView adds the root itself as a
        // header view below.
        binding2 = (FragmentRankingLearnHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(context2), R.layout.fragment_ranking_learn_header, null, false);
        binding2.tvActivityRules.getPaint().setUnderlineText(true);
        binding2.tvActivityRules.getPaint().setAntiAlias(true);

        // The header is added before setAdapter; older Android versions reject ListView headers
        // added after an adapter is set.
        binding.lvMain.addHeaderView(binding2.getRoot());
        adapter = new RankingAdapter(context2, rankingList, R.layout.fragment_ranking_learn_item);
        binding.lvMain.setAdapter(adapter);

        binding2.fragmentRankingListHeader.tvColumnTitle.setText("掌握考点");

        // Posts a MainIndexEvent with index 2 and then calls the host's onBackPressed; the cast
        // requires context2 to be an Activity.
        binding2.btnLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.reportSimpleEvent(context2, "action_raking_learning_send_to_learning");
                MainIndexEvent event = new MainIndexEvent();
                event.index = 2;
                EventBus.getDefault().post(event);
                ((Activity) context2).onBackPressed();
            }
        });

        emptyLayout = binding.jelLoading;
        // A retry shows the loading state again and repeats the whole load, including the header
        // binding.
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadLearning();
            }
        });
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        rankingModel = new RankingModel();
        loadLearning();

        // ivPgIcon1's width is known only after layout, so this listener copies it to ivPgIcon2 on
        // the first layout pass. It removes itself at once, so later layouts do not reapply it.
        binding2.ivPgIcon1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding2.ivPgIcon1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float destW = binding2.ivPgIcon1.getWidth();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding2.ivPgIcon2.getLayoutParams();
                layoutParams.width = (int)destW;
                binding2.ivPgIcon2.setLayoutParams(layoutParams);
                binding2.ivPgIcon2.requestLayout();
            }
        });

    }

    /**
     * Requests the learning ranking through RankingModel; success and failure both end by setting
     * the empty layout to hidden or to the error state.
     */
    private void loadLearning() {
        rankingModel.getLearning(new HttpRequests.ResponseCallback<LearningBean>() {

            // Only a non-null response with code 1 counts as success; a null response or any other
            // code shows the network error state, the same as a request error.
            public void handleLearning(final LearningBean learning) {
                if (learning != null && learning.getCode() == 1) {
                    emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    List<RankingBean> learningList = learning.getLearningList();
                    // A null or empty ranking list leaves the rows from the previous load in place
                    // instead of clearing them.
                    if (null != learningList && learningList.size() > 0) {
                        rankingList.clear();
                        rankingList.addAll(learningList);
                        adapter.notifyDataSetChanged();
                    }

                    final RankingBean myLearning = learning.getMyLearning();

                    if (null != myLearning) {
                        // When the loaded user's certified-teacher flag is non-zero, the own-rank
                        // row is hidden; otherwise setRandItem fills it from myLearning.
                        if (BaseApplication.getInstance().loadUser().getIsCertifiedTeacher() == 0) {
                            FragmentRankingLearnItemBinding binding4 = binding2.fragmentRankingListHeader.myRankItem;
                            RankingModel.setRandItem(true, myLearning, binding4.rankView, binding4.nameView, binding4.avatarView, binding4.countView);
                        } else {
                            binding2.fragmentRankingListHeader.myRankItem.itemLayout.setVisibility(View.GONE);
                        }
                    }

                    String startTime = learning.getStartTime();
                    // The diff between end and start time seeds remaining. The timer runs a fixed
                    // hour at one-second ticks, and the label comes from remaining rather than
                    // from millisUntilFinished. Example: with diff 90,000 ms, the label shows the
                    // formatted 60,000 ms after 30 ticks.
                    final long diff = TimeUtil.getDiffMillis(learning.getEndTime(), startTime);
                    countDownTimer = new CountDownTimer(60 * 60 * 1000, 1000) {
                        long remaining = diff;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Every tick counts down, and only visible ticks write the label, so
                            // the time shown on return matches the real end time.
                            remaining -= 1000;
                            if (!RankingLearnFragment.this.isVisible()) {
                                return;
                            }
                            String timeStr = TimeUtil.formatCountdown(remaining);
                            binding2.tvDiffData.setText(timeStr);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countDownTimer.start();

                    // The rules listener is set only after a successful load, so the dialog shows
                    // the rule text from this response.
                    binding2.tvActivityRules.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new LearnStarRulesDialog(context2, learning.getRule()).show();
                        }
                    });

                    LearningBean.StarOfStudyBean starOfStudy = learning.getStarOfStudy();
                    // The dialog appears only when the user is this period's star and the stored
                    // "LEARN_STAR" value differs from lastEndTime. Storing lastEndTime after
                    // showing limits it to once per period. Example: stored "A" and lastEndTime
                    // "B" show the dialog and store "B", so the next load shows nothing.
                    if (null != starOfStudy && starOfStudy.getIsStarOfStudy() == 1) {
                        String endTime = SharedPrefsUtil.getStringOrNull(context2, "LEARN_STAR");
                        if (TextUtils.isEmpty(endTime) || !endTime.equals(learning.getLastEndTime())) {
                            // This return also skips the share bitmap and package binding below
                            // for this response.
                            if (isDetached() || getActivity() == null) {
                                return;
                            }
                            learnStarDialog = new LearnStarDialog(context2, learning);
                            learnStarDialog.show();
                            SharedPrefsUtil.putString2(context2, "LEARN_STAR", learning.getLastEndTime());
                        }
                    }

                    LearningBean.ShareBean share = learning.getShare();
                    View thread = LayoutInflater.from(context2).inflate(R.layout.view_share_learning, null);
                    // Uses RankingQaFragment's static builder with type 1, which writes the
                    // mastered-points line on the share view.
                    shareBitmap = RankingQaFragment.buildShareBitmap(thread, share, myLearning, 1);

                    List<LearningBean.PackageBean> aPackage = learning.getPackageX();
                    // Packages are bound only when exactly three arrive; index 0, 1 and 2 pair
                    // with the first, second and third icon and label.
                    if (null != aPackage && aPackage.size() == 3) {
                        for (int i = 0; i < aPackage.size(); i++) {
                            LearningBean.PackageBean packageBean = aPackage.get(i);
                            if (i == 0) {
                                bindPackageItem(i, packageBean, binding2.ivPgIcon1, binding2.tvPgGet1);
                            } else if (i == 1) {
                                bindPackageItem(i, packageBean, binding2.ivPgIcon2, binding2.tvPgGet2);
                            } else if (i == 2) {
                                bindPackageItem(i, packageBean, binding2.ivPgIcon3, binding2.tvPgGet3);
                            }
                        }
                    }
                    // Existing animators are stopped before new ones start, so repeated loads do
                    // not stack animations.
                    rankingModel.stopAnimators(binding2.ivPgIcon1, binding2.ivPgIcon2);
                    rankingModel.setObjectAnimator(binding2.pgAnimLayout, binding2.ivPgIcon1, binding2.ivPgIcon2, binding2.ivPgIcon3);
                } else {
                    emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(LearningBean response) {
                handleLearning(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * With get equal to 1 the label reads claimed, turns grey and is disabled. Otherwise receive 0
     * leaves the label untouched with the first-variant image. Any other receive makes the label a
     * red clickable button, and only get 0 then sets the second-variant image and a claim handler.
     * Example: get 0 and receive 1 give a claimable package.
     */
    private void bindPackageItem(int index, LearningBean.PackageBean packageBean, ImageView view, TextView textview) {
        int get = packageBean.getGet();
        int receive = packageBean.getReceive();
        if (get == 1) {
            final TextView textView2 = initTextStyle(textview);
            textView2.setText("已领取");
            textView2.setBackgroundResource(R.color.tab_main_text_gray);
            textView2.setEnabled(false);
            setPackageImage(false, index);
        } else {
            if (receive == 0) {
                setPackageImage(false, index);
            } else {
                final TextView textView = initTextStyle(textview);
                textView.setBackgroundResource(R.drawable.red_button);
                textView.setClickable(true);
                if (get == 0) {
                    setPackageImage(true, index);
                    textView.setText("领取");
                    final int finalI = index;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showWaitDialog("正在领取...");
                            // The package index is sent as the identifier of the package to claim.
                            rankingModel.receivePackage(finalI, new HttpRequests.ResponseCallback<Base>() {
                                @Override
                                public void onAfter() {
                                    super.onAfter();
                                    hideWaitDialog();
                                }

                                public void handleResult(Base base) {
                                    // On success, the label switches to the claimed style in
                                    // place, without reloading. A TimelineRefreshEvent tells other
                                    // subscribers to refresh.
                                    if (null != base && base.getCode() == 1) {
                                        AnalyticsHelper.reportEventWithSessionTag(context2, "action_raking_learning_receive_award", String.valueOf(finalI));
                                        BigPackageGettingDialog.show(context2, base);
                                        textView.setText("已领取");
                                        textView.setBackgroundResource(R.color.tab_main_text_gray);
                                        textView.setClickable(false);
                                        TimelineRefreshEvent event = new TimelineRefreshEvent();
                                        EventBus.getDefault().post(event);
                                    } else {
                                        AppToast.showFailToast(context2, "领取失败！");
                                    }
                                }

                                @Override
                                public void onResponse(Base response) {
                                    handleResult(response);
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    AppToast.showFailToast(context2, "领取失败！");
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * true selects the second drawable variant and false the first, for icon index 0, 1 or 2; any
     * other index changes nothing.
     */
    private void setPackageImage(boolean b, int index) {
        if (b) {
            switch (index) {
                case 0:
                    binding2.ivPgIcon1.setImageResource(R.drawable.anim_cat2);
                    break;
                case 1:
                    binding2.ivPgIcon2.setImageResource(R.drawable.anim_house2);
                    break;
                case 2:
                    binding2.ivPgIcon3.setImageResource(R.drawable.anim_ship2);
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    binding2.ivPgIcon1.setImageResource(R.drawable.anim_cat1);
                    break;
                case 1:
                    binding2.ivPgIcon2.setImageResource(R.drawable.anim_house1);
                    break;
                case 2:
                    binding2.ivPgIcon3.setImageResource(R.drawable.anim_ship1);
                    break;
            }
        }
    }

    /**
     * Resizes the label to 55 by 20 dp with white text and returns the same view, so callers can
     * keep styling it.
     */
    private TextView initTextStyle(TextView textView) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(55);
        layoutParams.height = DensityUtils.dp2px(20);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(ResourceUtil.getColor(R.color.white));
        return textView;
    }

    /**
     * Does nothing until a star-of-study dialog has been created by a load.
     */
    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != learnStarDialog) {
            learnStarDialog.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaced on each successful load; the builder returns null when the response has no share
     * data.
     */
    ShareBitmapBean shareBitmap;

    public ShareBitmapBean getShareBitmap() {
        return shareBitmap;
    }

    /**
     * Recycling leaves the field pointing at the same bean, so getShareBitmap still returns it
     * afterwards.
     */
    public void recycleShareBitmap() {
        if (null != shareBitmap) {
            shareBitmap.recycle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from writing to the header label after destruction.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // rankingModel is created after binding2 in onViewCreated, so a non-null model also means
        // the header views exist here.
        if (null != rankingModel) {
            rankingModel.recycleAnimators(binding2.ivPgIcon1, binding2.ivPgIcon2, binding2.ivPgIcon3);
        }
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed with the view so the dialog does not outlive the fragment's window content.
        if (null != learnStarDialog) {
            learnStarDialog.dismiss();
        }
    }
}
