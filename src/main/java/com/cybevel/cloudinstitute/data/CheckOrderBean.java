/*
 * Order check reply extending BaseCodeMsg. It holds the package being bought, a list of packages
 * not yet bought with a summary, a test item, the user's gold, and discount and level strings.
 * Nested classes hold the list items and summaries, and all values are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CheckOrderBean extends BaseCodeMsg {
    private PackageInfo packageInfo;
    private List<unBuyPackage> unBuyPackageList;
    private UnBuyInfo unBuyInfo;
    private TestItem testitems;
    private int userGold;
    /**
     * Discount values arrive as strings, not numbers. Any arithmetic against userGold needs
     * parsing first, and a malformed string would fail at that step.
     */
    private String discount;
    private String discountGold;
    private String levelsName;
    private String userLevels;

    public String getDiscount() {
        return discount;
    }

    public String getDiscountGold() {
        return discountGold;
    }

    public String getLevelsName() {
        return levelsName;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public TestItem getTestitems() {
        return testitems;
    }

    public UnBuyInfo getUnBuyInfo() {
        return unBuyInfo;
    }

    public List<unBuyPackage> getUnBuyPackageList() {
        return unBuyPackageList;
    }

    public int getUserGold() {
        return userGold;
    }

    public String getUserLevels() {
        return userLevels;
    }

    /**
     * Empty base type that unBuyPackage extends, so unBuyPackage items can also be handled as
     * BaseBean.
     */
    public static class BaseBean {
    }

    /**
     * One unbought package: an id, a title, an integral price, a share count and a test item
     * count. The lower-case class name is used as is by getUnBuyPackageList.
     */
    public static class unBuyPackage extends BaseBean {
        private int id;
        private String title;
        private int integral;
        private int share_num;
        private int testitemsCount;

        public int getId() {
            return id;
        }

        public int getIntegral() {
            return integral;
        }

        public int getShare_num() {
            return share_num;
        }

        public int getTestitemsCount() {
            return testitemsCount;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Summary holding a single integral amount for the unbought packages.
     */
    public static class UnBuyInfo {
        private int integral;

        public int getIntegral() {
            return integral;
        }
    }

    /**
     * Test item with a name and an int rate.
     */
    public static class TestItem {
        private String name;
        private int rate;

        public String getName() {
            return name;
        }

        public int getRate() {
            return rate;
        }
    }
}
