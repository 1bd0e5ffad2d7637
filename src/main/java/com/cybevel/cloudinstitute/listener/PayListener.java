/*
 * Payment callbacks: the chosen integer pay type, a PayInfo result, and a map of payment
 * parameters.
 */
package com.cybevel.cloudinstitute.listener;

import com.cybevel.cloudinstitute.data.PayInfo;

import java.util.HashMap;

public interface PayListener {
    void onPaySelected(int payType);

    void onPayInfo(PayInfo payInfo);

    void onPayParams(HashMap<String, String> params);
}
