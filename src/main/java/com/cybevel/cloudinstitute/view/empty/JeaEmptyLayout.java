/*
 * A composite Android view that switches one inflated layout between loading, network-error,
 * several empty-data, not-logged-in and recharge-failure screens, plus question/answer header
 * sections. init inflates view_error_layout1, caches its child views, wires each tappable region
 * to a callback field that may be null, and adds the inflated tree as this layout's child. Callers
 * pick a screen with setErrorType. That method first goes through the overridden setVisibility,
 * which hides every section, so each case only turns on what its screen needs. Text and flags from
 * setNoDataContent, setNewNoContent and setVip are read when a state is applied, so they must be
 * set before it. mErrorState, clickEnable and is_Filuer keep what the last state left behind.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.listener.BuyVipClickListener;
import com.cybevel.cloudinstitute.listener.CompleteListener;
import com.cybevel.cloudinstitute.listener.ConfirmListener;
import com.cybevel.cloudinstitute.listener.DoneListener;
import com.cybevel.cloudinstitute.listener.EditClickListener;
import com.cybevel.cloudinstitute.listener.ParseTxtClickListener;
import com.cybevel.cloudinstitute.listener.ResetListener;
import com.cybevel.cloudinstitute.data.AskDetailData;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Acts as its own click listener: init registers this for the container itself, so background taps
 * arrive in onClick, which forwards them only while clickEnable is true.
 */
public class JeaEmptyLayout extends LinearLayout implements View.OnClickListener {

    /**
     * State codes accepted by setErrorType, 1 through 12. A code outside this set still makes the
     * layout visible, but no case matches, so every section stays hidden by setAllGone.
     */
    public static final int NETWORK_ERROR = 0x01; // 网络错误未加载出数据
    public static final int NETWORK_LOADING = 0x02; // 加载中
    public static final int NODATA = 0x03;  //无数据
    public static final int HIDE_LAYOUT = 0x04; //隐藏布局
    public static final int NODATA_ENABLE_CLICK = 0x05;  //无数据
    public static final int NOT_LOGIN_INDICATE = 0x06; //未登录状态 提示登录
    public static final int ANSWER_NODATA = 0x07; // 该问题暂时没人回答
    public static final int REPLY_NODATA = 0x08; // 我的回复为空
    public static final int RECHARGE_FAILURE = 0x09; // 充值有误
    public static final int EXAME_VIP_NODATA = 10; // 考情
    public static final int REPLY_VIP_NODATA = 11; // 回复
    public static final int NO_CONTENT_NEW = 12; // 新的无数据的显示

    /**
     * Second reset callback, fired by the reload button right after onRestListener; either, both
     * or neither may be set.
     */
    private OnResetListener mOnResetListener;

    /**
     * 全部控件显示的容器
     */
    private View view;

    /**
     * Returns is_Filuer, which starts false. RECHARGE_FAILURE sets it to true, ANSWER_NODATA sets
     * it to false, and every other state leaves it unchanged.
     */
    public boolean isIs_Filuer() {
        return is_Filuer;
    }

    private boolean is_Filuer;
    private final Context context;
    /**
     * Last state recorded by setErrorType, setVisibility(GONE) or dismiss; only isLoading reads
     * it. The various empty variants all store NODATA, while NOT_LOGIN_INDICATE and NO_CONTENT_NEW
     * do not touch it.
     */
    private int mErrorState;

    private TextView tv_edit;


    private RelativeLayout v_result_tag;

    private TextView tv_frovate;

    private CheckBox ch_frovate;
    /**
     * Error or empty picture; its own click handler applies the same clickEnable gate as the
     * container.
     */
    public ImageView img;
    /**
     * Main message text, written by setErrorMessage, setTvNoDataContent and several setErrorType
     * cases.
     */
    private TextView tv;
    private RelativeLayout ll_center_add;
    /**
     * 标题布局
     */
    private RelativeLayout rl_tile;
    /**
     * 底部按钮
     */
    private RelativeLayout rl_buton;
    /**
     * 提问标题
     */
    private TextView tv_empty_title;
    /**
     * 中间层布局
     */
    private LinearLayout ll_content;
    private LinearLayout ll_header6;
    private LinearLayout ll_header4;
    private LinearLayout ll_header3;

    private LinearLayout ll_edit;

