/*
 * Bundles the input state for publishing a dynamic post: the TextView holding the text, the typed
 * content, the list of at users and the topic list, with an optional topic id. From outside the
 * class, instances come only from the two createDeliver factories. Afterwards the only field that
 * can change is mDynamicType, through its setter.
 */
package com.cybevel.cloudinstitute.data;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DeliverDynamicContentStyle {

    private List<TimelineDataBean.TimelineBean.AtUser> at;        //艾特好友的列表
    private ArrayList<TopicModelTemp> topicModels;//话题列表

    /**
     * Holds a direct reference to an Android view, which keeps that view and its context reachable
     * for as long as this object lives.
     */
    private TextView textView;  //dynamic动态发布输入布局的文本框TextView
    private String   content;   //输入的内容
    /**
     * Stays 0 when the four-argument factory is used.
     */
    private int      topicId;   //话题id（来自话题动态列表或者话题详情页的动态发布）

    /**
     * Declared above its field; no constructor sets mDynamicType, so it reads 0 until this setter
     * is called.
     */
    public void setmDynamicType(int mDynamicType) {
        this.mDynamicType = mDynamicType;
    }

    private int      mDynamicType;

    private DeliverDynamicContentStyle() {

    }

    //创建动态发布对象
    private DeliverDynamicContentStyle(TextView textView, String content,
                                       List<TimelineDataBean.TimelineBean.AtUser> at, ArrayList<TopicModelTemp>
                                               topicModels) {
        this.textView = textView;
        this.content = content;
        this.at = at;
        this.topicModels = topicModels;
    }

    //附带话题id 参数
    private DeliverDynamicContentStyle(TextView textView, String content,
                                       List<TimelineDataBean.TimelineBean.AtUser> at, ArrayList<TopicModelTemp>
                                               topicModels, int topicId) {
        this.textView = textView;
        this.content = content;
        this.at = at;
        this.topicModels = topicModels;
        this.topicId = topicId;
    }

    /**
     * Without a topic id; getTopicId then returns 0.
     */
    public static DeliverDynamicContentStyle createDeliver(TextView textView, String content,
                                                           List<TimelineDataBean.TimelineBean.AtUser> at, ArrayList<TopicModelTemp>
                                                                   topicModels) {
        return new DeliverDynamicContentStyle(textView, content, at, topicModels);
    }

    /**
     * Stores the lists by reference, not as copies, so later changes the caller makes to at or
     * topicModels show up through the getters.
     */
    public static DeliverDynamicContentStyle createDeliver(TextView textView, String content,
                                                           List<TimelineDataBean.TimelineBean.AtUser> at, ArrayList<TopicModelTemp>
                                                                   topicModels, int topicId) {
        return new DeliverDynamicContentStyle(textView, content, at, topicModels, topicId);
    }

    public List<TimelineDataBean.TimelineBean.AtUser> getAt() {
        return at;
    }

    public String getContent() {
        return content;
    }

    public TextView getTextView() {
        return textView;
    }

    public int getTopicId() {
        return topicId;
    }

    public ArrayList<TopicModelTemp> getTopicModels() {
        return topicModels;
    }

    public int getmDynamicType() {
        return mDynamicType;
    }
}
