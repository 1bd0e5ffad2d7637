/*
 * Sends a vote for a poll id, as a POST carrying the user id, through a GsonRequest on the app's
 * shared request queue. It then turns the response code into a toast. Only code 1 calls the
 * listener, always with 1. Codes 10001 and 10002 show their own toasts, and any other code does
 * nothing.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;

import java.util.HashMap;

public class CommonWebViewVoteModel {

    private Context mContext;

    public CommonWebViewVoteModel(Context context) {
        mContext = context;
    }

    /**
     * Called only for a successful vote, with flag 1.
     */
    public interface VOTE_DELIVERY{
        void delivery(int flag);
    }

    /**
     * pollId is sent as its decimal text, so 42 becomes "42".
     */
    public void voteTo(final int pollId, final VOTE_DELIVERY listener){
        int userId = BaseApplication.getInstance().getUserId();
        // With no positive user id this opens login and sends nothing; the listener is not called.
        if(userId <=0 ){
            ActivityJumpUtil.startLoginActivity(mContext);
        }else{
            RequestQueue queue = BaseApplication.getRequestQueue();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("uid", String.valueOf(userId));
            params.put("pollId",String.valueOf(pollId));

            GsonRequest<Base> voteGR = new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl+ApiUrls.voteCallbackUrl, Base.class, params,
                    new Response.Listener<Base>() {
                        @Override
                        public void onResponse(Base base) {
                            // An unlisted code, for example 0, produces no toast and no callback.
                            if(base.getCode() == 1){
                                AppToast.showSignToast(mContext,"投票成功！",base);
                                listener.delivery(1);
                            }else if(base.getCode() == 10001){
                                AppToast.show(mContext,"投票已截止！");
                            }else if(base.getCode() == 10002){
                                AppToast.show(mContext,"每个用户只能投票一次！");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Network errors only show a toast; the listener is never told.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            AppToast.show(mContext,"投票失败，请检查网络！");
                        }
                    });
            // The request runs once the queue takes it; the responses above are handled later,
            // outside this call.
            queue.add(voteGR);
        }
    }
}
