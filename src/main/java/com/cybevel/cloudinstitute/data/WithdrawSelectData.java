package com.cybevel.cloudinstitute.data;

import java.util.List;

/**
 * Plain holder, not a BaseCodeMsg subtype, for a double balance, a rate string, a binding flag and
 * a list of strings, all read through getters.
 */
public class WithdrawSelectData {
    private double balance;
    private String rate;
    private boolean has_authorization_binding;
    private List<String> warm_t;

    public double getBalance() {
        return balance;
    }

    public String getRate() {
        return rate;
    }

    public List<String> getWarm_t() {
        return warm_t;
    }

    public boolean isHas_authorization_binding() {
        return has_authorization_binding;
    }
}
