/*
 * Holds a width, a height, an order number and an optional path, set through the constructor or
 * the setters.
 */
package com.cybevel.cloudinstitute.data;

public class FileWidthHeightData {

    /**
     * Package-private, so code in this package can read or write these fields directly, bypassing
     * the setters.
     */
    int width;
    int height;
    int orderNumber;
    String path;

    /**
     * Declaring this constructor removes the implicit no-arg one. path stays null until setPath is
     * called.
     */
    public FileWidthHeightData(int width, int height, int orderNumber) {
        this.width = width;
        this.height = height;
        this.orderNumber = orderNumber;
    }

    public int getHeight() {
        return height;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Leaves out orderNumber and path: 640 by 480 prints {width:640, height:480}.
     */
    @Override
    public String toString() {
        return "{" +
                "width:" + width +
                ", height:" + height +
                '}';
    }
}
