/*
 * Binds the home page shortcut grid from SignMallData items and routes taps on it. convert sets
 * each cell's icon and name and attaches a click listener. A click first reports the menu name and
 * type to analytics, then switches on the item's type to a handler. Each handler then switches on
 * skip_flag. Where a case is implemented, 0 runs an in-app action, 1 opens link_path through
 * openWebPage, and 2 toasts skip_txt. Most in-app actions check the login state on BaseApplication
 * and otherwise show the unlogin notice and jump to login. The exam and past-paper handlers also
 * post a MainIndexEvent on the default EventBus and send a named broadcast.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.SignMallBean;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 功能：主页快捷功能区适配器
 */
public class ShortcutAdapter extends BaseListAdapter<SignMallBean.SignMallData> {

    /**
     * Built once per adapter and reused by every icon load in bindItemView.
     */
    private DisplayImageOptions imageOptions = ImageLoader2.getOptions(R.drawable.img_user2);

    public ShortcutAdapter(Context mContext, List<SignMallBean.SignMallData> mData, int layoutId) {
        super(mContext, mData, layoutId);
    }

    /**
     * Index 0 passes type "reviewex" and any other value passes "errorex". openReviewSubject calls
     * this with 0 and openErrorExamCategory calls it with 1.
     */
    private void openReviewEx(int index) {
        Intent intent = new Intent(mContext, ReviewExActivity.class);
        if (index == 0) {
            intent.putExtra("type", "reviewex");//温故知新
        } else {
            intent.putExtra("type", "errorex");//易错考点
        }
        mContext.startActivity(intent);
    }

