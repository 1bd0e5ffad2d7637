// Working replacement for OkGo 2.x (not served by Maven Central): turns the response into T on
// OkHttp's thread (convertSuccess), then reports onSuccess or onError on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no response arrived. */
    public void onError(Call call, Response response, Exception e) {
    }
}
