/*
 * Joins ServiceConnection and SdkCallback so one object both binds a service and receives SDK
 * events.
 */
package com.fenvario.icg.sdk.service;

import android.content.ServiceConnection;

import com.fenvario.icg.sdk.SdkCallback;

public interface FloatBallConnection extends ServiceConnection, SdkCallback {
}
