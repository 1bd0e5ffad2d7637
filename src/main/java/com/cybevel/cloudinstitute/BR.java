/*
 * Fixed integer ids, one per name, numbered 0 to 6 in the order the names are declared.
 */
package com.cybevel.cloudinstitute;

public class BR {
    public static final int _all = 0;
    public static final int clickHandler = 1;
    public static final int clickListener = 2;
    public static final int listener = 3;
    public static final int rightText = 4;
    public static final int shareModel = 5;
    public static final int titleText = 6;
}
