/*
 * Runs one process-wide proxy session. Initialization stores the credentials and settings, then a
 * request for an agent is posted through the task runner, and results come back as Messages on a
 * main-thread handler that dispatchMessage routes by code. A successful agent either starts the
 * native low-level proxy service at once, or, for HTTP with listed URLs, starts a local redirect
 * service and waits for RedirectReceiver to get its port broadcast before starting the native
 * service. While monitoring, a reminder poll repeats every 60 seconds and can stop the session.
 * proxyStatus and agentMonitoring are shared by worker threads, the handler and the receiver.
 */
package com.fenvario.icg.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvario.icg.sdk.common.ProxyStatus;
import com.fenvario.icg.sdk.common.WorkEnvironment;
import com.fenvario.icg.sdk.common.WorkMode;
import com.fenvario.icg.sdk.exception.ICGProxyException;
import com.fenvario.icg.sdk.listener.NetworkChangeReceiver;
import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.model.Proxy;
import com.fenvario.icg.sdk.model.ReminderEntity;
import com.fenvario.icg.sdk.model.RouterItem;
import com.fenvario.icg.sdk.service.FloatBallConnection;
import com.fenvario.icg.sdk.service.FloatBallConnector;
import com.fenvario.icg.sdk.service.FloatBallService;
import com.fenvario.icg.sdk.service.InHttpServerService;
import com.fenvario.icg.sdk.task.ProxyRequestTask;
import com.fenvario.icg.sdk.task.ServiceTaskBase;
import com.fenvario.icg.sdk.util.LogUtil;
import com.fenvario.icg.sdk.util.LowServiceUtil;
import com.fenvario.icg.sdk.util.NetworkUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 代理IP请求类。
 */
public class ICGProxyManager {
	/**
	 * Created lazily on the first getInstance call and then returned on every later call.
	 */
	private static ICGProxyManager instance = null;

	private ICGProxyManager() {
	}

	public static ICGProxyManager getInstance() {
		if (instance == null) {
			instance = new ICGProxyManager();
		}
		return instance;
	}

	private Context context;
	private MessageHandler handler;
	private String partyId;
	private String partySecret;
	private String appId;
	private String appSign;
	private String areaCode;
	private String mobile;
	private ICGProxyType proxyType;
	private String icgServerUrl;
	private AgentEntity agentEntity;
	/**
	 * Default only; initProxy overwrites it with its xAutoStart argument.
	 */
	private boolean autoStart = true;
	private boolean agentMonitoring = false;
	private WorkMode workMode;
	private WorkEnvironment workEnvironment;
	private AgentListener listener;
	private ServiceTaskBase taskRunner;
	private NetworkChangeReceiver networkReceiver;
	/**
	 * Read and written only inside synchronized(this), so the network receiver is registered and
	 * unregistered at most once per pair.
	 */
	private volatile Boolean receiverRegistered = false;
	/**
	 * Null until the first requestAgent call. While it is AGENTING or AGENT_INITING, requestAgent
	 * returns at once, which keeps agent requests from running twice.
	 */
	private ProxyStatus proxyStatus;
	private FloatBallConnection floatBallConnection;
	private boolean floatBallEnabled = true;
	private boolean skipService = false;
	/**
	 * Filled in by RedirectReceiver from the local HTTP service's broadcast and embedded in the
	 * HTTP routerItems string. Both stay 0 until a broadcast arrives.
	 */
	private int routerPort = 0;
	private int routerSslPort = 0;

	/**
	 * 初始化Proxy，并自动请求代理IP
	 * 
	 * @param xContext
	 *            Android应用的Context
	 */
	public void init(Context xContext, String xPartyId, String xPartySecret,
			String xAppId, String xAppSign, ICGProxyType xProxyType,
			String xIcgServerUrl, String xMobile, String xAreaCode,
			WorkMode xWorkMode, boolean xFloatBallEnabled,
			boolean needRegsiterReciver, boolean xSkipService,
			AgentListener xListener) {
		// Same as initProxy with autoStart forced to true, so an agent is requested as soon as
		// setup finishes.
		initProxy(xContext, xPartyId, xPartySecret, xAppId, xAppSign,
				xProxyType, xIcgServerUrl, xMobile, xAreaCode, xWorkMode, true,
				xFloatBallEnabled, needRegsiterReciver, xSkipService, xListener);
	}

