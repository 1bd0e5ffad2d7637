/*
 * Ranking row with a nickname, image, testing value and rank position, all read-only; ranking
 * reads 0 when it is not filled.
 */
package com.cybevel.cloudinstitute.data;

public class RankingBean {
    private String nickname;
    private String image;
    private int testing;
    private int ranking;

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRanking() {
        return ranking;
    }

    public int getTesting() {
        return testing;
    }
}
