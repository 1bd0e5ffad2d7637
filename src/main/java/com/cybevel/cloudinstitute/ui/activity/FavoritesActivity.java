package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.event.CollectEvent;

import de.greenrobot.event.EventBus;

/**
 * 收藏考题练习页面：与错题练习相同，只是列表和删除都针对收藏（type 1）。
 */
public class FavoritesActivity extends ErrorTextActivity {

    @Override
    public int updateShareVisibility() {
        return 1;
    }

    /**
     * Questions may have been removed here, so the collected-chapter list reloads its counts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new CollectEvent());
    }
}
