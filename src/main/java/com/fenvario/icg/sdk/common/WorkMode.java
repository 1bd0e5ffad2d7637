/*
 * Four work modes; ordinals follow declaration order, with DEFAULT as zero.
 */
package com.fenvario.icg.sdk.common;

/**
 * 工作模式：WIFI下或移动网络(NORMAL)下代理；DEFAULT为尚未检测到网络，NONE为网络断开
 */
public enum WorkMode {
	DEFAULT, NONE, WIFI, NORMAL
}
