package com.fenvario.icg.sdk.service;

import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.model.ReminderEntity;

/**
 * 接入服务，提供token、接入信息
 */
public interface AgentService {
	
	/**
	 * 获取token
	 */
	AgentEntity getToken(String imsi, String mobile, int networkType, String areaCode);
	
	/**
	 * 查询提醒
	 */
	ReminderEntity queryRemind(String appId, String mobile);
}
