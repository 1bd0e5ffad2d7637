/*
 * Drives two picture flows through the app's screens under Robolectric. The first test goes from
 * the goods list to a goods detail, opens the cover in the viewer, and waits until the viewer's
 * ZoomImageView holds a decoded bitmap before tapping it shut. The second opens the Mine tab's
 * share entry and takes the JavaScript bridge that the page's WebView registers under "android".
 * It calls the bridge's save method directly, then checks the media store inserts and the toasts.
 * Both tests find their views in the decor view with the depth-first helper first.
 */
package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.ZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** A picture seen full size, and a page's picture saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ImageJobTest {

    /**
     * This is a depth-first, pre-order search, so a matching parent wins over its descendants and
     * earlier children win over later ones. It returns null when nothing matches, including when v
     * is a plain View that is not of the class.
     */
    private static <T extends View> T first(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }

    /** The goods' cover opens full size from the server; a tap on it closes the viewer. */
    @Test
    public void goodsCoverSeenFullSize() {
        Mall.user();
        Activity list = GoodsJobTest.goodsList();
        Mall.tap(list.getWindow().getDecorView(), "发展心理学（第三版）");
        Activity detail = follow(list, MerchandiseDetailActivity.class);
        waitFor("the goods detail", () -> shows(detail, "几乎全新。"));
        detail.findViewById(R.id.iv_merchandise_pic).performClick();
        Activity viewer = follow(detail, AskImageActivity.class);
        // The detail screen hands the viewer the cover's relative path as the "img" extra, which
        // ties the picture loaded next to this goods.
        assertEquals("/static/g2.png", viewer.getIntent().getStringExtra("img"));
        // Both conditions are polled. The ZoomImageView may not be in the tree yet, and its
        // drawable becomes a BitmapDrawable only once the picture has arrived from the server.
        waitFor("the picture from the server", () -> first(viewer.getWindow().getDecorView(), ZoomImageView.class) != null
                && first(viewer.getWindow().getDecorView(), ZoomImageView.class).getDrawable() instanceof BitmapDrawable);
        ZoomImageView picture = first(viewer.getWindow().getDecorView(), ZoomImageView.class);
        // Down and up share the down time t, and the up event comes 50 ms later at the same point
        // (10, 10), so the view receives one short tap.
        long t = android.os.SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor("the viewer to close", viewer::isFinishing);
    }

    /** The invite page's script saves its picture through the app: into the gallery, with a toast; a missing picture is reported. */
    @Test
    public void pagePictureSavedToGallery() {
        Mall.user();
        MainActivity main = Mall.mineTab();
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_share_bkt) != null);
        main.findViewById(R.id.rl_share_bkt).performClick();
        CommonWebViewActivity page = (CommonWebViewActivity) follow(main, CommonWebViewActivity.class);
        // The object bound as "android" on the first WebView of the page is what page script would
        // call. Calling it here triggers the save without running any script.
        JavaScriptinterface android = (JavaScriptinterface) shadowOf(first(page.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("android");

        android.savePhotoToLocal(ApiUrls.baseUrl + "/static/invite.png");
        waitFor("the saved toast", () -> "图片已保存到相册".equals(Mall.toast()));
        // The first insert recorded by the shadow content resolver is the saved picture. It must
        // target the external images URI, and its display name must begin with IMG_.
        ShadowContentResolver.InsertStatement saved = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertTrue(saved.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("IMG_"));

        // Clearing the toasts means Mall.toast() can only report a toast raised by the second
        // save.
        ShadowToast.reset();
        android.savePhotoToLocal(ApiUrls.baseUrl + "/upload/none.png");
        waitFor("the failure toast", () -> "图片保存失败".equals(Mall.toast()));
        // The count is still 1, so the failed download added no row to the media store.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().size());
    }
}
