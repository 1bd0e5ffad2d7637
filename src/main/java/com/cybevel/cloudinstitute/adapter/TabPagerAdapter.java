/*
 * Supplies a fixed list of fragments as pager pages and inflates one text tab per page, labeled
 * from the titles array at the same index. The titles array needs at least as many entries as
 * there are fragments.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends com.selrovan.view.indicator.IndicatorPager.FragmentPagerAdapter2 {

    public FragmentManager fragmentManager;
    public String[] titles;
    public Context context;
    private BaseFragment currentFragment;
    private List<BaseFragment> fragments;


    public TabPagerAdapter(FragmentManager fragmentManager, Context context, String[] titles, List<BaseFragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {

        // Page count follows the fragment list, not the titles array.
        return fragments.size();
    }

    //返回POSITION_NONE，数据变化时页面会重新创建
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Remembers the first fragment requested. The page returned is always looked up in the
        // list by position.
        if (currentFragment == null) {
            currentFragment = fragments.get(position);
        }
        return fragments.get(position);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A reused tab view is only retitled. New ones are inflated against the container without
        // being attached to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.information_tab_top, container, false);
        }
        TextView textview = (TextView) convertView.findViewById(R.id.tab_text);
        textview.setText(titles[position]);
        return convertView;
    }
}
