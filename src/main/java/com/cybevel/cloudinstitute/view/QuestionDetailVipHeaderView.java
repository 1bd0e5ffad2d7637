/*
 * Renders the header of a question detail screen from one AskInfoData: asker name, avatar, role
 * badge, optional text and image, answer count, and a tag naming the exam point or test question
 * the question came from. Its attention button acts as edit for the asker and as follow or
 * unfollow for anyone else. The constructor inflates the layout, finds the views in initView and
 * fills them in setData; setContent and setCount make later updates. onClick re-reads the current
 * user id, requires a positive id before answering or following, and starts other activities.
 * Follow state lives in askInfoData's isAttention, which doAttention and delAttention change only
 * after a server reply with code 1.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.request.GsonRequest;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverImageScaleShow;
import com.cybevel.cloudinstitute.ui.activity.AddMsgActivity;
import com.cybevel.cloudinstitute.ui.activity.AddQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.ImageScaleUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.http.LongTimeoutRetryPolicy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Map;

public class QuestionDetailVipHeaderView extends LinearLayout implements View.OnClickListener {
    private ImageView avatar;
    private ImageView ask_img, v_rect;
    private TextView user_name;
    private TextView tv_parse_txt;
    private TextView iv_marke, answer_count;
    private LinearLayout btn_answer, btn_attention;
    private RelativeLayout v_result_tag;

    private Context mContext;
    private AskInfoData askInfoData;
    private TextView content;
    /**
     * Current user id, compared with the asker's id to choose between edit and follow; it is read
     * again on every click.
     */
    private int uid;

    private ImageView iv_attention, img_vip1;
    private TextView tv_attention;

    private DisplayImageOptions options;

    public QuestionDetailVipHeaderView(Context context, AskInfoData askInfoData) {
        super(context);
        this.mContext = context;
        this.askInfoData = askInfoData;
        // uid has to be read before setData, because setData compares it with the asker's id.
        uid = BaseApplication.getInstance().getUserId();
        LayoutInflater.from(context).inflate(R.layout.header_question_detail_vip_layout, this);
        initView();
        setData();
        options = ImageLoader2.getDisplayOptions(R.drawable.img_user2);
    }

    /**
     * Posts askId and uid to the unfollow endpoint with a long-timeout retry policy. On a reply
     * with code 1 it shows a toast, switches to the empty icon and sets isAttention to 0, so the
     * next click routes to doAttention. Any other code, and any network error, leaves the icon and
     * the model unchanged.
     */
    private void delAttention() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", String.valueOf(askInfoData.getId()));
        params.put("uid", String.valueOf(uid));
        GsonRequest<Base> request = new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.delAttentionUrl,
                Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base base) {
                if (base.getCode() == 1) {
                    AppToast.showSuccessToast(mContext, "取消成功");
                    iv_attention.setImageResource(R.drawable.icon_collection);
                    askInfoData.setIsAttention(0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    /**
     * An empty small_img path hides the image. Otherwise the view's layout params are scaled from
     * the stored image height and width, and then baseUrl plus the small path is loaded. The full
     * path from getImg is used only when the image is clicked.
     */
    private void initAskImg(AskInfoData askInfoData) {
        if (askInfoData.getSmall_img().equals("")) {
            ask_img.setVisibility(View.GONE);
        } else {
            ask_img.setVisibility(View.VISIBLE);

            // The cast holds only while ask_img sits directly in a LinearLayout in the inflated
            // layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ask_img.getLayoutParams();
            DeliverImageScaleShow deliver = DeliverImageScaleShow.createDeliver(askInfoData.getImg_height(), askInfoData.getImg_width(), params, ask_img);
            ImageScaleUtil.adjustImageScale(deliver);

            ImageLoader2.getInstance().display(ApiUrls.baseUrl + askInfoData.getSmall_img(), ask_img);
        }
    }

    private void initContent() {
        String contentStr = askInfoData.getContent();
        if (!StringUtils.isEmpty(contentStr)) {
            content.setVisibility(VISIBLE);
            content.setText(contentStr);
        } else {
            content.setVisibility(GONE);
        }
    }

    private void initView() {
        avatar = (ImageView) findViewById(R.id.avatar);
        ask_img = (ImageView) findViewById(R.id.ask_img);
        v_rect = (ImageView) findViewById(R.id.v_rect);
        user_name = (TextView) findViewById(R.id.user_name);
        iv_marke = (TextView) findViewById(R.id.iv_marke);

        tv_parse_txt = (TextView) findViewById(R.id.tv_parse_txt);
        answer_count = (TextView) findViewById(R.id.answer_count);
        btn_answer = (LinearLayout) findViewById(R.id.btn_answer);
        btn_attention = (LinearLayout) findViewById(R.id.btn_attention);
        v_result_tag = (RelativeLayout) findViewById(R.id.v_result_tag);
        content = (TextView) findViewById(R.id.content);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        img_vip1 = (ImageView) findViewById(R.id.img_vip1);

        btn_answer.setOnClickListener(this);
        btn_attention.setOnClickListener(this);
        ask_img.setOnClickListener(this);
        v_result_tag.setOnClickListener(this);
        avatar.setOnClickListener(this);
        user_name.setOnClickListener(this);//头像和用户名跳转到他人主页
    }

    /**
     * Does nothing when askInfoData is null and keeps the inflated defaults. The count label wraps
     * the ask count in parentheses, so 3 becomes (3).
     */
    private void setData() {

        if (askInfoData != null) {
            user_name.setText(askInfoData.getUser_name());
            initContent();
            answer_count.setText("(" + String.valueOf(askInfoData.getAsk_count() + ")"));
            ImageLoader2.getInstance().displayAvatar(ApiUrls.baseUrl + askInfoData.getUser_img(), avatar);
            initAskImg(askInfoData);
            // On the asker's own question the button becomes edit, with a white background and
            // dark text only when editStatus is 1. On anyone else's question the icon shows
            // followed when isAttention is 1 and not followed otherwise.
            if (askInfoData.getUser_id() == uid) {
                iv_attention.setImageResource(R.drawable.icon_answer_edit);
                tv_attention.setText("编辑");
                //如果编辑是状态是 1，就高亮
                if (askInfoData.getEditStatus() == 1) {
                    btn_attention.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                    tv_attention.setTextColor(ResourceUtil.getColor(R.color.transparent_black_tip));
                } else {
                    btn_attention.setBackgroundColor(ResourceUtil.getColor(R.color.text_light_gray));
                    tv_attention.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                }
            } else {
                if (askInfoData.getIsAttention() == 1) {
                    iv_attention.setImageResource(R.drawable.icon_collection2);
                } else {
                    iv_attention.setImageResource(R.drawable.icon_collection);
                }
            }

            // The exam-point name takes precedence over the test-paper name. onClick checks the
            // two in the same order, so the label and the activity it opens always match.
            if (!TextUtils.isEmpty(askInfoData.getTestitemsName())) {
                v_result_tag.setVisibility(View.VISIBLE);
                tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tv_parse_txt.setText("来自考点:" + askInfoData.getTestitemsName());
                v_rect.setBackground(ResourceUtil.getDrawable(R.drawable.ic_group));
            } else if (!TextUtils.isEmpty(askInfoData.getTestpaperName())) {
                v_rect.setBackground(ResourceUtil.getDrawable(R.drawable.icon_form_questions));
                v_result_tag.setVisibility(View.VISIBLE);
                tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                tv_parse_txt.setText("来自试题:" + askInfoData.getTestpaperName());
            } else {
                v_result_tag.setVisibility(View.GONE);
            }
            // Badge priority is certified teacher, then assistant, then any isVip of 1 or more,
            // then plain. A user flagged as both teacher and VIP gets the red teacher badge and no
            // VIP icon.
            if (askInfoData.getIsCertifiedTeacher() == 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
                iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
                iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
                iv_marke.setText("认证教师");
                img_vip1.setVisibility(View.GONE);
            } else if (askInfoData.getIsAssistant() == 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
                iv_marke.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
                iv_marke.setTextColor(ResourceUtil.getColor(R.color.white));
                iv_marke.setText("助理教师");
                img_vip1.setVisibility(View.GONE);
            } else if (askInfoData.getIsVip() >= 1) {
                user_name.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip1.setVisibility(View.VISIBLE);
            } else {
                user_name.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors delAttention against the add endpoint. On code 1 it shows a sign toast, opens the
     * upgrade dialog when isUpgrade is 1, fills the icon and sets isAttention to 1, so the next
     * click unfollows.
     */
    public void doAttention() {
        // 添加关注请求
        RequestQueue queue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", String.valueOf(askInfoData.getId()));
        params.put("uid", String.valueOf(uid));
        GsonRequest<Base> request = new GsonRequest<Base>(Request.Method.POST, ApiUrls.baseUrl + ApiUrls.addAttentionUrl,
                Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base base) {
                if (base.getCode() == 1) {
                    if (base.getCode() == 1) {
                        AppToast.showSignToast(mContext, "关注成功！", base);
                    }
                    if (base.getIsUpgrade() == 1) {// 用户升级
                        UpgradeDialogUtil.showUpgradeDialog(mContext, base);
                    }
                    iv_attention.setImageResource(R.drawable.icon_collection2);
                    askInfoData.setIsAttention(1);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.setRetryPolicy(new LongTimeoutRetryPolicy());
        queue.add(request);
    }

    @Override
    public void onClick(View view) {
        // Read again so that a login made after the header was built takes effect; a value of 0 or
        // less counts as not logged in and leads to the login screen.
        uid = BaseApplication.getInstance().getUserId();
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_answer://回答问题
                if (uid > 0) {
                    intent = new Intent(mContext, AddMsgActivity.class);
                    intent.putExtra("AskInfoData", askInfoData);
                    mContext.startActivity(intent);
                } else {
                    ActivityJumpUtil.startLoginActivity(mContext);
                }
                break;
            // On other users' questions, isAttention 0 follows and isAttention 1 unfollows; the
            // asker's own question matches neither branch. The editStatus check runs separately
            // from the ownership test and opens the question editor with the whole AskInfoData
            // whenever editStatus is 1.
            case R.id.btn_attention://关注
                if (uid > 0) {
                    if (askInfoData.getUser_id() != uid && askInfoData.getIsAttention() == 0) {
                        doAttention();
                    } else if (askInfoData.getUser_id() != uid && askInfoData.getIsAttention() == 1) {
                        delAttention();
                    }
                    if (askInfoData.getEditStatus() == 1) {
                        Intent intent1 = new Intent(mContext, AddQuestionActivity.class);
                        intent1.putExtra("AskInfoData", askInfoData);
                        mContext.startActivity(intent1);
                    }
                } else {
                    ActivityJumpUtil.startLoginActivity(mContext);
                }
                break;
            // Avatar and name share this branch and open the asker's home page with the asker's
            // id, not the current user's; this branch makes no login check.
            case R.id.avatar://用户头像和名字跳转到他人主页
            case R.id.user_name:
                intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", askInfoData.getUser_id());
                mContext.startActivity(intent);

                break;

            case R.id.ask_img://图片放大
                intent = new Intent(mContext, AskImageActivity.class);
                intent.putExtra("img", askInfoData.getImg());
                mContext.startActivity(intent);

                break;
            // Opens the exam point with its id under key id, or the test question with its id
            // under questionId. If both names are empty nothing starts, which matches setData
            // hiding the tag in that case.
            case R.id.v_result_tag:
                if (!TextUtils.isEmpty(askInfoData.getTestitemsName())) {
                    intent = new Intent(mContext, ToExamPoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", askInfoData.getTestitems_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (!TextUtils.isEmpty(askInfoData.getTestpaperName())) {
                    intent = new Intent(mContext, QuestionChersultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("questionId", askInfoData.getQuestion_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Updates the model as well as the view, so later reads of askInfoData see the new text; with
     * a null askInfoData the view is only hidden.
     */
    public void setContent(String content) {
        if (askInfoData != null) {
            askInfoData.setContent(content);
            if (!StringUtils.isEmpty(content)) {
                this.content.setVisibility(VISIBLE);
                this.content.setText(content);
            } else {
                this.content.setVisibility(GONE);
            }
        } else {
            this.content.setVisibility(GONE);
        }
    }

    /**
     * Replaces only the label, for example 7 shows as (7); askInfoData's count is left unchanged.
     */
    public void setCount(int count) {
        this.answer_count.setText("(" + String.valueOf(count) + ")");
    }
}
