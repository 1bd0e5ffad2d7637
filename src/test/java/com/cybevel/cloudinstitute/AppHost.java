/*
 * Drives the app from launch through whichever screen the splash opens, printing each screen's
 * visible texts and saving a PNG of it. nextScreen only peeks at the splash's started intent, so
 * follow can still take that intent and build the screen from it. The subject step runs only when
 * the splash goes to CategoryActivity; either way the run ends on the screen reached, after three
 * seconds of clock time.
 */
package com.cybevel.cloudinstitute;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.launch;
import static com.cybevel.cloudinstitute.AppTestSupport.runFor;
import static com.cybevel.cloudinstitute.AppTestSupport.texts;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command's host (README, "Start the program"): Robolectric plays the device. It starts the backend
 * stand-in on 127.0.0.1 (stored as the app's domain setting by TestBaseApplication), launches the manifest's
 * launcher activity, lets the splash's timers run to the next screen, taps the first subject and its save
 * button as a person would, and prints what each screen shows, with a screenshot in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void run() throws IOException {
        System.out.println("backend stand-in: " + AppTestSupport.backendUrl());
        SplashActivity splash = launch(SplashActivity.class, null);
        show(1, splash);
        // Anything other than MainActivity is taken to be CategoryActivity, so follow times out
        // with its message if the splash starts some third screen.
        Activity next = follow(splash, MainActivity.class.getName().equals(nextScreen(splash)) ? MainActivity.class : CategoryActivity.class);
        if (next instanceof CategoryActivity) {
            ListView list = next.findViewById(R.id.lsv_home_selected);
            // The list is filled from the server's reply, so the tap waits until it has at least
            // one item.
            waitFor("the subjects", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            show(2, next);
            shadowOf(list).performItemClick(0);
            next.findViewById(R.id.tv_save).performClick();
            next = follow(next, MainActivity.class);
        }
        runFor(3000);
        show(3, next);
    }

    private static String nextScreen(Activity from) {
        String[] name = new String[1];
        waitFor("the splash to move on", () -> {
            android.content.Intent i = shadowOf(from).peekNextStartedActivity();
            // The assignment inside the condition stores the class name for the caller; the test
            // itself comes down to whether an intent has been started.
            return i != null && (name[0] = i.getComponent().getClassName()) != null;
        });
        return name[0];
    }

    private static void show(int step, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + step + ": " + activity.getClass().getSimpleName());
        System.out.println("   shows: " + texts(root));
        // Bitmap.createBitmap rejects a zero width or height, so a root not yet laid out still
        // gives a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is relative to the working directory and is created when missing; a
        // screenshot with the same step and screen name is overwritten.
        dir.mkdirs();
        File file = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }
}
