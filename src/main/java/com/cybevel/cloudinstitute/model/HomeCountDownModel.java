/*
 * Shows the exam countdown dialog at most once per day when init is called. init compares the date
 * saved under the "countDown" preference key with today, saves today's date, and then requests
 * share data for the current category. A positive countdown in the reply opens a CountDownDialog
 * built from a new ShareBitmapBean.
 */
package com.cybevel.cloudinstitute.model;

import android.support.v7.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SPUtils;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.TimeUtil;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.CountDownDialog;

import java.util.HashMap;

public class HomeCountDownModel {
  private AppCompatActivity mActivity;
  /**
   * Starts null and is replaced with a fresh bean on each successful response; the ShareModel
   * built for a request receives whatever value it holds at that moment.
   */
  private ShareBitmapBean shareBean;

  public HomeCountDownModel(AppCompatActivity activity) {
    mActivity = activity;
  }

  private void getShareData() {
    int categoryId = BaseApplication.getInstance().getCategoryId();
    HashMap<String, String> map = new HashMap<>();
    map.put("type", "11"); //备考倒计时
    map.put("keyId", String.valueOf(categoryId));
    ShareModel shareModel = new ShareModel(mActivity, shareBean);
    shareModel.requestShareData(map, new HttpRequests.ResponseCallback<ShareBean>() {
      // A failed request shows nothing, and because init has already saved today's date, it is not
      // retried until the next day.
      @Override
      public void onErrorResponse(VolleyError error) {
      }

      @Override
      public void onResponse(ShareBean response) {
        if (response != null && response.getCode() == 1) {
          shareBean = new ShareBitmapBean();
          String shareId = response.getShareId();
          shareBean.setShareId(shareId);
          shareBean.setCode(1);
          shareBean.setExamCountdown(response.getExamCountdown());
          int examCountdown = response.getExamCountdown();
          // A countdown of 0 or less still stores the bean but opens no dialog.
          if (examCountdown > 0) {
            CountDownDialog countDownDialog = new CountDownDialog(mActivity, shareBean);
            countDownDialog.show();
          }
        }
      }
    });
  }

  public void init() {
    String saveData = SPUtils.getInstance().getString("countDown");
    // A missing or empty saved date counts as a first run; the date is written before the request,
    // so repeated init calls on the same day send nothing.
    if (StringUtils.isEmpty(saveData)) {
      SPUtils.getInstance().put("countDown", TimeUtil.getToday());
      getShareData();
    } else if (!TimeUtil.isToday(saveData)) {
      SPUtils.getInstance().put("countDown", TimeUtil.getToday());
      getShareData();
    }
  }
}