	/**
	 * 初始化Proxy，xAutoStart为true时自动请求代理IP
	 * 
	 * @param xContext
	 *            Android应用的Context
	 */
	public void initProxy(Context xContext, String xPartyId,
			String xPartySecret, String xAppId, String xAppSign,
			ICGProxyType xProxyType, String xIcgServerUrl, String xMobile,
			String xAreaCode, WorkMode xWorkMode, boolean xAutoStart,
			boolean xFloatBallEnabled, boolean needRegsiterReciver,
			boolean xSkipService, AgentListener xListener) {
		// Only a call made while context is null takes effect. close() clears context, so init can
		// run again after it. A repeat call only reports 70002 to the listener kept from the first
		// init.
		if (context == null) {
			LogUtil.info("init proxy");
			// Keeps the application context rather than the caller's context, so the singleton
			// does not hold on to an Activity.
			context = xContext.getApplicationContext();
			partyId = xPartyId == null ? "" : xPartyId.trim();
			partySecret = xPartySecret == null ? "" : xPartySecret.trim();
			appId = xAppId == null ? "" : xAppId.trim();
			appSign = xAppSign == null ? "" : xAppSign.trim();
			// Proxy type codes of zero or below fall back to HTTP. xProxyType itself must not be
			// null.
			if (xProxyType.getProxyType() <= 0) {
				proxyType = ICGProxyType.HTTP;
			} else {
				proxyType = xProxyType;
			}
			icgServerUrl = xIcgServerUrl == null ? "" : xIcgServerUrl.trim();
			// The handler is bound to the main looper, so every result the task runner posts back
			// is handled on the main thread.
			handler = new MessageHandler(this, xContext);
			taskRunner = new ProxyRequestTask(handler);
			workMode = xWorkMode;
			workEnvironment = WorkEnvironment.PRODUCTION;
			agentEntity = null;
			listener = xListener;
			areaCode = xAreaCode == null ? "" : xAreaCode.trim();
			mobile = xMobile == null ? "" : xMobile.trim();
			autoStart = xAutoStart;
			skipService = xSkipService;
			floatBallEnabled = xFloatBallEnabled;

			networkReceiver = new NetworkChangeReceiver(xContext, handler,
					workMode);
			// 静态类中引用当前对象
			RedirectReceiver.setManager(this);
			agentMonitoring = false;
			// Clears any queued message with code 8 left over from an earlier session.
			handler.removeMessages(8);

			if (needRegsiterReciver) {
				registerNetworkReceiver(context);
			}
			NetworkUtil.init(xContext);

			// The mobile value is copied into a final local so the anonymous Runnable can capture
			// it.
			if (autoStart) {
				final String mobileValue = mobile;
				// 子线程请求网络
				new Thread(new Runnable() {
					@Override
					public void run() {
						LogUtil.debug("initProxy getAgent");
						requestAgent(mobileValue);
					}
				}).start();
			}
		} else {
			// 重复初始化
			listener.onExceptionResult(70002,
					"SDK重复初始化");
		}
	}

	/**
	 * 关闭Proxy，当页面关闭时，关闭代理
	 */
	public void close() {
		// Monitoring is stopped first, while context is still set, because stopHttpService and
		// unbindFloatBall both need the context. Clearing context last lets initProxy accept a new
		// init, and the second assignment below still clears it if a step throws.
		try {
			LogUtil.info("close proxy");
			stopAgentMonitor();
			if (context != null) {
				unregisterNetworkReceiver(context);
			}
			unbindFloatBall();
			context = null;
		} catch (Exception esx) {
			LogUtil.error("close proxy error:" + esx.getMessage());
		}
		context = null;
	}

	/**
	 * Uses the receiver's tracked type once init has built it. Before that it queries NetworkUtil
	 * directly.
	 */
	public int getNetworkType() {
		if (networkReceiver != null) {
			return networkReceiver.getNetworkType();
		}
		return NetworkUtil.getNetworkType(context);
	}

	public WorkMode getWorkMode() {
		return workMode;
	}

	public WorkEnvironment getWorkEnvironment() {
		return workEnvironment;
	}

	public String getPartyId() {
		return partyId;
	}

