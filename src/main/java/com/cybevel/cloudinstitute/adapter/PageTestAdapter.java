/*
 * Shows the exam paper list with a hand-written BaseAdapter. getView inflates view_home_menu71
 * only when no recycled view is given, caches its child views in a PageTestViewHolder stored as
 * the tag, and then rebinds them for the PageTest at that position. Every row shows a name, a shop
 * name when displayMode is 1, and a two-color "N人做过" count. Unpaid papers (isBuy 0) show the price
 * and a buy button; paid ones show an arrow and a done or error state chosen from userDone. The
 * buy button logs an analytics event, then either opens BalanceActivity with the paper or sends
 * the user to login.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 试卷列表的适配器
 */
public class PageTestAdapter extends BaseAdapter {

    private Context context;
    /**
     * The initializer is replaced by the constructor argument, so the adapter holds the caller's
     * list and shows the caller's later changes once notifyDataSetChanged is called.
     */
    private List<PageTest> pageTests = new ArrayList<>();

    /**
     * A value of 1 shows the shop name line; any other value hides it.
     */
    private int displayMode;


    public PageTestAdapter(Context context, List<PageTest> pageTests, int displayMode) {
        super();
        this.context = context;
        this.pageTests = pageTests;
        this.displayMode = displayMode;
    }

    /**
     * There is no bounds check: position must lie between 0 and getCount() - 1.
     */
    public PageTest getPageTest(int position) {
        return pageTests.get(position);
    }

    @Override
    public int getCount() {
        return pageTests.size();
    }

