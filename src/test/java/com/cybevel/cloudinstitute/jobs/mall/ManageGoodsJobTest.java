package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.requestsAnswered;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;

import android.app.Activity;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishDataListActivity;
import com.cybevel.cloudinstitute.util.AppToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The seller's own goods under Mine: take down, put back on sale, refresh, delete. */
@RunWith(RobolectricTestRunner.class)
public class ManageGoodsJobTest {

    /** Taps a row button and waits for the app's shared toast to say the outcome. */
    static void act(View list, String button, boolean confirm, String outcome) {
        ReflectionHelpers.setStaticField(AppToast.class, "toast", null);
        Mall.tap(list, button);
        if (confirm) {
            Mall.press("确定");
        }
        waitFor(outcome, () -> outcome.equals(PublishGoodsJobTest.shared()));
        // The list reloads after each action; a second reload sent before the first is answered lists the goods twice.
        requestsAnswered();
    }

    @Test
    public void manageMyGoods() throws Exception {
        PublishGoodsJobTest.publishGoods();
        MainActivity main = Mall.mineTab();
        Activity mine = Mall.open(main, R.id.relPostTrade, PublishDataListActivity.class);
        View root = mine.getWindow().getDecorView();
        waitFor("my goods", () -> shows(mine, "普通心理学（第五版）") && shows(mine, "已上架"));
        act(root, "刷新", false, "刷新商品成功");
        act(root, "下架", true, "下架成功");
        waitFor("the goods taken down", () -> shows(mine, "已下架"));
        act(root, "上架", false, "商品已成功上架");
        waitFor("the goods on sale again", () -> shows(mine, "已上架"));
        act(root, "删除", true, "删除商品成功");
        waitFor("the goods gone", () -> !shows(mine, "普通心理学（第五版）"));
    }
}