    /**
     * Only skip_flag 0 does anything here; flags 1 and 2, or any other value, leave the tap with
     * no effect apart from the analytics already sent.
     */
    private void openVideoList(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                Intent intent = new Intent(mContext, VideoListActivity.class);
                mContext.startActivity(intent);
                break;
            case 1://外部跳转
                break;
            case 2://提示跳转
                break;
        }
    }

    private void bindItemView(ItemViewHolder viewHolder, SignMallBean.SignMallData itemData) {
        ImageView imageView = (ImageView) viewHolder.getView(R.id.ItemImageView);//图标
        // menu_icon is joined to IMAGE_BASE_URL by plain concatenation, so a menu_icon of
        // "a/b.png" is loaded from IMAGE_BASE_URL followed by "a/b.png".
        String imgPath = ApiUrls.IMAGE_BASE_URL + itemData.getMenu_icon();
        ImageLoader.getInstance().displayImage(imgPath, imageView, imageOptions);
        TextView textView = (TextView) viewHolder.getView(R.id.ItemTextView);//名称
        textView.setText(itemData.getMenu_name());
    }

    /**
     * For skip_flag 0 this posts a MainIndexEvent with index 2 and childIndex 1, then sends the
     * "EXAMEPO_CHANGED" broadcast. Receivers must register that exact action string.
     * notifyOyearsChanged differs only in childIndex 2 and its action name.
     */
    private void notifyExamChanged(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                MainIndexEvent event = new MainIndexEvent();
                event.index = 2;
                event.childIndex = 1;
                EventBus.getDefault().post(event);
                //加个广播，切换章节
                Intent intent = new Intent("EXAMEPO_CHANGED");
                mContext.sendBroadcast(intent);
                break;
            case 1://外部跳转
                break;
            case 2://提示跳转
                break;
        }
    }

    /**
     * convert calls this for every bind, so a recycled cell's listener is replaced and always
     * captures the current itemData.
     */
    private void bindItemClick(ItemViewHolder viewHolder, final SignMallBean.SignMallData itemData) {
        RelativeLayout gridviewRel = (RelativeLayout) viewHolder.getView(R.id.rel_home_item_gridview);
        gridviewRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = itemData.getMenu_name();//菜单名称
                int type = itemData.getType();//菜单类型
                // Reporting happens before the dispatch, so every tap is counted, even when the
                // handler does nothing or redirects to login.
                AnalyticsHelper.reportMenuSelected(mContext, name, type);

                HashMap<String, String> map = new HashMap<>();
                // The type becomes its decimal text through concatenation, so type 7 is sent as
                // "7".
                map.put("菜单位置", type + "");
                map.put("菜单名称", name);
                AnalyticsHelper.reportEventMap(mContext, "bkt_homepaget_expressentrance_click", map);

                // Types 1 to 10 and 12 to 16 have handlers. Type 11, and any other value, falls to
                // default.
                switch (type) {
                    case 1:
                        openVideoList(itemData);//视频列表
                        break;
                    case 2:
                        notifyExamChanged(itemData);//切换考试
                        break;
                    case 3:
                        notifyOyearsChanged(itemData);//切换历年真题
                        break;
                    case 4:
                        openErrorExam(itemData);//我的易错考点
                        break;
                    case 5:
                        handleEverydayLearning(itemData);//每日学习闯一闯
                        break;
                    case 6:
                        handleMembership(itemData);//会员特权
                        break;
                    case 7:
                        handleWebLink(itemData);//web链接跳转
                        break;
                    case 8:
                        openRanking(itemData);//排行榜
                        break;
                    case 9:
                        handleLinkPair(itemData);
                        break;
                    case 10:
                        handleSkipTextLink(itemData);//跳转文字链接
                        break;
                    case 12:
                        openSmartLearningSetting(itemData);//智能背题
                        break;
                    case 13:
                        openLearningReport(itemData);//学习报告
                        break;
                    case 14:
                        openReviewSubject(itemData);//温故题(温故知新)
                        break;
                    case 15:
                        openErrorExamCategory(itemData);//易错题(易错模块)
                        break;
                    case 16:
                        openGoodsList(itemData);//商城
                        break;
                    default:
                        // An unrecognised type only shows this string resource as a toast.
                        String string = mContext.getResources().getString(R.string.short_cut_update_note);
                        AppToast.show(mContext, string);
                        break;
                }
            }
        });
    }

    /**
     * Mirrors notifyExamChanged but uses childIndex 2 and the "OYEARS_CHANGED" action. Only
     * skip_flag 0 acts.
     */
    private void notifyOyearsChanged(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                MainIndexEvent event = new MainIndexEvent();
                event.index = 2;
                event.childIndex = 2;
                EventBus.getDefault().post(event);
                //加个广播，切换历年真题
                Intent intent = new Intent("OYEARS_CHANGED");
                mContext.sendBroadcast(intent);
                break;
            case 1://外部跳转
                break;
            case 2://提示跳转
                break;
        }
    }

    private void openEverydayLearningGo() {
        Intent intent = new Intent(mContext, EverydayLearningGoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * When logged in, this starts ErrorExamActivity with exam_type 0 and then sends the
     * "ERROETEXT_CHANGED" broadcast. When not logged in, it sends no broadcast and goes to login.
     * Flags 1 and 2 do nothing.
     */
    private void openErrorExam(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
                    Intent intent = new Intent(mContext, ErrorExamActivity.class);
                    intent.putExtra("exam_type", 0);//类型传递一个参数0
                    mContext.startActivity(intent);
                    //加一个广播，做切换
                    Intent intent1 = new Intent("ERROETEXT_CHANGED");
                    mContext.sendBroadcast(intent1);
                } else {//跳转登录
                    AppToast.showRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.toLogin(mContext);
                }
                break;
            case 1://外部跳转

                break;
            case 2://提示跳转

                break;
        }
    }

    /**
     * skip_flag 0 goes to openEverydayLearningIfLoggedIn, which holds the login gate and is public
     * so other callers can reuse it.
     */
    private void handleEverydayLearning(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                openEverydayLearningIfLoggedIn();
                break;
            case 1://外部跳转

                break;
            case 2://提示跳转

                break;
        }
    }

    /**
     * skip_flag 0 goes to openMembership, which does its own login check; other flags do nothing.
     */
    private void handleMembership(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                openMembership();
                break;
            case 1://外部跳转

                break;
            case 2://提示跳转

                break;
        }
    }

    /**
     * For skip_flag 1 the menu name is the page title, while openRanking, handleLinkPair and
     * handleSkipTextLink use skip_txt instead. skip_flag 0 does nothing.
     */
    private void handleWebLink(SignMallBean.SignMallData itemData) {
        String skip_txt = itemData.getSkip_txt();//跳转文字
        String link_path = itemData.getLink_path();//跳转链接
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转

                break;
            case 1://外部跳转
                openWebPage(itemData.getMenu_name(), link_path);
                break;
            case 2://提示跳转
                // The toast shows skip_txt as it is, so an empty skip_txt gives an empty toast.
                AppToast.show(mContext, skip_txt);
                break;
        }
    }

    /**
     * Ranking is the one handler that implements all three flags: a login-gated screen for 0, a
     * web page for 1 and a toast for 2.
     */
    private void openRanking(SignMallBean.SignMallData itemData) {
        String skip_txt = itemData.getSkip_txt();//跳转文字
        String link_path = itemData.getLink_path();//跳转链接
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
                    Intent intent = new Intent(mContext, RankingActivity.class);
                    mContext.startActivity(intent);
                } else {//跳转登录
                    AppToast.showRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.toLogin(mContext);
                }
                break;
            case 1://外部跳转
                openWebPage(skip_txt, link_path);
                break;
            case 2://提示跳转
                AppToast.show(mContext, skip_txt);
                break;
        }
    }

    /**
     * Behaves the same as handleSkipTextLink. Flag 0 is a no-op, 1 opens link_path titled with
     * skip_txt, and 2 toasts skip_txt.
     */
    private void handleLinkPair(SignMallBean.SignMallData itemData) {
        String skip_txt = itemData.getSkip_txt();//跳转文字
        String link_path = itemData.getLink_path();//跳转链接
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转

                break;
            case 1://外部跳转
                openWebPage(skip_txt, link_path);
                break;
            case 2://提示跳转
                AppToast.show(mContext, skip_txt);
                break;
        }
    }

    /**
     * Flag 1 opens nothing when link_path is empty, because openWebPage skips empty paths.
     */
    private void handleSkipTextLink(SignMallBean.SignMallData itemData) {
        String text = itemData.getSkip_txt();//跳转文字
        String link_path = itemData.getLink_path();//跳转链接
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转

                break;
            case 1://外部跳转
                openWebPage(text, link_path);
                break;
            case 2://提示跳转
                AppToast.show(mContext, text);
                break;
        }
    }

    /**
     * Only skip_flag 0 acts, and only after the login check passes.
     */
    private void openSmartLearningSetting(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
                    //智能背题
                    Intent intent = new Intent(mContext, SmartLearningSettingActivity.class);
                    mContext.startActivity(intent);
                } else {//跳转登录
                    AppToast.showRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.toLogin(mContext);
                }
                break;
            case 1://外部跳转

                break;
            case 2://提示跳转
                break;
        }
    }

    /**
     * Same login-gated pattern as openSmartLearningSetting, starting GoodsListActivity instead.
     */
    private void openGoodsList(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
                    //商城主页面
                    Intent intent = new Intent(mContext, GoodsListActivity.class);
                    mContext.startActivity(intent);
                } else {//跳转登录
                    AppToast.showRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.toLogin(mContext);
                }
                break;
            case 1://外部跳转

                break;
            case 2://提示跳转
                break;
        }
    }

    /**
     * The analytics event is sent only when logged in. Its category value joins the first and
     * second category with "、", so "A" and "B" give "A、B". openReviewEx(1) then opens the
     * error-prone mode.
     */
    private void openErrorExamCategory(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
                    HashMap<String, String> map = new HashMap<>();
                    map.put("special_subject", "易错考点");
                    map.put("category", BaseApplication.getInstance().getFirstCategory() + "、"
                            + BaseApplication.getInstance().getSecondCategory());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

                    //易错题(易错模块)
                    openReviewEx(1);
                } else {//跳转登录
                    AppToast.showRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.toLogin(mContext);
                }
                break;
            case 1://外部跳转

                break;
            case 2://提示跳转
                break;
        }
    }

    /**
     * Same as openErrorExamCategory but with its own subject label and openReviewEx(0), which
     * opens the review mode.
     */
    private void openReviewSubject(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
                    HashMap<String, String> map = new HashMap<>();
                    map.put("special_subject", "温故知新");
                    map.put("category", BaseApplication.getInstance().getFirstCategory() + "、"
                            + BaseApplication.getInstance().getSecondCategory());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

                    //温故题(温故知新)
                    openReviewEx(0);
                } else {//跳转登录
                    AppToast.showRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.toLogin(mContext);
                }
                break;
            case 1://外部跳转

                break;
            case 2://提示跳转
                break;
        }
    }

    /**
     * The report URL is built by appending a query, so user id 42 and category id 7 give
     * LEARNING_REPORT_URL + "?uid=42&cid=7". LEARNING_REPORT_URL must therefore carry no query
     * string of its own.
     */
    private void openLearningReport(SignMallBean.SignMallData itemData) {
        switch (itemData.getSkip_flag()) {
            case 0://内部跳转
                if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
                    HashMap<String, String> map = new HashMap<>();
                    map.put("special_subject", "学习报告");
                    map.put("category", BaseApplication.getInstance().getFirstCategory() + "、"
                            + BaseApplication.getInstance().getSecondCategory());
                    MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

                    //学习报告
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("titleName", "学习报告");
                    intent.putExtra("url", ApiUrls.LEARNING_REPORT_URL + "?uid=" + BaseApplication.getInstance().getUserId() +
                            "&cid=" + BaseApplication.getInstance().getCategoryId());
                    mContext.startActivity(intent);
                } else {//跳转登录
                    AppToast.showRes(mContext, R.string.unlogin);
                    ActivityJumpUtil.toLogin(mContext);
                }
                break;
            case 1://外部跳转

                break;
            case 2://提示跳转
                break;
        }
    }

    /**
     * Called by handleEverydayLearning for skip_flag 0.
     */
    public void openEverydayLearningIfLoggedIn() {
        if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
            openEverydayLearningGo();
        } else {//跳转登录
            AppToast.showRes(mContext, R.string.unlogin);
            ActivityJumpUtil.toLogin(mContext);
        }
    }


    /**
     * BaseListAdapter calls this once per visible item. The view content is bound first, and then
     * the click listener is attached for that same item.
     */
    @Override
    public void convert(ItemViewHolder viewHolder, SignMallBean.SignMallData itemData) {
        bindItemView(viewHolder, itemData);
        bindItemClick(viewHolder, itemData);
    }

    //跳转h5界面
    public void openWebPage(String title, String openLinkPath) {
        if (!StringUtils.isEmpty(openLinkPath)) {
            CommonWebViewActivity.start(mContext, "", title, openLinkPath);
        }
    }

    //会员特权
    public void openMembership() {
        if (BaseApplication.getInstance().checkLoggedIn()) {//已登录
            Intent intent = new Intent(mContext, MyMembership.class);
            mContext.startActivity(intent);
        } else {//跳转登录
            AppToast.showRes(mContext, R.string.unlogin);
            ActivityJumpUtil.toLogin(mContext);
        }
    }
}
