/*
 * Locks the screen to portrait, tints a translucent status bar on KitKat and later, logs lifecycle
 * callbacks under a name taken from the activity's toString, manages one reusable wait dialog, and
 * passes activity results down the fragment tree. onCreate must run first, because it sets
 * activity, logTag and waitDialogEnabled, which the name lookup, the logging and the wait-dialog
 * methods read. onActivityResult gives a result whose request code fits in 16 bits to every added
 * top-level fragment, and dispatchActivityResult then passes it to their child fragments
 * recursively.
 */
package com.cybevel.cloudinstitute.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.SystemBarTintManager;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;

import java.util.List;

public abstract class BaseFragmentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so all instances share it: each onCreate overwrites it with the newest activity's
     * name, and log lines from older activities still alive then carry that name.
     */
    protected static String logTag = BaseFragmentActivity.class.getSimpleName();
    protected Activity activity;
    public WaitDialog waitDialog;
    public String waitMessage;
    /**
     * Stays false until onCreate, so showWaitDialog returns null and hideWaitDialog does nothing
     * before then.
     */
    private boolean waitDialogEnabled;
    /**
     * Holds a color resource id, not a color value; onCreate passes it to the status bar tint
     * through setTranslucentColor.
     */
    private int translucentColor;

    private String getActivityName() {
        String fullName = activity.toString();
        // For a toString such as "pkg.MainActivity@1a2b", the text between the last dot and the
        // '@' is "MainActivity". This needs activity to be set and an '@' after the last dot.
        int firstIndex = fullName.lastIndexOf(".") + 1;
        int lastIndex = fullName.indexOf("@");
        return fullName.substring(firstIndex, lastIndex);
    }

    private void dispatchActivityResult(Fragment fragment, int requestCode,
                                        int resultCode, Intent data) {
        //要将32位的requestCode拆成高低位，fragment向高16位借位
        requestCode &= 0xffff;
        // Each fragment at every depth gets the masked code, so 0x00010005 arrives as 5.
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if(fragments != null){
            for(Fragment f : fragments){
                // Null entries and fragments that are not added or are being removed are skipped,
                // together with their subtrees.
                if(f != null && f.isAdded() && !f.isRemoving()){
                    dispatchActivityResult(f, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 设置状态栏半透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean enabled) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // Only the translucent-status bit is set or cleared, and the other window flags keep their
        // values. The change takes effect only once the attributes are written back.
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (enabled) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 透明度
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // Exact float comparison: only 1 removes the dimming, and any other value such as 0.5 sets
        // that alpha and dims what is behind.
        if (bgAlpha == 1) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void finish() {
        Log.d(logTag, "finish");
        super.finish();
    }

    @Override
    public void hideWaitDialog() {
        // Acts only on a dialog that is currently showing. If dismiss throws, the error is printed
        // and the field keeps the old dialog, because the reset comes after dismiss.
        if (waitDialogEnabled && waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.dismiss();
                waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 分发onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the framework can route fragment-owned request codes before the
        // guard below.
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        try {
            // A fragment's own request carries its index in the high 16 bits, and super has
            // already delivered that result to the fragment.
            if((requestCode >> 16) != 0 || fm == null || fm.getFragments() == null || fm.getFragments().size() == 0){
                return;
            }

            // Activity-level results reach every live top-level fragment and its children, and any
            // exception during the walk is printed and swallowed.
            List<Fragment> fragmentList = fm.getFragments();
            for (Fragment fragment : fragmentList) {
                if(fragment != null && fragment.isAdded() && !fragment.isRemoving()){
                    dispatchActivityResult(fragment, requestCode, resultCode, data);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        logTag = getActivityName();
        waitDialogEnabled = true;
        // A subclass can override setTranslucentColor to pick another tint, since the tint reads
        // the method and not this field.
        translucentColor = R.color.tab_main;
        // Translucency and tinting are applied only from KitKat up, and older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // set a custom tint color for status bar
            tintManager.setTintResource(setTranslucentColor());
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(logTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(logTag, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    protected void onPause() {
        Log.d(logTag, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(logTag, "onResume");
    }

    @Override
    protected void onStart() {
        Log.d(logTag, "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.d(logTag, "onStop");
        super.onStop();
    }


    @Override
    protected int setTranslucentColor() {
        // Returns a color resource id that onCreate hands to the tint manager.
        return translucentColor;
    }

    @Override
    public WaitDialog showWaitDialog() {
        // Falls back to the default loading string resource.
        return showWaitDialog(R.string.loading);
    }

    @Override
    public WaitDialog showWaitDialog(int resId) {
        return showWaitDialog(getString(resId));
    }

    @Override
    public WaitDialog showWaitDialog(String message) {
        // Stays null when the dialog is disabled (before onCreate) or when DialogHelper returns
        // null.
        WaitDialog result = null;
        if (waitDialogEnabled) {
            // The dialog is created once and reused with a new message. hideWaitDialog clears the
            // field, so the next call after a hide builds a fresh dialog.
            if (waitDialog == null) {
                waitDialog = DialogHelper.getWaitDialog(this, message);
            }
            if (waitDialog != null) {
                waitDialog.setMessage(message);
                waitDialog.show();
            }
            result = waitDialog;
        }
        return result;
    }
}
