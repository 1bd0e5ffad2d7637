/*
 * Lazily creates one AgentServiceImpl on the first getInstance call and returns that same object
 * afterwards.
 */
package com.fenvario.icg.sdk.service;

/**
 * 服务持有类
 * 
 */
public class ControllerHolder {

	private static AgentService instance = null;

	public static AgentService getInstance() {
		if (instance == null) {
			instance = new AgentServiceImpl();
		}
		return instance;
	}

}
