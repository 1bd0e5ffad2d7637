/*
 * Builds an answer-sheet grid of questions grouped by type, with a full-width title row before
 * each group and a full-width divider between groups. assignTypeNames labels each question and
 * then calls groupByType, which returns the flat list of title, question and divider items.
 * setupGrid installs a five-column GridLayoutManager and this adapter on a RecyclerView. Each
 * item's view type comes from its position field. bindItemView then draws a cell by number,
 * selection state or graded result, depending on the marked, practice and showAnswer flags.
 */
package com.cybevel.cloudinstitute.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.util.ExamTypeUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DoExameSheetAdapter extends BaseQuickAdapter {
    /**
     * In marked mode, cells show the question's mark unless isPractice is set, and titles show the
     * stored type name instead of a label derived from the type code.
     */
    private boolean isMarked;
    /**
     * Switches cells from showing selection state to showing graded colours. It is changed only
     * through setShowAnswer.
     */
    private boolean showAnswer;
    private boolean isPractice;

    public DoExameSheetAdapter(boolean isMarked, boolean isPractice, List<DoExameBean> data) {
        super(data);
        this.isMarked = isMarked;
        this.isPractice = isPractice;
        setMultiTypeDelegate(new MultiTypeDelegate<DoExameBean>() {
            @Override
            protected int getItemType(DoExameBean entity) {
                return resolveType(entity);
            }

            private int resolveType(DoExameBean doExameBean) {
                // Only the title and divider codes map to themselves. Any other position value,
                // such as a real question index, becomes the question cell type.
                return doExameBean.position == -100004 ? -100004 : doExameBean.position == -100002 ? -100002 : 100003;
            }
        });

        // Ties each of the three codes that resolveType can return to its layout.
        getMultiTypeDelegate()
                .registerItemType(-100002, R.layout.item_gv_card_title)
                .registerItemType(-100004, R.layout.item_gv_card_line)
                .registerItemType(100003, R.layout.item_gv_card_new);
    }

    /**
     * @desc 处理一下列表， 因为是GridLayout， 把相同题型的题目分到一组
     */
    public List<DoExameBean> groupByType(List<DoExameBean> rawList) {
        List<DoExameBean> groupedList = new ArrayList<>();
        // Keys are group factors and values are group titles. LinkedHashMap keeps the order in
        // which groups first appear in rawList, which becomes the on-screen group order.
        LinkedHashMap<Integer, String> groups = new LinkedHashMap<>();
        for (DoExameBean doExameBean : rawList) {
            // 待处理的分组因子
            int groupFactor;
            // Questions with a parent paper id are keyed by the factor shifted left four bits,
            // others by the plain factor. For example, parent id 3 gives key 48, while a plain
            // question of type 1 gives key 1.
            if (ExamTypeUtil.hasTestPaperPpid(doExameBean)) {
                if (ExamTypeUtil.hasReadTestPaper(doExameBean)) {
                    groupFactor = doExameBean.getTestpaper_id();
                } else {
                    groupFactor = ExamTypeUtil.getTestPaperParentId(doExameBean);
                }
                String type_name = groups.get(groupFactor << 4);
                String old = doExameBean.getType_name();
                // The first non-empty type name seen for a key is kept. A later question only
                // fills the name if it is still empty.
                if (TextUtils.isEmpty(type_name)) {
                    type_name = old;
                }
                groups.put(groupFactor << 4, type_name);
            } else {
                if (ExamTypeUtil.hasReadTestPaper(doExameBean)) {
                    groupFactor = doExameBean.getTestpaper_id();
                } else {
                    groupFactor = doExameBean.getType();
                }
                String type_name = groups.get(groupFactor);
                String old = doExameBean.getType_name();
                if (TextUtils.isEmpty(type_name)) {
                    type_name = old;
                }
                groups.put(groupFactor, type_name);
            }

        }
        int count_type = groups.size();
        // el_count counts emitted groups so that a divider follows every group except the last.
        int el_count = 0;
        for (Map.Entry<Integer, String> stringEntry : groups.entrySet()) {
            List<DoExameBean> subList = new ArrayList<>();
            int type = stringEntry.getKey();
            String type_name = stringEntry.getValue();
            // Each group rescans the whole raw list, so questions keep their original relative
            // order inside the group. Null entries are skipped here.
            for (int i = 0; i < rawList.size(); i++) {
                DoExameBean doExameBean = rawList.get(i);
                if (doExameBean == null) {
                    continue;
                }
                int test_paper_id = ExamTypeUtil.getReadTestPaperId(doExameBean);
                int test_paper_pp_id = ExamTypeUtil.getTestPaperParentId(doExameBean);

                int real_type = doExameBean.getType();
                if (ExamTypeUtil.hasTestPaperPpid(doExameBean)) {
                    // Shifting the key back right by four recovers the id, e.g. 48 >> 4 = 3. That
                    // id is compared with the question's read-paper id or parent id.
                    boolean isTheSame1 = ExamTypeUtil.hasReadTestPaper(doExameBean) && type >> 4 == test_paper_id;
                    boolean isTheSame2 = !ExamTypeUtil.hasReadTestPaper(doExameBean) && type >> 4 == test_paper_pp_id;
                    if (isTheSame1 || isTheSame2) {
                        subList.add(doExameBean);
                    }
                } else {
                    // Unshifted keys are compared directly with the read-paper id or with the
                    // question's type code.
                    boolean isTheSame1 = ExamTypeUtil.hasReadTestPaper(doExameBean) && type == test_paper_id;
                    boolean isTheSame2 = !ExamTypeUtil.hasReadTestPaper(doExameBean) && type == real_type;
                    if (isTheSame1 || isTheSame2) {
                        subList.add(doExameBean);
                    }
                }
            }
            el_count++;
            // A title item carries only the marker position, the group name and a type code.
            // bindItemView reads exactly these for the header row.
            DoExameBean go_title = new DoExameBean();
            go_title.position = -100002;
            go_title.setType_name(type_name);
            // The type code of the group's first question, which the title reads when marked mode is off.
            go_title.setType(subList.isEmpty() ? 0 : subList.get(0).getType());
            groupedList.add(go_title);

            groupedList.addAll(subList);

            if (el_count != count_type) {
                DoExameBean go_line = new DoExameBean();
                go_line.position = -100004;
                groupedList.add(go_line);
            }
        }
        // For two groups A and B, the result is title A, A's questions, divider, title B, B's
        // questions.
        return groupedList;
    }

    /**
     * 设置网格视图
     */
    public void setupGrid(RecyclerView recyclerView) {
        // Each row holds five cells. Title and divider rows take all five through the span lookup
        // below.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The lookup's position excludes header views, so the header count is added back
                // before asking for the view type.
                int viewType = getItemViewType(position + getHeaderLayoutCount());
                return viewType == -100002 || viewType == -100004 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this);
    }

    protected void bindItemView(BaseViewHolder helper, DoExameBean doExameBean) {
        // Divider rows need no binding.
        switch (helper.getItemViewType()) {
            case -100004:
                break;
            case 100003:
                TextView button = helper.getView(R.id.tv_item_card);
                int mark = doExameBean.getMark();
                // Marked exam mode shows the question's mark. Otherwise the cell shows the 1-based
                // number, e.g. position 0 shows 1.
                button.setText(String.valueOf((isMarked && !isPractice) ? mark : doExameBean.position + 1));
                List<DoExameBean.OptsBean> opts = doExameBean.getOpts();
                // A question counts as answered if any option is checked. A null option list
                // leaves it unanswered.
                boolean checked = false;
                if (opts != null) {
                    for (DoExameBean.OptsBean option : opts) {
                        if (option.checked) {
                            checked = true;
                        }
                    }
                }
                if (!showAnswer) {
                    if (checked) {
                        button.setBackgroundResource(R.drawable.btn_do_questions_single_checked);
                    } else {
                        button.setBackgroundResource(R.drawable.btn_do_questions_single_normal);
                    }
                } else {
                    if (opts != null && opts.size() > 0) {
                        // Grading comes from the first option's is_do: -1 gives the normal style,
                        // 0 the error style and 1 the right style. Any other value leaves the
                        // background and text colour unchanged.
                        switch (opts.get(0).is_do) {
                            case -1:
                                button.setBackgroundResource(R.drawable.btn_do_questions_single_normal);
                                button.setTextColor(ResourceUtil.getColor(R.color.text_0));
                                break;
                            case 0:
                                button.setBackgroundResource(R.drawable.btn_do_questions_single_error);
                                button.setTextColor(ResourceUtil.getColor(R.color.white));
                                break;
                            case 1:
                                button.setBackgroundResource(R.drawable.btn_do_questions_single_right);
                                button.setTextColor(ResourceUtil.getColor(R.color.white));
                                break;
                        }
                    }
                }

                break;
            case -100002:
                String tYpe;
                // Marked mode shows the stored type name. Otherwise type codes 1 to 5 map to fixed
                // labels, and any other code gives an empty title.
                if (isMarked) {
                    tYpe = doExameBean.getType_name();
                } else {
                    switch (doExameBean.getType()) {
                        case 1:
                            tYpe = "单选题";
                            break;
                        case 2:
                            tYpe = "多选题";
                            break;
                        case 3:
                            tYpe = "判断题";
                            break;
                        case 4:
                            tYpe = "问答题";
                            break;
                        case 5:
                            tYpe = "材料题";
                            break;

                        default:
                            tYpe = "";
                            break;
                    }
                }

                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(tYpe);

                // The typeface is reset only while answers are shown. Otherwise the layout's own
                // typeface stays.
                if (showAnswer) {
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
        }
    }

    /**
     * Takes effect on the next bind, so the caller must refresh the adapter to redraw cells
     * already on screen.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    /**
     * @desc 给题型分配typeName
     */
    public List<DoExameBean> assignTypeNames(List<DoExameBean> list) {

        // Names are written onto the given beans in place. Read-paper questions always get the
        // same label as type 5, and unknown type codes keep whatever name they already had.
        for (DoExameBean doExameBean : list) {
            if (ExamTypeUtil.hasReadTestPaper(doExameBean)) {
                doExameBean.setType_name("材料题");
            } else {
                switch (doExameBean.getType()) {

                    case 1:
                        doExameBean.setType_name("单选题");
                        break;
                    case 2:
                        doExameBean.setType_name("多选题");
                        break;
                    case 3:
                        doExameBean.setType_name("判断题");
                        break;
                    case 4:
                        doExameBean.setType_name("问答题");
                        break;
                    case 5:
                        doExameBean.setType_name("材料题");
                        break;
                    default:
                        break;
                }
            }
        }
        // 再按题型分组
        return groupByType(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object doExameBean) {
        bindItemView(helper, (DoExameBean) doExameBean);
    }
}
