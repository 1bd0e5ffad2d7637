/*
 * Extends Base and adds product names; productName has a setter, while productNameList only has a
 * getter and stays null until something outside the class fills it.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class OrderBean extends Base {
    private String productName;
    private List<String> productNameList;

    public String getProductName() {
        return productName;
    }

    public List<String> getProductNameList() {
        return productNameList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
