/*
 * Runs the login screen. It fills the account field from the launching intent's phone number or
 * from the stored mobile, checks that the input is a phone number or an email, and posts the
 * account and password through LoginModel, which calls back loginSuccess or loginFailure. On
 * server code 1, handleLoginSuccess saves the user, adds a push alias, sets the result and
 * finishes the screen, sends change broadcasts and posts refresh events over EventBus. Any other
 * code clears user data and shows a message. The activity registers on EventBus in onCreate and
 * unregisters in onDestroy, so the two event handlers can close it from elsewhere.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.LoginData;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.event.ChangedStateEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.ForgetPswEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.model.DDNModel;
import com.cybevel.cloudinstitute.model.LoginModel;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.SaveUsuallyModel;
import com.cybevel.cloudinstitute.model.UMAliasAndTagModel;
import com.cybevel.cloudinstitute.util.KeyboardHeightWatcher;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements LoginModel.LoginListener, MemberInfoModel.UpdateUserListener, SaveUsuallyModel.SaveUsuallyListener {
    private EditText usernameEdit;
    private EditText passwordEdit;
    private ImageView clearUsernameView;
    private ImageView clearPasswordView;
    /**
     * Whether the password is shown as plain text. It starts false and only the eye icon branch in
     * onClick flips it.
     */
    private boolean passwordVisible;
    /**
     * Kept for the life of the activity and never cleared here, so entries put by one attempt stay
     * in the map when the next attempt puts its values.
     */
    private HttpParamsMap loginParams = new HttpParamsMap();
    /**
     * Set by validateInput from the trimmed field text on every attempt. handleLoginSuccess and
     * saveUserInfo read these values after the server answers.
     */
    private String account;
    private String password;
    /**
     * Optional extra from the launching intent. When it is non-empty, it takes priority over the
     * stored mobile for filling the account field.
     */
    private String phoneNumber;
    /**
     * The block that slideContent moves. Tapping it also hides the keyboard.
     */
    private View contentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registering first lets the ChangedStateEvent and ForgetPswEvent handlers finish this
        // screen from the start. onDestroy undoes it.
        registerEventBus();
        // Must run before initViews, which reads phoneNumber to choose what to fill in.
        loadPhoneNumber();
        initViews();
        MobclickAgent.onEvent(this, "action_goto_login",
                "登录");
    }


    /**
     * Leaves phoneNumber null when there is no intent or no extra. initViews treats null as empty
     * and falls back to the stored mobile.
     */
    private void loadPhoneNumber() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phoneNumber");
        }
    }

    @Override
    protected void onDestroy() {
        // Sent on every destroy, whether or not a login succeeded. On success, sendLoginBroadcasts
        // has already sent the same action once.
        sendBroadcast(new Intent("BOOK_CHANGE_GOLD"));
        // Unregistering before super.onDestroy stops the bus from delivering events to an activity
        // that is going away.
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * Binds views and listeners. The activity itself handles clicks for back, sign-up, login,
     * forget-password and both field icons, and onClick tells them apart by view id.
     */
    private void initViews() {
        ImageView back = (ImageView) findViewById(R.id.login1_back);
        back.setOnClickListener(this);
        View register = findViewById(R.id.tv_singup);
        register.setOnClickListener(this);
        Button login = (Button) findViewById(R.id.btn_login);
        login.setOnClickListener(this);
        TextView tip = (TextView) findViewById(R.id.tv_tip);
        tip.setVisibility(View.INVISIBLE);
        TextView forgetPwd = (TextView) findViewById(R.id.tv_forget);
        forgetPwd.setOnClickListener(this);

        usernameEdit = (EditText) findViewById(R.id.et_username);
        // The account field takes focus, so the keyboard starts on it.
        usernameEdit.setFocusable(true);
        usernameEdit.setFocusableInTouchMode(true);
        usernameEdit.requestFocus();
        usernameEdit.findFocus();
        passwordEdit = (EditText) findViewById(R.id.et_password);

        usernameEdit.setHintTextColor(ResourceUtil.getColor(R.color.tab_main_text2));
        passwordEdit.setHintTextColor(ResourceUtil.getColor(R.color.tab_main_text2));

        final View topIcon = findViewById(R.id.iv_top_icon);
        contentView = findViewById(R.id.ll_content);

        // Tapping the content area outside the fields hides the soft keyboard.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(LoginActivity.this);
            }
        });

        clearUsernameView = (ImageView) findViewById(R.id.iv_clear_username);
        clearPasswordView = (ImageView) findViewById(R.id.iv_clear_password);
        clearUsernameView.setOnClickListener(this);
        clearPasswordView.setOnClickListener(this);

        // The watchers only switch the icon beside each field. They are attached before the
        // prefill below, so a prefilled account already shows its clear icon.
        usernameEdit.addTextChangedListener(usernameWatcher);

        passwordEdit.addTextChangedListener(passwordWatcher);

        // 优先使用Intent传入的手机号，否则使用SharedPreference中保存的
        if (!StringUtils.isEmpty(phoneNumber)) {
            usernameEdit.setText(phoneNumber);
        } else {
            // handleLoginSuccess stores the typed account under this key on each successful login,
            // so the last account that logged in is offered here.
            String myPhone = SharedPrefsUtil.getStringOrNull(this, "user_mobile");
            if (!StringUtils.isEmpty(myPhone)) {
                usernameEdit.setText(myPhone);
            }
        }
        // 监听键盘弹出
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // topIcon is captured as final, so each callback measures its height at slide
                // time, after layout, rather than while views are being bound.
                slideContent(topIcon, true);
            }

            @Override
            public void onKeyboardHidden() {
                slideContent(topIcon, false);
            }
        });

        // The keyboard's done action on the password field submits just like the login button.
        // Returning true consumes that action, and other actions fall through.
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 根据键盘显示状态滑动主要内容区域
     *
     * @param topView 其高度决定滑动距离
     * @param isUp    true则上滑，false则下滑
     */
    private void slideContent(View topView, boolean isUp) {
        // 向上偏移
        final int height = -topView.getHeight();
        // Offset = -(icon height) + dp2px(6). For example, a 200px icon with dp2px(6) = 12 gives
        // -188, so the content rises by all but 12px of the icon's height.
        final int dip = 6;
        final int refer = height + DensityUtils.dp2px(dip);

        float startY;
        float endY;
        // Up animates from rest to the offset, and down animates from the offset back to rest.
        // Both start from fixed values, not from the current translation.
        if (isUp) {
            startY = 0F;
            endY = refer;
        } else {
            startY = refer;
            endY = 0F;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(contentView, "translationY", startY, endY);
        anim.setDuration(100);
        anim.start();
    }

    /**
     * 尝试进行登录
     */
    private void attemptLogin() {
        // The network check comes first, so offline taps show only the no-internet toast and never
        // open the wait dialog.
        if (!NetworkUtils2.isNetworkAvailable()) {
            AppToast.showToastRes(mContext, R.string.tip_no_internet);
            return;
        }

        // validateInput also fills account and password, so the empty checks below only see values
        // it has already accepted.
        if (validateInput()) {
            if (!StringUtils.isEmpty(account))
                loginParams.put("account", account);
            if (!StringUtils.isEmpty(password))
                loginParams.put("password", password);
            // 转圈圈
            _waitDialog = DialogHelper.getWaitDialog(this, R.string.progress_login);
            // The dialog stays up until loginSuccess or loginFailure calls hideWaitDialog. Every
            // branch of both callbacks does so.
            _waitDialog.show();
            // A new LoginModel handles each attempt, with this activity as the listener for its
            // result.
            doLogin(loginParams);

            MobclickAgent.onEvent(this, "test_login");
        }
    }

    /**
     * 初始化DDN模块
     */
    private void initDDNModel() {
        DDNModel ddnModel = new DDNModel(this);
        ddnModel.initDDNModelProxy();
    }

    /**
     * 保存个人信息
     */
    private void saveUserInfo(LoginData loginData) {
        // Copies the response's user bean into a new User. Empty strings are skipped, so those
        // fields keep the User defaults. If the bean is null, an empty User is still saved and the
        // logged-in flag is still set.
        LoginData.UserBean userBean = loginData.getUser();
        User user = new User();

        if (null != userBean) {
            int uid = userBean.getId();
            MobclickAgent.onProfileSignIn(String.valueOf(uid));

            user.setId(uid);

            // The ready flag is true on a first login (no stored uid, so the default is -1) or
            // when the same uid logs in again. It is false when a different user replaces a stored
            // one. For example, stored 12 and new 34 gives false. The new uid is then stored.
            int oldUid = SharedPrefsUtil.getInt2(this, "userUid", -1);
            if (oldUid > 0) {
                if (oldUid == uid) {
                    BaseApplication.getInstance().setIsReady(true);
                } else {
                    BaseApplication.getInstance().setIsReady(false);
                }
            } else {
                BaseApplication.getInstance().setIsReady(true);
            }
            SharedPrefsUtil.putInt2(this, "userUid", uid);


            String collegeName = userBean.getCollege_name();
            if (!StringUtils.isEmpty(collegeName)) {
                user.setCollege_name(collegeName);
                // College name is also saved under its own key, which updateMemberInfo reads back
                // later in the same success flow.
                SharedPrefsUtil.putString2(this, "college_name", collegeName);
            }

            String majorName = userBean.getMajor_name();
            if (!StringUtils.isEmpty(majorName)) {
                user.setMajor_name(majorName);
            }

            String nickName = userBean.getNick_name();
            if (!StringUtils.isEmpty(nickName)) {
                user.setNick_name(nickName);
            }

            String birthday = userBean.getBirthday();
            if (!StringUtils.isEmpty(birthday)) {
                user.setBirthday(birthday);
            }

            String mobile = userBean.getMobile();
            if (!StringUtils.isEmpty(mobile)) {
                user.setMobile(mobile);
            }

            String avatar = userBean.getAvatar();
            if (!StringUtils.isEmpty(avatar)) {
                // The avatar becomes an absolute URL by putting the API base in front of the
                // returned path.
                user.setAvatar(ApiUrls.baseUrl + avatar);
            }

            user.setSex(userBean.getSex());

            user.setUserGold(userBean.getUserGold());

            String levels = userBean.getLevels();
            if (!StringUtils.isEmpty(levels)) {
                user.setLevels(levels);
            }

            String cybevelToken = userBean.getCybevel_token();
            if (!StringUtils.isEmpty(cybevelToken)) {
                user.setCybevel_token(cybevelToken);
            }

            LoginData.UserBean.StudyPlanBean studyPlanBean = userBean.getStudy_plan();
            // Plan name and id are kept only as a pair. A missing plan or an empty name resets
            // both, to an empty string and 0.
            if (studyPlanBean != null) {
                String planName = studyPlanBean.getPlan_name();
                int planId = studyPlanBean.getId();
                if (!StringUtils.isEmpty(planName)) {
                    user.setPlanName(planName);
                    user.setPlanId(planId);
                } else {
                    user.setPlanName("");
                    user.setPlanId(0);
                }
            } else {
                user.setPlanName("");
                user.setPlanId(0);
            }
            user.setRememberMe(true);
            // Stores the password as the user typed it and validateInput trimmed it, not a value
            // from the response.
            user.setPassword(password);
        }

        BaseApplication.getInstance().setLoggedIn(true);
        BaseApplication.getInstance().saveUser(user);
    }

    /**
     * 保存常驻栏目
     */
    private void saveUsuallyCategories() {
        SaveUsuallyModel saveUsuallyModel = new SaveUsuallyModel(this);
        // Lists cached before login under these two keys are saved for the user who is now logged
        // in. A key with no cache entry is skipped. Results come back to this activity's empty
        // callbacks.
        ArrayList categoryList = (ArrayList) CacheManager.getInstance(this).get("selectedCategoryList");
        if (categoryList != null) {
            // 存放栏目
            saveUsuallyModel.saveUsually(categoryList, this);
        }

        ArrayList singleCategoryList = (ArrayList) CacheManager.getInstance(this).get("selectedSingleCategory");
        if (singleCategoryList != null) {
            // 存放单科
            saveUsuallyModel.saveUsually(singleCategoryList, this);
        }
    }

    /**
     * 更新用户信息
     */
    private void updateMemberInfo() {
        MemberInfoModel memberInfoModel = new MemberInfoModel();
        DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
        // 身份
        int identity = -1;
        // Identity and sex are always sent as -1. College and major are added only when a stored
        // value is non-empty.
        deliverUpdateUser.setIdentityType(identity);
        // 性别
        int gender = -1;
        deliverUpdateUser.setSex(gender);
        // 学校
        String college = SharedPrefsUtil.getStringOrNull(this, "college_name");
        String major = SharedPrefsUtil.getStringOrNull(this, "majorName");
        if (!StringUtils.isEmpty(college)) {
            deliverUpdateUser.setCollegeName(college);
        }
        // 专业
        if (!StringUtils.isEmpty(major)) {
            deliverUpdateUser.setMajorName(major);
        }
        memberInfoModel.updateUser(deliverUpdateUser, this);
    }

    /**
     * 检查用户输入信息是否正确
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {
        // Stays false unless an accepting branch sets it. Checks run in order: empty account,
        // empty password, then format. The first failure shows its toast, and the two empty cases
        // also move focus to the field at fault.
        boolean isProper = false;
        // 帐号(手机号或邮箱)
        account = usernameEdit.getText().toString().trim();
        // The password is trimmed too, so leading or trailing spaces are never sent.
        password = passwordEdit.getText().toString().trim();

        if (StringUtils.isEmpty(account)) {
            AppToast.showToast(mContext, "手机号不能为空!");
            usernameEdit.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            AppToast.showToast(mContext, "密码不能为空!");
            passwordEdit.requestFocus();
        } else if (!StringUtils.isEmpty(account)) {
            if (RegexUtils.isMobileExact(account)) {
                isProper = true;
            } else if (RegexUtils.isEmail(account)) {
                isProper = true;
            } else {
                AppToast.showToast(mContext, "请输入正确的手机号或邮箱");
            }
        } else {
            isProper = true;
        }
        return isProper;
    }

    private void doLogin(HttpParamsMap params) {
        LoginModel model = new LoginModel();
        model.login(params, this);
    }

    /**
     * 添加友盟推送别名
     */
    private void addPushAlias() {
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        // Runs after saveUserInfo in handleLoginSuccess, so the id is read after the new user has
        // been saved.
        int userId = BaseApplication.getInstance().getUserId();
        UMAliasAndTagModel umAliasAndTagModel = new UMAliasAndTagModel(mPushAgent);
        // The alias is the user id as a string, with alias type PSYC.
        umAliasAndTagModel.addAlias(String.valueOf(userId), "PSYC");
    }

    /**
     * 发送登录成功广播
     */
    private void sendLoginBroadcasts() {
        Intent intent = new Intent();
        // Gives the calling activity RESULT_OK with request-code extra 0, then sends the change
        // broadcasts before finishing.
        intent.putExtra("BUNDLE_KEY_REQUEST_CODE",
                0);
        setResult(RESULT_OK, intent);
        Intent loginBroadcast = new Intent("USER_CHANGE");
        sendBroadcast(loginBroadcast);
        Intent intentRefresh = new Intent("UPDATA_INDEX_PACKAGES");
        sendBroadcast(intentRefresh);
        //更新答题解析界面
        Intent updateReply = new Intent("UPDATA_EXAME_REPLY");
        sendBroadcast(updateReply);
//        更新用户课金额
        sendBroadcast(new Intent("BOOK_CHANGE_GOLD"));
        // finish only schedules the close. handleLoginSuccess keeps running its later steps after
        // this returns.
        this.finish();
    }

    private void handleLoginSuccess(LoginData loginData) {
        hideWaitDialog();
        AppToast.showToast(mContext, "登录成功!");
        // Stores the account as typed, not the mobile from the response, so the next login screen
        // fills in what the user entered.
        SharedPrefsUtil.putString2(LoginActivity.this, "user_mobile", account);
        // 保存用户信息
        saveUserInfo(loginData);
        // Runs after saveUserInfo, so the saved user already exists when this model is set up.
        initDDNModel();
        addPushAlias();
        // 发送登录成功广播
        sendLoginBroadcasts();
        // 保存常驻栏目
        saveUsuallyCategories();
        //发登录成功的消息
        LoginSuccessEvent event = new LoginSuccessEvent();
        // The events are posted after the user has been saved and the broadcasts sent.
        EventBus.getDefault().post(event);

        ExamOverYearsRefreshEvent refreshEvent = new ExamOverYearsRefreshEvent();
        refreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(refreshEvent);
        ExamPointRefreshEvent refreshEvent2 = new ExamPointRefreshEvent();
        refreshEvent2.setLogin(true);
        EventBus.getDefault().post(refreshEvent2);
//          考点Header
        UpdateExamPointHeaderEvent updateExamPointHeaderEvent = new UpdateExamPointHeaderEvent();
        updateExamPointHeaderEvent.setLogin(true);
        EventBus.getDefault().post(updateExamPointHeaderEvent);
        // This activity handles this event itself: code 1 in onEventMainThread calls finish again.
        EventBus.getDefault().post(new ForgetPswEvent(1));
        EventBus.getDefault().post(new ExamPointEven());
        //刷新WebView
        EventBus.getDefault().post(new WebViewRefreshEvent());
//        更新用户信息
        updateMemberInfo();
        MobclickAgent.onEvent(this, "action_successfully_login",
                "登录成功");
    }

    @Override
    public void loginSuccess(LoginData loginData) {
        // Any server reply arrives here, and only code 1 counts as success. Every other code
        // clears user data, closes the dialog and shows a message: 30003 and 30014 report wrong
        // credentials, 30004 a missing user, and anything else a generic failure.
        switch (loginData.getCode()) {
            case 1:
                handleLoginSuccess(loginData);
                break;
            case 30003:
                BaseApplication.getInstance().clearUserData();
                hideWaitDialog();
                AppToast.showToast(mContext, "用户名密码错误");
                break;
            case 30004:
                BaseApplication.getInstance().clearUserData();
                hideWaitDialog();
                AppToast.showToast(mContext, "用户不存在");
                break;
            case 30014:
                BaseApplication.getInstance().clearUserData();
                hideWaitDialog();
                AppToast.showToast(mContext, "密码错误");
                break;
            default:
                BaseApplication.getInstance().clearUserData();
                hideWaitDialog();
                AppToast.showToast(mContext, "登陆失败，请检查用户名密码");
                break;
        }
    }

    @Override
    public void loginFailure() {
        // Reached when the request itself fails, as opposed to a reply with an error code. Stored
        // user data is left untouched in this case.
        hideWaitDialog();
        AppToast.showToastRes(mContext, R.string.tip_login_error_for_network);
    }

    /**
     * The result of the member update from handleLoginSuccess is ignored. The screen may already
     * be finishing by then.
     */
    @Override
    public void updateUserSuccess(Base base) {

    }

    @Override
    public void updateUserFailure() {

    }

    /**
     * Saving the cached category lists reports back here, and both outcomes are ignored.
     */
    @Override
    public void saveUsuallySuccess() {

    }

    @Override
    public void saveUsuallyFailure() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.tv_forget:
                // 去忘记密码页面
                Intent forgetIntent = new Intent(this, ForgetPwdOrRegistStep1.class);
                // Sign-up and forget-password open the same activity, told apart by this category
                // extra.
                forgetIntent.putExtra("category", "forget");
                startActivity(forgetIntent);
                break;
            case R.id.iv_clear_username:
                // Clearing the text fires usernameWatcher, which hides this icon again.
                usernameEdit.getText().clear();
                usernameEdit.requestFocus();
                break;
            // Despite its id, this icon switches the password between plain and masked text rather
            // than clearing it.
            case R.id.iv_clear_password:
                //设置EditText的显示和隐藏
                if (!passwordVisible) { //如果未显示
                    //显示密码
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //更改按钮的图片为张开眼
                    clearPasswordView.setBackground(ResourceUtil.getDrawable(R.drawable.login_open_your_eyes));
                    passwordVisible = true;
                } else {
                    //隐藏密码
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //更改按钮的图片为闭着眼
                    clearPasswordView.setBackground(ResourceUtil.getDrawable(R.drawable.login_close_your_eyes));
                    passwordVisible = false;
                }
                // After the transformation changes, the cursor is put at the end of the text so
                // typing continues from there.
                CharSequence text = passwordEdit.getText();
                if (text instanceof Spannable) {
                    Spannable spText = (Spannable) text;
                    Selection.setSelection(spText, text.length());
                }
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_singup:
                //友盟统计
                HashMap<String, String> map = new HashMap<>();
                map.put("menu", "注册");
                // Records which menu was tapped before opening the sign-up flow.
                MobclickAgent.onEvent(mContext, "event_selected_register", map);
                // 去注册
                Intent signUpIntent = new Intent(this, ForgetPwdOrRegistStep1.class);
                signUpIntent.putExtra("category", "register");
                startActivity(signUpIntent);
                break;
            default:
                break;
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread. State 9001 closes this screen.
     */
    public void onEvent(ChangedStateEvent changedStateEvent) {
        int state = changedStateEvent.getState();
        if (state == 9001) {
            finish();
        }
    }

    /**
     * Runs on the main thread. Code 1, which handleLoginSuccess posts itself, finishes the screen.
     */
    public void onEventMainThread(ForgetPswEvent event) {
        int code = event.getCode();
        if (code == 1) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, so the analytics agent can time this
        // page.
        MobclickAgent.onPageStart("登录页面");
        MobclickAgent.onResume(mContext);
    }

    private final TextWatcher usernameWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start,
                                  int before, int count) {
            // The clear icon shows only while the field has text, whether from typing, a prefill
            // or clearing.
            clearUsernameView.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    private final TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start,
                                  int before, int count) {
            // On the password field, this icon is the show/hide toggle, so it appears only once
            // something is typed.
            clearPasswordView.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页面");
        MobclickAgent.onPause(mContext);
    }

}
