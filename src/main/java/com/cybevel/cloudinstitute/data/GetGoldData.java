/*
 * Adds no members; all its state comes from Base.
 */
package com.cybevel.cloudinstitute.data;

public class GetGoldData extends Base {
}
