package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cybevel.cloudinstitute.data.CommentData;

/**
 * A comment line; its taps are answered through {@link CommentClickListener}.
 */
public class CommentView extends TextView {

    /** Called with the comment that was tapped, e.g. to reply to it. */
    public interface CommentClickListener {
        void onClick(CommentData comment);
    }

    public CommentView(Context context) {
        super(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
