/*
 * A header for a comment list that shows the question title with a type label and a bracketed
 * total count taken from the bean's data. Tapping the header either finishes the host activity or
 * opens the question's detail screen, depending on setReturnType. The checkbox, input, radio and
 * estimate objects are only stored and returned through their setters and getters. The display
 * comes from the bean passed to the constructor.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;

/**
 * 评论列表的头部view
 */
public class CommentListHeaderView extends LinearLayout implements View.OnClickListener {
    private TextView mTvQuestion, mTvAnswerCount;
    private LinearLayout mHeaderLayout;
    private Context mContext;
    private CommentBaseBean mCommentBaseBean;
    private Checkboxte checkboxte; //多选题
    private InputData inputData; //主观问答题
    private Radioboxte mRadioBox; //单选题
    private Estimate estimate;

    private boolean returnType = false;//当进到评论详情时  返回的类型  true为知道了，查看问答详情页。false为返回关闭

    private CommentBaseBean.Question mQuestion;

    /**
     * The order matters: mQuestion must be set before setData reads it, and the layout must be
     * inflated before initView looks up its views.
     */
    public CommentListHeaderView(Context context, CommentBaseBean commentBaseBean) {
        super(context);
        mContext = context;
        mQuestion = commentBaseBean.getQuestion();
        mCommentBaseBean = commentBaseBean;

        LayoutInflater.from(context).inflate(R.layout.comment_list_header_layout, this);
        initView();
        setData(commentBaseBean);
    }

    private void initView() {
        mTvQuestion = (TextView) findViewById(R.id.tv_question);
        mTvAnswerCount = (TextView) findViewById(R.id.answer_count);
        mHeaderLayout = (LinearLayout) findViewById(R.id.question_header_layout);
        mHeaderLayout.setOnClickListener(this);
    }

    public Checkboxte getCheckboxte() {
        return checkboxte;
    }

    public Estimate getEstimate() {
        return estimate;
    }

    public InputData getInputData() {
        return inputData;
    }

    public Radioboxte getRadioboxte() {
        return mRadioBox;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.question_header_layout:
                // When false, this finishes the host activity, so mContext must be an Activity.
                // When true, it opens the detail screen with the question id, and does nothing if
                // the bean has no question.
                if(!returnType){
                    ((Activity)mContext).finish();
                }else if (mCommentBaseBean.getQuestion() != null){
                    //跳转问答答案页
                    Intent goAnswerDetailIntent = new Intent(mContext,QuestionChersultActivity.class);
                    goAnswerDetailIntent.putExtra("questionId",mCommentBaseBean.getQuestion().getId());
                    mContext.startActivity(goAnswerDetailIntent);
                }

                break;
        }
    }

    public void setCheckboxte(Checkboxte checkboxte) {
        this.checkboxte = checkboxte;
    }

    /**
     * The title comes from the question read in the constructor, while the count comes from the
     * argument. Type codes not listed leave the title unchanged, and with no question neither view
     * is filled.
     */
    public void setData(CommentBaseBean commentBaseBean) {
        if (mQuestion != null) {
            switch (mQuestion.getType()) {
                case 1://单选
                    mTvQuestion.setText("[单选题]" + mQuestion.getTitle());
                    break;
                case 2://多选
                    mTvQuestion.setText("[多选题]" + mQuestion.getTitle());
                    break;
                case 3://判断
                    mTvQuestion.setText("[判断题]" + mQuestion.getTitle());
                    break;
                case 4://问答
                    mTvQuestion.setText("[问答题]" + mQuestion.getTitle());
                    break;
                case 6://不定项
                    mTvQuestion.setText("[不定项选择]" + mQuestion.getTitle());
                    break;

            }

            if (commentBaseBean.getData()!=null){
                mTvAnswerCount.setText("("+commentBaseBean.getData().getTotalRow()+")");
            }else{
                // Shown when the bean has no data page.
                mTvAnswerCount.setText("(0)");
            }
        }

    }

    public void setEstimate(Estimate estimate) {
        this.estimate = estimate;
    }

    public void setInputData(InputData inputData) {
        this.inputData = inputData;
    }

    public void setRadioboxte(Radioboxte radioboxte) {
        this.mRadioBox = radioboxte;
    }

    /**
     * Read on each click, so it can change after construction.
     */
    public void setReturnType(boolean returnType) {
        this.returnType = returnType;
    }
}
