/*
 * EditText whose input filter chain starts with a filter that strips emoji-like characters from
 * each edit. The setFilters override adds that filter again whenever a caller passes an array
 * without it, so it runs before filters such as a length limit.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that drops emoji from whatever is typed or pasted; other filters set later still apply
 * after this one.
 */
public class ContainsEmojiEditText extends EditText {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept stays null while every character is allowed; returning null tells the framework
            // to accept the source unchanged.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmoji(c)) {
                    if (kept == null) {
                        // On the first rejected character everything before it is copied, and
                        // later allowed characters are appended; e.g. 'a', a surrogate pair, 'b'
                        // yields "ab" because both surrogate halves are skipped.
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }
    };

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passes the filters from XML attributes through the override, so the emoji filter is
        // added at construction.
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        for (InputFilter f : filters) {
            // Identity check: an array that already holds this filter is used as passed, wherever
            // the filter sits, so repeated calls with getFilters() add no duplicate.
            if (f == EMOJI_FILTER) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        all[0] = EMOJI_FILTER;
        System.arraycopy(filters, 0, all, 1, filters.length);
        super.setFilters(all);
    }

    /** Surrogate halves (most emoji), dingbats, symbols and variation selectors. */
    private static boolean isEmoji(char c) {
        // The surrogate test rejects every character outside the Basic Multilingual Plane, not
        // only emoji.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2300 && c <= 0x23FF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D || c == 0x20E3;
    }
}
