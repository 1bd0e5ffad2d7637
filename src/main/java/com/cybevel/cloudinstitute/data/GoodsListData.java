/*
 * Response holder for a goods list, nested as goods and then list. Each entry carries an id, a
 * title, a cover image string, an original price and a sale price, plus a nickname, avatar, logo
 * path and college name. All fields are read through getters only and stay at their defaults
 * unless filled from outside the class.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class GoodsListData extends BaseCodeMsg {
    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;
            private String cover_img;
            /**
             * Prices are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004. Round or
             * format them before showing or comparing them.
             */
            private double orig_price;
            private double sale_price;
            private String nick_name;
            private String avatar;
            private String logo_path;
            private String college_name;

            public String getAvatar() {
                return avatar;
            }

            public String getCollege_name() {
                return college_name;
            }

            public String getCover_img() {
                return cover_img;
            }

            public int getId() {
                return id;
            }

            public String getLogo_path() {
                return logo_path;
            }

            public String getNick_name() {
                return nick_name;
            }

            public double getOrig_price() {
                return orig_price;
            }

            public double getSale_price() {
                return sale_price;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
