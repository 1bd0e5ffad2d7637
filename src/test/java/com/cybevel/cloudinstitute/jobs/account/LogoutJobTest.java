package com.cybevel.cloudinstitute.jobs.account;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.signedInUser;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.mineTab;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.start;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.tapInDialog;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.toast;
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

/** Job 8: log out, and the server's forced re-login. Each test ends logged out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    /** Log out from the profile screen: the server drops the session, and Mine asks for a login again. */
    @Test
    public void logOutFromProfile() {
        signedInUser();
        int uid = BaseApplication.getInstance().getUserId();
        String token = BaseApplication.getInstance().loadUser().getCybevel_token();
        MainActivity main = start();
        mineTab(main);
        main.findViewById(R.id.tv_name).performClick();
        Activity member = follow(main, MemberInfoActivity.class);
        member.findViewById(R.id.rl_memberinfo_logout).performClick();
        tapInDialog("确定");
        waitFor("the logout", () -> !BaseApplication.getInstance().isLogin() && member.isFinishing());
        assertTrue(post("/api/user/user_info", "uid", String.valueOf(uid), "cybevel_token", token).contains("30020"));
        runFor(500);
        main.findViewById(R.id.tv_name).performClick();
        assertEquals("请先登录", toast());
        follow(main, LoginActivity.class);
    }

    /** The account logs in elsewhere; the server answers 30020, the app logs out and offers to log in again. */
    @Test
    public void serverLogoutOpensReLoginDialog() {
        String mobile = signedInUser();
        MainActivity main = start();
        post("/api/user/signin", "account", mobile, "password", "secret1");
        mineTab(main);
        Activity dialog = follow(main, ReLoginDialogActivity.class);
        assertFalse(BaseApplication.getInstance().isLogin());
        dialog.findViewById(R.id.btn_relogin_confirm).performClick();
        follow(dialog, LoginActivity.class);
        assertTrue(dialog.isFinishing());
    }
}
