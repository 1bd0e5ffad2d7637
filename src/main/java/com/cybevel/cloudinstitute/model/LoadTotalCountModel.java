package com.cybevel.cloudinstitute.model;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * Keeps the context passed at construction and sends broadcasts through it whenever the total is
 * non-zero.
 */
public class LoadTotalCountModel {
    private Context mContext;

    public LoadTotalCountModel(Context context) {
        mContext = context;
    }

    public interface LoadTotalCountListener{
        void loadTotalCountSuccess(int totalCount);   //加载TotalCount成功
    }

    public void loadTotalCount(final LoadTotalCountListener listener) {
        final int userId = BaseApplication.getInstance().getUserId();

        // A user id of 0 or less sends no request and triggers no callback at all.
        if(userId > 0){
            HttpParamsMap params = new HttpParamsMap();
            params.put("uid", String.valueOf(userId));
            HttpRequests.requestPost(ApiUrls.noticeTotalCountUrl, params, new HttpRequests.ResponseCallback<TotalCountBean>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }

                @Override
                public void onResponse(TotalCountBean totalCountBean) {
                    if(totalCountBean != null && totalCountBean.getCode() == 1){
                        // When every count is zero, no listener call and no broadcast happen, so
                        // an all-zero result looks the same as an error. Example: 2 system plus 3
                        // ask messages with the rest 0 gives a total of 5.
                        if (totalCountBean.getSysMsgCount() > 0 || totalCountBean.getAskAttentionCount() > 0
                                || totalCountBean.getAskMsgCount() > 0 || totalCountBean.getTestpaperMsgCount() > 0
                                || totalCountBean.getVipAskMsgCount() > 0) {
                            int totalCount = totalCountBean.getSysMsgCount() + totalCountBean.getAskAttentionCount()
                                    + totalCountBean.getAskMsgCount() + totalCountBean.getTestpaperMsgCount()
                                    + totalCountBean.getVipAskMsgCount();
                            listener.loadTotalCountSuccess(totalCount);
                            //设置widget角标
                            Intent intent = new Intent("APPWIDGET_UPDATE");
                            intent.putExtra("APPWIDGET_UPDATE",totalCountBean);
                            mContext.sendBroadcast(intent);
                            mContext.sendBroadcast(new Intent("ERROETEXT_CHANGED"));
                        }
                    }
                }
            });
        }
    }

}
