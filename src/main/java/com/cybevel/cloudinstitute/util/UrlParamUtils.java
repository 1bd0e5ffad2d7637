/*
 * Prepares a web page URL with app parameters and loads it in a WebView when one is given. It
 * makes sure a query part and the app key exist, then sets category_id and uid through two
 * helpers. Each helper splits the query on "&", rewrites the matching item and joins the items
 * back. The result is returned, or "" when empty.
 */
package com.cybevel.cloudinstitute.util;

import android.webkit.WebView;

import com.cybevel.cloudinstitute.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class UrlParamUtils {

    public static String loadUrlWithParams(String url, WebView webView) {
        int userId = BaseApplication.getInstance().getUserId();
        String loadUrl = url;

        if (!StringUtils.isEmpty(loadUrl)) {

            // 参数
            if (!loadUrl.contains("?")) {
                loadUrl += "?";
            }

            // A URL /p with no query first becomes /p? and then
            // /p?&appKey=PSYC&isEspeciallyVersionCode=1.
            if (!loadUrl.contains("appKey=")) {
                loadUrl += "&appKey=PSYC&isEspeciallyVersionCode=1";
            }
            // Each helper works on the other's output, so with category 5 and user 9 the example
            // above ends in &category_id=5&uid=9.
            loadUrl = appendCategoryId(loadUrl, "category_id=" + BaseApplication.getInstance().getCategoryId()); // 更新category_id
            loadUrl = appendUid(loadUrl, "uid=" + userId); // 更新uid
        }

        if (webView != null) {
            webView.loadUrl(loadUrl);
        }

        return StringUtils.isEmpty(loadUrl) ? "" : loadUrl;
    }

    private static String appendCategoryId(String url, String newStr) {
        String filter = "category_id=";
        // With no query text, as in /p or /p?, split yields one piece and the URL comes back
        // unchanged.
        String[] strs = url.split("\\?");

        if (strs.length > 1) {
            String str = strs[1];
            // Split keeps a leading empty item, so a query starting with "&" keeps that "&" after
            // the join.
            String[] base = str.split("\\&");
            int len = base.length;
            List<String> baseNew = new ArrayList<>();
            boolean isFind = false;

            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String item = base[i];
                    // Every item containing category_id= is replaced, and the new pair is appended
                    // only when none matched.
                    if (item.contains(filter)) { // base包含category_id时替换为新值
                        baseNew.add(newStr);
                        isFind = true;
                    } else {
                        baseNew.add(item);
                    }
                }

                if (!isFind) {
                    baseNew.add(newStr);
                }

                int baseNewLen = baseNew.size();

                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < baseNewLen; i++) {
                    String item = baseNew.get(i);
                    if (i == 0) {
                        sb.append(item);
                    } else {
                        sb.append("&").append(item);
                    }
                }

                url = strs[0] + "?" + sb.toString();
            }

        }

        return StringUtils.isEmpty(url) ? "" : url;
    }

    private static String appendUid(String url, String newStr) {
        String filter = "uid=";
        String[] strs = url.split("\\?");

        if (strs.length > 1) {
            String str = strs[1];
            String[] base = str.split("\\&");
            int len = base.length;
            List<String> baseNew = new ArrayList<>();
            boolean isFind = false;

            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String item = base[i];
                    if (item.contains(filter)) { // base是否包含uid，若相等，则不改变
                        // An item already equal to the new uid pair is kept and counts as found,
                        // so the same user does not get a second uid.
                        if (item.equals(newStr)) {
                            baseNew.add(base[i]);
                            isFind = true;
                        } else {
                            baseNew.add(newStr);
                        }
                    } else {
                        baseNew.add(item);
                    }
                }

                if (!isFind) {
                    baseNew.add(newStr);
                }

                int baseNewLen = baseNew.size();

                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < baseNewLen; i++) {
                    String item = baseNew.get(i);
                    if (i == 0) {
                        sb.append(item);
                    } else {
                        sb.append("&").append(item);
                    }
                }

                url = strs[0] + "?" + sb.toString();
            }

        }

        return StringUtils.isEmpty(url) ? "" : url;
    }


}
