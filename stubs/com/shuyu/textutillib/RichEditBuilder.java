// Working replacement for TextUtilLib (not served by Maven Central): the RichEditText set-up
// builder: the editor, the user and topic lists, their colours as "#rrggbb" and the listener for
// a typed "@"/"#"; builder() applies it all.
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichEditBuilder {
    private RichEditText editText;
    private List<UserModel> users;
    private List<TopicModel> topics;
    private String userColor = "#0000ff";
    private String topicColor = "#0000ff";
    private com.shuyu.textutillib.listener.OnEditTextUtilJumpListener listener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> users) {
        this.users = users;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topics) {
        this.topics = topics;
        return this;
    }

    public RichEditBuilder setColorAtUser(String color) {
        userColor = color;
        return this;
    }

    public RichEditBuilder setColorTopic(String color) {
        topicColor = color;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(com.shuyu.textutillib.listener.OnEditTextUtilJumpListener listener) {
        this.listener = listener;
        return this;
    }

    public void builder() {
        editText.setup(users, topics, Color.parseColor(userColor), Color.parseColor(topicColor), listener);
    }
}
