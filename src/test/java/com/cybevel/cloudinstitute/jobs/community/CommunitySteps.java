package com.cybevel.cloudinstitute.jobs.community;

import static com.cybevel.cloudinstitute.AppTestSupport.requestsAnswered;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.io.File;
import java.io.IOException;

/** Steps the community tests share: a screen's answer to its caller, list rows, a picture from the picker. */
final class CommunitySteps {
    private CommunitySteps() {
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A new user signs in, once whoever was signed in logged out and the app had its answers (see requestsAnswered). */
    static String newUser() {
        if (com.cybevel.cloudinstitute.base.BaseApplication.getInstance().isLogin()) {
            com.cybevel.cloudinstitute.base.BaseApplication.getInstance().logout();
        }
        requestsAnswered();
        return com.cybevel.cloudinstitute.AppTestSupport.signedInUser();
    }

    /** Signs in through the login screen as a user who registered before. */
    static void signIn(String mobile) {
        com.cybevel.cloudinstitute.ui.activity.LoginActivity login = com.cybevel.cloudinstitute.AppTestSupport.launch(com.cybevel.cloudinstitute.ui.activity.LoginActivity.class, null);
        ((android.widget.EditText) login.findViewById(com.cybevel.cloudinstitute.R.id.et_username)).setText(mobile);
        ((android.widget.EditText) login.findViewById(com.cybevel.cloudinstitute.R.id.et_password)).setText("secret1");
        login.findViewById(com.cybevel.cloudinstitute.R.id.btn_login).performClick();
        com.cybevel.cloudinstitute.AppTestSupport.waitFor("the login to be stored", () -> com.cybevel.cloudinstitute.base.BaseApplication.getInstance().isLogin());
    }

    /** The row of the list (built by its adapter) that shows the text. */
    static View row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, (ViewGroup) list);
            if (texts(v).contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** The soft keyboard comes up over the lower half of the screen (the visible frame the system reports shrinks), or goes. */
    static void keyboard(Activity activity, boolean shown) {
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        int full = activity.getWindow().getDecorView().getHeight();
        shadowOf(display).setHeight(shown ? full / 2 : full);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /** Taps the list's row (headers counted) that shows the text. */
    static void clickRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, (ViewGroup) list);
            if (texts(v).toString().contains(text)) {
                list.performItemClick(v, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** The window gets the input focus, as the shown screen on a device has it. */
    static void focus(Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "windowFocusChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        com.cybevel.cloudinstitute.AppTestSupport.runFor(100);
    }

    /** The first view of the class in the tree. */
    static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown list in the tree whose rows show the text. */
    static android.widget.ListView listShowing(View root, String text) {
        if (root instanceof android.widget.ListView && root.isShown() && texts(root).toString().contains(text)) {
            return (android.widget.ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.ListView found = listShowing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view in the tree with exactly this text. */
    static android.widget.TextView withText(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && ((android.widget.TextView) root).getText().toString().equals(text)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the system picker the activity opened with a picture file the user has. */
    static void pickPicture(Activity activity) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        try {
            File file = File.createTempFile("photo", ".png");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
