/*
 * Four public, directly writable strings with no accessors: an ID card number, a local file path
 * for it, a mobile number and a real name.
 */
package com.cybevel.cloudinstitute.data;

public class AuthenticationBean {
    public String idCard;
    public String idCardLocalPath;
    public String mobile;
    public String realName;
}