    private TextView tv_empty_title5;
    private TextView tv_answer_name5;
    private TextView iv_marke5;
    private TextView tv_empty_title51;
    private TextView tv_answer_name51;
    private TextView tv_parse_txt;
    private RelativeLayout rl_learning;
    private RelativeLayout rl_frovate;
    private TextView iv_marke;


    private ImageView iv_answer_header5;

    private ImageView iv_answer_header51;

    private ImageView v_rect;


    /**
     * 底部标题
     */
    private TextView tv_empty_layout;
    private RelativeLayout mLayout;
    private ProgressBar animProgress;
    private ImageView animIv;
    /**
     * 重新加载、完成充值按钮
     */
    private Button bt_rest;
    /**
     * 按钮
     */
    private Button btn_empty;
    /**
     * Each callback field starts null, and every handler checks for null before calling, so an
     * unset callback makes its tap do nothing.
     */
    private ConfirmListener onReplyListener;
    private BuyVipClickListener onBuyVipListener;
    private ResetListener onRestListener;
    private DoneListener onConcernListener;
    private EditClickListener onEditListener;
    private ParseTxtClickListener onParseTxtListener;

    //未登录
    private RelativeLayout mRelativeNotLogin;
    private TextView mTvLogin;
    private TextView mTvLoginIndicate;
    private LinearLayout ll_header31;
    /**
     * Custom empty-state message; while it is empty, setTvNoDataContent falls back to the
     * error_view_no_data string resource.
     */
    private String strNoDataContent = "";

    //新的无数据
    private RelativeLayout mRelativeNoContentNew;
    private TextView mTvNoContentNew;
    /**
     * Text for NO_CONTENT_NEW, copied into mTvNoContentNew each time that state is applied.
     */
    private String mNoContentNew = "";

    /**
     * 是否是vip
     */
    private boolean isVip;
    /**
     * Set to false only by NETWORK_LOADING; the error and empty states set it back to true. Both
     * onClick and the img handler check it before forwarding to listener.
     */
    private boolean clickEnable = true;
    /**
     * One callback shared by taps on the container and on img, set through
     * setOnLayoutClickListener.
     */
    private View.OnClickListener listener;
    /**
     * Built at the end of init from the answer_img drawable; setAnswerHeader1 uses it.
     */
    private DisplayImageOptions options;
    private CompleteListener onAnswerListener;

