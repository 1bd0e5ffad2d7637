/*
 * A started service that runs two redirect servers, one plain and one SSL, for an AgentEntity
 * passed in the start intent. Each start that carries an agent creates two daemon threads, and
 * each thread constructs and starts one server on a port taken from the intent extras, with 0 as
 * the default. onDestroy interrupts both threads. Binding is not supported, since onBind returns
 * null.
 */
package com.fenvario.icg.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.server.RedirectServer;
import com.fenvario.icg.sdk.server.RedirectSslServer;
import com.fenvario.icg.sdk.util.LogUtil;

/**
 * 内置Http服务
 * 
 * 
 */
public class InHttpServerService extends Service {

	private Thread httpThread = null;
	private Thread sslThread = null;
	private RedirectServer httpServer = null;
	private RedirectSslServer sslServer = null;
	private Context appContext = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Only the threads are interrupted here; the server objects are not stopped otherwise.
	 */
	@Override
	public void onDestroy() {
		if (httpThread != null) {
			try {
				httpThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (sslThread != null) {
			try {
				sslThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flag, final int startId) {
		if (intent != null) {
			// A start without an agentEntity extra, or with a null intent, starts nothing.
			final AgentEntity agent = (AgentEntity) intent.getSerializableExtra("agentEntity");
			LogUtil.debug("InHttpServerService start" + agent);
			if (agent != null) {
				final int port = intent.getIntExtra("server_port", 0);
				final int sslPort = intent.getIntExtra("ssl_server_port", 0);
				appContext = getApplicationContext();
				// Each server is constructed inside its thread, so httpServer and sslServer stay
				// null until that thread runs.
				httpThread = new Thread(new Runnable() {
					@Override
					public void run() {
						httpServer = new RedirectServer(appContext, port, agent);
						httpServer.start();
					}
				});
				sslThread = new Thread(new Runnable() {
					@Override
					public void run() {
						sslServer = new RedirectSslServer(appContext, sslPort, agent);
						sslServer.start();
					}
				});
				httpThread.setDaemon(true);
				httpThread.setName("Thread-RedirectServer-Daemon");
				sslThread.setDaemon(true);
				sslThread.setName("Thread-RedirectSSLServer-Daemon");
				// If either start throws, both threads are interrupted.
				try {
					httpThread.start();
					sslThread.start();
				} catch (Exception e) {
					try {
						httpThread.interrupt();
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					try {
						sslThread.interrupt();
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			}
		}
		return super.onStartCommand(intent, flag, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
