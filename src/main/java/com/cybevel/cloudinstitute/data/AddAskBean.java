/*
 * Adds nothing to Base; it only gives that type its own name.
 */
package com.cybevel.cloudinstitute.data;

public class AddAskBean extends Base {
}
