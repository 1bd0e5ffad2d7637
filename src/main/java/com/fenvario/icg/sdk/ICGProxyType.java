/*
 * Each proxy type carries a fixed numeric code: HTTP is 1, SOCKET 2.
 */
package com.fenvario.icg.sdk;

/**
 * 代理类型：HTTP转发或SOCKET转发
 */
public enum ICGProxyType {
	HTTP(1), SOCKET(2);

	private final int proxyType;

	ICGProxyType(int proxyType) {
		this.proxyType = proxyType;
	}

	public int getProxyType() {
		return proxyType;
	}
}
