/*
 * Shows a draggable floating icon in a system overlay window and keeps it in step with SDK
 * callbacks. onCreate builds and attaches the view. A 500 ms timer then detaches it while the app
 * is not in the foreground and reattaches it when the app returns, if it should be shown.
 * onConnected and onDisconnected set whether it should be shown, onFailed switches between the
 * normal and stop icons, and onData stores the text that a tap reveals. The touch listener and
 * onFailed share windowParams under viewLock.
 */
package com.fenvario.icg.sdk.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvario.icg.sdk.SdkCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 悬浮球显示服务
 *
 */
public class FloatBallService extends Service implements SdkCallback {

	/**
	 * Set by a long click so that the click that follows it is ignored instead of toggling the
	 * reminder.
	 */
	private boolean longPressed = false;
	/**
	 * Whether the icon should appear when the app is in the foreground; attached tracks whether
	 * the view is actually in the window manager.
	 */
	private boolean shown = false;
	private boolean attached = false;
	/**
	 * True while the reminder bubble is visible beside the icon.
	 */
	private boolean expanded = false;
	/**
	 * Last non-empty text from onData; a tap opens the bubble only when this is not empty.
	 */
	String remindMessage = "";
	private Timer timer;
	private RelativeLayout floatLayout;
	Drawable stopIcon, normalIcon;
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	private ImageView floatImage;
	private RelativeLayout remindBg;
	private TextView remindText;
	/**
	 * Created with the service on the main thread, so runnables posted to it change the window
	 * there.
	 */
	private Handler handler = new Handler();
	private Lock viewLock = new ReentrantLock();

