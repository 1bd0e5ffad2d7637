/*
 * Reuses the post-trade form to edit an existing item. onCreate takes goods_id from the Intent; if
 * the network is up, it shows a wait dialog and asks GoodsDetailModel to load that item, with this
 * activity as the listener. On success the returned fields fill the inherited form widgets, the
 * image list and collegeId; on failure a network toast is shown. Both callbacks close the wait
 * dialog. A finished save closes the screen and posts RefreshPublishListEvent.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.data.GoodsDetailData;
import com.cybevel.cloudinstitute.event.RefreshPublishListEvent;
import com.cybevel.cloudinstitute.model.GoodsDetailModel;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

/**
 * 编辑商品详情Activity类
 */

public class EditGoodsDetailActivity extends PostTradeActivity implements GoodsDetailModel.LoadGoodsDetailListener {

    /**
     * Shown while the goods detail loads. Both load callbacks dismiss it through dismissLoadDialog.
     */
    private WaitDialog waitDialog3;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives -1, which is passed to the loader unchanged.
            goodsId = intent.getIntExtra("goods_id", -1);
        }
    }

    private void validateInput() {
        // Without a network nothing is requested and no dialog is created, so the form stays as
        // the parent built it.
        if (NetworkUtils2.isNetworkAvailable()) {
            waitDialog3 = DialogHelper.getWaitDialog(this, "正在加载编辑商品信息...");
            waitDialog3.show();
            new GoodsDetailModel().loadGoodsDetail(goodsId, this);
        } else {
            AppToast.showToast(activity, "请检查网络");
        }
    }

    private void dismissLoadDialog() {
        // The null check covers the offline path, where the dialog was never created.
        if (waitDialog3 != null && waitDialog3.isShowing()) {
            waitDialog3.dismiss();
        }
    }

    @Override
    protected void gotoSuccessPage(int code) {
        // finish only schedules the close, so the event is still posted afterwards, letting other
        // subscribers refresh their lists.
        finish();
        EventBus.getDefault().post(new RefreshPublishListEvent());
    }

    @Override
    public void loadGoodsDetailFailure() {
        dismissLoadDialog();
        AppToast.showToast(activity, "请检查网络");
    }

    @Override
    public void loadGoodsDetailSuccess(GoodsDetailData result) {
        GoodsDetailData.GoodsBean goods = result.getGoods();
        if (goods != null) {
            String title = goods.getTitle();
            double orig_price = goods.getOrig_price();
            double sale_price = goods.getSale_price();
            double transport_fee = goods.getTransport_fee();
            String desc = goods.getDesc();
            String cover_img = goods.getCover_img();

            // Exactly one entry replaces any current selection in the image list. When cover_img
            // is empty, that entry has no path set.
            LocalMedia localMedia = new LocalMedia();
            if (!StringUtils.isEmpty(cover_img)) {
                localMedia.setPath(cover_img);
                localMedia.setCompressPath(cover_img);
            }
            selectedMedia.clear();
            selectedMedia.add(localMedia);
            imageAdapter.setList(selectedMedia);
            imageAdapter.notifyDataSetChanged();

            String college_name = goods.getCollege_name();
            // collegeId is overwritten from the result whether or not a college name is shown
            // below.
            collegeId = goods.getCollege_id();
            String tel = goods.getTel();

            if (!StringUtils.isEmpty(title)) {
                binding.editTitle.setText(title);
            }
            // A negative value leaves the field untouched, while zero and above are written.
            // Double-to-string concatenation keeps the decimal, so 20 shows as "20.0" and 12.5 as
            // "12.5".
            if (orig_price >= 0) {
                binding.includeTradeInputSecond.editContent.setText(orig_price + "");
            }
            if (sale_price >= 0) {
                binding.includeTradeInputFirst.editContent.setText(sale_price + "");
            }
            if (transport_fee >= 0) {
                binding.includeTradeInputThird.editContent.setText(transport_fee + "");
            }
            if (!StringUtils.isEmpty(desc)) {
                binding.editDesc.setText(desc);
            }
            if (!StringUtils.isEmpty(tel)) {
                binding.includeTradeInputFourth.editContent.setText(tel);
            }
            if (!StringUtils.isEmpty(college_name)) {
                binding.tvCollegeName.setText(college_name);
            }

            // Both branches close the dialog. When goods is null, the form is left as it was and
            // no message appears.
            dismissLoadDialog();
        } else {
            dismissLoadDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        validateInput();
    }
}
