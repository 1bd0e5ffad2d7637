package com.cybevel.cloudinstitute.util;

import android.text.Editable;
import android.text.Html;
import android.widget.TextView;

import org.xml.sax.XMLReader;

public class HtmlTagHandlers {
    /**
     * Html handling for one TextView: its images load through HtmlTextUtil and are sized for that
     * view. Tags Html does not know keep just their text.
     */
    public static class TextViewTagHandler implements Html.TagHandler {
        final TextView textView;
        final Html.ImageGetter imageGetter;

        public TextViewTagHandler(TextView textView) {
            this.textView = textView;
            this.imageGetter = new HtmlTextUtil(textView);
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        }
    }
}
