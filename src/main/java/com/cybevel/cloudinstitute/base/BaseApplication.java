/*
 * Sets up process-wide state when the app starts and keeps the current session in memory for other
 * screens, reached through getInstance. onCreate first stores the static context, instance and
 * Volley queue. It then points the API base URL at a saved domain, restores the chosen category
 * and the stored user, and initialises networking, image loading, push, the video SDK and
 * analytics. The user profile is kept as "user.*" string keys in ConfigStore: saveUser writes
 * them, loadUser reads them back, and clearUserData and logout remove them. Changing a key name in
 * one of these methods without the others breaks restoring or wiping the session.
 */
package com.cybevel.cloudinstitute.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.demo.PolyvDemoService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.channel.ChannelConfig;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.ConfigStore;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.event.UpdateMainTabDotEvent;
import com.cybevel.cloudinstitute.model.UMAliasAndTagModel;
import com.cybevel.cloudinstitute.model.UMMessageModel;
import com.cybevel.cloudinstitute.model.UserLinkModel;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.DesEncryptor;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Declared as the application class, so a single instance lives for the whole process. Its fields
 * hold session state that is lost on process death unless a setter also writes it to preferences.
 */
public class BaseApplication extends MultiDexApplication {
    /**
     * Used both as the log tag and as the tag on every Volley request added through
     * addToRequestQueue.
     */
    public static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Null until initGlobals runs in onCreate, so the static accessors return null if called
     * earlier.
     */
    private static Context appContext;
    private static RequestQueue requestQueue;
    /**
     * Filled as a side effect of getDeviceInfoJson; getAppDeviceId returns null until that has
     * run.
     */
    public static String deviceId = null;
    /**
     * Passed with polyvSecretKey to PolyvSDKClient.setConfig in initPolyv.
     */
    private String polyvUserId = "YOUR_POLYV_USER_ID";
    private String polyvSecretKey = "YOUR_POLYV_SECRET_KEY";
    /**
     * 0 before anything loads, a positive id for a restored or saved user, and -1 after
     * clearUserData or logout; checkLoggedIn treats only values above 0 as logged in.
     */
    private int userId;
    private boolean loggedIn;
    private String firstCategory;
    private int categoryId;
    private String categoryName;
    private int mainCategoryId;
    private String mainCategoryName;
    private boolean isMultiple;
    private boolean isReady;
    private boolean isLearnMode;
    private boolean isNeedRefresh;
    private String selectedAppKey;
    private boolean isLoggingOut;
    /**
     * Only vip is read back (isVip); the other three are set through setters and kept in memory
     * only.
     */
    private boolean vip, registered, autoLogin, rewardsStatus;
    private static BaseApplication instance;
    /**
     * Created and registered with LocalBroadcastManager in initPolyv.
     */
    private StartErrorReceiver startErrorReceiver = null;

    /**
     * Must run before everything else in onCreate, because clearUserData calls getInstance and
     * several init steps use appContext.
     */
    private void initGlobals() {
        appContext = this.getApplicationContext();
        instance = this;
        // Created eagerly here; getRequestQueue also creates one lazily if this field is still
        // null.
        requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.openActivityDurationTrack(false);
    }

    /**
     * A stored uid above 0 means a previous session survives a restart. Anything else is treated
     * as logged out.
     */
    private void restoreLoginState() {
        User user = loadUser();
        if (user != null && user.getId() > 0) {
            loggedIn = true;
            userId = user.getId();
            // Any stored isVip of 1 or more counts as VIP, e.g. 2 gives true and 0 gives false.
            vip = user.getIsVip() >= 1;
        } else {
            // Wipes any partial leftover profile keys so the "user.*" store matches the logged-out
            // state, and sets userId to -1.
            clearUserData();
        }
    }

