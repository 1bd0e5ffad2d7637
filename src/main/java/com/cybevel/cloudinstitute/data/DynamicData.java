/*
 * Declares no members of its own, so it has only what Base provides.
 */
package com.cybevel.cloudinstitute.data;

public class DynamicData extends Base {
}
