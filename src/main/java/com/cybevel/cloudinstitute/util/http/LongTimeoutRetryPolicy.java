/*
 * A Volley retry policy with a fifty-second timeout and no retries, so its backoff never applies.
 */
package com.cybevel.cloudinstitute.util.http;

import com.android.volley.DefaultRetryPolicy;

/**
 * 用于相应超时的请求
 */
public class LongTimeoutRetryPolicy extends DefaultRetryPolicy {
    public LongTimeoutRetryPolicy() {
        super(50000, 0, 2f);
    }
}
