/*
 * Serializable wrapper around one PackageInfo, exposed only through getPackageInfo.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PackageData implements Serializable {
    private PackageInfo packageInfo;

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }
}
