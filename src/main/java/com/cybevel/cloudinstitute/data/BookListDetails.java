/*
 * Read-only summary row for a book in a list. It holds an id, name, cover and intro, a float rank,
 * a learner count, and an int recommend value with a reason string. Unlike BookData, it is not
 * Serializable and holds no package lists.
 */
package com.cybevel.cloudinstitute.data;

public class BookListDetails {
    private int id;
    private String book_name;
    private String cover_img;
    private String intro;
    private float rank_level;
    private int learn_count;
    private int recommend;
    private String recommend_reason;

    public String getBook_name() {
        return book_name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public float getRank_level() {
        return rank_level;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }
}
