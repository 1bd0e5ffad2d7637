/*
 * Lists recommended apps in a list view. Each row pairs the names, categories and download URLs
 * from three string-array resources with a drawable from icons. onCreate loads the arrays and
 * attaches an AppDownloadAdapter over the empty pointBeans list. initPointBeans then drops the
 * psyc icon from icons, fills pointBeans index by index, and tells the adapter to redraw.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AppDownloadAdapter;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AccumulatePointBean;
import com.cybevel.cloudinstitute.databinding.AccumulatePointsBinding;

import java.util.ArrayList;
import java.util.List;

public class AccumulatePointsActivity extends DataBindingBaseActivity<AccumulatePointsBinding> {
    /**
     * Positional list of row icons. After removeIcon drops one entry, row i takes whatever icon
     * now sits at index i.
     */
    private Integer[] icons = {
            R.drawable.ic_all,
            R.drawable.ic_psyc,
            R.drawable.ic_acco,
            R.drawable.ic_cpa,
            R.drawable.ic_tq,
            R.drawable.ic_cons,
            R.drawable.ic_md,
            R.drawable.ic_cd,
            R.drawable.ic_safb,
            R.drawable.ic_judi,
            R.drawable.ic_hr,
            R.drawable.ic_auto,
            R.drawable.ic_gse
    };
    private String[] appNames;
    private String[] categoryNames;
    private String[] downloadUrls;
    private AppDownloadAdapter adapter;
    /**
     * The adapter is built over this list before it has any rows. Rows are only ever appended to
     * it and never cleared.
     */
    private List<AccumulatePointBean> pointBeans = new ArrayList<>();

    //    根据名称获取资源id
    private int getDrawableIdByName(Context context, String string) {
        // getIdentifier looks up a drawable by its resource name in this app's package, for
        // example "ic_psyc".
        return context.getResources().getIdentifier(string, "drawable", context.getPackageName());
    }

    /**
     * Rebuilds icons without the given resource id. The id must be present: indexOf returns -1
     * when it is not, and remove(-1) throws. Because index is an int, remove(int) deletes by
     * position rather than by value.
     */
    private void removeIcon(int icon) {
        List<Integer> iconsList = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            iconsList.add(icons[i]);
        }
        int index = iconsList.indexOf(icon);
        iconsList.remove(index);

        System.out.println();
        icons = iconsList.toArray(new Integer[1]);
    }

    public void initPointBeans() {
        // "PSYC".toLowerCase() yields "ic_psyc", so R.drawable.ic_psyc is removed from the 13
        // icons, leaving 12.
        removeIcon(getDrawableIdByName(activity, "ic_" + "PSYC".toLowerCase()));

        // The loop runs over appNames.length and reads categoryNames, downloadUrls and icons at
        // the same index. All three must have at least that many entries. After the removal, row 1
        // gets ic_acco, row 2 gets ic_cpa, and so on.
        for (int i = 0; i < appNames.length; i++) {
            AccumulatePointBean pointBean = new AccumulatePointBean(appNames[i], categoryNames[i], downloadUrls[i], icons[i]);
            pointBeans.add(pointBean);
        }
        // The adapter is created before the beans exist, so it has to be told to redraw once they
        // are added.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accumulate_points;
    }

    @Override
    protected boolean hasCustomTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("应用推荐");

        appNames = getResources().getStringArray(R.array.app_name);
        categoryNames = getResources().getStringArray(R.array.category_name);
        downloadUrls = getResources().getStringArray(R.array.download_url);

        adapter = new AppDownloadAdapter(activity, pointBeans, R.layout.item_accmulatepoint);
        binding.lvAccumulatePoints.setAdapter(adapter);

        // Runs after the adapter is attached and after the three arrays are loaded, both of which
        // the loop depends on.
        initPointBeans();
    }
}