    @Override
    public Object getItem(int position) {
        return getPageTest(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row's place in the list, not the
        // paper.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageTestViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_home_menu71, null);
            holder = new PageTestViewHolder();

            holder.menuOneLayout = (FrameLayout) convertView.findViewById(R.id.rl_menu1);
            holder.menuZeroLayout = (FrameLayout) convertView.findViewById(R.id.rl_menu0);
            holder.integralView = (TextView) convertView.findViewById(R.id.tv_menu0);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_menu1);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_menu2);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.tv_menu21);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_menu_arrow);
            holder.errorView = (TextView) convertView.findViewById(R.id.tv_menu3);
            holder.doneView = (TextView) convertView.findViewById(R.id.tv_menu4);
            holder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
            // Storing the holder in the tag lets later calls with this recycled view skip every
            // findViewById.
            convertView.setTag(holder);
        } else {
            holder = (PageTestViewHolder) convertView.getTag();
        }
        final PageTest pageTest = pageTests.get(position);
        // A null item skips binding, and the recycled view keeps its previous content.
        if (pageTest != null) {
            holder.nameView.setText(pageTest.getName());
            if (displayMode == 1) {
                holder.shopNameView.setVisibility(View.VISIBLE);
            } else {
                holder.shopNameView.setVisibility(View.GONE);
            }

            // The text is set whether the view is visible or not.
            holder.shopNameView.setText(pageTest.getShopName());

            String strPerson = String.valueOf(pageTest.getPerson_count() + "人做过");
            // The index of "人" splits the number from the suffix: for person_count 35 the string
            // is "35人做过", the offset is 2, "35" is gold and "人做过" gray.
            int offestPerson = strPerson.indexOf("人");
            SpannableString sp = new SpannableString(strPerson);
            sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_gold)), 0, offestPerson, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.gray)), offestPerson, strPerson.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.countView.setText(sp);

            int isPay = pageTest.getIsBuy();
            int isDone = pageTest.getUserDone();

            // Only 0 means unpaid; any other isBuy value takes the paid branch.
            if (isPay == 0) {//未付费
                //未付费的情况，显示  学金币：****
                holder.buyButton.setVisibility(View.VISIBLE);
                // Both branches set visibility and clickability of every affected view, because a
                // recycled row can switch between paid and unpaid.
                holder.buyButton.setClickable(true);
                holder.menuZeroLayout.setVisibility(View.VISIBLE);
                holder.menuOneLayout.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.GONE);

                String strRecharge = String.valueOf("学金币:" + pageTest.getIntegral());
                // For integral 20 the string "学金币:20" has its colon at index 3: "学金币" is gray, and
                // the colon plus price are gold.
                int offestPrice = strRecharge.indexOf(":");

                SpannableString sp1 = new SpannableString(strRecharge);
                sp1.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.gray)), 0, offestPrice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp1.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_gold)), offestPrice, strRecharge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.integralView.setText(sp1);
            } else {//已付费
                holder.buyButton.setClickable(false);
                holder.buyButton.setVisibility(View.GONE);
                holder.menuZeroLayout.setVisibility(View.GONE);
                holder.menuOneLayout.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.VISIBLE);
                // A userDone value outside 0 to 3 matches no case and changes none of the error,
                // done or arrow views.
                switch (isDone) {
                    case 0://初始默认状态
                        holder.errorView.setVisibility(View.GONE);
                        holder.doneView.setVisibility(View.GONE);
                        holder.arrowView.setBackground(ResourceUtil.getDrawable(R.drawable.icon_edit1));
                        break;
                    case 1://未做完
                        holder.errorView.setVisibility(View.GONE);
                        holder.doneView.setVisibility(View.VISIBLE);
                        holder.arrowView.setBackground(ResourceUtil.getDrawable(R.drawable.icon_edit3));
                        holder.doneView.setText("未做完");
                        break;
                    case 2://已做错
                        // For errorCount 3 and total_num 10 the text is "错3/10" with the slash at
                        // index 2, so only "错3" is colored red.
                        String strRate = "错" + pageTest.getErrorCount() + "/" + pageTest.getTotal_num();
                        int offestText = strRate.indexOf("/");
                        SpannableString sp2 = new SpannableString(strRate);
                        sp2.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_light_red)), 0, offestText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.errorView.setVisibility(View.VISIBLE);
                        holder.errorView.setText(sp2);
                        holder.doneView.setVisibility(View.GONE);
                        holder.arrowView.setBackground(ResourceUtil.getDrawable(R.drawable.icon_edit1));
                        break;
                    case 3://已做完
                        holder.errorView.setVisibility(View.GONE);
                        holder.doneView.setVisibility(View.VISIBLE);
                        holder.arrowView.setBackground(ResourceUtil.getDrawable(R.drawable.icon_edit2));
                        holder.doneView.setText("已做完");
                        break;

                }
            }

            // A new listener is set on every bind and captures the current pageTest, replacing the
            // one left by the row's previous item.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.bt_buy:
                            HashMap<String, String> map = new HashMap<String, String>();
                            // The stored category may be null and is logged as-is in the event
                            // map.
                            String category = SharedPrefsUtil.getStringOrNull(context, "seletecd_category");
                            map.put("category", category);
                            map.put("package", pageTest.getName());
                            map.put("type", "试卷");
                            MobclickAgent.onEvent(context, "action_purchase_test", map);
                            boolean isMember = BaseApplication.getInstance().checkLoggedIn();
                            if (isMember) {
                                // Records "试卷购买" under the recharge_amount key before
                                // BalanceActivity starts.
                                SpUtils.putString(context, "recharge_amount", "recharge_amount", "试卷购买");

                                Intent rechargeIntent = new Intent(context, BalanceActivity.class);
                                Bundle bundle = new Bundle();
                                // The whole PageTest is passed to the balance screen as a
                                // Serializable extra.
                                bundle.putSerializable("pageTest", pageTest);
                                rechargeIntent.putExtras(bundle);
                                context.startActivity(rechargeIntent);
                            } else {
                                AppToast.showToastRes(context, R.string.unlogin);
                                ActivityJumpUtil.startLoginActivity(context);
                            }
                            break;
                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Holds one set of child views per inflated row; getView reads and writes its fields directly.
     */
    class PageTestViewHolder {
        private TextView nameView;//试卷名称
        private TextView countView;//学习人数
        private TextView shopNameView;//店铺名称
        private TextView doneView;//试卷完成状态：已做完、未做完
        private TextView errorView;//错题状态：错：0/0
        private TextView integralView;//学金币价格
        private Button buyButton;//购买试卷
        private ImageView arrowView;//状态箭头图标

        /**
         * menuOneLayout holds the paid-state content and menuZeroLayout the unpaid price; every
         * bind leaves exactly one of them visible.
         */
        private FrameLayout menuOneLayout;
        private FrameLayout menuZeroLayout;
    }


}
