/*
 * Preloads every request parameter map with a fixed version, app key and the application's current
 * category id, read when the map is built.
 */
package com.cybevel.cloudinstitute.util.http;

import com.cybevel.cloudinstitute.base.BaseApplication;

import java.util.HashMap;

/**
 * 传入的参数的集合
 */
public class HttpParamsMap extends HashMap<String, String> {
    public HttpParamsMap() {
        put("version", "1.3.0.3");
        put("appKey", "PSYC");
        put("category_id", String.valueOf(BaseApplication.getInstance().getCategoryId()));
    }
}
