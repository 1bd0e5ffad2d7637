/*
 * Models one page of goods results. SoldGoodsData carries a code and a GoodsBean; the GoodsBean
 * carries paging counters and a list of ListBean rows; each row carries text, two prices and
 * status numbers for one item. Every class in this chain implements Serializable, so a whole
 * SoldGoodsData can go through Java serialization as one unit, provided the List set on GoodsBean
 * is itself serializable, as ArrayList is. No member computes or checks anything.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes it and makes earlier serialized forms unreadable; the same
 * holds for both nested classes.
 */
public class SoldGoodsData implements Serializable {

    private int code;
    private GoodsBean goods;

    public int getCode() {
        return code;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public static class GoodsBean implements Serializable {

        /**
         * The six paging values are set independently and never derived from one another. With
         * pageNumber 3 and totalPage 3, lastPage still reads false unless setLastPage(true) was
         * called, so callers must choose which field to trust.
         */
        private boolean firstPage;
        private boolean lastPage;
        private int pageNumber;
        private int pageSize;
        private int totalPage;
        private int totalRow;
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean; it is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public static class ListBean implements Serializable {
            /**
             * goods_status and order_status are raw ints with no range or meaning enforced here;
             * any value set is kept, and an unset one reads 0.
             */
            private int goods_status;
            private int id;
            private String logo_path;
            private String college_name;
            private int order_status;
            private String title;
            private String cover_img;
            /**
             * Prices are doubles, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004.
             * Compare with a tolerance, or format before showing, rather than testing for
             * equality.
             */
            private double orig_price;
            private double sale_price;
            /**
             * Kept as text, unlike the numeric id and status fields, so leading zeros or letters
             * survive unchanged.
             */
            private String logistics_num;
            private String out_of_stock_cause;
            private String order_id;

            public String getCollege_name() {
                return college_name;
            }

            public String getCover_img() {
                return cover_img;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public int getId() {
                return id;
            }

            public String getLogistics_num() {
                return logistics_num;
            }

            public String getLogo_path() {
                return logo_path;
            }

            public String getOrder_id() {
                return order_id;
            }

            public int getOrder_status() {
                return order_status;
            }

            public double getOrig_price() {
                return orig_price;
            }

            public String getOut_of_stock_cause() {
                return out_of_stock_cause;
            }

            public double getSale_price() {
                return sale_price;
            }

            public String getTitle() {
                return title;
            }

            public void setCollege_name(String college_name) {
                this.college_name = college_name;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public void setGoods_status(int goods_status) {
                this.goods_status = goods_status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogistics_num(String logistics_num) {
                this.logistics_num = logistics_num;
            }

            public void setLogo_path(String logo_path) {
                this.logo_path = logo_path;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public void setOrig_price(double orig_price) {
                this.orig_price = orig_price;
            }

            public void setOut_of_stock_cause(String out_of_stock_cause) {
                this.out_of_stock_cause = out_of_stock_cause;
            }

            public void setSale_price(double sale_price) {
                this.sale_price = sale_price;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
