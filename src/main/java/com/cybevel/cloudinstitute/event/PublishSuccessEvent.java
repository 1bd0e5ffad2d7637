package com.cybevel.cloudinstitute.event;

import java.io.Serializable;

/**
 * Serializable, immutable event holding three strings, img, sale and price, all set by the
 * constructor. sale and price stay strings, and nothing here parses them as numbers.
 */
public class PublishSuccessEvent implements Serializable {
    private String img;
    private String sale;
    private String price;

    public PublishSuccessEvent(String img, String sale, String price) {
        this.img = img;
        this.sale = sale;
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public String getSale() {
        return sale;
    }

    public String getPrice() {
        return price;
    }
}
