/*
 * Read-only shop details shown for a book: shop name, icon and location strings, an intro, a float
 * rank and a learner count. BookShowBean carries one of these as its payload.
 */
package com.cybevel.cloudinstitute.data;

public class BookShow {
    private String shop_name;
    private String shop_icon;
    private String location;
    private String intro;
    private float rank_level;
    private int learn_count;

    public String getIntro() {
        return intro;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public String getLocation() {
        return location;
    }

    public float getRank_level() {
        return rank_level;
    }

    public String getShop_icon() {
        return shop_icon;
    }

    public String getShop_name() {
        return shop_name;
    }
}
