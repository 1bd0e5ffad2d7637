/*
 * Drives the profile screens end to end under Robolectric and checks each change both on screen
 * and on the backend reached through post and serverUser, so a test fails if the two disagree.
 * Each test signs in first, then reaches MemberInfoActivity through profile, which opens the Mine
 * tab and taps the avatar row. Screens started for a result are stepped through with
 * openedForResult and returnResult, and plain navigations with follow. The login kept in
 * BaseApplication carries from signIn into every later call, and the password test ends it.
 */
package com.cybevel.cloudinstitute.jobs.account;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.newMobile;
import static com.cybevel.cloudinstitute.AppTestSupport.post;
import static com.cybevel.cloudinstitute.AppTestSupport.register;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.mineTab;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.openedForResult;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.returnResult;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.serverUser;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.signIn;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.start;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.tap;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.tapInDialog;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.tapWhenShown;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.toast;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.type;
import static com.cybevel.cloudinstitute.jobs.account.AccountSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.ChooseMajorActivity;
import com.cybevel.cloudinstitute.ui.activity.ChooseSignUpSchoolActivity;
import com.cybevel.cloudinstitute.ui.activity.LoginActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.ManageAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyAddressActivity;
import com.cybevel.cloudinstitute.ui.activity.MemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyGenderActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyNameActivity;
import com.cybevel.cloudinstitute.ui.activity.ModifyPasswordActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Changing the password, editing the profile and shipping addresses, from Mine's name to the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Returns the profile only once the server's profile has arrived, which the test takes to be
     * the moment the text 女 shows; callers must already be signed in, as every test here does
     * before calling it.
     */
    private static Activity profile() {
        MainActivity main = start();
        mineTab(main);
        main.findViewById(R.id.rl_memberinfo_avater).performClick();
        Activity member = follow(main, MemberInfoActivity.class);
        waitFor("the profile from the server", () -> shows(member, "女"));
        return member;
    }

    /**
     * Reads a TextView's current text by id; it throws if the id is missing from the activity or
     * names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The old password is checked, the new one typed twice; then the user logs in again with it. */
    @Test
    public void changePassword() {
        // The number signIn returns is kept for the direct sign-in posts at the end.
        String mobile = signIn();
        Activity member = profile();
        member.findViewById(R.id.rl_memberinfo_cipher).performClick();
        Activity modify = follow(member, ModifyPasswordActivity.class);
        // Checks the save button's label, confirming the password screen is really open before
        // anything is typed.
        assertEquals("保存", text(modify, R.id.tv_save));
        // Each row holds the old password, the new one, the confirmation and the expected toast.
        // The order matters: the first two rows must fail and leave the password unchanged, so the
        // third row can still give secret1 as the old password.
        String[][] cases = {
                {"wrong99", "secret2", "secret2", "原密码错误!"},
                {"secret1", "secret2", "secret3", "两次新密码不一致!"},
                {"secret1", "secret2", "secret2", "修改密码成功!"},
        };
        for (String[] c : cases) {
            type(modify, R.id.et_old_pwd, c[0]);
            type(modify, R.id.et_password, c[1]);
            type(modify, R.id.et_confirm_password, c[2]);
            modify.findViewById(R.id.tv_save).performClick();
            waitToast(c[3]);
        }
        // A successful change ends the local login and moves on to LoginActivity, which follow
        // picks up from the password screen.
        assertFalse(BaseApplication.getInstance().isLogin());
        follow(modify, LoginActivity.class);
        // On the server the new password now signs in with code 1, and the old one is answered
        // with 30014.
        assertTrue(post("/api/user/signin", "account", mobile, "password", "secret2").contains("\"code\":1"));
        assertTrue(post("/api/user/signin", "account", mobile, "password", "secret1").contains("30014"));
    }

    /** A new password outside 6-14 characters shows the rule and sends nothing. */
    @Test
    public void shortNewPasswordIsNotSent() {
        String mobile = signIn();
        // profileCipher returns the profile rather than the password screen, so follow has to pick
        // up ModifyPasswordActivity from it.
        Activity modify = follow(profileCipher(), ModifyPasswordActivity.class);
        type(modify, R.id.et_old_pwd, "secret1");
        type(modify, R.id.et_password, "abc");
        type(modify, R.id.et_confirm_password, "abc");
        modify.findViewById(R.id.tv_save).performClick();
        // The length rule is shown as text on the screen itself, not as a toast.
        assertTrue(shows(modify, "请输入6-14位不含空格的密码"));
        // The old password still signs in on the server, which shows no change was sent.
        assertTrue(post("/api/user/signin", "account", mobile, "password", "secret1").contains("\"code\":1"));
    }

    /**
     * Taps the password row but returns the profile activity; the caller must follow from it to
     * the screen it started.
     */
    private static Activity profileCipher() {
        Activity member = profile();
        member.findViewById(R.id.rl_memberinfo_cipher).performClick();
        return member;
    }

    /** The nickname; the screen's own rules, a name another user has, then a new one. */
    @Test
    public void changeName() {
        // A second user is registered first, so that a nickname derived from that user's number
        // already exists on the server.
        String other = newMobile();
        register(other, "secret1");
        String mobile = signIn();
        Activity member = profile();
        member.findViewById(R.id.rl_memberinfo_name).performClick();
        // The name screen is opened for a result because it reports the new name back to the
        // profile.
        Activity name = openedForResult(member, ModifyNameActivity.class);
        type(name, R.id.et_modify_name, "a!");
        name.findViewById(R.id.tv_save).performClick();
        // A local rule rejects a!, and the toast shows at once, with no wait on the server.
        assertEquals("请输入符合规则的昵称!", toast());
        // The test expects 用户 followed by the other number from index 7 onward to be that user's
        // existing nickname; for 13800001111 this gives 用户1111.
        type(name, R.id.et_modify_name, "用户" + other.substring(7));
        name.findViewById(R.id.tv_save).performClick();
        // The name-taken check needs a round trip to the server, so the test waits for the hint
        // text instead of reading it once.
        waitFor("the name taken", () -> text(name, R.id.tv_hint_text).startsWith("昵称已存在"));
        // Uses this user's own digits with a different prefix, so the name cannot clash with the
        // other user's.
        String mine = "考生" + mobile.substring(7);
        type(name, R.id.et_modify_name, mine);
        name.findViewById(R.id.tv_save).performClick();
        // Passes the name screen's result back to the profile; the label below only updates after
        // this.
        returnResult(member, name);
        assertEquals(mine, text(member, R.id.tv_memberinfo_name));
        assertEquals(mine, serverUser("nick_name"));
    }

    /** Gender, identity, college and major, and the avatar picked from the album. */
    @Test
    public void editGenderIdentityCollegeMajorAvatar() throws IOException {
        signIn();
        Activity member = profile();

        // Gender and identity below are both chosen in ModifyGenderActivity, each opened for a
        // result and closed with returnResult.
        member.findViewById(R.id.rl_memberinfo_gender).performClick();
        Activity gender = openedForResult(member, ModifyGenderActivity.class);
        tapWhenShown(gender.getWindow().getDecorView(), "男");
        returnResult(member, gender);
        assertEquals("男", text(member, R.id.tv_memberinfo_gender));
        // The server stores this choice as sex "1".
        assertEquals("1", serverUser("sex"));

        member.findViewById(R.id.rl_memberinfo_identity).performClick();
        // The identity row opens the same ModifyGenderActivity with a different option list; the
        // test relies only on 学生 being one of its options.
        Activity identity = openedForResult(member, ModifyGenderActivity.class);
        tapWhenShown(identity.getWindow().getDecorView(), "学生");
        returnResult(member, identity);
        assertEquals("学生", text(member, R.id.tv_memberinfo_identity));
        assertEquals("1", serverUser("identity_type"));

        member.findViewById(R.id.includeCollege).performClick();
        // Choosing a school leads straight on to ChooseMajorActivity, and the two are saved
        // together without going back through the profile.
        Activity school = follow(member, ChooseSignUpSchoolActivity.class);
        tapWhenShown(school.getWindow().getDecorView(), "华东师范大学");
        Activity major = follow(school, ChooseMajorActivity.class);
        tapWhenShown(major.getWindow().getDecorView(), "应用心理学");
        // The test waits on major_name because the save happens asynchronously after the major is
        // tapped; college_name is then read once.
        waitFor("the college and major saved", () -> "应用心理学".equals(serverUser("major_name")));
        assertEquals("华东师范大学", serverUser("college_name"));
        assertTrue(shows(member, "华东师范大学") && shows(member, "应用心理学"));

        member.findViewById(R.id.av_memberinfo).performClick();
        // Tapping the avatar opens a dialog of picture sources, and getLatestDialog returns the
        // most recently shown dialog.
        Dialog options = ShadowDialog.getLatestDialog();
        tap(options.getWindow().getDecorView(), "从相册选择");
        // The file is written before the result is delivered, so it exists by the time the app
        // reads the returned Uri.
        File picked = new File(member.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        }
        // Takes the album request that the tap recorded and answers it with RESULT_OK and the
        // file's Uri, as if that file had been picked.
        Intent pick = shadowOf(member).getNextStartedActivityForResult().intent;
        shadowOf(member).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is asynchronous, so the test waits until the server holds a non-empty avatar
        // value.
        waitFor("the avatar saved", () -> !serverUser("avatar").isEmpty());
        assertNotEquals("", serverUser("avatar"));
    }

    /**
     * A depth-first search that checks v itself first, then each child in order, and returns the
     * first ListView it finds, or null when there is none.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Add an address (with the form's checks), edit it, choose it, delete it. */
    @Test
    public void manageAddresses() {
        signIn();
        Activity member = profile();
        member.findViewById(R.id.rl_memberinfo_address).performClick();
        Activity list = follow(member, ManageAddressActivity.class);
        list.findViewById(R.id.btn_add_address).performClick();
        Activity add = follow(list, ModifyAddressActivity.class);
        // Each row leaves exactly one field invalid (consignee, detail address, or a 7-digit
        // phone) and gives the toast expected for that field.
        String[][] cases = {
                {"", "天河路1号", "13800001111", "收货人不能为空!"},
                {"张三", "", "13800001111", "详细地址不能为空!"},
                {"张三", "天河路1号", "1380000", "请填写正确的手机号码!"},
        };
        for (String[] c : cases) {
            type(add, R.id.et_consignee, c[0]);
            type(add, R.id.et_detail_add, c[1]);
            type(add, R.id.et_tel, c[2]);
            // iv_singup submits the form; each toast is checked at once after the click, with no
            // wait.
            add.findViewById(R.id.iv_singup).performClick();
            assertEquals(c[3], toast());
        }
        // After the loop the phone field still holds the short number from the last row, so it is
        // typed again as a valid one.
        type(add, R.id.et_tel, "13800001111");
        // ll_add opens the region picker; the test accepts its default choice with the positive
        // button and expects that choice to be 广东省广州市天河区.
        add.findViewById(R.id.ll_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's choice reach et_add before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广东省广州市天河区", text(add, R.id.et_add));
        add.findViewById(R.id.iv_singup).performClick();
        // The add screen finishes once the server has accepted the address.
        waitFor("the address added", add::isFinishing);
        // The ListView is looked up once and reused, because its adapter is refilled in place
        // after each change.
        ListView rows = listIn(list.getWindow().getDecorView());
        waitFor("the new address listed", () -> shows(list, "广东省广州市天河区天河路1号"));

        // Builds the view for position 0 straight from the adapter rather than reading it off the
        // screen; this relies on the new address being the only, and first, row.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_edit_address).performClick();
        Activity edit = follow(list, ModifyAddressActivity.class);
        // The edit screen loads the stored address asynchronously, so typing waits until the
        // consignee field is filled.
        waitFor("the address loaded", () -> "张三".equals(text(edit, R.id.et_consignee)));
        type(edit, R.id.et_detail_add, "天河路2号");
        edit.findViewById(R.id.iv_singup).performClick();
        waitFor("the edited address listed", () -> shows(list, "广东省广州市天河区天河路2号"));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_delete_address).performClick();
        tapInDialog("确定");
        // An empty list is detected by error_layout becoming visible, not by the row count.
        waitFor("the list emptied", () -> list.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertFalse(shows(list, "张三"));
        BaseApplication app = BaseApplication.getInstance();
        // The server's address list for this user now answers 20002.
        assertTrue(post("/api/userAddress/user_addr", "uid", String.valueOf(app.getUserId()),
                "cybevel_token", app.loadUser().getCybevel_token()).contains("20002"));
    }

    /** Tapping an address chooses it (for the order that opened the list) and closes the list. */
    @Test
    public void chooseAddress() {
        signIn();
        BaseApplication app = BaseApplication.getInstance();
        // The address is added straight through the API, so the list has one entry without going
        // through the form.
        post("/api/userAddress/add_addr", "uid", String.valueOf(app.getUserId()), "cybevel_token", app.loadUser().getCybevel_token(),
                "receiver", "李四", "telephone", "13800002222", "province", "北京市", "city", "北京市", "region", "海淀区", "location", "中关村1号");
        Activity member = profile();
        member.findViewById(R.id.rl_memberinfo_address).performClick();
        Activity list = follow(member, ManageAddressActivity.class);
        waitFor("the address listed", () -> shows(list, "李四"));
        ListView rows = listIn(list.getWindow().getDecorView());
        // Clicks row 0 as a user would; choosing an address is expected to finish the list screen
        // at once.
        shadowOf(rows).performItemClick(0);
        assertTrue(list.isFinishing());
    }
}
