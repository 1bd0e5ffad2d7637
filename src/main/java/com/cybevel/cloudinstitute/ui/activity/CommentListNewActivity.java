package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.MsgPageBean;

/**
 * 我的课间讨论 → 某道试题的讨论列表。入口传入 "msgData"，其 question_id 交给讨论列表页加载。
 */
public class CommentListNewActivity extends CommentListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // CommentListActivity reads its question id from the extras in onCreate, so the message is
        // turned into the "InformationData" extra it understands first.
        MsgPageBean.MsgData msgData = (MsgPageBean.MsgData) getIntent().getSerializableExtra("msgData");
        if (msgData != null && getIntent().getSerializableExtra("InformationData") == null) {
            InformationData informationData = new InformationData();
            informationData.key_id = msgData.getQuestion_id();
            getIntent().putExtra("InformationData", informationData);
        }
        super.onCreate(savedInstanceState);
    }
}
