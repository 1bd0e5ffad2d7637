package com.cybevel.cloudinstitute.util;

/**
 * Readies server html for Html.fromHtml: null becomes "", and plain line breaks, which html would
 * fold into spaces, become <br>.
 */
public class HtmlStringHelper {
    public static String preprocess(String html) {
        if (html == null) {
            return "";
        }
        return html.replace("\r\n", "<br>").replace("\n", "<br>");
    }
}
