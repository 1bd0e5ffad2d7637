package com.fenvario.icg.sdk;

/**
 * 代理信息监听器
 * 
 *
 */
public interface AgentListener {
	/**
	 * 异常结果
	 * 
	 * @param code
	 *            异常码
	 * @param message
	 *            异常消息提示
	 */
	void onExceptionResult(int code, String message);

	/**
	 * 成员信息获取监听
	 * 
	 * @param code
	 *            结果码
	 * @param message
	 *            消息提示
	 * @param lastActionTime
	 *            最近的操作时间
	 * @param expiration
	 *            成员过期时间
	 */
	void onAppUserInfoReceive(int code, String message, long lastActionTime, long expiration);

	/**
	 * 手工设置成员id后，成员信息获取监听
	 */
	void onAppUserInfoReceiveForManual(int code, String message, long lastActionTime, long expiration);

	/**
	 * 状态监听
	 */
	void onAgentStateChanged(boolean isRunning, int resultCode, String message);


}
