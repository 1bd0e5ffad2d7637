/*
 * Result screen on a data-bound layout that shows a result image, builds a share payload and
 * records a share analytics event. onCreate fixes the order. The subclass initViews runs first,
 * then initShare creates the ShareModel with a still-null share bean and records the event, then
 * the subclass initData, then fillShareBean builds the real bean and hands it over with
 * resetShareBean. After that the listeners are set, and finally the visible result image is wired
 * up and its share image requested. onActivityResult passes every result on to the ShareModel.
 */
package com.cybevel.cloudinstitute.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.ActivityBaseResultBinding;
import com.cybevel.cloudinstitute.data.CardData;
import com.cybevel.cloudinstitute.data.CommonResultData;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ShareImageHelper;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果页的基类。
 */
public abstract class BaseResultActivity extends DataBindingBaseActivity<ActivityBaseResultBinding>  {
    protected List<CardData> cardList = new ArrayList<>();
    /**
     * Three drawable ids that subclasses can index from 0 to 2.
     */
    protected int[] resultImages = {R.drawable.dont_pass_the, R.drawable.pass_the, R.drawable.good};
    private ShareImgData.ShareImg shareImg;
    private ShareModel shareModel;
    private ShareBitmapBean shareBean;
    /**
     * Filled from the share image response, and empty until one with code 1 arrives.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    // Set by a subclass in initData, which runs before fillShareBean reads it.
    protected CommonResultData resultData;

    protected abstract void initViews();
    protected abstract void initData();
    protected abstract void releaseResources();
    protected abstract void initListeners();
    protected abstract String getExerciseId();
    protected abstract String getExerciseName();
    /**
     * 埋点其他（分享）
     * @param exerciseId
     * @param exerciseName
     */
    protected void trackShare(String exerciseId, String exerciseName){
        // Does nothing until initShare has created the model.
        if (shareModel != null){
            shareModel.analytics(exerciseId, exerciseName);
        }
    }

    private void loadShareImage(final ImageView resultImage){
        // 将图片的宽度调整为屏幕宽度，调整高度为一个定值
        resultImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100.0F)));

        ShareImageHelper shareImageHelper = new ShareImageHelper();
        // Share fields and the image change only for a non-null response with code 1 and a share
        // image, and otherwise the image keeps its state.
        shareImageHelper.setShareImgListener(new ShareImageHelper.OnShareImgListener() {
            @Override
            public void onShareImg(ShareImgData shareImgData) {
                if (shareImgData == null){
                    return;
                }
                if (shareImgData.getCode() != 1){
                    return;
                }
                if (shareImgData.getShareImg() == null){
                    return;
                }
                shareImg = shareImgData.getShareImg();
                shareTitle = shareImg.getTitle();
                shareUrl = shareImg.getUrl();
                if(shareImg != null){
                    resultImage.setVisibility(View.VISIBLE);
                    // Absolute URLs are loaded as given. A relative path such as "/img/a.png" gets
                    // ApiUrls.baseUrl in front and uses the overload that takes false.
                    if (shareImg.getPath().startsWith("http://") || shareImg.getPath().startsWith("https://")){
                        ImageLoader2.getInstance().displayImage(shareImg.getPath(), resultImage);
                    }else {
                        ImageLoader2.getInstance().displayImage(ApiUrls.baseUrl+shareImg.getPath(), resultImage, false);
                    }
                }else{
                    resultImage.setVisibility(View.GONE);
                }
            }
        });
        ShareImageHelper.adjustImageViewSize(resultImage);
    }
    /**
     * 初始化分享的工具
     */
    private void initShare(){
        // shareBean is still null here, and fillShareBean swaps in the built bean later in
        // onCreate.
        shareModel = new ShareModel(BaseResultActivity.this, shareBean);

        // 分享统计
        String exerciseId = getExerciseId();
        String exerciseName = getExerciseName();
        // The event is recorded only when both the id and the name are non-empty.
        if (!StringUtils.isEmpty(exerciseId) && !StringUtils.isEmpty(exerciseName)){
            trackShare(exerciseId, exerciseName);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareModel is created in onCreate, so it exists before any result is delivered.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }
    private View createShareView(){
        View shareView = BaseResultActivity.this.getLayoutInflater().inflate(R.layout.layout_share, null);
        // Drawing cache is turned on for the view that becomes the share bean's bitmap source.
        shareView.setDrawingCacheEnabled(true);
        TextView tvTestTitle = (TextView) shareView.findViewById(R.id.tv_test_title);
        TextView tvFinish = (TextView) shareView.findViewById(R.id.tv_finish);
        TextView tvFinishTime = (TextView) shareView.findViewById(R.id.tv_finish_time);
        tvTestTitle.setText("完成了《 每日一练 》的练习");
        if (resultData != null){
            Result result = resultData.getResult();
            if (result != null){
                // The rate is scaled by 100, so 0.85 becomes "85.0" before formatRate, and "%" is
                // appended.
                tvFinish.setText(""+ StringUtils.formatRate(String.valueOf(result.getRight_rate() * 100.0F))+"%");
            }
        }
        tvFinishTime.setText("");
        return shareView;
    }
    private void fillShareBean(){
        shareBean = new ShareBitmapBean();
        if (resultData != null){
            Result result = resultData.getResult();
            if (result != null){
                // The total is right plus error count, so 8 right and 2 wrong gives 10, followed
                // by the right count and the scaled rate.
                String showSubTitle = "哎哟，这么难的题目，我做了" + (result.getRight_count()+result.getError_count()) + "" + result.getRight_count() + "" + StringUtils.formatRate(String.valueOf(result.getRight_rate() * 100.0F)) + "%，你敢来PK么？";
                shareBean.setShowSubtitle(showSubTitle);
            }
        }
        shareBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        shareBean.setShareId("");
        // The share view is built after initData, so it can show the resultData the subclass set.
        shareBean.setBitmapThread(createShareView());
        // Replaces the null bean the model got in initShare.
        shareModel.resetShareBean(shareBean);
    }
    /**
     * 初始化结果图片
     */
    private void setupResultImage(){
        // All four views use this activity's onClick.
        bindClickListeners();
        // resultPic2 wins when both are visible, and when neither is visible no share image is
        // requested.
        if (binding.resultPic2.getVisibility() == View.VISIBLE){
            loadShareImage(binding.resultPic2);
        }else if(binding.resultPic.getVisibility() == View.VISIBLE){
            loadShareImage(binding.resultPic);
        }
    }
    /**
     * 绑定点击事件
     */
    private void bindClickListeners(){
        binding.resultPic.setOnClickListener(this);
        binding.resultPic2.setOnClickListener(this);
        binding.pastText.setOnClickListener(this);
        binding.allText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_result);
        initViews();
        initShare();
        initData();
        fillShareBean();
        initListeners();
        setupResultImage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseResources runs after super.onDestroy has finished.
        releaseResources();
    }
}
