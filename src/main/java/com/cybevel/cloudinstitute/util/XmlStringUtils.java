/*
 * Finds and strips characters that XML does not allow. Strings are walked by code point, so a
 * character beyond the basic plane is read as one value.
 */
package com.cybevel.cloudinstitute.util;

public class XmlStringUtils {

    // 不在XML允许字符范围内的字符（'\0'除外）。c is a code point, so a character outside the
    // basic plane, which a String holds as a surrogate pair, is judged whole.
    private static boolean isInvalidXmlChar(int c) {
        return c != 0x0 && c != 0x9 && c != 0xA && c != 0xD && (c < 0x20 || c > 0xD7FF)
                && (c < 0xE000 || c > 0xFFFD) && (c < 0x10000 || c > 0x10FFFF);
    }

    public static boolean containsInvalidXmlChar(String text) {
        boolean result = false;
        // An unpaired surrogate comes back from codePointAt as its own value in D800–DFFF, which
        // counts as invalid. A null text throws here.
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            if (isInvalidXmlChar(text.codePointAt(i))) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static String removeInvalidXmlChars(String text) {
        // Text with nothing to remove is returned as the same instance, without copying.
        if (!containsInvalidXmlChar(text)) {
            return text;
        }
        StringBuilder sb = null;
        int length = text.length();
        for (int i = 0; i < length; i += Character.charCount(text.codePointAt(i))) {
            int c = text.codePointAt(i);
            if (sb == null) {
                sb = new StringBuilder(text.length());
            }

            // For example, a code point 0x1 between "a" and "b" is dropped to give "ab", while
            // tab, newline and code point 0 pass through.
            sb.append(isInvalidXmlChar(c) ? "" : new String(Character.toChars(c)));
        }

        if (sb == null) {
            return "";
        }

        if (sb.length() == length) {
            return text;
        }

        return sb.toString();
    }
}
