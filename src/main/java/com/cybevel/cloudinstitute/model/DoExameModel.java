/*
 * Keeps the collected state of exam questions and talks to the server for the exam screen. It
 * checks, adds and removes question collections, fetches a paper's question list, and turns the
 * user's chosen options into a submission. Collected state is cached per question id in two
 * SparseBooleanArray maps. checkCollect and getCollect both read those maps into the isCollect and
 * isCheckedCollect fields before choosing a request, so the two methods share that scratch state.
 * Submission builds its form in getPostParams, postOpt adds the stop flag and sends it, and
 * saveProgress wraps postOpt in a confirm dialog and a wait dialog.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;
import android.util.SparseBooleanArray;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CollectBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.Mydata;
import com.cybevel.cloudinstitute.data.PostExamBean;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DoExameModel {

    Context mContext;

    /**
     * Per question id: whether the question is collected. Ids that were never stored read as
     * false, which both checkCollect and getCollect treat as not collected.
     */
    public SparseBooleanArray isCollectMap = new SparseBooleanArray();
    /**
     * Per question id: whether the collected state came from a successful server reply, so
     * checkCollect can answer without a request. Only a code 1 reply in checkCollect stores true
     * here; getCollect writes back whatever value was there before.
     */
    public SparseBooleanArray isCheckedCollectMap = new SparseBooleanArray();
    /**
     * Scratch copies of the two map entries for the question being handled, loaded by
     * getCollectMapBy. Every call shares them, so a value is only good until the next lookup.
     */
    private boolean isCollect;
    private boolean isCheckedCollect;

    public DoExameModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Posts questionId and the current uid to the given path under ApiUrls.baseUrl. The three
     * collect endpoints differ only in that path.
     */
    private void getCollect(String url, int questionId, HttpRequests.ResponseCallback<CollectBean> callBack) {
        int uid = BaseApplication.getInstance().getUid();
        String baseUrl = ApiUrls.baseUrl + url;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("questionId", String.valueOf(questionId));
        params.put("uid", String.valueOf(uid));
        HttpRequests.requestPost(baseUrl, params, callBack);
    }

    /**
     * 1.我们如何保存记录这个题目收藏过
     * 2.记录它的状态，已经收藏过的就不要再查询服务器了，而且我们如何进行改变它的值，再服务器获取它的时候，已经获取他的时候是什么状态
     * 3.怎么改变它的值 什么时候改变它的值
     **/
    private void getCollectMapBy(int questionId) {
        // SparseBooleanArray.get returns false for an id that was never stored, so an unknown
        // question loads as not collected and not checked.
        Boolean collect = isCollectMap.get(questionId);
        isCollect = collect == null ? false : collect.booleanValue();
        Boolean checkedCollect = isCheckedCollectMap.get(questionId);
        isCheckedCollect = checkedCollect == null ? false : checkedCollect.booleanValue();
    }

    /**
     * Writes both flags together, so the two maps always hold entries for the same ids.
     */
    private void saveCollectMapBy(int questionId, boolean collect, boolean checkedCollect) {
        isCollectMap.put(questionId, collect);
        isCheckedCollectMap.put(questionId, checkedCollect);
    }

    /**
     * Reports the question's state through listener.isCollect(hadCollect, isCollect). A cached
     * checked entry answers at once with hadCollect true. Otherwise the server is asked, and only
     * a code 1 reply marks the entry checked, so errors and other codes are asked again on the
     * next call.
     */
    public void checkCollect(final int questionId, final OnCollectListener listener) {
        getCollectMapBy(questionId);
        if (isCheckedCollect) {
            listener.isCollect(true, isCollect);
        } else {
            getCollect(ApiUrls.isQuestionCollectedUrl, questionId, new HttpRequests.ResponseCallback<CollectBean>() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error reports (false, false) and stores the entry as unchecked, so
                    // this state is not relied on later.
                    isCollect = false;
                    listener.isCollect(false, isCollect);
                    saveCollectMapBy(questionId, isCollect, false);
                }

                @Override
                public void onResponse(CollectBean collectBean) {
                    int code = collectBean == null ? 0 : collectBean.getCode();
                    if (collectBean == null || code != 1) {
                        isCollect = false;
                        listener.isCollect(false, isCollect);
                    } else {
                        int isCollectNumStr = collectBean.getIsCollect();
                        // Any nonzero getIsCollect means collected; for example 1 gives isCollect
                        // true, and the listener gets (true, true).
                        isCollect = isCollectNumStr == 0 ? false : true;
                        listener.isCollect(true, isCollect);
                        isCheckedCollect = true;
                    }
                    // Stores checked only for code 1. A null reply gives code 0 and stores (false,
                    // false).
                    saveCollectMapBy(questionId, isCollect, code == 1);
                }
            });
        }
    }


    /**
     * Toggles the collection. A question cached as collected is removed; anything else is added,
     * including a question whose state was never checked. The result comes through deCollect or
     * addCollect, and the cache is updated on a server reply. A network error only reports failure
     * and leaves the cache as it was.
     */
    public void getCollect(final int questionId, final OnCollectListener listener) {
        getCollectMapBy(questionId);
        // Copied now because the shared isCheckedCollect field may be overwritten by another
        // lookup before the reply arrives. The cached checked flag is then written back unchanged.
        final boolean checked = isCheckedCollect;
        if (isCollect) {
            getCollect(ApiUrls.questionDeleteCollectUrl, questionId, new HttpRequests.ResponseCallback<CollectBean>() {
                @Override
                public void onResponse(CollectBean collectBean) {
                    if (collectBean == null || collectBean.getCode() != 1) {
                        listener.deCollect(false);
                    } else {
                        isCollect = false;
                        listener.deCollect(true);
                    }
                    // A failed reply leaves the question collected.
                    saveCollectMapBy(questionId, collectBean == null || collectBean.getCode() != 1, checked);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.deCollect(false);
                }
            });
        } else {
            getCollect(ApiUrls.questionCollectUrl, questionId, new HttpRequests.ResponseCallback<CollectBean>() {
                @Override
                public void onResponse(CollectBean collectBean) {
                    int code = collectBean == null ? 0 : collectBean.getCode();
                    // Code 20003 is taken as success along with 1. For example, a reply with code
                    // 20003 calls addCollect(true) and stores the question as collected.
                    if (collectBean == null || code != 1 && code != 20003) {
                        listener.addCollect(false);
                    } else {
                        isCollect = true;
                        listener.addCollect(true);
                    }
                    saveCollectMapBy(questionId, collectBean != null && (code == 1 || code == 20003), checked);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.addCollect(false);
                }
            });
        }
    }

    /**
     * 获取做题列表
     */
    public void getList(String testpaperId, HttpRequests.ResponseCallback<DoExameListBean> callBack) {
        // Posts the paper id and uid with a page_size of 10000, asking for the whole list in one
        // page.
        int uid = BaseApplication.getInstance().getUid();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("testpaper_id", testpaperId);
        params.put("page_size", "10000");
        params.put("uid", String.valueOf(uid));
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.questionListUrl, params, callBack);

    }

    /**
     * 获取上传时答案的Bean参数
     */
    public HashMap<String, String> getPostParams(String testpoperId, int limitTime, ArrayMap<Integer, DoExameBean> doExameHashMap) {
        // Builds the form that postOpt posts: testpaper_id, uid, an optional checked_time, and
        // answer_data. answer_data is a JSON array with one Mydata per entry in doExameHashMap.
        HashMap<String, String> optParams = new HashMap<>();
        optParams.put("testpaper_id", testpoperId);
        // limitTime is in milliseconds and is sent as whole seconds, so 95500 becomes "95". A
        // negative value leaves checked_time out.
        if (limitTime >= 0)
            optParams.put("checked_time", String.valueOf(limitTime / 1000));
        int uid = BaseApplication.getInstance().getUid();
        optParams.put("uid", String.valueOf(uid));
        List<Mydata> mydataList = new ArrayList<>();
        Set<Map.Entry<Integer, DoExameBean>> entrySet = doExameHashMap.entrySet();
        for (Map.Entry<Integer, DoExameBean> entry : entrySet) {
            DoExameBean doExameBean = entry.getValue();
            String check = "";
            List<DoExameBean.OptsBean> opts = doExameBean.getOpts();
            // Concatenates getOpt of every checked option in list order. If the checked options
            // have getOpt values "A" and "C", check is "AC"; with none checked it stays empty.
            for (DoExameBean.OptsBean bean : opts) {
                check = bean.checked ? check + bean.getOpt() : check;
            }
            Mydata mydata = new Mydata();
            mydata.setId(doExameBean.getId());
            mydata.setCheck(check);
            mydataList.add(mydata);
        }
        // Gson writes the list in the map's iteration order, one object per question holding its
        // id and check string.
        String answer_data = new Gson().toJson(mydataList);
        optParams.put("answer_data", answer_data);
        return optParams;
    }

    /**
     * 向服务器提交答案
     */
    public void postOpt(boolean isStop, String testpoperId, int limitTime, ArrayMap<Integer, DoExameBean> doExameHashMap, HttpRequests.ResponseCallback<PostExamBean> callBack) {
        HashMap<String, String> optParams = getPostParams(testpoperId, limitTime, doExameHashMap);
        // is_stop is sent as 1 only when isStop is true; otherwise the key is absent.
        if (isStop) {
            optParams.put("is_stop", "1");
        }
        HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.questionPostOptUrl, optParams, callBack);
    }


    //弹框确认退出，并提交答案保存答题进度
    public void saveProgress(final Context context, final String testpoperId, final int limitTime, final ArrayMap<Integer, DoExameBean> doExameHashMap, final HttpRequests.ResponseCallback<PostExamBean> callBack) {

        // Shows a confirm dialog. Only the positive button posts the answers, with isStop true.
        // The negative button just closes the dialog, and in that case callBack is never called.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("退出并保存进度");
        builder.setMessage("下次进来可继续答题");
        builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The context is cast to Activity here, so saveProgress needs an Activity context.
                final WaitDialog waitDialog = DialogHelper.getWaitDialog((Activity) context, R.string.progress_postdata);
                waitDialog.show();
                postOpt(true, testpoperId, limitTime, doExameHashMap, new HttpRequests.ResponseCallback<PostExamBean>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        waitDialog.dismiss();
                    }
                    @Override
                    public void onResponse(PostExamBean postExamBean) {
                        callBack.onResponse(postExamBean);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callBack.onErrorResponse(error);
                    }
                });
                // The confirm dialog closes right after the request is sent; the wait dialog stays
                // open until onAfter.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("继续答题", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        builder.setLeftTextColor(R.color.c_vallue_integration);
        builder.setRightTextColor(R.color.tab_main_text1);
        builder.setMessageColor(R.color.tab_main_text1);
        builder.setMessageTextSize(14);
        builder.setTitleColor(R.color.tab_main_text1);
        dialog.show();
    }

    /**
     * Callback for the collect calls. Every method has an empty body, so a caller overrides only
     * the ones it needs. In isCollect, the first flag says whether the state is known (from the
     * cache or a code 1 reply) and the second is that state. addCollect and deCollect report
     * whether the change succeeded.
     */
    public abstract static class OnCollectListener {
        public void isCollect(boolean hadCollect, boolean isCollect) {

        }

        public void addCollect(boolean isAdded) {
        }

        public void deCollect(boolean isDeleted) {
        }
    }

}
