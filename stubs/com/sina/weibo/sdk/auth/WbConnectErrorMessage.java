// Stand-in for the Sina Weibo SDK (not served by any registry): why an authorisation failed.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
