/*
 * Backs a list of checkable rows that mix two item kinds, PackageInfo entries and
 * CheckOrderBean.unBuyPackage entries, each showing a title, a gold-coin amount and an optional
 * invite-registration count. Check state is kept apart from the items, in a map from row position
 * to Boolean that is filled with false for every position at construction. Callers change it
 * through getCheckedMap or setAllChecked, and getView reads it back whenever a row is drawn to set
 * the check box and its left-hand drawable. The three counting helpers read the same map to tell
 * whether one, or at least two, rows are checked.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.PackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值金币,套餐列表数据适配器
 */

public class BalanceOrderAdapter extends BaseAdapter {
    private String TAG = "BalanceExAdapter";
    private Activity activity;
    private int index;
    Resources resources;
    CheckOrderBean checkOrder;
    Drawable checkedDrawable;
    Drawable uncheckedDrawable;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and caller
     * share one list. The map keys are positions in it, so every position that gets drawn must
     * have a map entry.
     */
    private List<CheckOrderBean.BaseBean> items = new ArrayList<CheckOrderBean.BaseBean>();
    /**
     * Keyed by row position, not by item. getView unboxes the value for its position, so a missing
     * key there throws NullPointerException.
     */
    private HashMap<Integer, Boolean> checkedMap;

    public BalanceOrderAdapter(Activity activity, List<CheckOrderBean.BaseBean> items, CheckOrderBean checkOrder, int postion) {
        this.activity = activity;
        this.index = postion;
        this.checkOrder = checkOrder;
        this.items = items;
        this.checkedMap = new HashMap<Integer, Boolean>();
        // Must run after items is assigned, because initChecked sizes the map from items.
        initChecked(postion);
        resources = activity.getResources();
    }

