// Stand-in for the Tencent QQ connect SDK (not served by any registry): why a request failed.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
