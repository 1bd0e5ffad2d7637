/*
 * Adds one img_info string, read and written through getImgInfo and setImgInfo, to what
 * BaseCodeMsg holds.
 */
package com.cybevel.cloudinstitute.data;

public class UploadImgSuccessData extends BaseCodeMsg{

    String img_info;

    public String getImgInfo() {
        return img_info;
    }

    public void setImgInfo(String img_info) {
        this.img_info = img_info;
    }
}