	/**
	 * Runs on the handler thread. It adds the view only if it is not attached and removes it only
	 * if it is, then records the requested state. It does nothing before initView has built
	 * floatLayout.
	 */
	private void updateAttached(final boolean attach) {
		if (floatLayout != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (attach && windowManager != null) {
						if (!attached) {
							windowManager.addView(floatLayout, windowParams);
						}
					} else {
						if (attached && windowManager != null) {
							windowManager.removeView(floatLayout);
						}
					}
					attached = attach;
				}
			});
		}
	}

	/**
	 * Finds this app's process among the running processes. It returns true unless that process's
	 * importance is IMPORTANCE_BACKGROUND, and false when the list is null or has no match.
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(context.getPackageName())) {
					if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Runs on the Timer thread, so attach changes go through updateAttached rather than being made
	 * here.
	 */
	class PollTask extends TimerTask {

		@Override
		public void run() {
			if (!isAppInForeground(getApplication())) {
				if (attached) {
					updateAttached(false);
				}
			} else {
				if (shown && !attached) {
					updateAttached(true);
				}
			}
		}

	}

	/**
	 * Drawables, layout and ids are looked up by name in this package. A missing name yields id 0
	 * and the lookup throws, which onCreate catches.
	 */
	@SuppressLint("NewApi")
	private void initView() {

		stopIcon = getResources().getDrawable(getResources().getIdentifier("icg_stop", "drawable", getPackageName()));
		normalIcon = getResources().getDrawable(getResources().getIdentifier("icg_normal", "drawable", getPackageName()));
		windowParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
		windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		windowParams.format = PixelFormat.RGBA_8888;
		windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		// Starts at the display width, the same x used when snapping to the right edge.
		windowParams.x = windowManager.getDefaultDisplay().getWidth();
		windowParams.y = 0;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		floatLayout = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(getResources().getIdentifier("float_layout", "layout", getPackageName()), null);
		// The view is added here, which is why attached is set to true at the end.
		windowManager.addView(floatLayout, windowParams);

		floatImage = (ImageView) floatLayout.findViewById(getResources().getIdentifier("float_id", "id", getPackageName()));
		floatImage.setImageDrawable(stopIcon);

		// Measures with no constraints so the icon's measured width and height are known before
		// the first layout pass; the touch and click math depends on them.
		floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		remindBg = (RelativeLayout) floatLayout.findViewById(getResources().getIdentifier("member_remind_bg", "id", getPackageName()));
		remindText = (TextView) floatLayout.findViewById(getResources().getIdentifier("member_remind", "id", getPackageName()));

		// The bubble stays hidden until a tap opens it.
		remindBg.setVisibility(View.GONE);

		floatImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					viewLock.lock();
					if (expanded) {
						// When expanded, an icon x over 300 inside the layout is taken to mean the
						// icon sits right of the bubble. The window is then shifted left by the
						// layout width to keep the finger on the icon. For example, raw x 800,
						// layout width 500 and icon width 100 give 800 - 500 + 50 = 350.
						if (floatImage.getX() > 300) {
							windowParams.x = ((int) event.getRawX() - floatLayout.getWidth() + floatImage.getMeasuredWidth() / 2);
							// Raw y is in screen coordinates; subtracting the status bar height
							// centres the icon on the finger below it.
							windowParams.y = ((int) event.getRawY() - floatImage.getMeasuredHeight() / 2) - getStatusBarHeight();
						} else {
							windowParams.x = ((int) event.getRawX() - floatImage.getMeasuredWidth() / 2);
							windowParams.y = ((int) event.getRawY() - floatImage.getMeasuredHeight() / 2) - getStatusBarHeight();
						}
					} else {
						windowParams.x = ((int) event.getRawX() - floatImage.getMeasuredWidth() / 2);
						windowParams.y = ((int) event.getRawY() - floatImage.getMeasuredHeight() / 2) - getStatusBarHeight();
					}
					windowManager.updateViewLayout(floatLayout, windowParams);
					// Action 1 is ACTION_UP. On release the window snaps to x 0 or to the display
					// width, depending on which half holds the icon centre. For example, display
					// width 1080, icon width 100 and x 500 give 550 >= 540, so it snaps right.
					if (1 == event.getAction()) {
						if (expanded) {
							if (floatImage.getX() > 300) {
								if (windowParams.x + floatImage.getX() + floatImage.getMeasuredWidth() / 2 >= windowManager.getDefaultDisplay().getWidth() / 2) {
									windowParams.x = windowManager.getDefaultDisplay().getWidth();
								} else {
									windowParams.x = 0;
								}
							} else {
								if (windowParams.x + floatImage.getMeasuredWidth() / 2 >= windowManager.getDefaultDisplay().getWidth() / 2) {
									windowParams.x = windowManager.getDefaultDisplay().getWidth();
								} else {
									windowParams.x = 0;
								}
							}
						} else {
							if (windowParams.x + floatImage.getMeasuredWidth() / 2 >= windowManager.getDefaultDisplay().getWidth() / 2) {
								windowParams.x = windowManager.getDefaultDisplay().getWidth();
							} else {
								windowParams.x = 0;
							}
						}
						windowManager.updateViewLayout(floatLayout, windowParams);
					}
				} finally {
					viewLock.unlock();
				}
				// Returning false lets the long-click and click listeners still receive these
				// events.
				return false;
			}
		});

		floatImage.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				longPressed = true;
				return false;
			}
		});

		floatImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (longPressed) {
					longPressed = false;
				} else {
					if (expanded) {
						// 如果处于展开状态则走这里
						// 隐藏提醒
						remindBg.setVisibility(View.GONE);
						expanded = false;
					} else {
						// 如果处于非展开状态则走这里，显示提醒
						if (TextUtils.isEmpty(remindMessage)) {
							return;
						}
						// A window x past half the display means the icon is at the right edge.
						// The icon is then aligned to the bubble's right side, and the text gets a
						// margin of half the icon width.
						if (windowParams.x > windowManager.getDefaultDisplay().getWidth() / 2) {
							// 显示在左边
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatImage.getLayoutParams();
							// addRule with 0 clears the opposite alignment set by an earlier tap.
							layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
							layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, remindBg.getId());
							floatImage.setLayoutParams(layoutParams);
							RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) remindText.getLayoutParams();
							rl.leftMargin = floatImage.getMeasuredWidth() / 2;
							remindText.setLayoutParams(rl);
						} else {
							// 显示在右边
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatImage.getLayoutParams();
							layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 0);
							layoutParams.addRule(RelativeLayout.ALIGN_LEFT, remindBg.getId());
							floatImage.setLayoutParams(layoutParams);
							RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) remindText.getLayoutParams();
							rl.leftMargin = floatImage.getMeasuredWidth();
							remindText.setLayoutParams(rl);
						}
						remindBg.setVisibility(View.VISIBLE);
						expanded = true;
					}
				}
			}
		});

		shown = true;
		attached = true;

	}

	/**
	 * Reads the platform dimension status_bar_height by name, and returns 0 when it is not found.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}

	@Override
	public void onConnected() {
		shown = true;
		updateAttached(true);
	}

	/**
	 * Code 0 shows the normal icon and -1 shows the stop icon; any other code keeps the current
	 * image. viewLock keeps this from interleaving with a drag that updates windowParams.
	 */
	@Override
	public void onFailed(int icon) {
		try {
			viewLock.lock();
			if (floatImage != null) {
				if (icon == 0) {
					if (normalIcon != null) {
						floatImage.setImageDrawable(normalIcon);
					}
				} else if (icon == -1) {
					if (stopIcon != null) {
						floatImage.setImageDrawable(stopIcon);
					}
				}
				// updateViewLayout needs the view to be added, so it is skipped while detached.
				if (attached) {
					windowManager.updateViewLayout(floatLayout, windowParams);
				}
			}
		} finally {
			viewLock.unlock();
		}
	}

	@Override
	public void onData(String message) {
		// Ignored until initView has found the text view. A null or empty message clears both the
		// stored text and the shown text.
		if (remindText != null) {
			if (TextUtils.isEmpty(message)) {
				remindMessage = "";
				remindText.setText("");
			} else {
				remindMessage = message;
				remindText.setText(message);
			}
		}
	}

	@Override
	public void onDisconnected() {
		shown = false;
		updateAttached(false);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// A failed initView is only logged and the timer still starts. While floatLayout is null,
		// PollTask's attach requests do nothing.
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (timer == null) {
			timer = new Timer();
			// Polls from time 0 and then every 500 ms.
			timer.scheduleAtFixedRate(new PollTask(), 0, 500);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// The view is removed directly rather than through the handler. References are then
		// cleared so that later updateAttached and onFailed calls find null and skip the view.
		if (floatLayout != null) {
			if (attached) {
				windowManager.removeView(floatLayout);
				attached = false;
			}
			floatLayout = null;
			windowParams = null;
			windowManager = null;
			floatImage = null;
		}
	}

	/**
	 * Gives an in-process client the service object itself; FloatBallConnector casts the binder to
	 * this type.
	 */
	public class LocalBinder extends Binder {
		public FloatBallService getService() {
			return FloatBallService.this;
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Removes the overlay and stops the timer when clients unbind. Returning false means
		// onRebind will not be called.
		onDestroy();
		return false;
	}
}
