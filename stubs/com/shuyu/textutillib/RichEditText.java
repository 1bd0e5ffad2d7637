// Working replacement for TextUtilLib (not served by Maven Central): an EditText that inserts
// coloured "@user " and "#topic# " mentions, remembers them, and reports a typed "@" or "#" to the
// jump listener. resolveAtResult/resolveTopicResult insert at the cursor;
// resolveAtResultByEnterAt/resolveTopicResultByEnter first replace the "@"/"#" the user just typed.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {
    private List<UserModel> users = new ArrayList<>();
    private List<TopicModel> topics = new ArrayList<>();
    private int userColor = Color.BLUE;
    private int topicColor = Color.BLUE;
    private com.shuyu.textutillib.listener.OnEditTextUtilJumpListener listener;
    private boolean inserting;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inserting || listener == null || count != 1) {
                    return;
                }
                char typed = s.charAt(start);
                if (typed == '@') {
                    listener.notifyAt();
                } else if (typed == '#') {
                    listener.notifyTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void setup(List<UserModel> users, List<TopicModel> topics, int userColor, int topicColor,
               com.shuyu.textutillib.listener.OnEditTextUtilJumpListener listener) {
        if (users != null) {
            this.users = users;
        }
        if (topics != null) {
            this.topics = topics;
        }
        this.userColor = userColor;
        this.topicColor = topicColor;
        this.listener = listener;
    }

    /** Inserts "@name " at the cursor. */
    public void resolveAtResult(UserModel user) {
        if (user != null) {
            users.add(user);
            insert("@" + user.getUser_name(), userColor, false, '@');
        }
    }

    /** Replaces the "@" just typed with "@name ". */
    public void resolveAtResultByEnterAt(UserModel user) {
        if (user != null) {
            users.add(user);
            insert("@" + user.getUser_name(), userColor, true, '@');
        }
    }

    /** Inserts "#name# " at the cursor. */
    public void resolveTopicResult(TopicModel topic) {
        if (topic != null) {
            topics.add(topic);
            insert("#" + topic.getTopicName() + "#", topicColor, false, '#');
        }
    }

    /** Replaces the "#" just typed with "#name# ". */
    public void resolveTopicResultByEnter(TopicModel topic) {
        if (topic != null) {
            topics.add(topic);
            insert("#" + topic.getTopicName() + "#", topicColor, true, '#');
        }
    }

    private void insert(String mention, int color, boolean replaceTyped, char typed) {
        Editable text = getText();
        int start = Math.max(0, getSelectionStart());
        if (replaceTyped && start > 0 && text.charAt(start - 1) == typed) {
            start--;
        }
        SpannableString span = new SpannableString(mention + " ");
        span.setSpan(new ForegroundColorSpan(color), 0, mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inserting = true;
        text.replace(start, Math.max(start, getSelectionEnd()), span);
        inserting = false;
        setSelection(Math.min(text.length(), start + span.length()));
    }

    /** The plain text as written. */
    public String getRealText() {
        return getText().toString();
    }

    /** The mentioned users whose "@name" is still in the text (each once). */
    public List<UserModel> getRealUserList() {
        String text = getRealText();
        List<UserModel> present = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (UserModel user : users) {
            if (text.contains("@" + user.getUser_name()) && !seen.contains(user.getUser_id())) {
                seen.add(user.getUser_id());
                present.add(user);
            }
        }
        return present;
    }

    /** The topics whose "#name#" is still in the text (each once). */
    public List<TopicModel> getRealTopicList() {
        String text = getRealText();
        List<TopicModel> present = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (TopicModel topic : topics) {
            if (text.contains("#" + topic.getTopicName() + "#") && !seen.contains(topic.getTopicId())) {
                seen.add(topic.getTopicId());
                present.add(topic);
            }
        }
        return present;
    }
}
