/*
 * Runs three server requests for the current user: a search for users by nickname, a search for
 * topics by name within the current category, and adding a new topic. Each request is posted
 * through HttpRequests, and its reply becomes a success or failure call on the matching listener
 * interface. The refresh flag given by the caller is passed back to the listener unchanged.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.DeliverSearchUser;
import com.cybevel.cloudinstitute.data.SearchUserData;
import com.cybevel.cloudinstitute.data.SearchUserTopicData;
import com.cybevel.cloudinstitute.event.AddTopicSuccessData;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * des:搜索用户，话题
 */

public class SearchUserModel {

    /**
     * flagRefresh is the caller's own value passed back. isFirstPage tells whether the search was
     * made with an empty topic name.
     */
    public interface loadTopicsListener {
        void loadTopicsSuccess(boolean flagRefresh, boolean isFirstPage, SearchUserTopicData userTopicData);

        void loadTopicsFailure(boolean flagRefresh, int code);
    }

    public interface AddTopicsListener {
        void addTopicSuccess(AddTopicSuccessData addTopicSuccessData);

        /**
         * code is the server's code when a reply arrived, or -1 for a null body or a network
         * error.
         */
        void addTopicFailure(int code);
    }

    public interface loadAttentionUserListener {
        void loadAttentionUserSuccess(boolean flagRefresh, SearchUserData searchUser);

        void loadAttentionUserFailure(boolean flagRefresh);
    }

    /**
     * All inputs come from deliverData, which must not be null; its type, nickname and page number
     * become the request parameters.
     */
    public void loadAttentionUsers(final DeliverSearchUser deliverData, final loadAttentionUserListener listner) {
        int userId = BaseApplication.getInstance().getUserId();
        String type = deliverData.getType();
        final String nickname = deliverData.getNickname();
        final int pageNum = deliverData.getPageNum();
        final boolean flagRefresh = deliverData.isFlagRefresh();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("type", type);
        params.put("nickname", nickname);
        params.put("page", String.valueOf(pageNum));
        HttpRequests.post(ApiUrls.SEARCH_USER, params, new HttpRequests.ResponseCallback<SearchUserData>() {
            @Override
            public void onResponse(SearchUserData searchUserData) {
                if (searchUserData != null) {
                    int code = searchUserData.getCode();
                    // Only code 1 is a success. Failures carry just the refresh flag, not the
                    // code.
                    if (code == 1) {
                        listner.loadAttentionUserSuccess(flagRefresh, searchUserData);
                    } else {
                        listner.loadAttentionUserFailure(flagRefresh);
                    }
                } else {
                    listner.loadAttentionUserFailure(flagRefresh);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listner.loadAttentionUserFailure(flagRefresh);
            }
        });
    }

    public void addTopic(String content, final AddTopicsListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        // The topic is filed under the current sub-category id, not the main category id.
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", uid + "");
        params.put("name", content);
        params.put("category_id", String.valueOf(categoryId));
        HttpRequests.post(ApiUrls.ADD_TOPIC, params, new HttpRequests.ResponseCallback<AddTopicSuccessData>() {
            @Override
            public void onResponse(AddTopicSuccessData addTopicSuccessData) {
                if (addTopicSuccessData != null) {
                    int code = addTopicSuccessData.getCode();
                    if (code == 1) {
                        listener.addTopicSuccess(addTopicSuccessData);
                    } else {
                        listener.addTopicFailure(code);
                    }
                } else {
                    // -1 marks the cases that have no server code: a null body here and a network
                    // error below.
                    listener.addTopicFailure(-1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addTopicFailure(-1);
            }
        });
    }

    /**
     * page is sent unchanged as text, so the caller formats it. An empty topicName is still sent,
     * and it makes isFirstPage true below.
     */
    public void searchTopics(final boolean flagRefrsh, final String topicName, String page, final loadTopicsListener listener) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        params.put("category_id", String.valueOf(categoryId));
        params.put("uid", uid + "");
        params.put("name", topicName);
        params.put("page", page);
        HttpRequests.post(ApiUrls.SEARCH_TOPIC, params, new HttpRequests.ResponseCallback<SearchUserTopicData>() {
            @Override
            public void onResponse(SearchUserTopicData topicData) {
                if (topicData != null) {
                    int code = topicData.getCode();
                    if (code == 1) {
                        // isFirstPage depends on the name alone: an empty topicName passes true
                        // and any typed name false, whatever page was requested.
                        if (StringUtils.isEmpty(topicName)) {
                            //未输入话题名
                            listener.loadTopicsSuccess(flagRefrsh, true, topicData);
                        } else {
                            listener.loadTopicsSuccess(flagRefrsh, false, topicData);
                        }
                    } else {
                        listener.loadTopicsFailure(flagRefrsh, code);
                    }
                } else {
                    listener.loadTopicsFailure(flagRefrsh, -1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadTopicsFailure(flagRefrsh, -1);
            }
        });
    }
}