	public String getPartySecret() {
		return partySecret;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSign() {
		return appSign;
	}

	public ICGProxyType getProxyType() {
		return proxyType;
	}

	public String getIcgServerUrl() {
		return icgServerUrl;
	}

	public boolean isMonitoring() {
		return agentMonitoring;
	}

	// 接收本地HTTP服务端口的广播
	public static class RedirectReceiver extends BroadcastReceiver {
		/**
		 * Static so the values outlast any single receiver instance. port and sslPort build up
		 * over separate broadcasts, and 0 means a value has not arrived yet.
		 */
		private static ICGProxyManager manager;
		private static int port;
		private static int sslPort;

		public static void setPort(int xPort) {
			port = xPort;
		}

		public static void setManager(ICGProxyManager xManager) {
			manager = xManager;
		}

		public static void setSslPort(int xSslPort) {
			sslPort = xSslPort;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			if (!intent.getAction().equalsIgnoreCase(
					"com.fenvario.icg.sdk")) {
				return;
			}
			// 获取接收到的消息
			try {
				// getInt returns 0 for a missing key, and only positive values overwrite the
				// stored ones. For example, a broadcast with port 8080 and no sslport stores 8080
				// and waits; a later one with sslport 8443 makes both positive and starts the
				// service.
				int rPort = intent.getExtras().getInt("port");
				int rSslPort = intent.getExtras().getInt("sslport");
				if (rPort > 0)
					port = rPort;
				if (rSslPort > 0)
					sslPort = rSslPort;
				// Copies the ports into the manager so startProxyService can embed them in the
				// HTTP routerItems string.
				if (manager.isMonitoring() && port > 0 && sslPort > 0) {
					manager.routerPort = port;
					manager.routerSslPort = sslPort;
					// 再次重新发起请求，开启代理服务
					try {
						// Uses the agentEntity that handleAgentResult stored before it started the
						// redirect service.
						manager.startProxyService(manager.agentEntity);
						manager.proxyStatus = ProxyStatus.AGENTING;
					} catch (ICGProxyException e) {
						// On failure both services are torn down, with their own errors ignored,
						// and the exception's status is posted back as an agent notice.
						manager.proxyStatus = ProxyStatus.AGENT_ERROR;
						try {
							manager.stopLowService2();
						} catch (ICGProxyException ex) {
						}

						try {
							manager.stopHttpService();
						} catch (ICGProxyException ex) {
						}
						manager.sendAgentNotice(e.getStatus());
					}
					// Sends the listener callback that handleAgentResult held back while it waited
					// for this broadcast.
					if (manager.listener != null) {
						manager.listener
								.onAgentStateChanged(
										manager.agentEntity.result == 0,
										manager.agentEntity.getResult(),
										manager.agentEntity.getMsg());
					}

					// Any outcome other than AGENTING ends monitoring, after the float ball is set
					// to its stopped state.
					if (manager.proxyStatus != ProxyStatus.AGENTING) {
						LogUtil.info("RedirectReceiver stopAgentMonitor");
						// 停止请求
						manager.updateFloatBall(true, true,
								ResultMessages
										.getErrorMessage(71111));
						manager.stopAgentMonitor();
					}
				}
			} catch (RuntimeException rte) {
			}
		}
	}

	// 在主线程中处理消息，并交给ICGProxyManager分发
	private static class MessageHandler extends Handler {
		/**
		 * The manager that every handled message is forwarded to.
		 */
		private ICGProxyManager manager;

		public MessageHandler(ICGProxyManager aManager, Context context) {
			// Binding to the main looper makes handleMessage, and so every dispatchMessage branch,
			// run on the UI thread.
			super(context.getMainLooper());
			manager = aManager;
		}

		@Override
		public void handleMessage(Message msg) {
			if (manager == null) {
				LogUtil.error("ICGProxyManager recycle");
				return;
			}
			manager.dispatchMessage(msg);
		}
	}

	private void dispatchMessage(Message msg) {
		LogUtil.debug("handle message-->" + msg);
		Bundle bundle = msg.getData();
		// Positive codes start requests or change monitoring. Negative codes carry a result under
		// the key bk_result. Code 24 carries a locally built notice and goes to the same
		// handleAgentResult path as -2.
		switch (msg.what) {
		case 2:
			// 获取agent信息
			LogUtil.debug("handleMessage getAgent");
			// Here requestAgent runs on the main thread; initProxy and startAgentMonitor call it
			// from a new thread instead.
			requestAgent(mobile);
			break;
		case -2:
			LogUtil.info("doHandlerAgent GET_AGENT_RESULT");
			this.handleAgentResult((AgentEntity) bundle
					.getSerializable("bk_result"));
			break;
		case 25:
			// 获取指标
			requestUserRemind(mobile);
			break;
		case 26:
			// A manual reminder request is skipped when no mobile number is set.
			if (!TextUtils.isEmpty(mobile)) {
				// 手动获取指标
				requestUserRemindManual(mobile);
			}
			break;
		case -13:
			this.handleReminder((ReminderEntity) bundle
					.getSerializable("bk_result"));
			break;
		case -14:
			this.handleManualReminder((ReminderEntity) bundle
					.getSerializable("bk_result"));
			break;
		case 23:
			// 开启Monitor
			startAgentMonitor(mobile);
			break;
		case 4:
			// 关闭Monitor
			LogUtil.info("handleMessage stopAgentMonitorWithoutListener");
			stopAgentMonitorWithoutListener();
			break;
		case 24:
			// agent通知
			LogUtil.info("doHandlerAgent AGENT_NOTICE");
			this.handleAgentResult((AgentEntity) bundle
					.getSerializable("bk_result"));
			break;
		default:
			break;
		}
	}

	/**
	 * When monitoring has already stopped, this only reports failure to the listener. Otherwise a
	 * success stores the entity, fills in the credentials and starts services by proxy type. A
	 * failure or null result sets the status, and the last block then frees the float ball and
	 * stops monitoring. showDailog set to true means the listener call and float-ball update are
	 * left to RedirectReceiver.
	 */
	private void handleAgentResult(AgentEntity aentity) {
		if (!agentMonitoring) {
			// 外部代码可以初始化，结果返回时，已经停止代理请求返回
			if (aentity != null) {
				listener.onAgentStateChanged(false, aentity.getResult(),
						aentity.getMsg());
			} else {
				listener.onAgentStateChanged(false, -1, "");
			}
		} else {
			boolean showDailog = true;
			if (aentity != null) {
				if (aentity.result == 0) {
					// 成功
					showDailog = false;
					try {
						agentEntity = aentity;
						// The credentials are copied into the entity because startProxyService
						// reads aentity.partySecret and the entity is handed to
						// InHttpServerService.
						agentEntity.partyId = partyId;
						agentEntity.partySecret = partySecret;
						agentEntity.appId = appId;
						agentEntity.appSign = appSign;
						agentEntity.workMode = workMode;
						agentEntity.proxyType = proxyType.getProxyType();
						proxyStatus = ProxyStatus.AGENT_INITING;

						if (agentEntity.proxyType == ICGProxyType.HTTP
								.getProxyType()) {
							// An appRequestUrl of "*" starts the native service directly. A URL
							// list starts the redirect service first, and the native start waits
							// for its port broadcast.
							if (aentity.appRequestUrl.trim()
									.equalsIgnoreCase("*")) {
								// 启动代理服务
								startProxyService(aentity);
							} else {
								// 启动InHttpServer,等待重定向端口的广播
								startHttpService(aentity);
								showDailog = true;
							}
						} else if (agentEntity.proxyType == ICGProxyType.SOCKET
								.getProxyType()) {
							// 开启底层连通的service
							startProxyService(aentity);
						}
						// Set even when only the redirect service has started, so requestAgent
						// will ignore new requests while the port broadcast is pending.
						proxyStatus = ProxyStatus.AGENTING;
					} catch (ICGProxyException esx) {
						// showDailog is still false on this path, since it is only set to true
						// after startHttpService returns, so the status check below stops
						// monitoring.
						proxyStatus = ProxyStatus.AGENT_ERROR;
						try {
							stopLowService2();
						} catch (ICGProxyException exs) {
						}
						try {
							stopHttpService();
						} catch (ICGProxyException exs) {
						}
					}
				} else {
					// Only 70004 maps to AGENT_NOT_NEED; every other non-zero result becomes
					// AGENT_ERROR. Both differ from AGENTING, so monitoring stops below either
					// way.
					if (aentity.result == 70004) {
						proxyStatus = ProxyStatus.AGENT_NOT_NEED;
					} else if (aentity.result == 73002) {
						proxyStatus = ProxyStatus.AGENT_ERROR;
					} else {
						proxyStatus = ProxyStatus.AGENT_ERROR;
					}
					showDailog = false;
				}
				if (!showDailog) {
					if (listener != null) {
						listener.onAgentStateChanged((aentity.result == 0),
								aentity.getResult(),
								aentity.getMsg());
					}
				}
			} else {
				// A null result gets no listener call here, but stopAgentMonitor below reports
				// 71111.
				proxyStatus = ProxyStatus.AGENT_ERROR;
				showDailog = false;
			}
			if (showDailog == false) {
				// 根据代理状态更新悬浮球或停止监测
				if (proxyStatus != ProxyStatus.AGENTING) {
					LogUtil.info("doHandlerAgent stop proxy" + proxyStatus);
					// 停止请求
					updateFloatBall(true, true, ResultMessages
									.getErrorMessage(71111));
					stopAgentMonitor();
				} else {
					updateFloatBall(true, false, null);
				}
			}
		}
	}

	/**
	 * Reached through message 23. Monitoring is turned on before the request, and requestAgent
	 * ignores the call if an agent is already starting or running.
	 */
	private void  startAgentMonitor(String xMobile) {
		Context xContext = context;
		agentMonitoring = true;
		mobile = xMobile;
		registerNetworkReceiver(xContext);
		NetworkUtil.init(xContext);
		final String mobileValue = mobile;
		// 子线程请求网络
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogUtil.debug("beginAgentMonitor getAgent");
				requestAgent(mobileValue);
			}
		}).start();
	}

	/**
	 * When not monitoring, this only unregisters the network receiver. When monitoring, it
	 * notifies the listener, forces the float ball free, stops both services and sets
	 * AGENT_NOT_NEED, which lets a later requestAgent proceed, but it leaves the receiver
	 * registered. A second call therefore unregisters it.
	 */
	private void stopAgentMonitor() {
		LogUtil.info("stopAgentMonitor...");
		if (!agentMonitoring) {
			Context xContext = context;
			if (xContext != null) {
				unregisterNetworkReceiver(xContext);
			}
		} else {
			Context xContext = context;
			if (listener != null) {
				listener.onAgentStateChanged(false, 71111,
						ResultMessages
								.getErrorMessage(71111));
			}
			updateFloatBall(true, true, ResultMessages
							.getErrorMessage(71111));
			// 停止底层启动的Socket代理服务
			try {
				stopLowService2();
			} catch (Exception se) {
			}
			// 停止本地IP转发服务
			try {
				stopHttpService();
			} catch (Exception se) {
			}
			proxyStatus = ProxyStatus.AGENT_NOT_NEED;
			agentMonitoring = false;
		}
	}

	/**
	 * Same steps as the monitoring branch of stopAgentMonitor, listener call included, but it
	 * never unregisters the network receiver and does nothing when monitoring is off.
	 */
	private void stopAgentMonitorWithoutListener() {
		LogUtil.info("stopAgentMonitorWithoutListener...");
		if (agentMonitoring) {
			Context xContext = context;
			if (listener != null) {
				listener.onAgentStateChanged(false, 71111,
						ResultMessages
								.getErrorMessage(71111));
			}
			updateFloatBall(true, true, ResultMessages
					.getErrorMessage(71111));
			// 停止底层启动的Socket代理服务
			try {
				stopLowService2();
			} catch (Exception se) {
			}
			// 停止本地IP转发服务
			try {
				stopHttpService();
			} catch (Exception se) {
			}
			proxyStatus = ProxyStatus.AGENT_NOT_NEED;
			agentMonitoring = false;
		}
	}

	/**
	 * Posts reminder code 25 only while monitoring, so the 60-second poll loop ends on its own
	 * once monitoring stops.
	 */
	private void scheduleAgentCheck(long interval) {
		if (agentMonitoring) {
			handler.sendEmptyMessageDelayed(25,
					interval);
		}
	}

	private void handleReminder(ReminderEntity reminder) {
		if (reminder.result == 0) {

			// Code 10013 stops monitoring and returns before the reschedule at the end of this
			// method, which ends the poll loop.
			if (reminder.code.equals(String
					.valueOf(10013))) {
				// 发出停止指令之后，不再定时获取指标
				LogUtil.info("doHandlerReminder stop proxy");
				stopAgentMonitor();
				return;
			} else {
				// 返回App指标状态，进行拦截逻辑
				listener.onAppUserInfoReceive(reminder.remindType,
						ResultMessages
								.getMemberStatusMessage(reminder.remindType),
						reminder.currTrafficBalance, reminder.currTrafficLimit);
				// The balance is divided by 1024 with integer division, so 5120 shows as 5MB and
				// 1500 shows as 1MB.
				String realInfo = "提醒类型:"
						+ ResultMessages
								.getMemberStatusMessage(reminder.remindType)
						+ "\r\n剩余流量:"
						+ reminder.currTrafficBalance
						/ (1024L) + "MB";
				// 更新悬浮按钮
				boolean agentStoped=false;
				String message = realInfo;
				// If monitoring stopped in the meantime, the float ball shows the stopped message
				// instead of the traffic info.
				if(!agentMonitoring){
					// 已停止监测，悬浮球显示停止状态
					message=ResultMessages
							.getErrorMessage(71111);
					agentStoped=true;
				}
				updateFloatBall(true,agentStoped, message);
				// A remindType other than 0 stops monitoring after the float ball has shown the
				// info.
				if (reminder.remindType != 0) {
					// 未开启，停止监测
					LogUtil.info("doHandlerReminder stop proxy remindType");
					stopAgentMonitor();
				}
			}
		}
		// A failed reminder (result not 0) is rescheduled too. scheduleAgentCheck drops the
		// reschedule when monitoring is off.
		if (context != null) {
			scheduleAgentCheck(60 * 1000L);
		}
	}

	/**
	 * Forwards only successful results and, unlike handleReminder, does not touch the float ball
	 * or schedule another poll.
	 */
	private void handleManualReminder(ReminderEntity reminder) {
		if (reminder != null) {
			if (reminder.result == 0) {
				// 返回App指标状态，进行拦截逻辑
				listener.onAppUserInfoReceiveForManual(reminder.remindType,
						ResultMessages
								.getMemberStatusMessage(reminder.remindType),
						reminder.currTrafficBalance, reminder.currTrafficLimit);
			}
		}
	}

	/**
	 * Posts request code 25 with the mobile number under bk_mobile. A failure to post is only
	 * logged.
	 */
	private void requestUserRemind(String xMobile) {
		// 进行HTTP请求
		Bundle bundle = new Bundle();
		bundle.putString("bk_mobile", xMobile);
		try {
			LogUtil.debug("excute task [getAppUserRemind]");
			taskRunner.post(25, bundle);
		} catch (Exception e) {
			LogUtil.error("excute task[getAppUserRemind] failure：" + e.getMessage());
		}
	}

	private void requestUserRemindManual(String xMobile) {
		// 进行HTTP请求
		Bundle bundle = new Bundle();
		bundle.putString("bk_mobile", xMobile);
		try {
			taskRunner.post(26, bundle);
		} catch (Exception e) {
			LogUtil.error("excute task[getAppUserRemindManual] failure："
					+ e.getMessage());
		}
	}

	/**
	 * Synchronized because the init thread and the main thread can both get here. If registration
	 * throws, the flag stays false and a later call tries again.
	 */
	private void registerNetworkReceiver(Context xContext) {
		synchronized (this) {
			if (!receiverRegistered) {
				IntentFilter intentFilter;
				try {
					intentFilter = new IntentFilter();
					intentFilter
							.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
					xContext.registerReceiver(networkReceiver, intentFilter);
					receiverRegistered = true;
				} catch (Exception afe) {
				}
			}
		}
	}

	/**
	 * If unregistration throws, the flag stays true.
	 */
	private void unregisterNetworkReceiver(Context xContext) {
		synchronized (this) {
			if (receiverRegistered) {
				try {
					xContext.unregisterReceiver(networkReceiver);
					receiverRegistered = false;
				} catch (Exception fff) {
				}
			}
		}
	}

	/**
	 * 请求代理agent。
	 */
	private void requestAgent(String xMobile) {
		Context xContext = context;
		if (xContext == null) {
			sendAgentNotice(70001);
		} else {
			LogUtil.debug("To start appling the proxy..." + proxyStatus);
			synchronized (this) {
				if (proxyStatus == ProxyStatus.AGENTING
						|| proxyStatus == ProxyStatus.AGENT_INITING) {
					return;
				}
				proxyStatus = ProxyStatus.AGENT_INITING;
			}
			bindFloatBall();
			// 1秒后请求指标
			handler.sendEmptyMessageDelayed(25, 1000L);
			LogUtil.debug("To start appling the proxy...");
			if (NetworkUtil.isNetworkAvailable(xContext)) {
				if (!isNetworkAllowed()) {
					// 不允许请求
					proxyStatus = ProxyStatus.AGENT_NOT_NEED;
					agentMonitoring = false;
					sendAgentNotice(70004);
				} else {
					proxyStatus = ProxyStatus.AGENT_INITING;
					LogUtil.debug("To start appling the proxy... AGENT_INITING");
					String imsi = NetworkUtil.getImsi(xContext);
					Bundle bundle = new Bundle();
					bundle.putString("bk_mobile", xMobile);
					bundle.putString("bk_imsi", imsi);
					bundle.putString("bk_areacode", areaCode);
					if (taskRunner != null) {
						try {
							// Set before posting so handleAgentResult treats the result as live.
							// If posting throws, it is reset.
							agentMonitoring = true;
							taskRunner.post(2, bundle);
						} catch (Exception e) {
							agentMonitoring = false;
							proxyStatus = ProxyStatus.AGENT_ERROR;
							LogUtil.error("excute task[GET_AGENT] failure："
									+ e.getMessage());
						}
					}
				}
			} else {
				sendAgentNotice(73002);
				agentMonitoring = false;
				proxyStatus = ProxyStatus.AGENT_ERROR;
			}
		}
	}

	private String formatAddresses(final List<String> ipsList) {
		StringBuilder addr = new StringBuilder();
		if (ipsList != null) {
			addr.append("[");
			for (String ips : ipsList) {
				addr.append(ips).append("!");
			}
		}
		if (addr.toString().endsWith("!")) {
			return addr.toString().substring(0, addr.toString().length() - 1)
					+ "]";
		}
		return addr.toString() + "]";
	}

	/**
	 * 启动本地服务(HTTP->HTTP)；socket(->http)
	 * 
	 * @throws ICGProxyException
	 */
	private void startProxyService(AgentEntity aentity)
			throws ICGProxyException {
		// Does nothing when skipService is set. For a URL list it first adds one Proxy route per
		// entry. It then resolves the server host, calls the native startLowService with a
		// type-specific route string, and on a negative return stops the native service and throws
		// 70007.
		if (!this.skipService) {
			// 静态模式，适用于HTTP单次请求转发
			if (ICGProxyType.HTTP.equals(proxyType)) {
				if (!aentity.appRequestUrl.trim().equalsIgnoreCase("*")) {
					String regEx = "[a-zA-z]+://([^\\s\\/]*)/?";
					// 编译正则表达式
					Pattern pattern = Pattern.compile(regEx);
					String xAppUrlStr=aentity.appRequestUrl;
					// appUrlList
					List<String> xUrlList = Arrays.asList(String.valueOf(
							xAppUrlStr).split(","));

					for (String xUrl : xUrlList) {
						Matcher matcher = pattern.matcher(xUrl);
						if (matcher.find()) {
							// ips
							String host = matcher.group(1);

							List<String> ips = null;
							RouterItem routeItem = null;
							String ipStr = null;
							if (xUrl.toLowerCase().startsWith("http://")) {
								ips = resolveAddresses(host, false);
								// ip
								ipStr = formatAddresses(ips);
								routeItem = new RouterItem(xUrl, ipStr,
										aentity.proxyIp,
										aentity.proxyPort);
							} else {
								ips = resolveAddresses(host, true);
								ipStr = formatAddresses(ips);
								routeItem = new RouterItem(xUrl, ipStr,
										aentity.proxyIp,
										aentity.proxySslPort);
							}
							Proxy.add(routeItem);
						}

					}
				}
			} else if (ICGProxyType.SOCKET.equals(proxyType)) {
				if (!aentity.appRequestUrl.trim().equalsIgnoreCase("*")) {
					String addrList = aentity.appRequestUrl;
					List<String> xUrlList = Arrays.asList(String.valueOf(addrList)
							.split(","));
					// 未匹配到端口时沿用上一条地址的host和port
					String host = "";
					int port = 0;
					for (String addr : xUrlList) {
						LogUtil.info("startLowerService addr:" + addr );
						if (addr==null || addr.length()<=0) {
							continue;
						}
						String macId=addr.split("\\|")[1];
						addr=addr.split("\\|")[0];
						if (addr.indexOf(":") != -1) {
							Pattern pattern = Pattern
									.compile("([^\\s]+):([0-9]+)");
							Matcher matcher = pattern.matcher(addr);
							if (matcher.find()) {
								host = matcher.group(1);
								port = Integer.valueOf(matcher.group(2));
							}
						} else {
							host = addr;
							port = 80;
						}
						RouterItem router = new RouterItem(host, port,
								aentity.proxyIp,
								aentity.proxyPort,macId);
						Proxy.add(router);
					}
				}
			}
			String icgServerIpStr = null;
			{
				String regEx = "[a-zA-z]+://([^\\s\\/]*)/?";
				// 编译正则表达式
				Pattern pattern = Pattern.compile(regEx);
				// ips
				List<String> ips = null;
				String ipStr = null;
				// 查找字符串中是否有匹配正则表达式的字符/字符串
				Matcher matcher = pattern.matcher(icgServerUrl);
				// 如果有符合正则表达式的字符串
				if (matcher.find()) {
					// 获取子字符串
					String host = matcher.group(1);
					if (icgServerUrl.toLowerCase().startsWith("http://")) {
						ips = resolveAddresses(host, false);
						// ip
						ipStr = formatAddresses(ips);
					} else {
						ips = resolveAddresses(host, true);
						ipStr = formatAddresses(ips);
					}
					ipStr = ipStr.substring(1);
					icgServerIpStr = ipStr.substring(0, ipStr.indexOf("]"));
				}
			}
			LogUtil.info("startLowerService icgServerIpStr:" + icgServerIpStr);
			int ret = -1;
			// Lower-cased manufacturer and model, then "android" plus the SDK level; SDK 30 gives
			// the suffix "android30".
			String xMachId = Build.MANUFACTURER.toLowerCase().trim() + ":"
					+ Build.MODEL.toLowerCase().trim() + ":android"
					+ String.valueOf(Build.VERSION.SDK_INT);
			// Formatted as proxyIp:proxyPort:proxySslPort.
			String proxyIp = aentity.proxyIp + ":" + aentity.proxyPort + ":"
					+ aentity.proxySslPort;
			String routerItems = "";
			if (ICGProxyType.HTTP.equals(proxyType)) {
				if (aentity.appRequestUrl.trim().equalsIgnoreCase("*")) {
					// Before any broadcast both ports are 0, giving "*:::0:::0".
					routerItems = "*:::" + String.valueOf(routerPort) + ":::"
							+ String.valueOf(routerSslPort);
					ret = LowServiceUtil
							.getInstance()
							.startLowService(icgServerIpStr,
									aentity.xAppId, aentity.token,
									aentity.partySecret, aentity.appRequestUrl,
									"HTTP", routerItems, xMachId, proxyIp);
				} else {
					// The route string built from the Proxy entries added above, followed by the
					// two redirect ports, separated by ":::".
					routerItems = Proxy.getRouterStr() + ":::"
							+ String.valueOf(routerPort) + ":::"
							+ String.valueOf(routerSslPort);
					ret = LowServiceUtil
							.getInstance()
							.startLowService(icgServerIpStr,
									aentity.xAppId, aentity.token,
									aentity.partySecret, aentity.appRequestUrl,
									"HTTP", routerItems, xMachId, proxyIp);
				}
			} else if (ICGProxyType.SOCKET.equals(proxyType)) {
				if (aentity.appRequestUrl.trim().equalsIgnoreCase("*")) {
					String ipListStr = "*";
					ret = LowServiceUtil.getInstance().startLowService(
							icgServerIpStr, aentity.xAppId,
							aentity.token, aentity.partySecret,
							aentity.appRequestUrl, "SOCKET", ipListStr, xMachId,
							proxyIp);
				} else {
					String ipListStr = Proxy.getRouterStr();
					ret = LowServiceUtil.getInstance().startLowService(
							icgServerIpStr, aentity.xAppId,
							aentity.token, aentity.partySecret,
							aentity.appRequestUrl, "SOCKET", ipListStr, xMachId,
							proxyIp);
				}
			}
			// stopLowService2 can itself throw 70007 here before this throw runs. Callers get the
			// same code either way.
			if (ret < 0) {
				stopLowService2();
				throw new ICGProxyException(70007,
						ResultMessages
								.getErrorMessage(70007));
			}
		}
	}

	/**
	 * 启动本地服务(HTTP)，重定向HTTP
	 * 
	 * @throws ICGProxyException
	 */
	private void startHttpService(final AgentEntity aentity)
			throws ICGProxyException {
		// Does nothing when skipService is set or the type is not HTTP. The receiver's ports are
		// reset to 0 so only values from this service's broadcast count. The service gets the
		// entity and fixed ports 20000 and 60000, and the calling thread, the main thread when
		// reached through dispatchMessage, then blocks for one second.
		if (!this.skipService) {
			Context xContext = context;
			if (xContext == null) {
				stopHttpService();
				throw new ICGProxyException(70001,
						ResultMessages
								.getErrorMessage(70001));
			}
			if (ICGProxyType.HTTP.equals(proxyType)) {
				// 开启本地代理重定向服务
				RedirectReceiver.setPort(0);
				RedirectReceiver.setSslPort(0);
				Intent iHttpService = new Intent(xContext,
						InHttpServerService.class);
				iHttpService.putExtra("agentEntity", aentity);
				iHttpService.putExtra("server_port", 20000);
				iHttpService.putExtra("ssl_server_port", 60000);
				xContext.startService(iHttpService);
				try {
					Thread.currentThread();
					// 停顿1000毫秒
					Thread.sleep(1000 * 1);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * 停止本地HTTP代理客户端服务
	 * 
	 * @throws ICGProxyException
	 */
	private void stopHttpService() throws ICGProxyException {
		// Requires a context; without one it throws 70001 instead of stopping the service.
		if (!this.skipService) {
			Context xContext = context;
			if (xContext == null) {
				throw new ICGProxyException(70001,
						ResultMessages
								.getErrorMessage(70001));
			}
			Intent iHttpService = new Intent(xContext, InHttpServerService.class);
			xContext.stopService(iHttpService);
		}
	}

	/**
	 * 停止本地代理SOCKET服务
	 * 
	 * @throws ICGProxyException
	 */
	private void stopLowService2() throws ICGProxyException {
		// A negative return from the native stop is turned into exception 70007.
		if (!this.skipService) {
			int ret = LowServiceUtil.getInstance().stopLowService();
			if (ret < 0) {
				throw new ICGProxyException(70007,
						ResultMessages
								.getErrorMessage(70007));
			}
		}
	}

	/**
	 * 将域名解析成IP地址
	 * 
	 * @param xHost
	 * @param https
	 * @return
	 */
	private List<String> resolveAddresses(String xHost, boolean https) {
		// Splits an optional ":port" off the host, or defaults it to 443 for https and 80
		// otherwise. For example, ("api.example.com", true) gives port 443. The DNS lookup runs on
		// a helper thread because callers can be on the main thread, where Android rejects network
		// access. join still makes the caller wait. A failed lookup returns an empty list, and
		// each resolved address gets ":port" appended.
		final List<String> result = new ArrayList<String>();
		final String host;
		final String port;
		if (xHost.contains(":")) {
			host = xHost.substring(0, xHost.indexOf(":"));
			port = xHost.substring(xHost.indexOf(":") + 1);
		} else {
			host = xHost;
			port = https ? "443" : "80";
		}
		try {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						InetAddress[] addresses = InetAddress
								.getAllByName(host);
						for (InetAddress address : addresses) {
							result.add(address.getHostAddress() + ":" + port);
						}
					} catch (UnknownHostException e) {
						e.printStackTrace();
					}
				}
			});
			thread.start();
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return result;
	}

	/*
	 * 通知agent结果
	 */
	private void sendAgentNotice(int codeValue) {
		try {
			AgentEntity entity = new AgentEntity(codeValue);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bk_result", entity);
			taskRunner.post(24, bundle);
		} catch (Exception e) {
			LogUtil.error("excute task[GET_AGENT] failure：" + e.getMessage());
		}
	}

	/**
	 * Binds at most once, while the connection is null, and only when the float ball is enabled.
	 * The return value is always true.
	 */
	private boolean bindFloatBall() {
		if (floatBallEnabled) {
			Context xContext = context;
			if (floatBallConnection == null) {
				floatBallConnection = new FloatBallConnector();
				Intent xFloatIntent = new Intent(xContext, FloatBallService.class);
				xContext.bindService(xFloatIntent, floatBallConnection,
						Context.BIND_AUTO_CREATE);
			}
		}
		return true;
	}

	/**
	 * The connection is cleared only when a context is present to unbind with.
	 */
	private void unbindFloatBall() {
		Context xContext = context;
		if (xContext != null) {
			if (floatBallConnection != null) {
				xContext.unbindService(floatBallConnection);
			}
			floatBallConnection = null;
		}
	}

	/**
	 * Every call in this class passes isOk true. isForceFree then decides between onFailed(0) for
	 * a running agent and onFailed(-1) for a stopped one, and onData shows the message either way.
	 */
	private void updateFloatBall(boolean isOk, boolean isForceFree,
			String message) {
		if (floatBallConnection != null) {
			if (isOk) {
				floatBallConnection.onConnected();
				if (!isForceFree) {
					floatBallConnection.onFailed(0);
					floatBallConnection.onData(message);
				} else {
					floatBallConnection.onFailed(-1);
					floatBallConnection.onData(message);
				}
			} else {
				floatBallConnection.onDisconnected();
			}
		}
	}

	/**
	 * WIFI mode needs a Wi-Fi connection and NORMAL mode needs a mobile connection. Any other
	 * mode, or a null context, returns false.
	 */
	private boolean isNetworkAllowed() {
		Context xContext = context;
		if (xContext != null) {
			if ((getWorkMode() == WorkMode.WIFI && NetworkUtil.isWifi(xContext))
					|| (getWorkMode() == WorkMode.NORMAL && NetworkUtil
							.isMobileNetwork(xContext))) {
				// 允许进行初始化
				return true;
			}
		}
		return false;

	}

}
