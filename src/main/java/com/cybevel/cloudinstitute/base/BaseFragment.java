/*
 * Base fragment that records the attached Context for analytics events via MobclickAgent, logs
 * lifecycle callbacks and manages one reusable wait dialog. showWaitDialog creates the dialog on
 * first use and afterwards only updates its message. hideWaitDialog dismisses it and drops the
 * reference, so the next show builds a new one. Both dialog methods do nothing until onCreate has
 * set the created flag.
 */
package com.cybevel.cloudinstitute.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.cybevel.cloudinstitute.view.dialog.entiy.DialogControl;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener, DialogControl, com.lzy.widget.HeaderScrollHelper.ScrollableContainer {

    protected static final String TAG = BaseFragment.class.getSimpleName();
    public Context context;
    public WaitDialog waitDialog;
    /**
     * Set in onCreate and never cleared here; it gates both dialog methods.
     */
    private boolean created;
    private boolean enabled = true;  //是否可用

    @Override
    public View getScrollableView() {
        // Returns null by default; subclasses override this to expose their scrollable view.
        return null;
    }

    public void trackEvent(String event) {
        MobclickAgent.onEvent(context, event);
    }

    @Override
    public void hideWaitDialog() {
        if (created && waitDialog != null) {
            try {
                waitDialog.dismiss();
                // Reached only when dismiss does not throw; if it throws, the reference is kept.
                waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        created = true;
        setRetainInstance(false); // 当屏幕方向改变时自动释放，可根据实际需要而定
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.v(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume");
    }

    @Override
    public void onStart() {
        Log.v(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.v(TAG, "onStop");
        super.onStop();
    }

    @Override
    public WaitDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public WaitDialog showWaitDialog(int resid) {
        // Resource overloads funnel into the String version; for example showWaitDialog() uses
        // R.string.loading.
        return showWaitDialog(getString(resid));
    }

    @Override
    public WaitDialog showWaitDialog(String text) {
        if (created) {
            // Reuse the existing dialog; only the first call after a hide creates one.
            if (null == waitDialog) {
                waitDialog = DialogHelper.getWaitDialog(this.getActivity(), text);
            }
            if (null != waitDialog) {
                waitDialog.setMessage(text);
                waitDialog.show();
            }
            return waitDialog;
        }
        // Before onCreate, callers get null, so they must check the result.
        return null;
    }
}
