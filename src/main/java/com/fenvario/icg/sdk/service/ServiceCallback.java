/*
 * Abstract callback that receives a success flag and a result object.
 */
package com.fenvario.icg.sdk.service;

/**
 * 返回结果
 * 
 * 
 */
public abstract class ServiceCallback {

	public abstract void onResult(boolean success, Object data);
}