    /**
     * Every index from 0 to size-1 gets false, so all rows start unchecked whatever position is
     * passed in. An empty list leaves the map empty.
     */
    private void initChecked(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                getCheckedMap().put(i, false);
            } else {
                getCheckedMap().put(i, false);
            }
        }
    }

    /**
     * Writes the flag for each current index, and also creates keys for indexes that were missing
     * from the map.
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < items.size(); i++) {
            getCheckedMap().put(i, checked);
        }
    }

    /**
     * Scans every map entry, including keys beyond items.size(). An empty map returns false.
     */
    public boolean hasAnyChecked() {
        boolean hasAnyChecked = false;
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            hasAnyChecked = entry.getValue() ? true : hasAnyChecked;
        }
        return hasAnyChecked;
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Counts true entries only for indexes inside items, skipping missing keys, and returns true
     * when two or more are checked. For example, with three rows and rows 0 and 2 checked, the
     * count is 2 and the result is true.
     */
    public boolean getPosition() {
        boolean result = false;
        int checkedCount = 0;

        for (int i = 0; i < items.size(); i++) {
            Boolean checked = checkedMap.get(i);
            if (checked == null) {
                continue;
            }

            if (checked) {
                checkedCount ++;
            }
        }

        if (checkedCount >= 2) {
            result = true;
        }

        return result;
    }

    /**
     * Same count as above but with a threshold of one. Unlike hasAnyChecked, it ignores map keys
     * that are at or beyond items.size().
     */
    public boolean atLeastOneChecked() {
        boolean result = false;
        int checkedCount = 0;

        for (int i = 0; i < items.size(); i++) {
            Boolean checked = checkedMap.get(i);
            if (checked == null) {
                continue;
            }

            if (checked) {
                checkedCount ++;
            }
        }

        if (checkedCount >= 1) {
            result = true;
        }

        return result;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The type picks both the holder class and the layout in getView. Anything that is not a
     * PackageInfo is treated as type 1 and is later cast to unBuyPackage.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof PackageInfo) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values returned by getItemViewType. ListView then
        // recycles views per type, so a non-null convertView carries the holder of the matching
        // type.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both drawables are reloaded and resized on each getView call. setBounds to their minimum
        // size is needed because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws using bounds that are already set.
        checkedDrawable = resources.getDrawable(R.drawable.button_ye_hig);
        uncheckedDrawable = resources.getDrawable(R.drawable.button_ye_nor);
        checkedDrawable.setBounds(0, 0,
                checkedDrawable.getMinimumWidth(),
                checkedDrawable.getMinimumHeight());
        uncheckedDrawable.setBounds(0, 0,
                uncheckedDrawable.getMinimumWidth(),
                uncheckedDrawable.getMinimumHeight());
        switch (getItemViewType(position)) {
            case 0:
                ItemHolder hodler;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_balance_order_1, null);
                    hodler = new ItemHolder();
                    hodler.checkBox = (CheckBox) convertView.findViewById(R.id.ch_balance);
                    // Only package rows force a single line, with the title cut off at the end.
                    hodler.checkBox.setEllipsize(TextUtils.TruncateAt.END);
                    hodler.checkBox.setSingleLine();
                    hodler.goldText = (TextView) convertView.findViewById(R.id.check_balance_item_golds2);
                    hodler.shareText = (TextView) convertView.findViewById(R.id.tv_share_num);
                    convertView.setTag(hodler);
                } else {
                    hodler = (ItemHolder) convertView.getTag();
                }
                PackageInfo info = (PackageInfo) items.get(position);
                hodler.checkBox.setText(info.getTitle());
                hodler.goldText.setText(info.getIntegral()+ "学金币");

                // The checked state and the drawable are both set on every bind, so a recycled
                // view never keeps another row's check mark.
                hodler.checkBox.setChecked(getCheckedMap().get(position));
                if (getCheckedMap().get(position) == true) {
                    hodler.checkBox.setCompoundDrawables(checkedDrawable, null, null, null);
                } else {
                    hodler.checkBox.setCompoundDrawables(uncheckedDrawable, null, null, null);
                }

                // Visibility is set in both branches so a recycled row cannot keep a stale share
                // label. For example, share_num 3 shows " | 邀请注册3次".
                if (info.getShare_num() == 0) {
                    hodler.shareText.setVisibility(View.GONE);
                } else {
                    hodler.shareText.setVisibility(View.VISIBLE);
                    hodler.shareText.setText(" | 邀请注册" + info.getShare_num() + "次");
                }
                // The bound item is stored under a separate tag key, so code holding the row view
                // can recover it. The plain tag still holds the holder.
                convertView.setTag(R.string.tag_key, info);
                break;
            case 1:
                OrderHolder orderHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_balance_order, null);
                    orderHolder = new OrderHolder();
                    orderHolder.checkBox = (CheckBox) convertView.findViewById(R.id.ch_balance);
                    orderHolder.goldText = (TextView) convertView.findViewById(R.id.check_balance_item_golds2);
                    orderHolder.shareText = (TextView) convertView.findViewById(R.id.tv_share_num);
                    convertView.setTag(orderHolder);
                } else {
                    orderHolder = (OrderHolder) convertView.getTag();
                }
                // Type 1 rows are cast directly, so any non-PackageInfo item must be an
                // unBuyPackage.
                CheckOrderBean.unBuyPackage unBuy = (CheckOrderBean.unBuyPackage) items.get(position);
                orderHolder.checkBox.setChecked(getCheckedMap().get(position));
                if (getCheckedMap().get(position) == true) {
                    orderHolder.checkBox.setCompoundDrawables(checkedDrawable, null, null, null);
                } else {
                    orderHolder.checkBox.setCompoundDrawables(uncheckedDrawable, null, null, null);
                }
                orderHolder.checkBox.setText(unBuy.getTitle());
                orderHolder.goldText.setText(unBuy.getIntegral() + "学金币");

                if (unBuy.getShare_num() == 0) {
                    orderHolder.shareText.setVisibility(View.GONE);
                } else {
                    orderHolder.shareText.setVisibility(View.VISIBLE);
                    orderHolder.shareText.setText(" | 邀请注册" + unBuy.getShare_num() + "次");
                }
                convertView.setTag(R.string.tag_key, unBuy);
                break;
        }
        return convertView;
    }

    public class OrderHolder {
        public CheckBox checkBox;
        public TextView goldText;
        public TextView shareText;
    }

    public class ItemHolder {
        public CheckBox checkBox;
        public TextView goldText;
        public TextView shareText;
    }
}
