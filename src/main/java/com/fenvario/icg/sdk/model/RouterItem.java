/*
 * Serializable route entry that maps an original destination (IP and port) to a new destination,
 * with an optional regex string and an xhost value. equals and hashCode use the same six fields,
 * which lets Proxy.add skip exact duplicates.
 */
package com.fenvario.icg.sdk.model;

import java.io.Serializable;

public class RouterItem implements Serializable {
    public String oldDest_IP;
    public int oldDest_Port;
    public String newDest_IP;
    public int newDest_Port;
    public String reg;
    public String xhost;

    /**
     * Empty item filled through setters, as Proxy.getByOld does for its fallback.
     */
    public RouterItem() {
    }

    /**
     * Port-based route; reg stays null, so Proxy.getRouterStr prints no regex prefix for it.
     */
    public RouterItem(String oldIp, int oldPort, String newIp, int newPort, String xhost) {
        this.oldDest_IP = oldIp;
        this.oldDest_Port = oldPort;
        this.newDest_IP = newIp;
        this.newDest_Port = newPort;
        this.xhost = xhost;
    }

    /**
     * Regex route; oldDest_Port stays 0 and xhost null, so Proxy.getRouterStr writes only the old
     * IP before the new destination.
     */
    public RouterItem(String regExp, String oldIp, String newIp, int newPort) {
        this.oldDest_IP = oldIp;
        this.newDest_IP = newIp;
        this.newDest_Port = newPort;
        this.reg = regExp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        RouterItem item = (RouterItem) o;

        // IPs are compared case-sensitively here, while Proxy.getByOld and isProxy match IPs
        // ignoring case, so Proxy.add keeps both of two items that differ only in IP case.
        return oldDest_Port == item.oldDest_Port && newDest_Port == item.newDest_Port
                && (oldDest_IP != null ? oldDest_IP.equals(item.oldDest_IP) : item.oldDest_IP == null)
                && (newDest_IP != null ? newDest_IP.equals(item.newDest_IP) : item.newDest_IP == null)
                && (reg != null ? reg.equals(item.reg) : item.reg == null)
                && (xhost != null ? xhost.equals(item.xhost) : item.xhost == null);

    }

    public String getNewDest_IP() {
        return newDest_IP;
    }

    public int getNewDest_Port() {
        return newDest_Port;
    }

    public String getOldDest_IP() {
        return oldDest_IP;
    }

    public int getOldDest_Port() {
        return oldDest_Port;
    }

    public String getReg() {
        return reg;
    }

    public String getXhost() {
        return xhost;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, combined with the usual multiply-by-31 step; an item
        // with all strings null and ports 0 hashes to 0.
        int result = oldDest_IP != null ? oldDest_IP.hashCode() : 0;
        result = 31 * result + oldDest_Port;
        result = 31 * result + (newDest_IP != null ? newDest_IP.hashCode() : 0);
        result = 31 * result + newDest_Port;
        result = 31 * result + (reg != null ? reg.hashCode() : 0);
        result = 31 * result + (xhost != null ? xhost.hashCode() : 0);
        return result;
    }

    public void setNewDest_IP(String newDest_IP) {
        this.newDest_IP = newDest_IP;
    }

    public void setNewDest_Port(int newDest_Port) {
        this.newDest_Port = newDest_Port;
    }

    public void setOldDest_IP(String oldDest_IP) {
        this.oldDest_IP = oldDest_IP;
    }

    public void setOldDest_Port(int oldDest_Port) {
        this.oldDest_Port = oldDest_Port;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public void setXhost(String xhost) {
        this.xhost = xhost;
    }

    @Override
    public String toString() {
        // xhost is left out of the text.
        return "RouterItem [oldDest_IP=" + oldDest_IP + ", oldDest_Port="
                + oldDest_Port + ", newDest_IP=" + newDest_IP
                + ", newDest_Port=" + newDest_Port + ", reg=" + reg + "]";
    }
}
