/*
 * Loads one page of a topic's detail. loadTopicDetail copies page, topic id and type out of a
 * TopicDetailDeliver, adds the current user id from BaseApplication, posts them through
 * HttpRequests and reports to a LoadTopicDetailListener. A network error or a null parsed body
 * both call loadTopicDetailFailure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.data.TopicDetailDeliver;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class TopicModel {
    public interface LoadTopicDetailListener {
        void loadTopicDetailSuccess(TopicDetailData data);

        void loadTopicDetailFailure();
    }

    /**
     * 获得话题详情数据信息接口
     */
    public static void loadTopicDetail(TopicDetailDeliver topicDetailDeliver, final LoadTopicDetailListener loadTopicDetailListener) {
        int page = topicDetailDeliver.getPage();
        String id = topicDetailDeliver.getTopicId();
        int type = topicDetailDeliver.getType();
        int userId = BaseApplication.getInstance().getUid();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("page", page + "");
        // topicId is sent only when non-empty, while uid, page and type are always sent; page 1,
        // type 2 and an empty id post uid, page=1 and type=2.
        if (!StringUtils.isEmpty(id)) {
            params.put("topicId", id);
        }
        params.put("type", type + "");
        HttpRequests.requestPost(ApiUrls.topicDetailUrl, params, new HttpRequests.ResponseCallback<TopicDetailData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadTopicDetailListener.loadTopicDetailFailure();
            }

            @Override
            public void onResponse(TopicDetailData data) {
                if (data != null) {
                    loadTopicDetailListener.loadTopicDetailSuccess(data);
                } else {
                    loadTopicDetailListener.loadTopicDetailFailure();
                }
            }
        });

    }
}
