/*
 * Read-only holder for version details: an int version code, a version number string, a list of
 * note lines and a download path.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UpdateBean extends BaseCodeMsg {
    private int versionCode;
    private String versionNum;
    private List<String> versionNotes;
    private String downloadPath;

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public List<String> getVersionNotes() {
        return versionNotes;
    }

    public String getVersionNum() {
        return versionNum;
    }
}
