/*
 * Declares a single environment constant, PRODUCTION, and nothing else.
 */
package com.fenvario.icg.sdk.common;

/**
 * SDK运行环境
 */
public enum WorkEnvironment {
	PRODUCTION
}
