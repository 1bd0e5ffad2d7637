/*
 * Serializable type that declares no fields or methods.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Notice implements Serializable {
}