    /**
     * Called only from logout, before the user data is cleared.
     */
    private void deletePushAlias() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        UMAliasAndTagModel umAliasAndTagModel = new UMAliasAndTagModel(pushAgent);
        umAliasAndTagModel.deleteAlias();
    }

    /**
     * Builds a JSON object with "mac" and "device_id" and also sets the static deviceId as a side
     * effect. The device id is chosen in order: the telephony device id if READ_PHONE_STATE is
     * granted, then the first line of the wlan0 address file (eth0 if wlan0 is missing), then
     * ANDROID_ID. For example, with the permission denied and wlan0 readable, both fields carry
     * that file's first line. Any exception makes the method return "".
     */
    public static String getDeviceInfoJson(Context context) {
        String deviceInfo = "";
        try {
            JSONObject object = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the permission, deviceId keeps whatever value it already had from an earlier
            // call.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = tm.getDeviceId();
            }

            FileReader fr = null;
            try {
                // A missing wlan0 file throws FileNotFoundException, which moves on to the eth0
                // file.
                fr = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                // If eth0 is also missing, fr stays null, the mac stays empty and the ANDROID_ID
                // fallback below applies.
                try {
                    fr = new FileReader("/sys/class/net/eth0/address");
                } catch (FileNotFoundException e2) {
                    fr = null;
                }
            }
            BufferedReader br = null;
            if (fr != null) {
                try {
                    br = new BufferedReader(fr, 1024);
                    // Only the first line is read; readLine gives null for an empty file, and
                    // TextUtils.isEmpty then treats that null as empty when choosing deviceId.
                    deviceInfo = br.readLine();
                } catch (IOException e) {
                    // the mac address stays empty
                } finally {
                    if (fr != null) {
                        try {
                            fr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            object.put("mac", deviceInfo);

            // The telephony id may be null or empty even with the permission, so the mac line is
            // the second choice.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = deviceInfo;
            }

            if (TextUtils.isEmpty(deviceId)) {
                // Last resort when neither the telephony id nor an address file produced a value.
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            object.put("device_id", deviceId);
            deviceInfo = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The JSON string is discarded on failure, but deviceId may already have been assigned
            // by the steps above.
            deviceInfo = "";
        }

        return deviceInfo;
    }

    /**
     * On API 23 and above, calls Context.checkSelfPermission through reflection, and any
     * reflection or invocation failure returns false. Below API 23, asks PackageManager whether
     * the package holds the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> contextCompat = Class.forName("android.content.Context");
                Method checkPermission = contextCompat.getMethod(
                        "checkSelfPermission",
                        new Class[]{String.class}
                );

                // invoke returns an Integer, which the cast unboxes for comparison with
                // PERMISSION_GRANTED.
                int result = (int) checkPermission.invoke(context, new Object[]{permission});
                return result == PackageManager.PERMISSION_GRANTED;
            } catch (Exception ignored) { }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null before onCreate has run initGlobals.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The cast succeeds only because initGlobals stores getApplicationContext, which is this
     * application object.
     */
    public static synchronized BaseApplication getInstanceFromContext() {
        return (BaseApplication) appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the queue made in initGlobals, or builds one from appContext if none exists yet.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext);
        }
        return requestQueue;
    }

    private void initOkGo() {
        // Must run before any OkGo request is made, so it sits early in onCreate.
        OkGo.init(this);
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // Caches downloaded images under the app's own cache directory, in the
        // "universalimageloader/Cache" subfolder.
        File cacheDir = StorageUtils.getOwnCacheDirectory(appContext, "universalimageloader/Cache");
        // Uses two download threads and LIFO order, so the most recently requested images load
        // first. It keeps weak references in memory, names disk files by MD5, and allows 5 s to
        // connect and 30 s to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(2)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this.getApplicationContext(), 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        // ImageLoader is a singleton, and this init has to happen before any display call.
        ImageLoader.getInstance().init(config);
    }


    /**
     * Reads saved choices back through the setters, which also write the same values back to
     * preferences. Empty stored names are skipped, so those fields stay null, and missing ids and
     * the multiple flag default to 0 and false.
     */
    private void restoreCategories() {
        String tmpString;
        tmpString = SharedPrefsUtil.getStringOrNull(this, "categoryName");
        if (!StringUtils.isEmpty(tmpString)) {
            this.setCategoryName(tmpString);
        }

        // The key spelling must match setCategoryId, because the setter writes back under the same
        // key.
        this.setCategoryId(SharedPrefsUtil.getInt2(this, "category_id", 0));
        tmpString = SharedPrefsUtil.getStringOrNull(this, "mainCategoryName");
        if (!StringUtils.isEmpty(tmpString)) {
            this.setMainCategoryName(tmpString);
        }

        this.setMainCategoryId(SharedPrefsUtil.getInt2(this, "main_category_id", 0));
        this.setMultiple(SharedPrefsUtil.getBoolean2(this, "isMultiple", false));
        // A previously saved app key survives restart only if it was non-empty, since
        // setSelectedAppKey refuses to store empty keys.
        tmpString = SharedPrefsUtil.getStringOrNull(this, "selected_app_key");
        if (!StringUtils.isEmpty(tmpString)) {
            this.setSelectedAppKey(tmpString);
        }
    }

    private void initUmengMessage() {
        UMMessageModel messageModel = new UMMessageModel();
        // Push setup is delegated to UMMessageModel and runs once per process from onCreate.
        messageModel.init();
    }


    public String getMainCategoryName() {
        return mainCategoryName;
    }

    /**
     * Writes through to preferences, so restoreCategories can return the value on the next launch.
     */
    public void setCategoryId(int category_id) {
        this.categoryId = category_id;
        SharedPrefsUtil.putInt2(this, "category_id", category_id);
    }

    /**
     * The shared TAG lets callers cancel all of this app's pending requests together with
     * RequestQueue.cancelAll(TAG).
     */
    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }


    /**
     * Writes a subset of profile fields as strings through trackProperties. It never touches
     * "user.uid" or "user.isVip", so it leaves the restored login and VIP state alone.
     */
    public void trackUser(final User user) {
        this.trackProperties(new Properties() {
            {
                this.setProperty("user.name", user.getNick_name());
                this.setProperty("user.avatar", user.getAvatar());
                this.setProperty("user.sex", String.valueOf(user.getSex()));
                // The "user.mobiel" key must stay spelled exactly as loadUser and clearUserData
                // use it.
                this.setProperty("user.mobiel", String.valueOf(user.getMobile()));
                this.setProperty("user.birthday", String.valueOf(user.getBirthday()));
                this.setProperty("user.userGold", String.valueOf(user.getUserGold()));
                this.setProperty("user.levels", String.valueOf(user.getLevels()));
                this.setProperty("user.cybevel_token", String.valueOf(user.getCybevel_token()));
                this.setProperty("user.attentionAskCount", String.valueOf(user.getAttentionAskCount()));
                this.setProperty("user.dynamicCount", String.valueOf(user.getDynamicCount()));
                this.setProperty("user.myReply", String.valueOf(user.getMyReply()));
                this.setProperty("user.fansCount", String.valueOf(user.getFansCount()));
                this.setProperty("user.followerCount", String.valueOf(user.getFollowerCount()));
                this.setProperty("user.Appkey", String.valueOf(user.getAppKey()));
                this.setProperty("user.Shop_enter_status", String.valueOf(user.getShop_enter_status()));
                this.setProperty("user.publish_count", String.valueOf(user.getPublish_count()));
                this.setProperty("user.saled_count", String.valueOf(user.getSaled_count()));
                this.setProperty("user.buyed_count", String.valueOf(user.getBuyed_count()));
                this.setProperty("user.planName", String.valueOf(user.getPlanName()));
                this.setProperty("user.planId", String.valueOf(user.getPlanId()));
            }
        });
    }

    /**
     * An empty name updates the field but leaves the stored copy, so the older stored name comes
     * back after a restart.
     */
    public void setMainCategoryName(String main_category_name) {
        this.mainCategoryName = main_category_name;
        if (!StringUtils.isEmpty(main_category_name)) {
            SharedPrefsUtil.putString2(this, "mainCategoryName", main_category_name);
        }
    }

    /**
     * Stored through SPUtils, a separate store from SharedPrefsUtil; read back by getFirstCategory
     * and getSecondCategory.
     */
    public void saveCategories(String fName, String sName) {
        SPUtils.getInstance().put("firstCategory", fName);
        SPUtils.getInstance().put("secondCategory", sName);
    }

    /**
     * Common write path for saveUser and trackUser; the given properties are merged into
     * ConfigStore.
     */
    public void trackProperties(final Properties properties) {
        ConfigStore configStore = ConfigStore.getInstance(this);
        configStore.updateProperties(properties);
    }

    public void setIsReady(boolean ready) {
        this.isReady = ready;
    }


    /**
     * Takes any number of keys; clearUserData and clearCookie use it to delete the stored profile
     * and the cookie.
     */
    public void removePreferences(String... key) {
        ConfigStore configStore = ConfigStore.getInstance(this);
        configStore.removeKeys(key);
    }


    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
        SharedPrefsUtil.putInt2(this, "main_category_id", mainCategoryId);
    }

    /**
     * A null user is ignored. Setting userId is enough for checkLoggedIn to report a login, but
     * the vip field is not updated here. Numeric and flag fields are always written, while string
     * fields are written only when non-empty. For example, saving a user with an empty avatar
     * leaves the earlier "user.avatar" in place.
     */
    public void saveUser(User user) {
        if (user != null) {
            userId = user.getId();
            final User u = user;
            this.trackProperties(new Properties() {
                {
                    String name = u.getNick_name();
                    String avatar = u.getAvatar();
                    String mobile = u.getMobile();
                    String birthday = u.getBirthday();
                    String levels = u.getLevels();
                    String cybevel_token = u.getCybevel_token();
                    String Appkey = u.getAppKey();
                    String planName = u.getPlanName();
                    this.setProperty("user.sex", String.valueOf(u.getSex()));
                    // restoreLoginState reads this key on the next launch to decide whether the
                    // session is restored.
                    this.setProperty("user.uid", String.valueOf(u.getId()));
                    this.setProperty("user.userGold", String.valueOf(u.getUserGold()));
                    this.setProperty("user.isVip", String.valueOf(u.getIsVip()));
                    this.setProperty("user.isCertifiedTeacher", String.valueOf(u.getIsCertifiedTeacher()));
                    this.setProperty("user.isAssistant", String.valueOf(u.getIsAssistant()));
                    this.setProperty("user.attentionAskCount", String.valueOf(u.getAttentionAskCount()));
                    this.setProperty("user.dynamicCount", String.valueOf(u.getDynamicCount()));
                    this.setProperty("user.myReply", String.valueOf(u.getMyReply()));
                    this.setProperty("user.fansCount", String.valueOf(u.getFansCount()));
                    this.setProperty("user.followerCount", String.valueOf(u.getFollowerCount()));
                    this.setProperty("user.Shop_enter_status", String.valueOf(u.getShop_enter_status()));
                    this.setProperty("user.wait_comment_count", String.valueOf(u.getWait_comment_count()));
                    this.setProperty("user.publish_count", String.valueOf(u.getPublish_count()));
                    this.setProperty("user.saled_count", String.valueOf(u.getSaled_count()));
                    this.setProperty("user.buyed_count", String.valueOf(u.getBuyed_count()));
                    this.setProperty("user.planId", String.valueOf(u.getPlanId()));

                    // Empty strings are skipped so a partial user object does not blank out stored
                    // text fields.
                    if (!StringUtils.isEmpty(name)) {
                        this.setProperty("user.name", name);
                    }

                    if (!StringUtils.isEmpty(avatar)) {
                        this.setProperty("user.avatar", avatar);
                    }

                    if (!StringUtils.isEmpty(mobile)) {
                        this.setProperty("user.mobiel", mobile);
                    }

                    if (!StringUtils.isEmpty(birthday)) {
                        this.setProperty("user.birthday", birthday);
                    }

                    if (!StringUtils.isEmpty(levels)) {
                        this.setProperty("user.levels", levels);
                    }

                    if (!StringUtils.isEmpty(cybevel_token)) {
                        this.setProperty("user.cybevel_token", cybevel_token);
                    }

                    if (!StringUtils.isEmpty(Appkey)) {
                        this.setProperty("user.Appkey", Appkey);
                    }

                    if (!StringUtils.isEmpty(planName)) {
                        this.setProperty("user.planName", planName);
                    }
                }
            });
        }
    }

    /**
     * An empty name is kept in memory only, and the previously stored name is left in place.
     */
    public void setCategoryName(String category_name) {
        this.categoryName = category_name;
        if (!StringUtils.isEmpty(category_name)) {
            SharedPrefsUtil.putString2(this, "categoryName", category_name);
        }
    }

    public void setMultiple(boolean isMultiple) {
        this.isMultiple = isMultiple;
        // Always persisted, including false, so restoreCategories brings back exactly the last
        // choice.
        SharedPrefsUtil.putBoolean2(this, "isMultiple", this.isMultiple);
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setSelectedAppKey(String appKey) {
        this.selectedAppKey = appKey;
        // An empty key is held in memory but not stored, so a restart restores the last non-empty
        // key.
        if (!StringUtils.isEmpty(appKey)) {
            SharedPrefsUtil.putString2(this, "selected_app_key", appKey);
        }
    }

    public void setIsLearnMode(boolean isLearnMode) {
        this.isLearnMode = isLearnMode;
    }

    public boolean isLearnMode() {
        return isLearnMode;
    }

    public String getAppDeviceId() {
        return deviceId;
    }

    /**
     * Read path for the "user.*" keys; loadUser calls it once per field.
     */
    public String getStoredValue(String key) {
        ConfigStore configStore = ConfigStore.getInstance(this);
        return configStore.getString(key);
    }

    public void setLoggingOut(boolean isLoggingOut) {
        this.isLoggingOut = isLoggingOut;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    /**
     * Only the field is changed; the next checkLoggedIn call recomputes it from userId.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSelectedAppKey() {
        return selectedAppKey;
    }

    /**
     * Reads SPUtils on every call, so the field only holds the result of the last read.
     */
    public String getFirstCategory() {
        firstCategory = SPUtils.getInstance().getString("firstCategory");
        return firstCategory;
    }

    public String getSecondCategory() {
        firstCategory = SPUtils.getInstance().getString("secondCategory");
        return firstCategory;
    }


    /**
     * Runs once per process before any activity. The order below matters: globals first, then URL,
     * categories and login state, then libraries that depend on appContext.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // clearUserData, called from restoreLoginState, needs the instance that is set here.
        this.initGlobals();
        // The server address chosen on ChangeDomainActivity (stored under "domain").
        ApiUrls.setBaseUrl(SharedPrefsUtil.getString2(this, "domain", ApiUrls.baseUrl));
        // Runs before restoreLoginState; the two are independent, but both need the globals set
        // above.
        this.restoreCategories();
        this.restoreLoginState();

        this.initOkGo();

        // SPUtils, used by saveCategories, the category getters and logout, depends on this init.
        Utils.init(this);

        // The returned JSON is discarded; the call is made so deviceId is set for getAppDeviceId.
        BaseApplication.getDeviceInfoJson(appContext);
        this.initImageLoader();

        // 友盟推送
        this.initUmengMessage();

        // 保利威视
        initPolyv();

        // The channel is passed to analytics so installs can be told apart by distribution
        // channel.
        String channelID = ChannelConfig.getInstance().getChannel(this);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", channelID, MobclickAgent.EScenarioType.E_UM_NORMAL, true);
        MobclickAgent.startWithConfigure(config);
        // Restores the user links saved as JSON so UserLinkModel has them from startup.
        loadUserLinks();
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on real devices, so in practice this stop only runs in
        // emulated processes.
        super.onTerminate();

        PolyvSDKClient client = PolyvSDKClient.getInstance();
        client.stopService(BaseApplication.this.getApplicationContext(), PolyvDemoService.class);
    }

    /**
     * Builds a fresh User from the "user.*" keys. Absent or empty keys leave the User's default
     * values, and a missing uid gives id 0, which restoreLoginState treats as logged out.
     */
    public User loadUser() {
        User user = new User();
        String tmpString;

        tmpString = getStoredValue("user.uid");
        // Parsed with 0 as the fallback argument, so an unparsable uid also ends up logged out.
        user.setId(!StringUtils.isEmpty(tmpString) ? StringUtils.parseInt(tmpString, 0) : 0);

        tmpString = getStoredValue("user.name");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setNick_name(tmpString);
        }

        tmpString = getStoredValue("user.pwd");
        if (!StringUtils.isEmpty(tmpString)) {
            // The stored value is passed through DesEncryptor.encrypt with a fixed key before it
            // is set. If that returns empty, the password stays unset.
            String newPassWrod = DesEncryptor.encrypt("YOUR_DES_KEY", tmpString);
            if (!StringUtils.isEmpty(newPassWrod)) {
                user.setPassword(newPassWrod);
            }
        }

        tmpString = getStoredValue("user.cybevel_token");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setCybevel_token(tmpString);
        }


        tmpString = getStoredValue("user.mobiel");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setMobile(tmpString);
        }

        tmpString = getStoredValue("user.avatar");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setAvatar(tmpString);
        }

        // Read back here and turned into the vip flag by restoreLoginState (1 or more counts as
        // VIP).
        tmpString = getStoredValue("user.isVip");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setIsVip(StringUtils.parseInt(tmpString, 0));
        }

        tmpString = getStoredValue("user.isAssistant");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setIsAssistant(StringUtils.parseInt(tmpString, 0));
        }

        tmpString = getStoredValue("user.isCertifiedTeacher");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setIsCertifiedTeacher(StringUtils.parseInt(tmpString, 0));
        }

        tmpString = getStoredValue("user.userGold");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setUserGold(StringUtils.parseObject(tmpString));
        }

        tmpString = getStoredValue("user.levels");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setLevels(tmpString);
        }

        tmpString = getStoredValue("user.wait_comment_count");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setWait_comment_count(StringUtils.parseObject(tmpString));
        }

        tmpString = getStoredValue("user.attentionAskCount");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setAttentionAskCount(StringUtils.parseInt(tmpString, 0));
        }

        tmpString = getStoredValue("user.dynamicCount");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setDynamicCount(StringUtils.parseInt(tmpString, 0));
        }

        tmpString = getStoredValue("user.myReply");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setMyReply(StringUtils.parseInt(tmpString, 0));
        }

        tmpString = getStoredValue("user.fansCount");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setFansCount(StringUtils.parseInt(tmpString, 0));
        }

        tmpString = getStoredValue("user.followerCount");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setFollowerCount(StringUtils.parseInt(tmpString, 0));
        }

        tmpString = getStoredValue("user.Appkey");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setAppKey(tmpString);
        }

        tmpString = getStoredValue("user.Shop_enter_status");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setShop_enter_status(StringUtils.parseObject(tmpString));
        }

        tmpString = getStoredValue("user.publish_count");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setPublish_count(StringUtils.parseObject(tmpString));
        }

        tmpString = getStoredValue("user.saled_count");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setSaled_count(StringUtils.parseObject(tmpString));
        }

        tmpString = getStoredValue("user.buyed_count");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setBuyed_count(StringUtils.parseObject(tmpString));
        }

        tmpString = getStoredValue("user.planName");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setPlanName(tmpString);
        }

        tmpString = getStoredValue("user.planId");
        if (!StringUtils.isEmpty(tmpString)) {
            user.setPlanId(StringUtils.parseObject(tmpString));
        }


        return user;
    }

    public int getUserId() {
        return userId;
    }

    public int getUid() { return getUserId(); }

    public boolean isLogin() { return checkLoggedIn(); }

    public boolean isVip() { return vip; }

    public void setVip(boolean vip) { this.vip = vip; }

    public void setRegistered(boolean registered) { this.registered = registered; }

    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }

    public void setRewardsStatus(boolean rewardsStatus) { this.rewardsStatus = rewardsStatus; }


    /**
     * 检查是否是登录状态
     *
     * @return boolen
     */
    public boolean checkLoggedIn() {
        // Recomputed from userId on every call, so saveUser's id or logout's -1 decides the
        // result, e.g. -1 gives false.
        loggedIn = getUserId() > 0;
        return loggedIn;
    }

    /**
     * 用户登出操作
     */
    public void logout() {
        // Removes the push alias, stored profile and cookie, resets in-memory session fields,
        // clears per-user flags in both preference stores, and then posts events so open screens
        // refresh to the logged-out state.
        isLoggingOut = false;
        // Runs before clearUserData, while the stored profile keys still exist.
        this.deletePushAlias();
        this.clearUserData();
        this.clearCookie();

        loggedIn = false;
        // -1 is below the threshold checkLoggedIn uses, so any later check reports logged out.
        userId = -1;
        isLearnMode = false;

        // Flags kept through SPUtils are cleared here because clearUserData only removes the
        // "user.*" keys.
        SPUtils.getInstance().remove("first_achevements");
        SPUtils.getInstance().remove("attentionDialogHint");
        SPUtils.getInstance().remove("weekly");// 清空周报标志位
        SPUtils.getInstance().remove("countDown");// 清空倒计时标志位

        SPUtils.getInstance().remove("graspExampoint");
        // These keys live in SharedPrefsUtil's store, so they need their own removal calls.
        SharedPrefsUtil.remove2(this, "SMART_KEARNING_INFINITE_ANSWER");
        SharedPrefsUtil.remove2(this, "SMART_LEARNING_SHOW");


        SharedPrefsUtil.removeValue(this, "ContinueTestitems_id");
        SharedPrefsUtil.removeValue(this, "ContinueTestitems_name");

        // 登出通知
        EventBus.getDefault().post(new LogoutSuccessEvent());

        EventBus.getDefault().post(new UpdateMainTabDotEvent(false));

        //发送 更新考点界面头EventBus
        UpdateExamPointHeaderEvent updateExamPointHeaderEvent = new UpdateExamPointHeaderEvent();
        updateExamPointHeaderEvent.setLogin(true);
        EventBus.getDefault().post(updateExamPointHeaderEvent);
        // Sent with sendBroadcast, unlike the EventBus posts, so it reaches receivers registered
        // with the system for this action string.
        sendBroadcast(new Intent("UPDATA_INDEX_PACKAGES"));

        ExamOverYearsRefreshEvent event = new ExamOverYearsRefreshEvent();
        event.setCategoryChangeCode(10);
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new ExamPointEven());
    }

    /**
     * 删除用户相关数据
     */
    public void clearUserData() {
        // Also called at startup from restoreLoginState, not only from logout, so it must not
        // depend on a logged-in session. The cookie is not removed here; logout does that
        // separately.
        CacheManager.getInstance(this).put("ddnBelow20", "");
        userId = -1;
        loggedIn = false;

        // Goes through getInstance, which initGlobals sets before restoreLoginState can reach this
        // line.
        SharedPrefsUtil.putString2(BaseApplication.getInstance(), "college_name", "");
        SharedPrefsUtil.putString2(BaseApplication.getInstance(), "majorName", "");

        // This list has to cover every key written by saveUser and trackUser, or stale fields
        // would come back through loadUser.
        this.removePreferences("user.uid", "user.name", "user.pwd", "user.mobiel", "user.avatar", "user.userGold",
                "user.isVip", "user.isCertifiedTeacher", "user.isAssistant", "user.levels", "user.attentionAskCount",
                "user.dynamicCount", "user.myReply", "user.fansCount", "user.followerCount", "user.Appkey", "user.cybevel_token", "user.Shop_enter_status", "user.planName", "user.planId", "user.wait_comment_count",
                "user.sex", "user.birthday", "user.publish_count", "user.saled_count", "user.buyed_count");
    }

    public void clearCookie() {
        this.removePreferences("cookie");
    }

    /**
     * Registers a local receiver for the SDK's service start error broadcast, configures and
     * starts the SDK and its service, then finds a download directory asynchronously. The
     * directory is set only when storage is available.
     */
    public void initPolyv() {
        // 注册本地广播监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.easefun.polyvsdk.server.SERVICE_START_ERROR_BROADCAST");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        startErrorReceiver = new BaseApplication.StartErrorReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(startErrorReceiver, intentFilter);

        // 初始sdk
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // setConfig receives the SDK configuration string along with polyvSecretKey and
        // polyvUserId.
        client.setConfig("gIZIKFyWOYaIczvAqL6TGzF4TaziHsX2lAJ8IIn/4EHYIJG/bik/gS9LF26lRphF0xqH3OFujtoXFMSNTbiyiPVRJNgi0+/zkGIlAF1MBjVj6BpR8qXPLZV4xLSKMrAiqw3W09PW6cu3KOJowiHUvO==", polyvSecretKey, polyvUserId);
        client.initDatabaseService(this);
        // onTerminate stops this same service class.
        client.startService(this.getApplicationContext(), PolyvDemoService.class);
        client.initCrashReport(getApplicationContext());

        // 获取本地下载目录
        PolyvDevMountInfo.getInstance().init(this, new PolyvDevMountInfo.OnLoadCallback() {
            @Override
            public void callback() {
                // Without usable storage no download directory is set, and only an error is
                // logged.
                if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
                    Log.e(TAG, "没有可用的存储设备");
                } else {
                    // 可用的存储设备
                    StringBuilder builder = new StringBuilder();
                    builder.append(PolyvDevMountInfo.getInstance().getSDCardPath()).append(File.separator).append("polyvdownload");
                    File downloadDir = new File(builder.toString());
                    // mkdir creates only the last folder, so it succeeds only if the storage root
                    // itself is writable.
                    if (!downloadDir.exists()) {
                        downloadDir.mkdir();
                    }
                    // If creating the folder at the storage root failed, the app-specific path
                    // under Android/data/<package> is used instead.
                    if (!downloadDir.exists()) {
                        builder.delete(0, builder.length());
                        builder.append(PolyvDevMountInfo.getInstance().getSDCardPath())
                                .append(File.separator).append("Android").append(File.separator).append("data")
                                .append(File.separator).append(BaseApplication.this.getPackageName()).append(File.separator).append("polyvdownload");
                        downloadDir = new File(builder.toString());
                        // The return value is unused; the call makes the system create the app's
                        // external files directory.
                        BaseApplication.this.getExternalFilesDir(null);
                        // mkdirs creates every missing parent of the fallback path.
                        downloadDir.mkdirs();
                    }
                    // 设置存放下载视频的目录
                    PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
                }
            }
        });
    }

    /**
     * onReceive is empty, so start error broadcasts from the SDK are received and ignored.
     */
    private class StartErrorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }

    }

    public void loadUserLinks() {
        // Defaults to an empty string when nothing has been saved; Gson returns null for empty
        // input, so addUserLinks is then passed null.
        String linkString = SharedPrefsUtil.getString2(BaseApplication.this, "USER_LINK_STRING", "");
        Gson gson = new Gson();
        ArrayList<UserLinkBean> linkBeans = gson.fromJson(linkString, new TypeToken<ArrayList<UserLinkBean>>(){}.getType());
        UserLinkModel.addUserLinks(linkBeans);
    }
}
