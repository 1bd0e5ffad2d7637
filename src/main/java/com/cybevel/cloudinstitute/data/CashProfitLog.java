/*
 * Earnings reply extending BaseCodeMsg. It holds two doubles for the balance and the frozen
 * balance, plus a page of ListBean log entries wrapped in CashProfitLogBaen.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CashProfitLog extends BaseCodeMsg {
    /**
     * A double stores amounts in binary, so a value like 0.1 is not exact. Format it for display
     * rather than comparing amounts with ==.
     */
    private double balance;
    private double balanceFrozen;
    private CashProfitLogBaen earningsLogPage;

    public double getBalance() {
        return balance;
    }

    public double getBalanceFrozen() {
        return balanceFrozen;
    }

    public CashProfitLogBaen getEarningsLogPage() {
        return earningsLogPage;
    }

    public static class CashProfitLogBaen {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }
}
