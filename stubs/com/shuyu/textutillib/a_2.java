// Working replacement for TextUtilLib (not served by Maven Central): the RichEditText set-up
// builder under its shrunk name: a(editText), a(users)/b(topics) lists, a(userColor)/b(topicColor)
// as "#rrggbb", a(listener) for typed "@"/"#", then a() applies it all.
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class a_2 {
    private RichEditText editText;
    private List<UserModel> users;
    private List<TopicModel> topics;
    private String userColor = "#0000ff";
    private String topicColor = "#0000ff";
    private com.shuyu.textutillib.a.a_2 listener;

    public a_2 a(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public a_2 a(List<UserModel> users) {
        this.users = users;
        return this;
    }

    public a_2 b(List<TopicModel> topics) {
        this.topics = topics;
        return this;
    }

    public a_2 a(String color) {
        userColor = color;
        return this;
    }

    public a_2 b(String color) {
        topicColor = color;
        return this;
    }

    public a_2 a(com.shuyu.textutillib.a.a_2 listener) {
        this.listener = listener;
        return this;
    }

    public void a() {
        editText.setup(users, topics, Color.parseColor(userColor), Color.parseColor(topicColor), listener);
    }
}
