/*
 * Abstract activity base that sets each screen up in onCreate and manages one shared wait dialog.
 * onCreate stores the context and a tag cut from the instance's string form, then asks
 * needFullScreen() whether to skip the tinted translucent status bar, whose color comes from
 * setTranslucentColor(). The mIsVisible flag is set in onCreate and cleared in onDestroy, and it
 * gates both showWaitDialog and hideWaitDialog. The _waitDialog object is reused across show calls
 * until a hide dismisses it and clears the field.
 */
package com.cybevel.cloudinstitute.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.LogUtils;
import com.cybevel.cloudinstitute.util.SystemBarTintManager;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.cybevel.cloudinstitute.view.dialog.entiy.DialogControl;

public abstract class BaseActivity
  extends CdsBaseActivity
  implements View.OnClickListener, DialogControl
{
  public String TAG;
  public Context mContext;
  private int mDefaultColor;
  private boolean mIsStatus = false;
  private boolean mIsVisible;
  public WaitDialog _waitDialog;
  
  private String getRunningActivityName()
  {
    // With Object's default toString, such as "com.a.MainActivity@1f2e", this takes the text after
    // the last dot up to the "@", giving "MainActivity".
    String str = this.mContext.toString();
    return str.substring(str.lastIndexOf(".") + 1, str.indexOf("@"));
  }
  
  /**
   * Only the translucent-status flag changes, and other window flags are kept.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void setTranslucentStatus(boolean enable)
  {
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    if (enable) {
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    } else {
      layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }
    window.setAttributes(layoutParams);
  }
  
  @Override
  public void hideWaitDialog()
  {
    // Does nothing once onDestroy has cleared mIsVisible, or when no dialog is held.
    if ((!this.mIsVisible) || (this._waitDialog == null)) {
      return;
    }
    try
    {
      this._waitDialog.dismiss();
      // Clearing the field lets the next showWaitDialog build a fresh dialog.
      this._waitDialog = null;
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  protected String horiToSlash(String text)
  {
    if (!StringUtils.isEmpty(text)) {
      // For example, "a-b-c" becomes "a/b/c"; text that StringUtils.isEmpty reports as empty
      // yields "" instead.
      return text.replace("-", "/");
    }
    return "";
  }
  
  protected boolean needFullScreen()
  {
    getWindow().getDecorView().setSystemUiVisibility(0);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }
    // An override that returns true makes onCreate skip the translucent status tint; this default
    // clears the UI visibility flags, hides any action bar and keeps the tint.
    return false;
  }
  
  @Override
  public void onClick(View view) {}
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.mContext = this;
    setRequestedOrientation(1);
    this.TAG = getRunningActivityName();
    this.mIsVisible = true;
    this.mDefaultColor = R.color.tab_main;
    this.mIsStatus = needFullScreen();
    if ((!this.mIsStatus) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT))
    {
      setTranslucentStatus(true);
      SystemBarTintManager tintManager = new SystemBarTintManager(this);
      tintManager.setStatusBarTintEnabled(true);
      // Passes a color resource id, which is R.color.tab_main unless a subclass overrides
      // setTranslucentColor().
      tintManager.setTintResource(setTranslucentColor());
    }
  }
  
  @Override
  protected void onDestroy()
  {
    // Runs before mIsVisible is cleared, because hideWaitDialog ignores every call once the flag
    // is false.
    hideWaitDialog();
    this.mIsVisible = false;
    super.onDestroy();
    LogUtils.log(this.TAG, "onDestroy运行");
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    LogUtils.log(this.TAG, "onPause运行");
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    LogUtils.log(this.TAG, "onResume运行");
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
  }
  
  protected int setTranslucentColor()
  {
    return this.mDefaultColor;
  }
  
  @Override
  public WaitDialog showWaitDialog()
  {
    return showWaitDialog(R.string.loading);
  }
  
  @Override
  public WaitDialog showWaitDialog(int resId)
  {
    return showWaitDialog(getString(resId));
  }
  
  @Override
  public WaitDialog showWaitDialog(String message)
  {
    if (this.mIsVisible)
    {
      // An existing dialog is reused; only its message is replaced before it is shown again.
      if (this._waitDialog == null) {
        this._waitDialog = DialogHelper.getWaitDialog(this, message);
      }
      if (this._waitDialog != null)
      {
        this._waitDialog.setMessage(message);
        this._waitDialog.show();
      }
      return this._waitDialog;
    }
    // Callers get null when the activity is no longer visible, so the result needs a null check.
    return null;
  }
}
