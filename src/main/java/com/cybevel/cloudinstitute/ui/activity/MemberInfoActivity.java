/*
 * Shows and edits the signed-in member's profile: avatar, name, gender, phone, birthday, identity,
 * target college and major, plus logout, password and address entry points. onCreate builds the
 * models, fills the views from a server profile request, and falls back to the locally cached User
 * only if that request fails. Field edits return through onActivityResult, avatar changes go from
 * picture selection to image upload to a user update, and college or major changes arrive as
 * EventBus events. Text in the views and a few flag fields are shared state; onDestroy writes them
 * back into the cached User, but only after a successful profile load.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Base;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserData;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.ModifyUserHeaderSuccessEvent;
import com.cybevel.cloudinstitute.model.DDNModel;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.ShareWeibo;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtil;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog1;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 登录成功后，会员信息页面
 *
 */
public class MemberInfoActivity extends BaseActivity implements MemberInfoModel.UpdateUserListener,
        UploadImgModel.UploadImgListener, UserInfoModel.GetUserInfoListener {

    private ImageView avatarView;
    private TextView nameView;
    private TextView genderView;
    private TextView phoneView;
    private TextView birthdayView;
    private TextView identityView;
    private TextView collegeView;
    private TextView majorView;
    private RelativeLayout majorLayout;
    private QuickOptionDialog1 optionDialog;
    private UploadImgModel uploadModel;
    /**
     * College name from the profile or the last college event; passed to the major picker so it
     * can be shown for that college.
     */
    private String collegeName;
    /**
     * Holds either an absolute avatar address (set in fillUserData) or a server-relative one (set
     * in cacheAvatarUrl). saveUserInfoLocally stores whichever form it holds.
     */
    private String avatarUrl;
    /**
     * True only after getUserInfoSuccess. onDestroy checks it so the views' placeholder text is
     * never saved over the cached user.
     */
    private boolean userInfoLoaded;
    private User currentUser;
    /**
     * Set once a server birthday is shown. Until then the birthday view holds today's date as a
     * placeholder, which must not be saved.
     */
    private boolean birthdayLoaded;
    /**
     * Raw sex value from the server, kept so saveUserInfoLocally can store values other than 0 and
     * 1 that the view shows only as "其他".
     */
    private int serverSex;
    /**
     * Unmasked phone number; the phone view may show a masked copy, so saving prefers this field.
     */
    private String phoneNumber;

    /**
     * Login type from the intent; defaultType (0) is the normal login and any other value hides
     * the logout entry.
     */
    private int userType;
    private final int defaultType = 0;
    private MemberInfoModel memberModel;
    private UserInfoModel userInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so a CollegeAndMajorChangeEvent posted while this screen exists reaches
        // onEventMainThread; the matching unregister is in onDestroy.
        registerEventBus();
        // Must run before initViews, which reads userType to decide whether the logout entry is
        // visible.
        readTypeFromIntent();
        this.setContentView(R.layout.activity_memberinfo);
        this.getWindow().setBackgroundDrawable(null); // 防止产生无用的图层
        // Models must exist before initViews, because initViews ends by starting the profile
        // request through userInfoModel.
        initModels();
        initOptionDialog();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Saving is skipped when the profile request failed or has not returned, so placeholder
        // text in the views is not saved into the cached user.
        if (userInfoLoaded) {
            saveUserInfoIfLoaded();
        }
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed activity and holding a reference to it.
        unregisterEventBus();
        super.onDestroy();
    }

    private void initModels() {
        uploadModel = new UploadImgModel(this);
        memberModel = new MemberInfoModel();
        userInfoModel = new UserInfoModel(this);
    }

    private void initOptionDialog() {
        optionDialog = new QuickOptionDialog1(this);
        // The option dialog gets this activity so picture selection results come back to this
        // activity's onActivityResult.
        optionDialog.initCameraAndPhotoCrop(this);
    }

    private void initViews() {
        ((ImageView) findViewById(R.id.login1_back)).setOnClickListener(this);
        // Today's date is computed only to fill the birthday view as a placeholder until
        // fillUserData replaces it.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        avatarView = (ImageView) findViewById(R.id.av_memberinfo);
        avatarView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_memberinfo_name);
        genderView = (TextView) findViewById(R.id.tv_memberinfo_gender);
        phoneView = (TextView) findViewById(R.id.tv_memberinfo_phone);
        birthdayView = (TextView) findViewById(R.id.tv_memberinfo_brithday);
        identityView = (TextView) findViewById(R.id.tv_memberinfo_identity);
        RelativeLayout avatarLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_avater);
        RelativeLayout nameLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_name);
        RelativeLayout genderLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_gender);
        RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_phone);
        RelativeLayout birthdayLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_brithday);
        RelativeLayout cipherLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_cipher);
        RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_address);
        //专业和报考院校
        RelativeLayout collegeLayout = (RelativeLayout) findViewById(R.id.includeCollege);
        collegeLayout.setOnClickListener(this);
        majorLayout = (RelativeLayout) findViewById(R.id.includeMajor);
        majorLayout.setOnClickListener(this);
        // College and major rows reuse one included layout, so each row's label and value are
        // found inside its own container instead of by global id.
        collegeView = (TextView) collegeLayout.findViewById(R.id.tvContent);
        ((TextView) collegeLayout.findViewById(R.id.tvNickName)).setText("报考院校");
        collegeView.setText("请选择");
        majorView = (TextView) majorLayout.findViewById(R.id.tvContent);
        ((TextView) majorLayout.findViewById(R.id.tvNickName)).setText("专业");

        TextView logoutView = (TextView) findViewById(R.id.rl_memberinfo_logout);
        RelativeLayout identityLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_identity);
        nameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        cipherLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        // Loaded before the request starts because getUserInfoFailure falls back to
        // showCachedUserInfo, which reads currentUser.
        currentUser = BaseApplication.getInstance().loadUser();
        // Calendar.MONTH counts from 0, so one is added; a MONTH value of 0 is shown as 1. Day and
        // month are not zero-padded.
        String dateStr = String.format("%d-%d-%d", year, month + 1, day);
        birthdayView.setText(dateStr);
        if (userType != defaultType) {
            logoutView.setVisibility(View.INVISIBLE);
        } else {
            logoutView.setVisibility(View.VISIBLE);
        }
        //请求个人信息
        loadUserInfo();
    }

    /**
     * 用户个人信息,请求接口
     */
    private void loadUserInfo() {
        // The result arrives asynchronously in getUserInfoSuccess or getUserInfoFailure, both
        // implemented by this activity.
        userInfoModel.getUserInfo(0, this);
    }

    /**
     * 显示本地缓存的个人信息
     */
    private void showCachedUserInfo() {
        // Only non-empty cached values replace view text; gender, birthday, identity and college
        // are not filled from the cache.
        if (currentUser != null) {
            String nickName = currentUser.getNick_name();
            if (!StringUtils.isEmpty(nickName)) {
                nameView.setText(nickName);
            }
            String phone = currentUser.getMobile();
            if (!StringUtils.isEmpty(phone)) {
                phoneView.setText(phone);
            }
            String avatar = currentUser.getAvatar();
            if (!StringUtils.isEmpty(avatar)) {
                // A relative cached avatar gets baseUrl prepended; a full address is used as-is.
                GlideImageLoader.loadImage(this, avatar.startsWith("http") ? avatar : ApiUrls.baseUrl + avatar, avatarView);
            }
        }
    }

    /**
     * 初始化intent数据，获取type
     */
    public void readTypeFromIntent() {
        //登录类型：0--正常登录；其他--第三方登录
        Intent intent = getIntent();
        // With no "type" extra the default 0 applies, which is treated as a normal login.
        userType = intent.getIntExtra("type", defaultType);
    }

    /**
     * 上传选中的头像图片
     */
    private void uploadAvatarFromMedia(LocalMedia m) {
        // The wait dialog stays up until uploadImgSuccess or uploadImgFailure hides it.
        showWaitDialog("正在修改头像...");
        File f = UploadImgModel.createImgFile(m);
        uploadModel.uploadHeaderImg(f, this);
    }

    /**
     * EventBus 初始化
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 修改姓名
     */
    private void openModifyName() {
        Intent intent = new Intent(mContext, ModifyNameActivity.class);
        intent.putExtra("name", nameView.getText().toString().trim());
        // Request code 0 marks the edit screens; onActivityResult tells the edited field apart by
        // resultCode, not by request code.
        startActivityForResult(intent, 0);
    }

    /**
     * 修改性别或身份
     */
    private void openModifyPage(String title) {
        Intent intent = new Intent(mContext, ModifyGenderActivity.class);
        // Both the gender and the identity screens receive the current value under the "gender"
        // key; "titleName" tells the target screen which one it is editing.
        if (title.equals("modifyGender")) {
            intent.putExtra("gender", genderView.getText().toString().trim());
        } else if (title.equals("modifyIdentity")) {
            intent.putExtra("gender", identityView.getText().toString().trim());
        }
        intent.putExtra("titleName", title);
        startActivityForResult(intent, 0);
    }

    /**
     * 修改密码
     */
    private void openModifyPassword() {
        startActivity(new Intent(mContext, ModifyPasswordActivity.class));
    }

    /**
     * 收货地址
     */
    private void openManageAddress() {
        startActivity(new Intent(mContext, ManageAddressActivity.class));
    }

    /**
     * 注销
     */
    private void showLogoutDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.prompt);
        builder.setMessage(R.string.log_out);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 注销
     */
    private void logout() {
        showWaitDialog("正在退出...");

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Reads the user from BaseApplication again rather than using currentUser, so a null from
        // loadUser would throw here.
        params.put("cybevel_token", BaseApplication.getInstance().loadUser().getCybevel_token());
        HttpRequests.requestPost(ApiUrls.signinAppSignoutUrl, params, new HttpRequests.ResponseCallback<Base>() {

            // The success and error handlers do nothing; all local sign-out work is done from
            // onAfter.
            public void onSuccess(Base response) {
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Local state is cleared after the request returns, whatever the server answered.
                onLogoutComplete();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override public void onResponse(Base response) {
                onSuccess(response);
            }
        });
    }

    /**
     * Clears the Weibo share state, the application's user, the DDN proxy and the analytics
     * profile, then finishes; finishing leads to onDestroy, which may save the views back into the
     * user if one is still loaded.
     */
    private void onLogoutComplete() {
        hideWaitDialog();
        ShareWeibo.clear(this);
        BaseApplication.getInstance().logout();
        DDNModel.closeDDNModelProxy();
        MobclickAgent.onProfileSignOff();
        this.finish();
    }

    /**
     * 在成功获取到用户个人信息之后,保存到本地中
     */
    private void saveUserInfoIfLoaded() {
        // Callers must check userInfoLoaded first; onDestroy does this.
        saveUserInfoLocally();
    }

    private void saveUserInfoLocally() {
        // Works on the User held by BaseApplication rather than currentUser, so any change made to
        // it since onCreate is kept.
        User user = BaseApplication.getInstance().loadUser();
        if (user != null) {
            user.setNick_name(nameView.getText().toString().trim());
            if (birthdayLoaded) {
                user.setBirthday(birthdayView.getText().toString().trim());
            }
            // Example: the server number "12345678901" is shown as "123****8901", but phoneNumber
            // still holds the full number, so the full number is saved.
            user.setMobile(phoneNumber != null ? phoneNumber : phoneView.getText().toString().trim());
            // An empty avatarUrl leaves the cached avatar unchanged instead of clearing it.
            if (!StringUtils.isEmpty(avatarUrl)) {
                user.setAvatar(avatarUrl);
            }
            // The exact text "男" is stored as 1 and "女" as 0. Any other text stores the sex value
            // the server returned, or 2 ("其他") when that value was 0 or 1.
            String genderText = genderView.getText().toString().trim();
            user.setSex("男".equals(genderText) ? 1 : "女".equals(genderText) ? 0
                    : serverSex == 0 || serverSex == 1 ? 2 : serverSex);
            BaseApplication.getInstance().trackUser(user);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit screens must return a non-null Intent with extras; a cancel without data leaves all
        // views unchanged.
        if (requestCode == 0 && data != null) {
            // 获取数据
            Bundle extras = data.getExtras();
            if (extras != null) {
                switch (resultCode) {// 判断修改具体是哪项资料
                    // 300 is a name edit, which can also carry a Base object; if it does, the
                    // upgrade dialog is shown.
                    case 300:
                        String name = (String) extras.get("name");
                        Base base = (Base) extras.getSerializable("Base");
                        if (base != null) {
                            UpgradeDialogUtil.showUpgradeDialog(mContext, base);
                        }
                        if (!StringUtils.isEmpty(name)) {
                            nameView.setText(name);
                        }
                        break;
                    // A phone edit updates phoneNumber too, so the new number is the one saved on
                    // destroy.
                    case 100:
                        String phone = (String) extras.get("modifyPhone");
                        if (!StringUtils.isEmpty(phone)) {
                            phoneNumber = phone;
                            phoneView.setText(phone);
                        }
                        break;
                    case 200:
                        String gender = (String) extras.get("modifyGender");
                        if (!StringUtils.isEmpty(gender)) {
                            genderView.setText(gender);
                        }
                        break;
                    // Identity edits come back under the same "modifyGender" key as gender edits;
                    // only resultCode 400 tells them apart.
                    case 400:
                        String identity = (String) extras.get("modifyGender");
                        if (!StringUtils.isEmpty(identity)) {
                            identityView.setText(identity);
                        }
                        break;
                }
            }
        }
        //头像选取之后
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                //图片选择结果回调
                case 188:
                    // Only the first selected image is used; it is shown at once from its
                    // compressed path, before the upload finishes.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia m = selectList.get(0);
                        GlideImageLoader.loadImage(this, m.getCompressPath(), avatarView);
                        uploadAvatarFromMedia(m);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login1_back:// 退出
                finish();
                break;
            case R.id.rl_memberinfo_avater:// 头像
            case R.id.av_memberinfo:
                // Both the row and the avatar image open the same camera or photo dialog.
                optionDialog.show();
                break;
            case R.id.rl_memberinfo_name:// 姓名
                openModifyName();
                break;
            case R.id.rl_memberinfo_gender:// 性别
                openModifyPage("modifyGender");
                break;
            case R.id.includeCollege://报考院校
                Intent intentSigneSchool = new Intent(this, ChooseSignUpSchoolActivity.class);
                intentSigneSchool.putExtra("schoolHasHeader", false);
                intentSigneSchool.putExtra("isFinish", false);
                // Started without asking for a result; the college and major view updates here are
                // made in onEventMainThread.
                startActivity(intentSigneSchool);
                break;
            case R.id.includeMajor://专业
                Intent intentMajor = new Intent(this, ChooseMajorActivity.class);
                intentMajor.putExtra("schoolHasHeader", false);
                // college_name is added only when known, so the major screen gets no college
                // before the profile loads or a college is chosen.
                if (!StringUtils.isEmpty(collegeName))
                    intentMajor.putExtra("college_name", collegeName);
                startActivity(intentMajor);
                break;
            case R.id.rl_memberinfo_identity:// 身份
                openModifyPage("modifyIdentity");
                break;
            case R.id.rl_memberinfo_address:// 收货地址
                openManageAddress();
                break;
            case R.id.rl_memberinfo_cipher:// 修改密码
                openModifyPassword();
                break;
            case R.id.rl_memberinfo_logout:// 注销
                showLogoutDialog();

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-end call goes before onPause so page time is recorded before the session data
        // is saved.
        MobclickAgent.onPageEnd(TAG); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
    }

    @Override
    public void updateUserFailure() {
        hideWaitDialog();
        AppToast.showFailToast(mContext, "修改失败，请稍后重试！");
    }

    @Override
    public void updateUserSuccess(Base base) {
        hideWaitDialog();
        AppToast.showSignToast(mContext, "修改成功！", base);
        EventBus.getDefault().post(new ModifyUserHeaderSuccessEvent());

        // Only the value 1 triggers the upgrade dialog; other values just show the success toast.
        if (base.getIsUpgrade() == 1) {
            UpgradeDialogUtil.showUpgradeDialog(this, base);
        }
    }

    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        AppToast.showFailToast(mContext, "修改失败，请稍后重试！");
    }

    /**
     * 上传图片成功，获取到服务器返回的文件名
     * 存储到内存中
     */
    @Override
    public void uploadImgSuccess(String fileName, String fileUrl) {
        hideWaitDialog();
        // cacheAvatarUrl must run first, because it sets the avatarUrl field that is passed on
        // here.
        cacheAvatarUrl(fileUrl);
        uploadAvatarUrl(avatarUrl);//更新到服务器中

    }

    /*暂时缓存用户头像地址*/
    private void cacheAvatarUrl(String data) {
        // The prefs copy is absolute (baseUrl prefixed); the avatarUrl field gets the same path
        // without baseUrl, which is what the update request sends.
        String dataImageUrl = ApiUrls.baseUrl + ApiUrls.wxReviewUrl + ApiUrls.pathParamSuffix + data;
        avatarUrl = "" + ApiUrls.wxReviewUrl + ApiUrls.pathParamSuffix + data;//用于更新到用户资料中服务器的地址
        SharedPrefsUtil.putString2(mContext, "dataImagUrl", dataImageUrl);
    }

    /**
     * 更新用户信息中的图片地址
     */
    protected void uploadAvatarUrl(String avatarUrl) {
        // A second wait dialog covers the profile update; it is hidden in updateUserSuccess or
        // updateUserFailure.
        showWaitDialog("正在修改头像...");
        DeliverUpdateUser deliverUser = new DeliverUpdateUser();
        deliverUser.setAvatar(avatarUrl);
        // Sex and identity type are set to -1 in both update requests built in this class, and
        // only the field being changed is filled in beside them.
        deliverUser.setSex(-1);
        deliverUser.setIdentityType(-1);
        memberModel.updateUser(deliverUser, this);
    }


    @Override
    public void getUserInfoFailure() {
        // Keeping the flag false means onDestroy saves nothing, since the views then show cached
        // or placeholder data.
        userInfoLoaded = false;
        showCachedUserInfo();
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        userInfoLoaded = true;
        UserData userData = userInfo.getUser();
        // A response without a user leaves userInfoLoaded true, so onDestroy still saves the views
        // as they are.
        if (userData != null) {
            fillUserData(userData);
        }
    }

    protected void fillUserData(UserData userData) {
        String avatar = userData.getAvatar();
        if (!StringUtils.isEmpty(avatar)) {
            // The server value is stored with baseUrl prepended, so avatarUrl, and the avatar
            // later saved from it, is absolute here.
            avatarUrl = ApiUrls.baseUrl + avatar;
            GlideImageLoader.loadImage(this, avatarUrl, avatarView);
        }
        String name = userData.getNick_name();
        if (!StringUtils.isEmpty(name)) {
            nameView.setText(name);
        }

        collegeName = userData.getCollege_name();
        if (!StringUtils.isEmpty(collegeName)) {
            collegeView.setText(collegeName);
        }

        // With no major the whole major row is hidden, not just left empty.
        String major = userData.getMajor_name();
        if (!StringUtils.isEmpty(major)) {
            majorLayout.setVisibility(View.VISIBLE);
            majorView.setText(major);
        } else {
            majorLayout.setVisibility(View.GONE);
        }

        String phone = userData.getMobile();
        // Numbers of six characters or fewer are not shown at all and leave phoneNumber unchanged;
        // longer ones have indices 3 to 6 masked, e.g. "1234567" becomes "123****".
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            phoneNumber = phone;
            StringBuilder phoneBuilder = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    phoneBuilder.append('*');
                } else {
                    phoneBuilder.append(c);
                }
            }
            phoneView.setText(phoneBuilder.toString());
        }
        int gender = userData.getSex();
        // Kept for saveUserInfoLocally, because the view turns every value other than 0 and 1 into
        // the same text.
        serverSex = gender;
        switch (gender) {
            case 0:
                genderView.setText("女");
                break;
            case 1:
                genderView.setText("男");
                break;
            default:
                genderView.setText("其他");
                break;
        }
        int type = userData.getIdentity_type();
        // Values outside 1 to 5 leave the identity view's layout text as it is.
        switch (type) {
            case 1:
                identityView.setText("学生");
                break;
            case 2:
                identityView.setText("老师");
                break;
            case 3:
                identityView.setText("上班族");
                break;
            case 4:
                identityView.setText("自由职业");
                break;
            case 5:
                identityView.setText("其他");
                break;
        }

        String birthday = userData.getBirthday();
        if (!StringUtils.isEmpty(birthday)) {
            // Only the part before the first space is shown, so a value like "yyyy-MM-dd HH:mm:ss"
            // shows just the date part.
            String[] birthdays = birthday.split(" ");
            birthdayView.setText(birthdays[0]);
            birthdayLoaded = true;
        }
    }

    /*更改专业和报考院校*/

    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        if (event != null) {
            // The new values are read from shared preferences rather than from the event, so
            // whoever posts the event must have saved them first.
            String college = SharedPrefsUtil.getStringOrNull(this, "college_name");
            String majorName = SharedPrefsUtil.getStringOrNull(this, "majorName");
            DeliverUpdateUser deliverUser = new DeliverUpdateUser();
            deliverUser.setSex(-1);
            deliverUser.setIdentityType(-1);
            if (!StringUtils.isEmpty(college)) {
                collegeView.setText(college);
                collegeName = college;
                deliverUser.setCollegeName(college);
            }

            if (!StringUtils.isEmpty(majorName)) {
                majorLayout.setVisibility(View.VISIBLE);
                majorView.setText(majorName);
                deliverUser.setMajorName(majorName);
                // The update request is sent only when a major name is stored; a college-only
                // change updates the view and collegeName but is not sent to the server.
                memberModel.updateUser(deliverUser, this);
            } else {
                majorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * EventBus 停止
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

}
