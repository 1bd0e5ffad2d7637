/*
 * Callback contract for connection, failure, data and disconnection events.
 */
package com.fenvario.icg.sdk;

public interface SdkCallback {
	void onConnected ();
	void onFailed (int errorCode);
	void onData(String data);
	void onDisconnected ();
}
