/*
 * Converts HTML to Spanned text for a TextView and loads inline images with Glide. As an
 * Html.ImageGetter, getDrawable returns an empty placeholder at once. When the bitmap arrives, it
 * is scaled to fit the view and attached to that placeholder. The matching ImageSpans in the
 * TextView are then swapped for VerticalImageSpans, and the text is set again so the image gets
 * laid out. Separately, fromHtml and fromHtmlTrimParagraph preprocess the string and parse it with
 * a tag handler bound to the given TextView.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.view.webview.VerticalImageSpan;

public class HtmlTextUtil implements Html.ImageGetter {
    private Context context;
    private TextView textView;

    public HtmlTextUtil(TextView textView) {
        this.context = textView.getContext();
        this.textView = textView;
    }

    /**
     * A null source matches every ImageSpan in the text.
     */
    public static void convertAllImageSpans(TextView textView) {
        convertImageSpans(textView, null);
    }

    public static void convertImageSpans(TextView textView, String source) {
        // The cast requires the TextView's current text to be Spannable; otherwise it throws
        // ClassCastException.
        Spannable spannable = (Spannable) textView.getText();

        ImageSpan[] imageSpans = spannable.getSpans(0, spannable.length(), ImageSpan.class);

        for (ImageSpan imageSpan : imageSpans) {
            if (source == null || source.equals(imageSpan.getSource())) {
                // The replacement span wraps the same drawable, so a placeholder that is filled in
                // later still draws through it.
                VerticalImageSpan verticalImageSpan = new VerticalImageSpan(imageSpan.getDrawable());

                int start = spannable.getSpanStart(imageSpan);
                int end = spannable.getSpanEnd(imageSpan);
                // Start and end are read before removal, because a removed span no longer reports
                // its position.
                spannable.removeSpan(imageSpan);

                spannable.setSpan(verticalImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Setting the text again makes the TextView re-measure with the new spans and image
        // bounds.
        textView.setText(spannable);
    }

    public static class ImageLinkSpan extends ClickableSpan {

        private String url;
        private Context context;

        public ImageLinkSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            AskImageActivity.start(context, url);
        }
    }

    /**
     * Placeholder handed to Html immediately. It draws nothing until setDelegate supplies the
     * loaded bitmap drawable; after that, draw forwards to it.
     */
    private class DelegatingDrawable extends BitmapDrawable {
        public Drawable delegate;

        public void setDelegate(Drawable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void draw(Canvas canvas) {
            if (delegate != null) {
                delegate.draw(canvas);
            }
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        // The placeholder starts with empty bounds, so the image takes no space until the load
        // completes.
        final DelegatingDrawable drawable = new DelegatingDrawable();

        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A null or recycled bitmap is ignored, leaving the placeholder empty.
                if (resource != null && !resource.isRecycled()) {
                    float sourceWidth = resource.getWidth();
                    float sourceHeight = resource.getHeight();

                    int viewWidth = textView.getWidth();
                    // Before layout the view width is 0, so the screen width minus 60dp is used
                    // instead.
                    if (viewWidth == 0) {
                        viewWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(60);
                    }
                    // Sizes scale with screen width relative to 400. On a 1080px screen the ratio
                    // is 2.7, so a 200x100 bitmap becomes 540x270.
                    float ratio = DensityUtils.getScreenWidth() / 400.0f;
                    float width = sourceWidth * ratio;
                    float height = sourceHeight * ratio;

                    // The usable width subtracts a 16dp margin plus the view's left and right
                    // padding.
                    int maxWidth = viewWidth - DensityUtils.dp2px(16) - textView.getPaddingLeft() - textView.getPaddingRight();
                    int minHeight =  DensityUtils.dp2px(16);

                    // A too-wide image is shrunk to maxWidth and keeps its aspect ratio. For
                    // example, 1200x600 with a maxWidth of 900 becomes 900x450.
                    if (width > maxWidth) {
                        float targetWidth = maxWidth;
                        float targetHeight = height * (maxWidth / width);

                        resource = ImageUtils.scale(resource, (int) targetWidth, (int) targetHeight, false);

                        width = resource.getWidth();
                        height = resource.getHeight();
                    } else if (height < minHeight) {
                        float count = minHeight / sourceHeight;

                        resource = ImageUtils.scale(resource, count, count, false);

                        width = resource.getWidth();
                        height = resource.getHeight();
                    }

                    // When neither branch runs, the bitmap keeps its original pixels, and these
                    // bounds alone stretch it to the ratio-scaled size.
                    BitmapDrawable realDrawable = new BitmapDrawable(context.getResources(), resource);
                    realDrawable.setBounds(0, 0, (int) width, (int) height);

                    // The placeholder's bounds must match as well, because the spans hold the
                    // placeholder, not realDrawable.
                    drawable.setBounds(0, 0, (int) width, (int) height);
                    drawable.setDelegate(realDrawable);

                    // Only spans whose source equals this URL are swapped and laid out again.
                    convertImageSpans(textView, source);
                }
            }
        });
        return drawable;
    }

    public static Spanned fromHtml(TextView textView, String html) {
        html = HtmlStringHelper.preprocess(html);

        return HtmlParser.parse(html, new HtmlTagHandlers.TextViewTagHandler(textView));
    }

    public static Spanned fromHtmlTrimParagraph(TextView textView, String html) {
        // 去除段落
        if (html != null && html.startsWith("<p>") && html.endsWith("</p>")) {
            // Only one outer pair is stripped. "<p>a</p>" becomes "a", while "<p>a</p><p>b</p>"
            // becomes "a</p><p>b".
            html = html.substring("<p>".length(), html.length() - "</p>".length());
        }

        html = HtmlStringHelper.preprocess(html);

        return HtmlParser.parse(html, new HtmlTagHandlers.TextViewTagHandler(textView));
    }
}
