/*
 * Read-only row of three strings: earnings name, creation time and money. Because money is a
 * string, parse it before doing any arithmetic with it.
 */
package com.cybevel.cloudinstitute.data;

public class ListBean {
    private String earnings_name;
    private String create_time;
    private String money;

    public String getCreate_time() {
        return create_time;
    }

    public String getEarnings_name() {
        return earnings_name;
    }

    public String getMoney() {
        return money;
    }
}
