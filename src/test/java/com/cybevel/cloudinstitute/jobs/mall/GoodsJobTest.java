package com.cybevel.cloudinstitute.jobs.mall;

import static com.cybevel.cloudinstitute.AppTestSupport.follow;
import static com.cybevel.cloudinstitute.AppTestSupport.shows;
import static com.cybevel.cloudinstitute.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ChooseSchoolActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MerchandiseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 66 to 68: the second-hand mall seen by a buyer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

    /** The home tab's mall shortcut, then the goods list. */
    static GoodsListActivity goodsList() {
        MainActivity main = Mall.start();
        waitFor("the shortcuts", () -> shows(main, "二手书城"));
        Mall.tap(main.getWindow().getDecorView(), "二手书城");
        GoodsListActivity list = (GoodsListActivity) follow(main, GoodsListActivity.class);
        waitFor("the goods", () -> shows(list, "发展心理学（第三版）"));
        return list;
    }

    /** Job 66: the goods of all schools, then of the school picked. */
    @Test
    public void goodsFilteredBySchool() {
        Mall.user();
        GoodsListActivity list = goodsList();
        TextView title = list.findViewById(R.id.tvGoodsTitle);
        assertEquals("全部学校", title.getText().toString());
        title.performClick();
        ChooseSchoolActivity schools = (ChooseSchoolActivity) follow(list, ChooseSchoolActivity.class);
        waitFor("the schools", () -> Mall.recycler(schools.getWindow().getDecorView()) != null
                && Mall.recycler(schools.getWindow().getDecorView()).getAdapter() != null
                && Mall.recycler(schools.getWindow().getDecorView()).getAdapter().getItemCount() > 3);
        Mall.tap(Mall.laidOut(Mall.recycler(schools.getWindow().getDecorView())), "北京大学");
        assertTrue(schools.isFinishing());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        waitFor("the empty list of that school", () -> !shows(list, "发展心理学（第三版）"));
        assertEquals("北京大学", title.getText().toString());
    }

    /** Job 66 and 67: the seed's goods listed; the detail takes a message that then shows under the goods. */
    @Test
    public void browseGoodsAndLeaveAMessage() {
        Mall.user();
        GoodsListActivity list = goodsList();
        Mall.tap(list.getWindow().getDecorView(), "发展心理学（第三版）");
        Activity detail = follow(list, MerchandiseDetailActivity.class);
        waitFor("the goods detail", () -> shows(detail, "几乎全新。"));
        detail.findViewById(R.id.btn_message).performClick();
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("回复内容不能为空", Mall.toast());
        ((EditText) detail.findViewById(R.id.et_reply)).setText("还在吗？能便宜点吗");
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor("the message under the goods", () -> shows(detail, "还在吗？能便宜点吗"));
    }
}
