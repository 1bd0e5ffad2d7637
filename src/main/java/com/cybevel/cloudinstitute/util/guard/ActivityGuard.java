package com.cybevel.cloudinstitute.util.guard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/**
 * Opens an image viewer growing out of the tapped view, fades the viewer in when it first starts
 * and fades it out before it really finishes.
 */
public class ActivityGuard {
    private static final String EXTRA_FADE_IN = "activity_guard_fade_in";
    private static final long DURATION = 200;

    public static void startActivity(Context context, Intent intent, View fromView) {
        intent.putExtra(EXTRA_FADE_IN, true);
        if (context instanceof Activity && fromView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(fromView, 0, 0,
                    fromView.getWidth(), fromView.getHeight());
            ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Fades the window content in once, on the first start after startActivity.
     */
    public static void onActivityStart(Activity activity, Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_FADE_IN, false)) {
            intent.removeExtra(EXTRA_FADE_IN);
            View content = activity.getWindow().getDecorView();
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(DURATION).start();
        }
    }

    /**
     * Fades the window content out, then lets the caller finish the activity.
     */
    public static void finishActivity(Activity activity, final GuardCallback callback) {
        activity.getWindow().getDecorView().animate().alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        }).start();
    }
}
