package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.AuthenticationActivity;
import com.cybevel.cloudinstitute.ui.activity.AuthenticationNextActivity;
import com.cybevel.cloudinstitute.ui.activity.AuthenticationStatusActivity;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.ChooseSchoolActivity;
import com.cybevel.cloudinstitute.ui.activity.EditGoodsDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PostTradeActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishDataListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishSuccessActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;
import com.cybevel.cloudinstitute.util.AppToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing goods under the subject whose app key is GSE (the one the form shows its picture and price inputs for): a seller's
 * identity is verified with a hand-held ID photo picked from the album, goods are published with a picture and the school,
 * then edited.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishGoodsJobTest {

    /** A picture the user has on the phone. */
    static Uri photo(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name + ".jpg");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    /** Answers the picker the activity opened with the picture. */
    static void pick(Activity a, Uri picture) {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        runFor(200);
    }

    /** Taps "publish" a second after the last tap (the app drops taps within a second, by wall-clock time); the app's shared toast keeps one Toast whose text this host does not change, so a new one is made. */
    static void publish(View root) throws InterruptedException {
        Thread.sleep(1000);
        ReflectionHelpers.setStaticField(AppToast.class, "toast", null);
        Mall.tap(root, "发布");
    }

    static String shared() {
        return ShadowToast.getTextOfLatestToast();
    }

    static List<EditText> inputs(View v, int id, List<EditText> out) {
        if (v.getId() == id && v instanceof EditText) {
            out.add((EditText) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            inputs(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    /** The subject 心理学考研 (app key GSE) chosen, then the program started again: the app applies a subject's app key when it starts. */
    static void gseSubject() {
        if ("GSE".equals(BaseApplication.getInstance().getSelectedAppKey())) {
            return; // a rerun finds it chosen
        }
        Activity category = follow(launch(SplashActivity.class, null), CategoryActivity.class);
        waitFor("the subjects", () -> Mall.pick(category.getWindow().getDecorView(), "心理学考研"));
        category.findViewById(R.id.tv_save).performClick();
        follow(category, MainActivity.class);
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void verifyIdentityThenPublishGoods() throws Exception {
        publishGoods();

        // Edited from Mine: the editor takes the uploaded picture as it is and publishes the new price.
        Activity mine = Mall.open(Mall.mineTab(), R.id.relPostTrade, PublishDataListActivity.class);
        waitFor("my goods", () -> shows(mine, "¥25.0"));
        Mall.tap(mine.getWindow().getDecorView(), "编辑");
        Activity edit = follow(mine, EditGoodsDetailActivity.class);
        waitFor("the goods in the editor", () -> "有少量笔记。".equals(((EditText) edit.findViewById(R.id.editDesc)).getText().toString()));
        inputs(edit.getWindow().getDecorView(), R.id.editPostTrade, new ArrayList<>()).get(0).setText("22");
        publish(edit.getWindow().getDecorView());
        waitFor("the editor closed", edit::isFinishing);
        waitFor("the new price in my goods, the school kept", () -> shows(mine, "¥22.0") && shows(mine, "北京大学"));
    }

    /** The identity verified, then goods published with a picture; they show in the goods list. */
    static void publishGoods() throws Exception {
        Mall.user();
        gseSubject();
        GoodsListActivity list = GoodsJobTest.goodsList();
        list.findViewById(R.id.tvGoodsRight).performClick();
        Activity form = follow(follow(list, AuthenticationStatusActivity.class), AuthenticationActivity.class);
        ((EditText) form.findViewById(R.id.edit_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.edit_id_card)).setText("11010519491231002X");
        form.findViewById(R.id.img_dynamic_upload).performClick();
        Mall.press("从相册选择");
        pick(form, photo(form, "idcard"));
        form.findViewById(R.id.btn_next).performClick();
        Activity next = follow(form, AuthenticationNextActivity.class);
        // The credit check that follows goes through Alipay, whose stand-in answers "failed": the user goes back.
        next.finish();
        form.finish();

        list.findViewById(R.id.tvGoodsRight).performClick();
        Activity status = follow(list, AuthenticationStatusActivity.class);
        waitFor("the verified status", () -> shows(status, "认证成功"));
        status.findViewById(R.id.btn_jumb).performClick();
        PostTradeActivity post = (PostTradeActivity) follow(status, PostTradeActivity.class);
        View root = post.getWindow().getDecorView();
        List<EditText> fields = inputs(root, R.id.editPostTrade, new ArrayList<>());
        assertTrue(Mall.recycler(root).isShown() && fields.get(0).isShown() && fields.get(3).isShown());
        ((EditText) post.findViewById(R.id.editTitle)).setText("普通心理学（第五版）");
        publish(root);
        assertEquals("商品描述不能为空", shared());
        ((EditText) post.findViewById(R.id.editDesc)).setText("有少量笔记。");
        publish(root);
        assertEquals("请输入上传商品图片", shared());
        RecyclerView grid = Mall.laidOut(Mall.recycler(root));
        grid.getChildAt(0).performClick();
        pick(post, photo(post, "book"));
        // The college row (shown under GSE) picks the seller's school.
        post.findViewById(R.id.relSchool).performClick();
        ChooseSchoolActivity schools = (ChooseSchoolActivity) follow(post, ChooseSchoolActivity.class);
        waitFor("the schools", () -> Mall.recycler(schools.getWindow().getDecorView(), 2) != null);
        Mall.tap(Mall.laidOut(Mall.recycler(schools.getWindow().getDecorView(), 2)), "北京大学");
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        assertEquals("北京大学", ((TextView) post.findViewById(R.id.tvCollegeName)).getText().toString());
        // A price that is no number, or not above 0, is asked for again.
        fields.get(0).setText(".");
        publish(root);
        assertEquals("请输入商品售价", shared());
        fields.get(0).setText("0");
        publish(root);
        assertEquals("售价必须大于0元", shared());
        fields.get(0).setText("25");
        fields.get(2).setText("5");
        fields.get(3).setText("1380013800");
        publish(root);
        assertEquals("请输入正确的联系电话", shared());
        fields.get(3).setText("13800138000");
        publish(root);
        follow(post, PublishSuccessActivity.class);
        assertEquals("发布商品成功", shared());
        waitFor("the goods listed with the school", () -> shows(list, "普通心理学（第五版）") && shows(list, "北京大学"));
    }
}