    /**
     * Both constructors store the context before calling init, which needs it for inflation and
     * for the login tap.
     */
    public JeaEmptyLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public JeaEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Builds the whole tree once. It inflates with a null parent, looks up every child, wires
     * click handlers, hides the title row and answer button, then attaches the tree with addView.
     */
    private void init() {
        view = View.inflate(context, R.layout.view_error_layout1, null);
        img = (ImageView) view.findViewById(R.id.img_error_layout);
        tv = (TextView) this.view.findViewById(R.id.tv_error_layout);
        tv_edit = (TextView) this.view.findViewById(R.id.tv_edit);
        tv_empty_layout = (TextView) this.view.findViewById(R.id.tv_empty_layout);
        mLayout = (RelativeLayout) view.findViewById(R.id.pageerrLayout);
        animProgress = (ProgressBar) view.findViewById(R.id.animProgress);
        bt_rest = (Button) view.findViewById(R.id.bt_rest);
        animIv = (ImageView) view.findViewById(R.id.animIv);
        // Starting the animation is posted to the view's queue instead of done inline, and it only
        // happens if the background is an AnimationDrawable. clearAnimation below replaces that
        // background with loading1.
        animIv.post(new Runnable() {

            @Override
            public void run() {
                if (animIv.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable aniDrawable = (AnimationDrawable) animIv
                            .getBackground();
                    aniDrawable.start();
                }
            }
        });
        ll_header6 = (LinearLayout) this.view.findViewById(R.id.ll_header6);
        ll_header3 = (LinearLayout) this.view.findViewById(R.id.ll_header3);
        ll_header31 = (LinearLayout) this.view.findViewById(R.id.ll_header31);
        ll_header4 = (LinearLayout) view.findViewById(R.id.ll_header4);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        ll_center_add = (RelativeLayout) view.findViewById(R.id.ll_center_add);


        //未登录
        mRelativeNoContentNew = (RelativeLayout) view.findViewById(R.id.relNoContentNew);
        mRelativeNotLogin = (RelativeLayout) view.findViewById(R.id.relAttentionLogin);
        mTvNoContentNew = (TextView) view.findViewById(R.id.tvNoContentNew);
        mTvLogin = (TextView) view.findViewById(R.id.tvAttentionLogin);
        mTvLoginIndicate = (TextView) view.findViewById(R.id.tvAttentionIndicate);
        // The login tap records an analytics event before opening the login screen; it needs no
        // callback from the host.
        mTvLogin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent("bkt_community_dynamic_loginbutton_click");
                ActivityJumpUtil.startLoginActivity(context);
            }
        });


        // This local tv shadows the field tv, so the buy-VIP text is wired here while the main
        // message text is left untouched.
        TextView tv = (TextView) view.findViewById(R.id.tv_buy_vip1);
        tv.setOnClickListener(this);
        tv_empty_title5 = (TextView) view.findViewById(R.id.tv_empty_title5);
        tv_answer_name5 = (TextView) view.findViewById(R.id.tv_answer_name5);
        iv_answer_header5 = (ImageView) view.findViewById(R.id.iv_answer_header5);
        iv_marke5 = (TextView) view.findViewById(R.id.iv_marke5);

        tv_empty_title51 = (TextView) view.findViewById(R.id.tv_empty_title51);
        tv_answer_name51 = (TextView) view.findViewById(R.id.tv_answer_name51);
        iv_answer_header51 = (ImageView) view.findViewById(R.id.iv_answer_header51);
        tv_parse_txt = (TextView) view.findViewById(R.id.tv_parse_txt);

        v_result_tag = (RelativeLayout) view.findViewById(R.id.v_result_tag);
        iv_marke = (TextView) view.findViewById(R.id.iv_marke);
        v_rect = (ImageView) view.findViewById(R.id.v_rect);


        rl_tile = (RelativeLayout) view.findViewById(R.id.rl_tile);
        rl_learning = (RelativeLayout) view.findViewById(R.id.rl_learning);
        rl_frovate = (RelativeLayout) view.findViewById(R.id.rl_frovate);
        ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);

        rl_buton = (RelativeLayout) view.findViewById(R.id.rl_buton);
        tv_frovate = (TextView) view.findViewById(R.id.tv_frovate);
        ch_frovate = (CheckBox) view.findViewById(R.id.ch_frovate);
        // A view holds one click listener, so this one replaces the listener set just above.
        // Buy-VIP taps therefore reach only onBuyVipListener and never the layout listener.
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onBuyVipListener != null) {
                    onBuyVipListener.onBuyVip();
                }
            }
        });

