/*
 * Shows the question-and-answer ranking using the same list layout and RankingAdapter as the
 * learning ranking. Its header shows the star-of-knowledge user and the current user's own rank.
 * onViewCreated wires the header, adapter and retry, then calls loadKnow. A successful response
 * rebinds the rules link, fills the header and list, and builds the share bitmap. The static
 * buildShareBitmap is also used by RankingLearnFragment with a different type.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.RankingAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.KnowBean;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.databinding.FragmentRankingLearnBinding;
import com.cybevel.cloudinstitute.databinding.FragmentRankingLearnItemBinding;
import com.cybevel.cloudinstitute.databinding.RankingQalistHeaderBinding;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.LearnStarRulesDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RankingQaFragment extends BaseDataBindingFragment<FragmentRankingLearnBinding> {

    /**
     * Header binding added to the list in onViewCreated; every header update in loadKnow goes
     * through it.
     */
    private RankingQalistHeaderBinding binding3;
    private List<RankingBean> rankingList = new ArrayList<>();
    private RankingAdapter adapter;
    private RankingModel rankingModel;
    private JeaEmptyLayout emptyLayout;

    public static RankingQaFragment newInstance() {
        Bundle args = new Bundle();
        RankingQaFragment fragment = new RankingQaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_learn;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        binding3 = (RankingQalistHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(context2), R.layout.fragment_ranking_qalist_header, null, false);

        emptyLayout = binding.jelLoading;

        binding3.tvActivityRules.getPaint().setUnderlineText(true);
        binding3.tvActivityRules.getPaint().setAntiAlias(true);

        // Before any data arrives, the rules dialog opens with a null rule; a successful load
        // replaces this listener with one that passes the loaded rule.
        binding3.tvActivityRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LearnStarRulesDialog(context2, null).show();
            }
        });

        // Added before setAdapter, because older ListView versions reject headers added after an
        // adapter is set.
        binding.lvMain.addHeaderView(binding3.getRoot());
        adapter = new RankingAdapter(context2, rankingList, R.layout.fragment_ranking_learn_item);
        binding.lvMain.setAdapter(adapter);

        // Posts a MainIndexEvent built from 3 and 2, then finishes the host activity.
        binding3.btnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.reportPlainEvent(context2, "action_raking_qa_send_to_answer");
                EventBus.getDefault().post(new MainIndexEvent(3, 2));
                getActivity().finish();
            }
        });

        emptyLayout = binding.jelLoading;
        // A retry shows the loading state and repeats the whole load.
        emptyLayout.setOnRestListener(new ResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                loadKnow();
            }
        });
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        rankingModel = new RankingModel();
        loadKnow();
    }

    private void loadKnow() {
        rankingModel.getKnow(new HttpRequests.ResponseCallback<KnowBean>() {
            public void handleKnow(final KnowBean knowBean) {
                // Only a non-null response with code 1 is handled as success; anything else shows
                // the error state, as a request error does.
                if (knowBean != null && knowBean.getCode() == 1) {
                    emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    binding3.tvActivityRules.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new LearnStarRulesDialog(context2, knowBean.getRule()).show();
                        }
                    });

                    KnowBean.StarOfKnowBean starOfKnow = knowBean.getStarOfKnow();
                    if (null != starOfKnow) {
                        RankingBean starOfKnowUser = starOfKnow.getStarOfKnowUser();
                        // The star's avatar and name stay as before when the response has no star
                        // or no star user.
                        if (null != starOfKnowUser) {
                            ImageLoader2.getInstance().displayImage(starOfKnowUser.getImage(), binding3.ivAvatar);
                            binding3.tvName.setText(starOfKnowUser.getNickname());
                        }
                    }

                    final RankingBean myKnow = knowBean.getMyKnow();
                    if (null != myKnow) {
                        // A non-zero certified-teacher flag hides the own-rank row; otherwise
                        // setRandItem fills it from myKnow.
                        if (BaseApplication.getInstance().loadUser().getIsCertifiedTeacher() == 0) {
                            FragmentRankingLearnItemBinding binding4 = binding3.header.myRankItem;
                            RankingModel.setRandItem(true, myKnow, binding4.rankView, binding4.nameView, binding4.avatarView, binding4.countView);
                        } else {
                            binding3.header.myRankItem.itemLayout.setVisibility(View.GONE);
                        }
                    }

                    List<RankingBean> knowBeanList = knowBean.getKnowList();
                    // A null or empty list leaves the previously shown rows in place.
                    if (null != knowBeanList && knowBeanList.size() > 0) {
                        rankingList.clear();
                        rankingList.addAll(knowBeanList);
                        adapter.notifyDataSetChanged();
                    }

                    LearningBean.ShareBean share = knowBean.getShare();
                    View thread = LayoutInflater.from(context2).inflate(R.layout.view_share_know, null);
                    // Type 2 makes the builder write the answer-count line instead of the
                    // mastered-points line.
                    shareBitmap = buildShareBitmap(thread,share,myKnow,2);
                } else {
                    emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onResponse(KnowBean response) {
                handleKnow(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Replaced on each successful load; it is null when the response carries no share data.
     */
    ShareBitmapBean shareBitmap;

    public ShareBitmapBean getShareBitmap() {
        return shareBitmap;
    }

    public void recycleShareBitmap() {
        if (null != shareBitmap) {
            shareBitmap.recycle();
        }
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    /**
     * Fills a share layout with the period, nickname, rank and count, and wraps it with the share
     * links and titles in a ShareBitmapBean. It returns null when share or thread is null. A null
     * help writes "N" in place of the rank and count. The view is stored on the bean without being
     * measured here.
     */
    public static ShareBitmapBean buildShareBitmap(View thread, LearningBean.ShareBean share, RankingBean help, int type) {
        if (share != null && thread != null) {
            ImageView ivPortrait;
            TextView tvName;
            TextView tvClass;
            TextView tvQs;
            TextView tvDiffdata;
            tvName = (TextView) thread.findViewById(R.id.tv_learning_list_name);
            tvClass = (TextView) thread.findViewById(R.id.tv_learning_time_quantum);
            tvDiffdata = (TextView) thread.findViewById(R.id.tv_leerning_list_grade);
            tvQs = (TextView) thread.findViewById(R.id.tv_learning_reples);
            ivPortrait = (ImageView) thread.findViewById(R.id.rouondimg_learning_list_header);

            String time = TimeUtil.formatDate(share.getLastStartTime()) + " - " + TimeUtil.formatDate(share.getLastEndTime());
            tvClass.setText(time);
            tvName.setText(share.getNickname());
            // Example: a ranking of 5 produces 第5名, and a null help produces 第N名.
            tvDiffdata.setText("第" + (help != null ? help.getRanking() : "N") + "名");
            // Type 1 writes the mastered-points count and type 2 the answer count; any other type
            // leaves that text unchanged.
            if (type == 1) {
                tvQs.setText("掌握" + (help != null ? help.getTesting() : "N") + "个考点");
            } else if (type == 2) {
                tvQs.setText("参与回答" + (help != null ? help.getTesting() : "N") + "次");
            }
            ImageLoader2.getInstance().displayImage(share.getImage(), ivPortrait);

            ShareBitmapBean bm = new ShareBitmapBean();
            bm.setShareUrl(share.getLink());
            bm.setIconUrl(share.getIconUrl());
            bm.setLinkShowTitle(share.getTitle());
            bm.setSinaIconUrl(share.getSinaIconUrl());
            bm.setShowTitle(share.getTitle());
            // Code and share id are fixed values rather than taken from the response.
            bm.setCode(1);
            bm.setShareId("0");
            bm.setShowSubtitle(share.getSubtitle());
            bm.setBitmapThread(thread);
            return bm;
        } else {
            return null;
        }
    }
}
