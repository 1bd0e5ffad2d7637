/*
 * Shows the user's saved wrong questions for one chapter as a review-only exam, and lets the user
 * delete the question on screen. loadErrorList posts chapter, user and type to the server. It
 * rebuilds each returned item as a DoExameBean and wraps the list in a DoExameListBean, which it
 * hands to onDataLoaded. onReset2 calls loadErrorList, and the error layout's reset listener calls
 * loadData. deleteCurrentQuestion acts on getCurrentBean and closes the screen once getTotalCount
 * reaches zero. updateShareVisibility supplies the type value for both requests, so listing and
 * deleting always agree on it.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameListBean;
import com.cybevel.cloudinstitute.data.ErrorTextBean;
import com.cybevel.cloudinstitute.databinding.DoExameBinding;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**错题练习页面
 */
public class ErrorTextActivity extends DoExameBaseActivity {

  /**
   * These fixed overrides set up the shared exam base for this screen: analysis mode on, drawer
   * off, default position mark on, analysis display off and analysis shown.
   */
  @Override
  public boolean isAnalysisMode() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTimerEnabled(false);
    // Tapping retry on the error layout runs loadData again, the same call onCreate makes right
    // after.
    binding.errorLayout.setOnResetListener(new ResetListener() {
      @Override
      public void onReset() {
        loadData();
      }
    });
    loadData();
    TitleBar titleBar = getTitleBar();
    titleBar.setOnOtherButtonListener(R.drawable.icon_delete1, new TitleBar.OnOtherButtonListener() {

      @Override
      public void onClick() {
        // Deleting needs confirmation. The positive button carries the cancel text and only
        // dismisses; the negative button carries the confirm text and performs the delete.
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("确定删除该题吗？");
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            deleteCurrentQuestion();
            dialog.dismiss();
          }
        });
        builder.create().show();
        builder.setLeftTextColor(R.color.c_vallue_integration);
        builder.setRightTextColor(R.color.tab_main_text1);
      }
    });
  }

  @Override
  public boolean isDrawerEnabled() {
    return false;
  }

  @Override
  public boolean isDefaultPositionMark() {
    return true;
  }

  @Override
  public boolean isAnalysisDisplay() {
    return false;
  }

  @Override
  public boolean isShowAnalysis() {
    return true;
  }

  private void loadErrorList() {
    // Chapter id and title come from the launching intent. If chapterId is missing, String.valueOf
    // turns the null into the text "null", and that text is what gets posted.
    String chapterId = getIntent().getStringExtra("chapterId");
    getIntent().getStringExtra("type");
    String titleName = getIntent().getStringExtra("titleName");
    setTitle(titleName);
    int userId = BaseApplication.getInstance().getUserId();
    HashMap<String, String> map = new HashMap<>();
    map.put("chapter_id", String.valueOf(chapterId));
    map.put("uid", String.valueOf(userId));
    map.put("type", String.valueOf(updateShareVisibility()));
    // A page_size of 5000 asks for the whole list in one page, since this screen does no paging.
    map.put("page_size", String.valueOf(5000));

    HttpRequests.requestPost(ApiUrls.collectQuestions2Url, map, new HttpRequests.ResponseCallback<ErrorTextBean>() {

      @Override
      public void onResponse(ErrorTextBean result) {
        List<DoExameBean> category_list = new ArrayList<>();
        // Items that are null, or whose question is null, are skipped, so the built list can be
        // shorter than the server's. An empty server list yields an empty list rather than an
        // error.
        for (ErrorTextBean.CollectQuestionBean.ListBean item : result
            .getCollectQuestion().getList()) {
          if (item != null) {
            DoExameBean bean = new DoExameBean();
            ErrorTextBean.CollectQuestionBean.ListBean.QuestionBean info = item.getQuestion();
            if (info != null) {
              bean.setId(info.getId());
              bean.setMyanswer(info.getMyanswer());
              bean.setOpts(info.getOpts());
              bean.setCoverImg(info.getCoverImg());
              bean.setCreate_time(info.getCreate_time());
              bean.setPic_explain(info.getPic_explain());
              bean.setPic_answer(info.getPic_answer());
              bean.setPic_title(info.getPic_title());
              bean.setMark(info.getMark());
              bean.setType(info.getType());
              bean.setTestpaper_pid(info.getTestpaper_pid());
              bean.setTestpaper_id(info.getTestpaper_id());
              bean.setStatus(info.getStatus());
              bean.setPic_standpoint(info.getPic_standpoint());
              // The test items come from the outer item, not from the question object.
              bean.setTestitemsList(item.getTestitemsList());
              bean.setType_name(info.getType_name());
              // A ReadTestPaperBean is attached only when testpaper_pid is positive, holding the
              // paper id and getReadPicTitle. With 0 or a negative value, the read paper stays
              // unset.
              if (bean.getTestpaper_pid() > 0) {
                DoExameBean.ReadTestPaperBean readTestPaperBean = new DoExameBean.ReadTestPaperBean();
                readTestPaperBean.setId(info.getTestpaper_id());
                readTestPaperBean.setPic_name(info.getReadPicTitle());
                bean.setReadTestpaper(readTestPaperBean);
              }
              DoExameListBean.TestPaperBean testPaper = new DoExameListBean.TestPaperBean();
              testPaper.setName(item.getTestpaperName());
              testPaper.setType(info.getTestpaper_type());
              bean.setTestpaper(testPaper);
              // The bean is added before its intake shop is set. Because the list holds the same
              // object, the shop still appears on the listed entry.
              category_list.add(bean);
              DoExameBean.IntakeShopBean intakeShopBean = new DoExameBean.IntakeShopBean();
              intakeShopBean.setId(info.getShopId());
              intakeShopBean.setShop_name(info.getShopName());
              bean.setIntakeShop(intakeShopBean);
            }
          }
        }
        // onDataLoaded receives a DoExameListBean carrying code 1 and the built list, whatever
        // code the server itself returned.
        DoExameListBean doExameListBean = new DoExameListBean();
        DoExameListBean.DataBean dataBean = new DoExameListBean.DataBean();
        dataBean.setList(category_list);
        doExameListBean.setCode(1);
        doExameListBean.setData(dataBean);
        onDataLoaded(doExameListBean);
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        // On network failure the layout switches to NETWORK_ERROR. Its reset listener, set in
        // onCreate, retries through loadData.
        binding.errorLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
      }
    });
  }

  @Override
  protected void onReset2() {
    super.onReset2();
    loadErrorList();
  }

  /**
   * Returns the type sent with both the list and the delete request, currently 0. Because the
   * method is public and overridable, a subclass can change both requests at once.
   */
  public int updateShareVisibility() {
    return 0;
  }

  private void deleteCurrentQuestion() {
    // Nothing is sent when no question is current.
    if (getCurrentBean() == null) {
      return;
    }
    int userId = BaseApplication.getInstance().getUserId();
    HashMap<String, String> paramsMap = new HashMap<>();
    paramsMap.put("questionId", String.valueOf(getCurrentBean().getId()));
    paramsMap.put("uid", String.valueOf(userId));
    paramsMap.put("type", String.valueOf(updateShareVisibility()));
    // The wait dialog shown here is hidden in onAfter.
    showWaitDialog(R.string.progress_postdata);
    HttpRequests.requestPost(ApiUrls.baseUrl + ApiUrls.questionDeleteCollectUrl, paramsMap, new HttpRequests.ResponseCallback<Base>() {
      @Override
      public void onResponse(Base result) {
        if (result != null && result.getCode() == 1) {
          AppToast.showToast(activity, "删除成功");
          // The bean is removed locally only after the server answers with code 1. When that
          // leaves zero questions, the screen closes. Any other code, or a network error, keeps
          // the question and shows a retry toast.
          removeBean(getCurrentBean());
          if (getTotalCount() == 0) {
            finish();
          }
        } else {
          AppToast.showToast(activity, "删除失败,请稍后重试");
        }
      }

      @Override
      public void onAfter() {
        super.onAfter();
        hideWaitDialog();
      }

      @Override
      public void onErrorResponse(VolleyError error) {
        AppToast.showToast(activity, "删除失败,请稍后重试");
      }
    });
  }
}
