/*
 * Shows a drop-down popup listing OverYearPopwindowData.TypeListBean entries through an
 * OverYearAdapter, and reports the chosen entry to other screens through EventBus. The constructor
 * inflates the layout, wires the menu-key, touch and item-click handlers, and caps the list height
 * for long lists. A tapped entry is posted as an ExamOverYearPopwindowRefresh event that carries
 * the isTestType flag, and then the popup closes. Both showAsDropDown overloads resize the popup
 * on API 24 before showing it.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.OverYearAdapter;
import com.cybevel.cloudinstitute.data.OverYearPopwindowData;
import com.cybevel.cloudinstitute.event.ExamOverYearPopwindowRefresh;
import com.cybevel.cloudinstitute.util.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OverYearsPopWindow extends PopupWindow {

    private OverYearAdapter mOverYearAdapter;

    private ListView mListView;

    private Activity mActivity;

    private View contentView;

    public OverYearsPopWindow(Activity context, final boolean isTestType, String examTitle, final ArrayList<OverYearPopwindowData.TypeListBean> lists) {
        mActivity = context;
        // The layout is inflated without a parent, so the window size comes only from the setWidth
        // and setHeight calls below.
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_overyears, null);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        setContentView(contentView);
        // WRAP_CONTENT is the default height; on API 24 a showAsDropDown call replaces it with a
        // pixel height.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // A focusable popup, together with a content view that is focusable in touch mode, lets
        // the content view receive the key events that the menu-key listener below needs.
        this.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Menu key closes the popup
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the menu key, and only while the popup is showing, is consumed by returning
                // true; every other key falls through.
                boolean ret = false;
                if (keyCode == KeyEvent.KEYCODE_MENU && isShowing()) {
                    dismiss();
                    ret = true;
                }
                return ret;
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the content view's own listener close the popup, and
                // returning false leaves the event unconsumed.
                if(isShowing()) {
                    dismiss();
                }
                return false;
            }
        });

        mListView = (ListView) contentView.findViewById(R.id.listView_over_year_pop);

        // Limit the list height when there are many entries
        if (lists.size() > 4) {
            // The cast needs the ListView's parent in the layout to be a LinearLayout, and lists
            // must be non-null. For example, 5 entries fix the list at 200 dp, while 4 or fewer
            // keep the layout's own size.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mListView.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenWidth();
            layoutParams.height = DensityUtils.dip2px(200.0f);
            mListView.setLayoutParams(layoutParams);
        }

        mOverYearAdapter = new OverYearAdapter(mActivity, examTitle, lists, R.layout.item_overyear_popwindow);
        mListView.setAdapter(mOverYearAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from. A null entry
                // posts no event, but the popup still closes.
                OverYearPopwindowData.TypeListBean bean = lists.get(position);
                if (bean != null){
                    EventBus.getDefault().post(new ExamOverYearPopwindowRefresh(bean, isTestType));
                }
                dismiss();
            }
        });

    }

    public void setBackGround(int resid){
        // Changes the inflated content view's background, not the PopupWindow's own background
        // drawable.
        contentView.setBackgroundResource(resid);
    }

    public void setBackGround(Drawable drawable){
        contentView.setBackground(drawable);
    }

    // On API 24 the popup height is set to the space below the anchor
    @Override
    public void showAsDropDown(View anchor) {
        // The check is exactly SDK 24, not 24 and up. For example, heightPixels 1920 minus an
        // anchor visible bottom of 400 gives 1520 px, and that height stays set for any later
        // show.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // This uses the same height calculation as the one-argument overload; yoff is passed to
        // the superclass but is not subtracted from the height.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
