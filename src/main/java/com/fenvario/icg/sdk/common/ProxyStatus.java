/*
 * Four proxy status constants, carrying no data beyond their names.
 */
package com.fenvario.icg.sdk.common;

/**
 * 代理状态
 */
public enum ProxyStatus {
	AGENT_INITING, AGENTING, AGENT_NOT_NEED, AGENT_ERROR
}
