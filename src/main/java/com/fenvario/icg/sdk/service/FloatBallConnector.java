/*
 * Binds to FloatBallService and forwards SDK callbacks to it. Connect, data and disconnect events
 * pass straight through while a service is bound. Icon codes from onFailed are queued instead.
 * After binding, a background thread takes them one at a time and sends each as message 27 to a
 * Handler made in onServiceConnected, and that Handler calls the service's onFailed.
 */
package com.fenvario.icg.sdk.service;

import android.content.ComponentName;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 悬浮球服务连接器
 * 
 * 
 */
public class FloatBallConnector implements FloatBallConnection {

	FloatBallService floatBallService;
	private Handler handler;
	/**
	 * Holds icon codes until the worker thread takes them, in fair order. Capacity is 1000, and
	 * offer drops a code when the queue is full instead of blocking.
	 */
	ArrayBlockingQueue<Integer> iconQueue = new ArrayBlockingQueue<Integer>(1000, true);

	@Override
	public void onConnected() {
		if (floatBallService != null) {
			floatBallService.onConnected();
		}
	}

	@Override
	public void onFailed(int icon) {
		// Queued rather than sent to the service directly, so codes that arrive before binding are
		// kept and delivered later.
		iconQueue.offer(icon);
	}

	@Override
	public void onData(String message) {
		if (floatBallService != null) {
			floatBallService.onData(message);
		}
	}

	@Override
	public void onDisconnected() {
		if (floatBallService != null) {
			floatBallService.onDisconnected();
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			// If the binder is not a LocalBinder, the cast throws and the method returns before
			// the handler or worker thread is created.
			floatBallService = ((FloatBallService.LocalBinder) service).getService();
		} catch (Exception e) {
			return;
		}
		
		// A no-argument Handler uses the looper of the calling thread. That is the main thread,
		// where Android delivers onServiceConnected, so onFailed runs there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 27:
					floatBallService.onFailed(msg.arg1);
					break;
				default:
					break;

				}
			}
		};
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (floatBallService != null) {
					while (true) {
						try {
							Message msg = new Message();
							msg.what = 27;
							// take blocks until a code is queued.
							msg.arg1 = iconQueue.take();
							handler.sendMessage(msg);
						} catch (Exception e) {
						}
					}
				}
			}
		}).start();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		floatBallService = null;
	}

}
