/*
 * Posts the current user's id to two cash endpoints and reports back through callback interfaces:
 * one call fetches the content for the withdrawal choice screen and the other submits a
 * withdrawal. A network error calls the failure method with null. A non-null response goes to the
 * success method whatever its code, and a null response calls nothing.
 */
package com.cybevel.cloudinstitute.model.ResultsModel;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.CashProfitLog;
import com.cybevel.cloudinstitute.data.WithDrawBean;
import com.cybevel.cloudinstitute.data.WithdrawSelectData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

/**
 * 用户现金信息，提现Model
 */
public class UserCashModel {


    /**
     * 获取提现选择界面的一些内容
     *
     * @param getWithdrawSelectInterface
     */
    public void getCashWithdrawSelect(final GetWithdrawSelectInterface getWithdrawSelectInterface) {
        // The only parameter is uid, taken from BaseApplication at call time.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        HttpRequests.requestPost(ApiUrls.cashWithdrawSelectUrl, paramsMap, new HttpRequests.ResponseCallback<WithdrawSelectData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The argument is always null here, so implementations must not read it.
                getWithdrawSelectInterface.getWithdrawSelectFaild(null);
            }

            @Override
            public void onResponse(WithdrawSelectData response) {
                if (response != null) {
                    getWithdrawSelectInterface.getWithdrawSelectSucced(response);
                }
            }
        });
    }

    public interface GetWithdrawSelectInterface {
        void getWithdrawSelectSucced(WithdrawSelectData response);

        void getWithdrawSelectFaild(WithdrawSelectData response);
    }

    /**
     * 提交提现信息
     *
     * @param cash
     * @param rate
     * @param postWithdrawInterface
     */
    public void postWithdraw(String cash, String rate, final PostWithdrawInterface postWithdrawInterface) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        // cash and rate are sent exactly as given, with no checks or formatting in this method.
        paramsMap.put("amount_in_cash", cash);
        paramsMap.put("rate", rate);
        HttpRequests.requestPost(ApiUrls.cashWithdrawPostUrl, paramsMap, new HttpRequests.ResponseCallback<BaseCodeMsg>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postWithdrawInterface.onFaild(null);
            }

            @Override
            public void onResponse(BaseCodeMsg response) {
                // onSucced receives the response whatever code the server returned, so the
                // listener has to check the code itself.
                if (response != null) {
                    postWithdrawInterface.onSucced(response);
                }
            }
        });
    }

    /**
     * Callback for postWithdraw; onFaild is reached only on a network error and then gets null.
     */
    public interface PostWithdrawInterface {
        void onSucced(BaseCodeMsg response);

        void onFaild(BaseCodeMsg response);
    }

    /**
     * Callback contracts for user cash and withdrawal list results, in the same succeed and fail
     * style as the interfaces above.
     */
    public interface GetUserCashInterface {
        void getUserCashSucced(CashProfitLog response);

        void getUserCashFaild(CashProfitLog response);
    }

    public interface GetWithdrawListInterface {
        void getWithdrawListSucced(WithDrawBean response);

        void getWithdrawListFaild(WithDrawBean response);
    }

}
