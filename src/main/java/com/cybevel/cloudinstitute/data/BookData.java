/*
 * Serializable book detail: ids, name, cover and intro strings, counters, a float rank, an
 * integral amount, the shop name and two test item counts. Packages come in two shapes.
 * rlBookPackageList groups BookPackageBean items, each with its own PackagePageList list, while
 * packagePage holds one flat PackagePageList list. All fields are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class BookData implements Serializable {
    private int id;
    private int category_id;
    private int shop_id;
    private String book_name;
    private String cover_img;
    private String intro;
    private String pic_intro;
    private int learn_count;
    /**
     * Stored as a float, unlike the int counters, so a fractional value such as 4.5 is kept.
     */
    private float rank_level;
    private int integral;
    private String shopName;
    private int bookTestitemsCount;
    private int masterTestitemsCount;
    private int is_section;
    private List<BookPackageBean> rlBookPackageList;
    private PackagePage packagePage;

    public int getBookTestitemsCount() {
        return bookTestitemsCount;
    }

    public String getBook_name() {
        return book_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_section() {
        return is_section;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public int getMasterTestitemsCount() {
        return masterTestitemsCount;
    }

    public PackagePage getPackagePage() {
        return packagePage;
    }

    public String getPic_intro() {
        return pic_intro;
    }

    public float getRank_level() {
        return rank_level;
    }

    public List<BookPackageBean> getRlBookPackageList() {
        return rlBookPackageList;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShop_id() {
        return shop_id;
    }

    /**
     * Serializable like the outer class. Java serialization of a BookData would fail with
     * NotSerializableException if packagePage were set and this type were not Serializable.
     */
    public static class PackagePage implements Serializable {
        private List<PackagePageList> list;

        public List<PackagePageList> getList() {
            return list;
        }
    }
}
