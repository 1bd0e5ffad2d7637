/*
 * Shows a full-screen popup that dims its background, lists CategoryChild entries and reports
 * which entry the user picks. Picking a row, touching the root view and pressing the menu key each
 * close it and call the optional PopWindowListener. The item listener runs only for a valid row.
 * On Android 7.0 and later the showAsDropDown overrides size the window to fill the space below
 * the anchor.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CategoryListAdapter;
import com.cybevel.cloudinstitute.data.CategoryChild;

import java.util.ArrayList;

public class SelectPopupWindow extends PopupWindow {


    /**
     * Receives the picked row's position and its entry.
     */
    public interface IOnItemSelectListener {
        public void selectionItemClick(int position, CategoryChild floor);
    }


    private ArrayList<CategoryChild> mList;
    private IOnItemSelectListener mItemSelectListener;
    /**
     * Reads the listener fields when a click happens, so their declarations may come later in the
     * class. selectionItemClick runs only when the position lies inside mList and the entry is
     * non-null. The close notification and dismiss happen in every case.
     */
    private AdapterView.OnItemClickListener parentItemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (mItemSelectListener != null && mList != null && i < mList.size()) {
                CategoryChild child = mList.get(i);
                if (child != null) {
                    mItemSelectListener.selectionItemClick(i, child);
                }
            }
            if (mPopWindowListener != null) {
                mPopWindowListener.onPopWindowListener();
            }
            dismiss();
        }
    };
    private PopWindowListener mPopWindowListener;

    public SelectPopupWindow(final ArrayList<CategoryChild> list, Activity activity, IOnItemSelectListener listener,PopWindowListener mPopWindowListener) {
        this.mItemSelectListener = listener;
        this.mList = list;
        this.mPopWindowListener=mPopWindowListener;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.layout_quyu_choose_view_1, null);
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Only the background view is made 60% opaque, so the list itself is drawn at full opacity
        // over the dimmed area.
        view.findViewById(R.id.view_bg).setAlpha(0.6f);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // Lets the root view take focus in touch mode so that it receives the key events handled
        // below.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_MENU) && isShowing()) {
                    dismiss();
                    if (mPopWindowListener!=null){
                        mPopWindowListener.onPopWindowListener();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the root closes a showing popup; returning false lets the
                // event carry on.
                if (isShowing()) {
                    dismiss();
                    if (mPopWindowListener!=null){
                        mPopWindowListener.onPopWindowListener();
                    }
                }
                return false;
            }
        });
        ListView listView1 = (ListView) view.findViewById(R.id.lv_parent_category_1);
        CategoryListAdapter parentAdapter1 = new CategoryListAdapter(activity, mList);
        listView1.setAdapter(parentAdapter1);
        listView1.setOnItemClickListener(parentItemClickListener1);

    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断是否是android7.0系统版本
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Replaces MATCH_PARENT with the screen height minus the anchor's visible bottom edge,
            // so the window ends at the screen bottom. With a 1920-pixel screen and an anchor
            // ending at 300, the window is 1620 pixels tall.
            int windowHeight = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(windowHeight);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Same height rule for the offset overload. yoff is subtracted, so the bottom stays at the
        // screen edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断是否是android7.0系统版本
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, 1920 − 300 − 20 = 1600 for a yoff of 20.
            int windowHeight = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - yoff;
            setHeight(windowHeight);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Called whenever the popup closes through its own controls; after a row pick it runs after
     * the item callback.
     */
    public interface PopWindowListener{
        public void onPopWindowListener();
    }
}
