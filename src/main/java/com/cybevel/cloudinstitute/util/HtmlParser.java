package com.cybevel.cloudinstitute.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class HtmlParser {
    /**
     * Html to styled text for the handler's TextView. Each image also becomes a link that opens it
     * in the image viewer.
     */
    public static Spanned parse(String html, HtmlTagHandlers.TextViewTagHandler handler) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, handler.imageGetter, handler));
        for (ImageSpan image : text.getSpans(0, text.length(), ImageSpan.class)) {
            if (image.getSource() != null) {
                text.setSpan(new HtmlTextUtil.ImageLinkSpan(handler.textView.getContext(), image.getSource()),
                        text.getSpanStart(image), text.getSpanEnd(image), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
