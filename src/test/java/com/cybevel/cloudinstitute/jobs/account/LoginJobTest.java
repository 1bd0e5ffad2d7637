/*
 * Runs login and logout end to end. Accounts are created on the server with register, the app is
 * driven through its screens with AccountSteps, and the server's view of a session is queried with
 * post. Each test takes a fresh number from newMobile, so it never relies on an account another
 * test made. start() accepts whatever login state an earlier test left behind. Outcomes are read
 * from toasts, the Mine tab's texts and BaseApplication's login flag.
 */
package com.cybevel.cloudinstitute.jobs.account;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.newMobile;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.register;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.mineTab;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.start;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.tapInDialog;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.toast;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.type;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.ReLoginDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in, and logging out (with the server's forced re-login). Only the login test ends logged in, which the others don't need. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /** A logged-out user taps the name on the Mine tab, logs in, and the tab shows the account in place of 登录. */
    @Test
    public void logInFromMineTab() {
        String mobile = newMobile();
        // Creates the account on the server only; the app itself stays logged out, so Mine still
        // shows 登录.
        register(mobile, "secret1");
        MainActivity main = start();
        mineTab(main);
        main.findViewById(R.id.tv_name).performClick();
        // The toast is read straight after the click with no wait. The same tap opens
        // LoginActivity, which follow then picks up.
        assertEquals("请先登录", toast());
        Activity login = follow(main, LoginActivity.class);
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", () -> BaseApplication.getInstance().isLogin());
        assertTrue(login.isFinishing());
        // The shown name is 用户 followed by the mobile from index 7 on; for example, 13812345678
        // gives 用户5678.
        waitFor("the user's name on the Mine tab", () -> shows(main, "用户" + mobile.substring(7)));
        assertFalse(shows(main, "登录"));
    }

    /** What the login screen checks itself, and the server's answers it tells apart. */
    @Test
    public void loginRejectsBadInputAndWrongAccount() {
        String mobile = newMobile();
        register(mobile, "secret1");
        Activity login = launch(LoginActivity.class, null);
        // Each row holds username, password and the exact expected toast. The fourth row uses a
        // fresh number that was never registered; the fifth uses the right account with the wrong
        // password.
        String[][] cases = {
                {"", "secret1", "手机号不能为空!"},
                {mobile, "", "密码不能为空!"},
                {"12345", "secret1", "请输入正确的手机号或邮箱"},
                {newMobile(), "secret1", "用户不存在"},
                {mobile, "secret2", "密码错误"},
        };
        for (String[] c : cases) {
            // One login screen serves every case. type replaces each field's whole text, so no
            // earlier row's input carries over.
            type(login, R.id.et_username, c[0]);
            type(login, R.id.et_password, c[1]);
            login.findViewById(R.id.btn_login).performClick();
            // Needs an exact match with the latest toast, so an earlier case's message can't
            // satisfy this case's wait.
            waitFor("the answer to " + c[0] + "/" + c[1], () -> c[2].equals(toast()));
            assertFalse(login.isFinishing());
        }
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    /** Log out from the profile screen: the server drops the session, and Mine asks for a login again. */
    @Test
    public void logOutFromProfile() {
        signIn();
        // The uid and token are taken before logging out, so the server can later be asked about
        // the old session directly.
        int uid = BaseApplication.getInstance().getUserId();
        String token = BaseApplication.getInstance().loadUser().getCybevel_token();
        MainActivity main = start();
        mineTab(main);
        main.findViewById(R.id.rl_memberinfo_avater).performClick();
        Activity member = follow(main, MemberInfoActivity.class);
        member.findViewById(R.id.rl_memberinfo_logout).performClick();
        tapInDialog("确定");
        waitFor("the logout", () -> !BaseApplication.getInstance().isLogin() && member.isFinishing());
        // The old token must now be refused with code 30020, which shows the server ended the
        // session and not just the app.
        assertTrue(post("/api/user/user_info", "uid", String.valueOf(uid), "cybevel_token", token).contains("30020"));
        // Gives the main screen half a second to redraw Mine as logged out before the name is
        // tapped.
        runFor(500);
        main.findViewById(R.id.tv_name).performClick();
        assertEquals("请先登录", toast());
        follow(main, LoginActivity.class);
    }

    /** The account logs in elsewhere; the server answers 30020, the app logs out (Mine drops the name) and offers to log in again. */
    @Test
    public void serverLogoutOpensReLoginDialog() {
        String mobile = signIn();
        MainActivity main = start();
        mineTab(main);
        waitFor("the user's name on the Mine tab", () -> shows(main, "用户" + mobile.substring(7)));
        // A second sign-in on the server makes the app's stored token stale. Opening Mine again
        // then draws the 30020 answer, which logs the app out and opens ReLoginDialogActivity.
        post("/api/user/signin", "account", mobile, "password", "secret1");
        mineTab(main);
        Activity dialog = follow(main, ReLoginDialogActivity.class);
        assertFalse(BaseApplication.getInstance().isLogin());
        waitFor("Mine logged out", () -> shows(main, "登录") && !shows(main, "用户" + mobile.substring(7)));
        dialog.findViewById(R.id.btn_relogin_confirm).performClick();
        follow(dialog, LoginActivity.class);
        // The dialog finishes itself once it has handed over to LoginActivity.
        assertTrue(dialog.isFinishing());
    }
}
