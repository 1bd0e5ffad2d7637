/*
 * Posts the given user id and package id to the package head endpoint. It hands the caller's raw
 * ResponseCallback straight to HttpRequests, so response parsing and error handling are entirely
 * up to that callback.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class PackageHeadModel {
    public PackageHeadModel() {

    }

    public void getPackageHead(String uid, String packageId, HttpRequests.ResponseCallback listener) {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", uid);
        httpParamsMap.put("packageId", packageId);
        HttpRequests.requestPost(ApiUrls.packageHeadUrl, httpParamsMap, listener);
    }
}
