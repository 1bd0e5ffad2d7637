/*
 * Loads three parts of the home screen: the shortcut menu, advertisement images of a given type,
 * and the topic list. Each loader reads the current user id and category id from BaseApplication,
 * posts them as form fields and reports through its own listener. Success needs a non-null body
 * with code 1, and for topics a non-null list as well; every other outcome goes to the failure
 * method. Each listener also has an "after" method, which is forwarded from the request callback's
 * onAfter hook separately from success or failure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.data.HomeTopicData;
import com.cybevel.cloudinstitute.data.SignMallBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.ArrayList;

/**
 * 首页Model
 */

public class HomeFragmentModel {

    /**
     * Callbacks for loadShortCut; loadShortCutAfter is called only from the request's onAfter
     * hook.
     */
    public interface LoadShortCutListener {
        void loadShortCutSuccess(SignMallBean signMallBean);

        void loadShortCutFailure();

        void loadShortCutAfter();
    }

    /**
     * Requests the shortcut menu for the current user and category.
     */
    public void loadShortCut(LoadShortCutListener loadShortCutListener) {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        // The version is a fixed string in code rather than read from the app's package info, so
        // it changes only when this line is edited.
        String versionName = "1.3.0.3";
        // Type 1 is sent on every shortcut request, while loadAd takes its type from the caller.
        int type = 1;
        HttpParamsMap getMenu = new HttpParamsMap();
        getMenu.put("type", String.valueOf(type));
        getMenu.put("uid", String.valueOf(userId));
        getMenu.put("categoryId", String.valueOf(categoryId));
        getMenu.put("version", versionName);
        // The shortcut and ad paths are appended to ApiUrls.baseUrl here, whereas loadHomeTopic
        // passes topicHomeUrl as it is.
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.shortMenuListUrl, getMenu, new HttpRequests.ResponseCallback<SignMallBean>() {
            @Override
            public void onAfter() {
                // The parent onAfter runs first, and then the listener is told.
                super.onAfter();
                loadShortCutListener.loadShortCutAfter();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadShortCutListener.loadShortCutFailure();
            }

            @Override
            public void onResponse(SignMallBean signMallBean) {
                if (signMallBean != null) {
                    if (1 == signMallBean.getCode()) {
                        loadShortCutListener.loadShortCutSuccess(signMallBean);
                    } else {
                        loadShortCutListener.loadShortCutFailure();
                    }
                } else {
                    loadShortCutListener.loadShortCutFailure();
                }
            }
        });
    }

    /**
     * Callbacks for loadAd, with the same three-method shape as LoadShortCutListener.
     */
    public interface LoadAdListener {
        void loadAdSuccess(AdvertisementBean advertisementBean);

        void loadAdFailure();

        void loadAdAfter();
    }

    /**
     * type is passed through unchanged as a form field; for example, 2 is posted as "2".
     */
    public void loadAd(int type,  LoadAdListener loadAdListener) {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap getHomeAdList = new HttpParamsMap();
        getHomeAdList.put("type", String.valueOf(type));
        getHomeAdList.put("uid", String.valueOf(userId));
        getHomeAdList.put("categoryId", String.valueOf(categoryId));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.adImageUrl, getHomeAdList, new HttpRequests.ResponseCallback<AdvertisementBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                loadAdListener.loadAdAfter();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadAdListener.loadAdFailure();
            }

            @Override
            public void onResponse(AdvertisementBean advertisementBean) {
                if (advertisementBean != null) {
                    if (1 == advertisementBean.getCode()) {
                        loadAdListener.loadAdSuccess(advertisementBean);
                    } else {
                        loadAdListener.loadAdFailure();
                    }
                } else {
                    loadAdListener.loadAdFailure();
                }
            }
        });
    }


    /**
     * Callbacks for loadHomeTopic; success receives only the topic list, not the whole response.
     */
    public interface LoadHomeTopicListener{
        void loadHomeTopicSuccess(ArrayList<HomeTopicData.TopicListBean> topicListBeen);

        void loadHomeTopicFailure();

        void loadHomeTopicAfter();
    }

    public void loadHomeTopic(LoadHomeTopicListener listener){
        HttpParamsMap params = new HttpParamsMap();
        final int categoryId = BaseApplication.getInstance().getCategoryId();
        final int userId = BaseApplication.getInstance().getUserId();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("uid", String.valueOf(userId));
        HttpRequests.requestPost(ApiUrls.topicHomeUrl, params, new HttpRequests.ResponseCallback<HomeTopicData>() {
            @Override
            public void onAfter() {
                super.onAfter();
                listener.loadHomeTopicAfter();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadHomeTopicFailure();
            }

            @Override
            public void onResponse(HomeTopicData homeTopicData) {
                if (homeTopicData != null) {
                    if (homeTopicData.getCode() == 1) {
                        // The list from the response is cast to ArrayList to match the listener's
                        // parameter type.
                        ArrayList<HomeTopicData.TopicListBean> topicListBeen = (ArrayList<HomeTopicData.TopicListBean>) homeTopicData.getTopicList();
                        // A code of 1 with no topic list is reported as failure, so an absent list
                        // and a server error look the same to the caller.
                        if (topicListBeen != null) {
                            listener.loadHomeTopicSuccess(topicListBeen);
                        } else {
                            listener.loadHomeTopicFailure();
                        }
                    } else {
                        listener.loadHomeTopicFailure();
                    }
                } else {
                    listener.loadHomeTopicFailure();
                }
            }
        });
    }
}
