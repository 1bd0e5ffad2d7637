package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.AuthenticationActivity;
import com.cybevel.cloudinstitute.ui.activity.AuthenticationNextActivity;
import com.cybevel.cloudinstitute.ui.activity.AuthenticationStatusActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.PostTradeActivity;
import com.cybevel.cloudinstitute.util.AppToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** Job 70: a seller's identity is verified with a hand-held ID photo picked from the album; publishing then opens and checks its form. */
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

    /** Opens the "from the album" choice of the sheet on screen and answers the picker with the picture. */
    static void pickFromAlbum(Activity a, Uri picture) {
        Mall.press("从相册选择");
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        runFor(200);
    }

    /** Taps "publish" as a user would, a second apart; the app's shared toast keeps one Toast whose text this host does not change, so a new one is made. */
    static void publish(View root) {
        runFor(1000);
        ReflectionHelpers.setStaticField(AppToast.class, "toast", null);
        Mall.tap(root, "发布");
    }

    static String shared() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void verifyIdentityThenPublishGoods() throws Exception {
        Mall.user();
        GoodsListActivity list = GoodsJobTest.goodsList();
        list.findViewById(R.id.tvGoodsRight).performClick();
        Activity form = follow(follow(list, AuthenticationStatusActivity.class), AuthenticationActivity.class);
        ((EditText) form.findViewById(R.id.edit_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.edit_id_card)).setText("11010519491231002X");
        form.findViewById(R.id.img_dynamic_upload).performClick();
        pickFromAlbum(form, photo(form, "idcard"));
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
        ((EditText) post.findViewById(R.id.editTitle)).setText("普通心理学（第五版）");
        publish(root);
        assertEquals("商品描述不能为空", shared());
    }
}
