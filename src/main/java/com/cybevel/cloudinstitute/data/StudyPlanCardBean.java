/*
 * Extends Base with a list of StudyPlanCard entries, each holding plan text, a price, gold figures
 * and order fields for one plan. The classes only store and return values, and the list stays null
 * until setList is called.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class StudyPlanCardBean extends Base{
    private List<StudyPlanCard> list;

    public List<StudyPlanCard> getList() {
        return list;
    }

    public void setList(List<StudyPlanCard> list) {
        this.list = list;
    }

    /**
     * StudyPlanCard is an inner, non-static class, so each instance holds a reference to an
     * enclosing StudyPlanCardBean and is created as bean.new StudyPlanCard(). Its constructor
     * takes that outer instance implicitly.
     */
    public class StudyPlanCard{
        private int give_gold;
        private int id;
        private String order_end_time;
        private String order_id;
        private String plan_name;
        private float plan_price;
        private String plan_title;
        /**
         * total_gold is a String while give_gold is an int, so summing them needs a parse first.
         */
        private String total_gold;

        public int getGive_gold() {
            return give_gold;
        }

        public int getId() {
            return id;
        }

        public String getOrder_end_time() {
            return order_end_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public float getPlan_price() {
            return plan_price;
        }

        public String getPlan_title() {
            return plan_title;
        }

        public String getTotal_gold() {
            return total_gold;
        }

        public void setGive_gold(int give_gold) {
            this.give_gold = give_gold;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_end_time(String order_end_time) {
            this.order_end_time = order_end_time;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public void setPlan_price(float plan_price) {
            this.plan_price = plan_price;
        }

        public void setPlan_title(String plan_title) {
            this.plan_title = plan_title;
        }

        public void setTotal_gold(String total_gold) {
            this.total_gold = total_gold;
        }
    }
}