/**
 * 重新加载
 */
        bt_rest.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both reset callbacks fire on one tap, onRestListener first. The same button is
                // the reload button in NETWORK_ERROR and the complete-recharge button in
                // RECHARGE_FAILURE, so both states end up here.
                if (onRestListener != null) {
                    onRestListener.onReset();
                }

                if (mOnResetListener != null)
                    mOnResetListener.onReset();
            }
        });
        /**
         * 我要学习
         */
        rl_learning.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onReplyListener != null) {
                    onReplyListener.onConfirm();
                }

            }
        });
        /**
         * 关注我的老师
         */
        rl_frovate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onConcernListener != null) {
                    onConcernListener.onDone();
                }
            }
        });
        /**
         * 编辑
         */
        ll_edit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onEditListener != null) {
                    onEditListener.onEditClick();
                }
            }
        });
        /**
         * 查看解析例题
         */
        v_result_tag.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onParseTxtListener != null) {
                    onParseTxtListener.onParseTxtClick();
                }
            }
        });
        // The title row and the answer button start hidden; only ANSWER_NODATA turns them on.
        tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        rl_tile.setVisibility(GONE);
        tv_empty_title.setVisibility(GONE);

        btn_empty = (Button) view.findViewById(R.id.btn_empty);
        btn_empty.setVisibility(GONE);
        btn_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAnswerListener != null) {
                    onAnswerListener.onComplete();
                }
            }
        });

        setBackgroundColor(Color.WHITE);

        // Registers the container's own tap handler; see onClick.
        setOnClickListener(this);

        // Taps on img use the same gate and callback as the container, so they are dropped while
        // loading.
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnable && listener != null)
                    listener.onClick(v);
            }
        });

        // 添加到视图中去啊
        addView(view);

        // This method has an empty body here, so the call changes nothing unless a subclass
        // overrides it.
        changeErrorLayoutBgMode(context);

        options = ImageLoader2.buildOptions(R.drawable.answer_img);
    }

    /**
     * Hides every top-level section. setVisibility calls it for any visibility value, so
     * setErrorType always starts from a blank slate. Inner views such as img, tv and bt_rest keep
     * their state, which is why each setErrorType case sets them itself.
     */
    private void setAllGone() {
        ll_center_add.setVisibility(GONE);
        ll_content.setVisibility(GONE);
        ll_header6.setVisibility(GONE);
        ll_header4.setVisibility(GONE);
        ll_center_add.setVisibility(GONE);
        ll_header3.setVisibility(GONE);
        ll_header31.setVisibility(GONE);
        rl_buton.setVisibility(GONE);

        //未登录和无数据
        mRelativeNotLogin.setVisibility(GONE);
        mRelativeNoContentNew.setVisibility(GONE);
    }

    /**
     * Only sets the text; tv_empty_title is visible only in ANSWER_NODATA.
     */
    public void setTitleTvContent(String content) {
        if (tv_empty_title == null) {
            tv_empty_title = (TextView) view.findViewById(R.id.tv_empty_title);
        }
        tv_empty_title.setText(content);
    }

    /**
     * 设置问题标题
     *
     * @param content
     */
    public void setTitleContent1(String content) {
        if (tv_empty_title51 == null) {
            tv_empty_title5 = (TextView) view.findViewById(R.id.tv_empty_title51);
        }
        // Writes the question title of the answer header section, using the view that init found.
        tv_empty_title51.setText(content);
    }

    /**
     * 设置解析
     *
     * @param content
     */
    public void setTv_parse_txt(String content, Context context) {
        if (tv_parse_txt == null) {
            tv_parse_txt = (TextView) view.findViewById(R.id.tv_parse_txt);
        }
        if (v_result_tag == null) {
            v_result_tag = (RelativeLayout) view.findViewById(R.id.v_result_tag);
        }
        // Null or empty content hides the whole parse row. Otherwise the row shows grey text with
        // a prefix, so "Topic 3" becomes "来自考点:Topic 3".
        if (!TextUtils.isEmpty(content)) {
            v_result_tag.setVisibility(VISIBLE);
            tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
            tv_parse_txt.setText("来自考点:" + content);
        } else {
            v_result_tag.setVisibility(GONE);
        }
    }

    /**
     * 设置解析
     *
     * @param content
     */
    public void setTv_parse_txt1(String content, Context context) {
        if (tv_parse_txt == null) {
            tv_parse_txt = (TextView) view.findViewById(R.id.tv_parse_txt);
        }
        if (v_result_tag == null) {
            v_result_tag = (RelativeLayout) view.findViewById(R.id.v_result_tag);
        }
        // Same flow as setTv_parse_txt; only the text prefix differs, 来自试题 instead of 来自考点.
        if (!TextUtils.isEmpty(content)) {
            v_result_tag.setVisibility(VISIBLE);
            tv_parse_txt.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
            tv_parse_txt.setText("来自试题:" + content);
        } else {
            v_result_tag.setVisibility(GONE);
        }
    }


    /**
     * 设置问题名字
     *
     * @param content
     */
    public void setAnswerName1(String content) {
        // Looks the view up by id only if the field is unset, then sets the text.
        if (tv_answer_name51 == null) {
            tv_answer_name51 = (TextView) view.findViewById(R.id.tv_answer_name51);
        }
        tv_answer_name51.setText(content);
    }

    /**
     * Returns the name view so callers can style it directly, looking it up first if the field is
     * unset.
     */
    public TextView getTv_answer_name51() {
        if (tv_answer_name51 == null) {
            tv_answer_name51 = (TextView) view.findViewById(R.id.tv_answer_name51);
        }
        return tv_answer_name51;
    }

    /**
     * 设置问题老师头像
     *
     * @param img_url
     */
    public void setAnswerHeader1(String img_url) {
        if (iv_answer_header51 == null) {
            iv_answer_header5 = (ImageView) view.findViewById(R.id.iv_answer_header51);
        }
        // Hands the URL, the view and the options built in init to the shared Universal Image
        // Loader instance, which loads and displays the image.
        ImageLoader.getInstance().displayImage(img_url, iv_answer_header51, options);
    }

    public ImageView getIv_answer_header51() {
        if (iv_answer_header51 == null) {
            iv_answer_header5 = (ImageView) view.findViewById(R.id.iv_answer_header51);
        }
        return iv_answer_header51;
    }

    /**
     * 设置问题老师标记
     */
    public void setIv_marke(AskDetailData data) {

        // data and its askInfo must be non-null. The flags are checked in a fixed order: certified
        // teacher, then assistant, then VIP. Only the first match is shown, so an askInfo with
        // isCertifiedTeacher 1 and isVip 2 gets the red certified badge, not the VIP icon. The
        // name colour changes with the badge.
        if (iv_marke5 == null) {
            iv_marke5 = (TextView) view.findViewById(R.id.iv_marke5);
        }
        //通过红色标志，显示认证老师
        if (data.getAskInfo().getIsCertifiedTeacher() == 1) {
            tv_answer_name51.setTextColor(ResourceUtil.getColor(R.color.warning_text_red));
            iv_marke5.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_red));
            iv_marke5.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke5.setText("认证教师");
        } else if (data.getAskInfo().getIsAssistant() == 1) {
            //显示助理教师
            tv_answer_name51.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            iv_marke5.setBackground(ResourceUtil.getDrawable(R.drawable.ellplise_green));
            iv_marke5.setTextColor(ResourceUtil.getColor(R.color.white));
            iv_marke5.setText("助理教师");
            LogUtils.log("JeaEmptyLayout", "助理教师");
        } else if (data.getAskInfo().getIsVip() >= 1) {
            //显示vip
            tv_answer_name51.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            // Any isVip of 1 or more shows the VIP icon with an empty label.
            iv_marke5.setBackground(ResourceUtil.getDrawable(R.drawable.icon_vip_answer));
            iv_marke5.setText("");
        } else {
            tv_answer_name51.setTextColor(ResourceUtil.getColor(R.color.text_nomarl));
            // When no flag matches, the badge background and text are cleared, undoing what an
            // earlier call left on the same views.
            iv_marke5.setBackground(null);
            iv_marke5.setText("");
        }


    }


    /**
     * Runs the skin hook on attach; onSkinChanged has an empty body here.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onSkinChanged();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onSkinChanged() {
    }

    public void changeErrorLayoutBgMode(Context context) {
    }

    /**
     * Every call hides all sections, VISIBLE included. Only GONE records HIDE_LAYOUT; VISIBLE and
     * INVISIBLE leave mErrorState as it was.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE)
            mErrorState = HIDE_LAYOUT;
        setAllGone();
        super.setVisibility(visibility);
    }


    /**
     * True from setErrorType(NETWORK_LOADING) until a state that writes mErrorState replaces it.
     */
    public boolean isLoading() {
        return mErrorState == NETWORK_LOADING;
    }

    /**
     * This class's own reset callback, separate from ResetListener and set through the
     * setOnResetListener(OnResetListener) overload.
     */
    public interface OnResetListener {
        void onReset();
    }

    /**
     * 设置页面状态
     *
     * @param errorType
     */
    public void setErrorType(int errorType) {
        // Going through the overridden setVisibility hides all sections first; each case below
        // then shows only what its screen needs.
        this.setVisibility(View.VISIBLE);
        switch (errorType) {
            // Loading: animIv is shown and img hidden, the message is set, and taps are disabled.
            // animProgress stays hidden.
            case NETWORK_LOADING:
                mErrorState = NETWORK_LOADING;
                animProgress.setVisibility(View.GONE);
                animIv.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                tv.setText("拼命加载中...");
                tv_empty_layout.setVisibility(View.GONE);
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);

                btn_empty.setVisibility(GONE);

                bt_rest.setVisibility(GONE);
                rl_buton.setVisibility(GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                clickEnable = false;
                break;
            case NETWORK_ERROR:
                ll_content.setVisibility(View.VISIBLE);
                mErrorState = NETWORK_ERROR;
                // The image is the same either way; only the message text depends on
                // NetworkUtils2.isNetworkAvailable().
                if (NetworkUtils2.isNetworkAvailable()) {
                    tv.setText("请检查您的手机是否联网");
                    img.setBackgroundResource(R.drawable.icon_network);
                } else {
                    tv.setText(R.string.error_view_network_error_click_to_refresh);
                    tv.setText("啊哦，网络连接失败");
                    img.setBackgroundResource(R.drawable.icon_network);
                }
                img.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                tv_empty_layout.setVisibility(View.GONE);
                animProgress.setVisibility(View.GONE);
                animIv.clearAnimation();
                // bt_rest serves as both the reload and the complete-recharge button, so its label
                // is set here every time.
                bt_rest.setText("重新加载");
                bt_rest.setVisibility(View.VISIBLE);
                animIv.setVisibility(View.GONE);

                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);
                btn_empty.setVisibility(GONE);
                rl_buton.setVisibility(GONE);

                clickEnable = true;
                break;
            case NODATA:
                mErrorState = NODATA;
                img.setBackgroundResource(R.drawable.icon_empty);
                img.setVisibility(View.VISIBLE);
                animProgress.setVisibility(View.GONE);
                animIv.clearAnimation();
                bt_rest.setVisibility(View.GONE);
                animIv.setVisibility(View.GONE);
                // Shows the custom message from setNoDataContent if one is set, otherwise the
                // default string.
                setTvNoDataContent();

                tv_empty_layout.setVisibility(View.GONE);
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);

                btn_empty.setVisibility(GONE);
                rl_buton.setVisibility(GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                clickEnable = true;
                break;

            case NODATA_ENABLE_CLICK:
                mErrorState = NODATA_ENABLE_CLICK;
                // Like NODATA but shows the page_icon_empty picture and keeps its own state code.
                img.setBackgroundResource(R.drawable.page_icon_empty);
                img.setVisibility(View.VISIBLE);
                animIv.clearAnimation();
                animIv.setVisibility(View.GONE);
                bt_rest.setVisibility(View.GONE);
                animProgress.setVisibility(View.GONE);
                setTvNoDataContent();

                tv_empty_layout.setVisibility(View.GONE);
                rl_tile.setVisibility(GONE);
                tv_empty_title.setVisibility(GONE);

                btn_empty.setVisibility(GONE);
                rl_buton.setVisibility(GONE);
                clickEnable = true;
                break;

            // Ends hidden despite the setVisibility(VISIBLE) at the top, and setVisibility(GONE)
            // records HIDE_LAYOUT.
            case HIDE_LAYOUT:
                this.setVisibility(View.GONE);
                break;

            // Shows only the login prompt; mErrorState, clickEnable and is_Filuer stay as the
            // previous state left them.
            case NOT_LOGIN_INDICATE://未登录状态

                ll_center_add.setVisibility(View.GONE);
                ll_content.setVisibility(View.GONE);

                ll_header6.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_center_add.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                ll_header31.setVisibility(View.GONE);
                rl_buton.setVisibility(View.GONE);
                mRelativeNotLogin.setVisibility(View.VISIBLE);

                break;
            case ANSWER_NODATA://该问题暂时没人回答
                // Recorded as NODATA. Shows the title row, the ll_header6 section and btn_empty,
                // whose taps go to onAnswerListener.
                mErrorState = NODATA;
                is_Filuer = false;
                img.setBackgroundResource(R.drawable.icon_empty);
                img.setVisibility(View.VISIBLE);
                animProgress.setVisibility(View.GONE);
                animIv.clearAnimation();
                bt_rest.setVisibility(View.GONE);
                animIv.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv_empty_layout.setVisibility(View.GONE);
                tv.setText("咦,还没有人提问");
                clickEnable = true;
                rl_tile.setVisibility(View.VISIBLE);
                tv_empty_title.setVisibility(View.VISIBLE);

                btn_empty.setVisibility(View.VISIBLE);
                ll_header6.setVisibility(View.VISIBLE);
                ll_header3.setVisibility(View.GONE);
                rl_buton.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);

                break;
            case REPLY_NODATA:
                // Recorded as NODATA. The picture and message are hidden, so ll_header3 is the
                // only visible content inside ll_content.
                mErrorState = NODATA;
                img.setVisibility(View.GONE);
                animProgress.setVisibility(View.GONE);
                animIv.clearAnimation();
                bt_rest.setVisibility(View.GONE);
                animIv.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                tv_empty_layout.setVisibility(View.GONE);
                clickEnable = true;
                rl_tile.setVisibility(View.GONE);
                tv_empty_title.setVisibility(View.GONE);

                btn_empty.setVisibility(View.GONE);
                ll_header3.setVisibility(View.VISIBLE);
                rl_buton.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                break;
            case RECHARGE_FAILURE://充值失败
                // Recorded as NODATA and sets is_Filuer. bt_rest, relabelled here, still fires
                // both reset callbacks when tapped.
                mErrorState = NODATA;
                is_Filuer = true;
                img.setBackgroundResource(R.drawable.recharge_failure_img);
                img.setVisibility(View.VISIBLE);
                animProgress.setVisibility(View.GONE);
                animIv.clearAnimation();
                bt_rest.setVisibility(View.VISIBLE);
                bt_rest.setText("完成充值");
                animIv.setVisibility(View.GONE);
                tv.setVisibility(View.VISIBLE);
                tv_empty_layout.setVisibility(View.VISIBLE);
                tv.setText("服务器走丢了");
                tv.setTextColor(ResourceUtil.getColor(R.color.tab_main_text1));
                tv_empty_layout.setText("充值未完成，请点击按钮完成充值");
                clickEnable = true;
                rl_tile.setVisibility(View.GONE);
                tv_empty_title.setVisibility(View.GONE);

                btn_empty.setVisibility(View.GONE);
                ll_header6.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_center_add.setVisibility(View.GONE);
                rl_buton.setVisibility(View.VISIBLE);
                ll_content.setVisibility(View.VISIBLE);

                break;
            case EXAME_VIP_NODATA://考情 Vip
                // Reads isVip, so setVip must come first: ll_header4 shows only when isVip is
                // false. ll_content stays hidden, so img and tv are not seen.
                mErrorState = NODATA;
                ll_content.setVisibility(View.GONE);

                ll_center_add.setVisibility(View.VISIBLE);
                ll_header6.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                if (isVip) {
                    ll_header4.setVisibility(View.GONE);
                } else {
                    ll_header4.setVisibility(View.VISIBLE);
                }
                ll_center_add.setVisibility(View.VISIBLE);
                break;

            case REPLY_VIP_NODATA://回复Vip
                // Same as REPLY_NODATA except that ll_header31 is shown instead of ll_header3.
                mErrorState = NODATA;
                img.setVisibility(View.GONE);
                animProgress.setVisibility(View.GONE);
                animIv.clearAnimation();
                bt_rest.setVisibility(View.GONE);
                animIv.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                tv_empty_layout.setVisibility(View.GONE);
                clickEnable = true;
                rl_tile.setVisibility(View.GONE);
                tv_empty_title.setVisibility(View.GONE);

                btn_empty.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                ll_header31.setVisibility(View.VISIBLE);
                rl_buton.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                ll_center_add.setVisibility(View.GONE);
                break;

            case NO_CONTENT_NEW://新的无数据的显示
                // Shows the newer empty view with the text stored by setNewNoContent; mErrorState
                // is not changed.
                ll_center_add.setVisibility(View.GONE);
                ll_content.setVisibility(View.GONE);
                ll_header6.setVisibility(View.GONE);
                ll_header4.setVisibility(View.GONE);
                ll_center_add.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                ll_header31.setVisibility(View.GONE);
                rl_buton.setVisibility(View.GONE);
                mRelativeNotLogin.setVisibility(View.GONE);
                mRelativeNoContentNew.setVisibility(View.VISIBLE);
                mTvNoContentNew.setText(mNoContentNew);
                break;
        }
    }

    /**
     * 隐藏当前控件
     */
    public void dismiss() {
        // setVisibility(GONE) also records HIDE_LAYOUT and hides every section.
        mErrorState = HIDE_LAYOUT;
        this.setVisibility(View.GONE);
    }

    public void setErrorMessage(String msg) {
        // Call this after setErrorType: the loading, error, no-data, answer and recharge cases
        // write their own text into tv.
        tv.setText(msg);
    }

    @Override
    public void onClick(View v) {
        // Container tap handler. A tap is dropped while loading, when clickEnable is false, or
        // when no listener is set.
        if (clickEnable && listener != null)
            listener.onClick(v);
    }

    /**
     * This listener gets taps on the whole layout and on img, and only while
     * clickEnable is true. btn_empty taps go to the CompleteListener from setOnAnswerListener.
     */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        // Taps on the whole layout and on img reach this listener, but only while clickEnable is
        // true. Taps on btn_empty go to the CompleteListener from setOnAnswerListener.
        this.listener = listener;
    }

    @Override
    public void clearAnimation() {
        // Besides stopping animIv, this replaces its background with loading1, so the
        // AnimationDrawable started in init is no longer its background.
        if (animIv != null) {
            animIv.clearAnimation();
            animIv.setBackgroundResource(R.drawable.loading1);
        }
    }

    /**
     * 切换关注按钮与编辑按钮的显示
     *
     * @param is_Name
     */
    public void hideCheck(boolean is_Name) {
        // true shows the edit row and hides the follow row; false does the reverse.
        if (is_Name) {
            rl_frovate.setVisibility(GONE);
            ll_edit.setVisibility(VISIBLE);
        } else {
            rl_frovate.setVisibility(VISIBLE);
            ll_edit.setVisibility(GONE);
        }
    }

    public void setChecked(int state) {
        // 0 means not followed; any other value, negatives included, shows the box checked with
        // the 已关注 label.
        if (state == 0) {
            ch_frovate.setChecked(false);
            tv_frovate.setText("关注");
        } else {
            ch_frovate.setChecked(true);
            tv_frovate.setText("已关注");
        }
    }

    public void setEditStatus(int state) {
        // Only 1 gets the white look; every other value gets the grey background and grey text.
        if (state == 1) {
            ll_edit.setBackgroundColor(ResourceUtil.getColor(R.color.white));
            tv_edit.setTextColor(ResourceUtil.getColor(R.color.transparent_black_tip));
        } else {
            ll_edit.setBackgroundColor(ResourceUtil.getColor(R.color.text_light_gray));
            tv_edit.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
        }
    }


    public void setTvNoDataContent() {
        // The text is chosen when this runs, so setNoDataContent must be called before
        // setErrorType(NODATA) or setErrorType(NODATA_ENABLE_CLICK).
        if (!strNoDataContent.equals("")) {
            tv.setText(strNoDataContent);
        } else {
            tv.setText(R.string.error_view_no_data);
        }
    }

    public void setNoDataContent(String content) {
        // content must not be null, because setTvNoDataContent calls equals on it; an empty string
        // brings back the default message.
        strNoDataContent = content;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        // Only setErrorType(EXAME_VIP_NODATA) reads this, so set it before applying that state.
        isVip = vip;
    }


    /**
     * 重新加载按钮点击回调
     */
    public void setOnResetListener(OnResetListener listener) {
        // Stores the OnResetListener; it exists alongside the ResetListener set through the other
        // overload.
        mOnResetListener = listener;
    }

    /**
     * 监听点击重新加载按钮的接口
     */
    public void setOnResetListener(ResetListener onButton) {
        // Writes the same field as setOnRestListener, so whichever of the two is called last wins.
        onRestListener = onButton;
    }

    /**
     * 监听点击回复的接口
     */
    public void setOnReplyListener(ConfirmListener onButton) {
        // Called when the learning row is tapped.
        onReplyListener = onButton;
    }

    /**
     * 监听购买VIP点击的接口
     */
    public void setOnBuyVipListener(BuyVipClickListener onButton) {
        // Called when tv_buy_vip1 is tapped.
        onBuyVipListener = onButton;
    }

    /**
     * 监听点击按钮的接口
     */
    public void setOnRestListener(ResetListener onButton) {
        onRestListener = onButton;
    }

    /**
     * 设置新的无数据的显示
     *
     * @param content
     */
    public void setNewNoContent(String content) {
        // Only stored here; it takes effect the next time NO_CONTENT_NEW is applied.
        mNoContentNew = content;
    }

    /**
     * 监听关注老师的接口
     */
    public void setOnConcernListener(DoneListener onButton) {
        // Called when the follow row is tapped.
        onConcernListener = onButton;
    }

    /**
     * 监听编辑的接口
     */
    public void setOnEditListener(EditClickListener onButton) {
        // Called when the edit row is tapped.
        onEditListener = onButton;
    }

    /**
     * 监听查看解析的接口
     */
    public void setOnParseTxtListener(ParseTxtClickListener onButton) {
        // Called when the parse row is tapped; setTv_parse_txt hides that row when its content is
        // empty.
        onParseTxtListener = onButton;
    }

    public void setOnAnswerListener(CompleteListener onAnswerListener) {
        // Called when btn_empty is tapped; that button is visible only in ANSWER_NODATA.
        this.onAnswerListener = onAnswerListener;
    }

    public void setV_rect(Drawable drawable) {
        // If the field is unset, it searches this layout's descendants, which include the inflated
        // tree.
        if (v_rect == null)
            v_rect = (ImageView) findViewById(R.id.v_rect);

        v_rect.setBackground(drawable);

    }

}
