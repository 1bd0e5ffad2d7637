/*
 * Drives registration and password reset through the same two screens, ForgetPwdOrRegistStep1 and
 * Step2. Their mode comes from the category extra or from the screen that opens them. Step 1 takes
 * the phone number, and Step 2 takes the SMS code, fetched from the backend with smsCode after a
 * code was requested, plus a password. Outcomes are checked through the app state in
 * BaseApplication, the screens reached, and a direct sign-in post.
 */
package com.cybevel.cloudinstitute.jobs.account;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.newMobile;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.register;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.smsCode;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.mineTab;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.start;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.tapInDialog;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.toast;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.type;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep1;
import com.cybevel.cloudinstitute.ui.activity.ForgetPwdOrRegistStep2;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.RegisterSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering with an SMS code, and resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Reads the inline message Step 1 and Step 2 use to report input errors.
     */
    private static String indicate(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_forget3_indicate)).getText().toString();
    }

    /** Mine's "register", the phone number, the SMS code and a password; the new user is logged in. */
    @Test
    public void registerFromMineTab() {
        // Registering from Mine needs the logged-out tab; a login left over from another test is
        // ended first.
        if (BaseApplication.getInstance().isLogin()) {
            BaseApplication.getInstance().logout();
        }
        MainActivity main = start();
        mineTab(main);
        // The register link is tapped on the logged-out Mine tab.
        main.findViewById(R.id.tv_zhuce).performClick();
        Activity step1 = follow(main, ForgetPwdOrRegistStep1.class);
        String mobile = newMobile();
        type(step1, R.id.edit_forget2_phonenum, mobile);
        step1.findViewById(R.id.btn_forget_getcode).performClick();
        Activity step2 = follow(step1, ForgetPwdOrRegistStep2.class);
        // smsCode is called only after the code was requested in Step 1, so there is a code for
        // this number.
        type(step2, R.id.edit_forget3_code, smsCode(mobile));
        type(step2, R.id.edit_forget3_newpas, "secret1");
        step2.findViewById(R.id.btn_forget3_commit).performClick();
        Activity done = follow(step2, RegisterSuccess.class);
        // Completing registration logs the new user in at once, before the success screen is
        // closed.
        assertTrue(BaseApplication.getInstance().isLogin());
        assertEquals(mobile, BaseApplication.getInstance().loadUser().getMobile());
        done.findViewById(R.id.btn_commit).performClick();
        Activity member = follow(done, MemberInfoActivity.class);
        // The profile shows the number masked as its first three digits, four stars, then the
        // digits from index 7 on; for 13800001111 this is 138****1111.
        waitFor("the new profile", () -> shows(member, mobile.substring(0, 3) + "****" + mobile.substring(7)));
        assertTrue(post("/api/user/signin", "account", mobile, "password", "secret1").contains("\"code\":1"));
    }

    /** A wrong phone number, a number already registered, a wrong SMS code, a too short password. */
    @Test
    public void registerChecksNumberCodeAndPassword() {
        // Opens Step 1 directly in register mode through the category extra, skipping the Mine
        // tab.
        Activity step1 = launch(ForgetPwdOrRegistStep1.class, new android.content.Intent().putExtra("category", "register"));
        type(step1, R.id.edit_forget2_phonenum, "1234567");
        step1.findViewById(R.id.btn_forget_getcode).performClick();
        // A 7-digit number is rejected on the screen, shown in the inline message.
        assertEquals("请输入正确手机号！", indicate(step1));

        String taken = newMobile();
        register(taken, "secret1");
        type(step1, R.id.edit_forget2_phonenum, taken);
        step1.findViewById(R.id.btn_forget_getcode).performClick();
        // For a number that is already registered, Step 1 offers a dialog; its login button opens
        // LoginActivity with the number filled in.
        tapInDialog("立即登录");
        Activity login = follow(step1, LoginActivity.class);
        assertEquals(taken, ((TextView) login.findViewById(R.id.et_username)).getText().toString());

        // A fresh Step 1 is launched because the first one has moved on to the login screen.
        Activity again = launch(ForgetPwdOrRegistStep1.class, new android.content.Intent().putExtra("category", "register"));
        String mobile = newMobile();
        type(again, R.id.edit_forget2_phonenum, mobile);
        again.findViewById(R.id.btn_forget_getcode).performClick();
        Activity step2 = follow(again, ForgetPwdOrRegistStep2.class);
        String code = smsCode(mobile);
        type(step2, R.id.edit_forget3_code, code);
        type(step2, R.id.edit_forget3_newpas, "abc");
        step2.findViewById(R.id.btn_forget3_commit).performClick();
        // The too-short password is reported inline while the code is still the right one, so this
        // check happens on the screen.
        assertEquals("请输入6-14位不含空格的密码", indicate(step2));
        // Picks a code that is sure to be wrong: 000000, unless the real code is 000000, in which
        // case 111111.
        type(step2, R.id.edit_forget3_code, code.equals("000000") ? "111111" : "000000");
        type(step2, R.id.edit_forget3_newpas, "secret1");
        step2.findViewById(R.id.btn_forget3_commit).performClick();
        waitToast("短信验证码错误,请重新填写!");
        // The account was not created, so a sign-in for the number is answered with 30004.
        assertTrue(post("/api/user/signin", "account", mobile, "password", "secret1").contains("30004"));
    }

    /** Login's "forgot password", the SMS code and a new password; the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        String mobile = newMobile();
        register(mobile, "secret1");
        Activity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget).performClick();
        Activity step1 = follow(login, ForgetPwdOrRegistStep1.class);
        type(step1, R.id.edit_forget2_phonenum, mobile);
        // Opened from the login screen, Step 1 is in reset mode, and its button label differs from
        // the one used in register mode.
        assertEquals("下一步", ((TextView) step1.findViewById(R.id.btn_forget_getcode)).getText().toString());
        step1.findViewById(R.id.btn_forget_getcode).performClick();
        Activity step2 = follow(step1, ForgetPwdOrRegistStep2.class);
        assertEquals("找回密码", ((TextView) step2.findViewById(R.id.tv_title3)).getText().toString());
        assertEquals("完成", ((TextView) step2.findViewById(R.id.btn_forget3_commit)).getText().toString());
        type(step2, R.id.edit_forget3_code, smsCode(mobile));
        type(step2, R.id.edit_forget3_newpas, "newpass2");
        step2.findViewById(R.id.btn_forget3_commit).performClick();
        // A successful reset returns to LoginActivity with a toast and finishes both step screens.
        Activity back = follow(step2, LoginActivity.class);
        assertEquals("恭喜你,修改密码成功!", toast());
        assertTrue(step1.isFinishing() && step2.isFinishing());
        type(back, R.id.et_username, mobile);
        type(back, R.id.et_password, "newpass2");
        back.findViewById(R.id.btn_login).performClick();
        // LoginActivity finishes only after a successful login, which is what the wait detects.
        waitFor("the login with the new password", back::isFinishing);
        assertEquals(mobile, BaseApplication.getInstance().loadUser().getMobile());
    }

    /** A number nobody registered is offered registration instead. */
    @Test
    public void resetForUnknownNumberOffersRegistration() {
        // In reset mode, an unregistered number brings up a dialog; its register button switches
        // the same Step 1 to register mode, shown by the title, without starting a new activity.
        Activity step1 = launch(ForgetPwdOrRegistStep1.class, new android.content.Intent().putExtra("category", "forget"));
        type(step1, R.id.edit_forget2_phonenum, newMobile());
        step1.findViewById(R.id.btn_forget_getcode).performClick();
        tapInDialog("立即注册");
        assertEquals("注册", ((TextView) step1.findViewById(R.id.tv_title)).getText().toString());
    }
}
