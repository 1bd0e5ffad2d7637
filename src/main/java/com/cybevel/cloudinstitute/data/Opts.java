/*
 * Serializable pair of an option text and a picture title; Question keeps a list of these in its
 * opts field.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Opts implements Serializable {
    private String opt;
    private String pic_title;

    public String getOpt() {
        return opt;
    }

    public String getPic_title() {
        return pic_title;
    }
}
