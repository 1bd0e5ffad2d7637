package com.cybevel.cloudinstitute.util;

public class XmlStringUtils {

    // 不在XML允许字符范围内的字符（'\0'除外）
    private static boolean isInvalidXmlChar(char c) {
        return c != 0x0 && c != 0x9 && c != 0xA && c != 0xD && (c < 0x20 || c > 0xD7FF)
                && (c < 0xE000 || c > 0xFFFD) && (c < 0x10000 || c > 0x10FFFF);
    }

    public static boolean containsInvalidXmlChar(String text) {
        boolean result = false;
        for (int i = 0; i < text.length(); i++) {
            if (isInvalidXmlChar(text.charAt(i))) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static String removeInvalidXmlChars(String text) {
        if (!containsInvalidXmlChar(text)) {
            return text;
        }
        StringBuilder sb = null;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (sb == null) {
                sb = new StringBuilder(text.length());
            }

            sb.append(isInvalidXmlChar(c) ? "" : String.valueOf(c));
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
