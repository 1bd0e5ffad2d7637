/*
 * Event that holds a paid amount and a frozen amount as doubles; the one-argument constructor
 * leaves balanceFrozen at 0.0 and the two-argument one sets both.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateCashEvent {

    private double money;//付款金额
    private double balanceFrozen;//冻结金额

    /**
     * Use the two-argument form whenever the frozen amount matters, since this one leaves it at
     * 0.0.
     */
    public UpdateCashEvent(double money) {
        this.money = money;

    }

    public UpdateCashEvent(double money, double balanceFrozen) {
        this.money = money;
        this.balanceFrozen = balanceFrozen;
    }

    public double getBalanceFrozen() {
        return balanceFrozen;
    }

    public void setBalanceFrozen(double balanceFrozen) {
        this.balanceFrozen = balanceFrozen;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
