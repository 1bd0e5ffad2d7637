/*
 * Serializable holder for a proxy's IP, its plain and SSL ports, and authentication bytes, with
 * plain getters and setters.
 */
package com.fenvario.icg.sdk.model;

import java.io.Serializable;

public class TcpHeaderItem implements Serializable {
    public String proxyIp;
    public int proxyPort;
    public int proxySSLPort;
    /**
     * The constructor, getter and setter all keep the same array reference, so changes made
     * through any holder of that array show in this item.
     */
    public byte[] authBytes;

    public TcpHeaderItem(String proxyIp, int proxyPort, int proxySSLPort,
            byte[] authBytes) {
        this.proxyIp = proxyIp;
        this.proxyPort = proxyPort;
        this.proxySSLPort = proxySSLPort;
        this.authBytes = authBytes;
    }

    public byte[] getAuthBytes() {
        return authBytes;
    }

    public String getProxyIp() {
        return proxyIp;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public int getProxySSLPort() {
        return proxySSLPort;
    }

    public void setAuthBytes(byte[] authBytes) {
        this.authBytes = authBytes;
    }

    public void setProxyIp(String proxyIp) {
        this.proxyIp = proxyIp;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxySSLPort(int proxySSLPort) {
        this.proxySSLPort = proxySSLPort;
    }

}
