/*
 * Shows the answer options of one exam question and handles taps on them. convert stores each
 * option on its row view's tag, and onItemClick reads it back from that tag, so a tap is mapped to
 * the option object rather than to a list index. Each option icon has three states: "right" when
 * showAnswer is on and the question's answer string contains the option label, "checked" when the
 * option is selected, and "normal" otherwise. Labels "0" and "1" use answer-card icons. Types 1
 * and 3 make the selection exclusive, and other types toggle each option. After a tap, the checked
 * labels are written back into the question, and the change is announced through EventBus events
 * or through the analysis listener.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.event.DoExameEvent;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.ui.fragment.AnalysisFragment;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;

import java.util.List;

import de.greenrobot.event.EventBus;

public class DoExameOptionAdapter extends BaseListAdapter<DoExameBean.OptsBean> implements AdapterView.OnItemClickListener {
    /**
     * Each icon set holds four entries in this order: normal, checked, right, error. convert uses
     * indexes 0 to 2.
     */
    private static final int[] multiChoiceIcons = new int[]{R.drawable.btn_do_questions_multiple_normal, R.drawable.btn_do_questions_multiple_checked, R.drawable.btn_do_questions_multiple_right, R.drawable.btn_do_questions_multiple_error};
    private static final int[] singleChoiceIcons = new int[]{R.drawable.btn_do_questions_single_normal, R.drawable.btn_do_questions_single_checked, R.drawable.btn_do_questions_single_right, R.drawable.btn_do_questions_single_error};
    private static final int[] answerCardIcons = new int[]{R.drawable.icon_answercard_ye1, R.drawable.icon_answercard_no1, R.drawable.icon_answercard_ye2, R.drawable.icon_answercard_no2};
    private static final int[] answerCardIconsAlt = new int[]{R.drawable.icon_answercard_ye4, R.drawable.icon_answercard_no4, R.drawable.icon_answercard_ye3, R.drawable.icon_answercard_no3};
    private boolean showAnswer;
    private DoExameBean question;
    /**
     * Type 1 picks the single-choice icons, and types 1 and 3 make taps exclusive. The default 0
     * behaves as multi-select. setType does not refresh the list, so it should be called before
     * rows are bound.
     */
    private int type;
    /**
     * Index of this question. After an exclusive answer, position + 1 is posted so that the next
     * question can be shown.
     */
    private int position;
    /**
     * Stays -1 until setPracticeType is called. Only the value 1 records the options-click
     * analytics event.
     */
    private int practiceType = -1;
    /**
     * When set, exclusive answers call this listener instead of posting DoExameEvent and the
     * delayed item switch.
     */
    private AnalysisFragment.AnalysisReadyListener answerListener;

    public DoExameOptionAdapter(Context context, boolean showAnswer, int position, DoExameBean question, List<DoExameBean.OptsBean> data, int layoutId) {
        super(context, data, layoutId);
        this.showAnswer = showAnswer;
        this.position = position;
        this.question = question;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    @Override
    public void convert(ItemViewHolder holder, DoExameBean.OptsBean data) {
        TextView check = holder.getView(R.id.tv_check);
        TextView mTvItem = holder.getView(R.id.tv_item);

        holder.getConvertView().setTag(R.string.tag_key, data);
        String pic_title = data.getPic_title();
        String opt = data.getOpt();
        String pic_answer = question.getPic_answer();
        // The check is a substring test on pic_answer. For example, an answer "AC" marks both A
        // and C as right. Option labels are shown as text only on the lettered icons.
        if (!"0".equals(opt) && !"1".equals(opt)) {
            int[] icons;
            if (type == 1) {
                icons = singleChoiceIcons;
            } else {
                icons = multiChoiceIcons;
            }

            // "Right" is tested before "checked". Once answers are shown, a correct option shows
            // the right icon with white text whether or not it was picked, and a picked option
            // that is not correct keeps the checked icon.
            if (showAnswer && pic_answer != null && pic_answer.contains(opt)) {
                check.setBackgroundResource(icons[2]);
                check.setTextColor(ResourceUtil.getColor(R.color.white));
            } else if (data.checked) {
                check.setBackgroundResource(icons[1]);
                check.setTextColor(ResourceUtil.getColor(R.color.black));
            } else {
                check.setBackgroundResource(icons[0]);
                check.setTextColor(ResourceUtil.getColor(R.color.black));
            }

            check.setText(opt);
        } else {
            int resId;

            // For "0", the no4 icon means right, no2 means checked and no1 means normal. For "1"
            // the same order applies with ye4, ye2 and ye1.
            if (opt.equals("0")) {
                if (showAnswer && pic_answer != null && pic_answer.contains(opt)) {
                    resId = R.drawable.icon_answercard_no4;
                } else if (data.checked) {
                    resId = R.drawable.icon_answercard_no2;
                } else {
                    resId = R.drawable.icon_answercard_no1;
                }
            } else if (opt.equals("1")) {
                if (showAnswer && pic_answer != null && pic_answer.contains(opt)) {
                    resId = R.drawable.icon_answercard_ye4;
                } else if (data.checked) {
                    resId = R.drawable.icon_answercard_ye2;
                } else {
                    resId = R.drawable.icon_answercard_ye1;
                }
            } else {
                resId = 0;
            }

            check.setBackgroundResource(resId);
        }

        mTvItem.setText(HtmlTextUtil.fromHtml(mTvItem, pic_title));
    }

    public void setAnswerListener(AnalysisFragment.AnalysisReadyListener readyListener) {
        this.answerListener = readyListener;
    }

    /**
     * Refreshes every row so the icons switch to the answer state. While showAnswer stays true,
     * onItemClick ignores all taps.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!showAnswer) {
            if (practiceType == 1) {
                EventTracker.onEvent("bkt_study_practisetestingcentre_options_click");
            }
            Object tag = view.getTag(R.string.tag_key);
            if (tag == null || !(tag instanceof DoExameBean.OptsBean)) return;
            DoExameBean.OptsBean opt = (DoExameBean.OptsBean) tag;
            // For an exclusive tap, every other option is unchecked by identity and the tapped one
            // is checked. Tapping an option that is already checked leaves it checked.
            if (type == 3 || type == 1) {
                for (DoExameBean.OptsBean item : mData) {
                    if (item == null || tag == item) continue;

                    item.checked = false;
                }
                opt.checked = true;

                if (answerListener == null) {
                    DoExameEvent event = new DoExameEvent();
                    event.bean = question;
                    EventBus.getDefault().post(event);

                    // The switch to question position + 1 is posted 250 ms later through the
                    // tapped view. This is after notifyDataSetChanged below has been called.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DoExameSetCurrentItemEvent event = new DoExameSetCurrentItemEvent();
                            event.position = DoExameOptionAdapter.this.position + 1;
                            EventBus.getDefault().post(event);
                        }
                    }, 250);
                }
            } else {
                // For multi-select types, each tap flips the option and posts DoExameEvent,
                // whether or not an answer listener is set.
                opt.checked = !opt.checked;

                DoExameEvent event = new DoExameEvent();
                event.bean = question;
                EventBus.getDefault().post(event);
            }

            notifyDataSetChanged();

            // The answer is built from question.getOpts() by joining the labels of checked options
            // in list order. For example, A and C checked gives "AC", and nothing checked gives
            // "". Any DoExameEvent above is posted before this string is stored.
            List<DoExameBean.OptsBean> opts = question.getOpts();
            String answers = "";
            for (DoExameBean.OptsBean bean : opts) {
                answers = bean.checked ? answers + bean.getOpt() : answers;
            }
            question.setMyanswer(answers);
            // Only exclusive types notify the listener, and only after setMyanswer has stored the
            // new answer.
            if (answerListener != null && (type == 3 || type == 1)) {
                answerListener.onAnalysisReady();
            }
        }
    }
}
