/*
 * Binds book rows: title, rating, learner count, cover image, progress text and a switch button
 * whose label depends on the book id saved in shared preferences. Taps on the switch button, shop
 * area and introduction area are registered as child clicks through the base adapter. onClick
 * forwards a view's tagged BookData to an optional OnBookClickListener. Each item view is tagged
 * with its book during binding, and that tag is what onClick reads back.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ExamPointContentAdapter extends CommonRecyclerAdapter implements View.OnClickListener {
    /**
     * Null by default. onClick checks it before forwarding, so without a listener a click does
     * nothing.
     */
    private OnBookClickListener clickListener = null;

    private DisplayImageOptions coverOptions = ImageLoader2.buildOptions(R.drawable.book_occupying_img);

    public ExamPointContentAdapter(Context context, @LayoutRes int layoutResId, @Nullable List dataList) {
        super(context, layoutResId, dataList);

    }

    protected void bindBookItem(BaseViewHolder helper, BookData bookData) {
        super.convert(helper, bookData);

        bookData.getIntro();

        int learn_count = bookData.getLearn_count();
        ImageView imageView = helper.getView(R.id.iv_book_image); // 封面
        TextView learnCount = helper.getView(R.id.tv_learn_count);
        // 绑定标题
        helper.setText(R.id.category_name, bookData.getBook_name());
        helper.setRating(R.id.rb_exam_point, bookData.getRank_level());
        helper.addOnClickListener(R.id.btn_change_book);
        helper.addOnClickListener(R.id.ll_shop);
        helper.addOnClickListener(R.id.ll_book_introduce);

        // A count of zero hides the label instead of showing zero learners.
        learnCount.setVisibility(learn_count == 0 ? View.GONE : View.VISIBLE);
        learnCount.setText(bookData.getLearn_count() + "人学习");
        helper.itemView.setTag(bookData);
        // The cover path is relative and is prefixed with the image base URL. The placeholder
        // drawable shows until the image loads.
        GlideImageLoader.loadWithPlaceholder(mContext, ApiUrls.IMAGE_BASE_URL + bookData.getCover_img(), imageView, R.drawable.book_occupying_img);
        // 用户是否已登录了
        if (BaseApplication.getInstance().checkLoggedIn()) {
            helper.setTextColor(R.id.tv_gresp_count, ResourceUtil.getColor(R.color.tab_main_text_orange1));
            helper.setText(R.id.tv_gresp_count, bookData.getMasterTestitemsCount() + "");
            helper.setText(R.id.tv_exam_count, "/" + bookData.getBookTestitemsCount());
        } else {
            helper.setText(R.id.tv_gresp_count, "未开始学习");
            helper.setTextColor(R.id.tv_gresp_count, ResourceUtil.getColor(R.color.tab_main_text_gray));
        }
        int paid_color = ResourceUtil.getColor(R.color.tab_main_text_orange2);

        int no_paid_color = ResourceUtil.getColor(R.color.c_text_gray_e8);
        RatingBar ratingBar = helper.getView(R.id.rb_exam_point);
        // A RatingBar progress drawable is a three-layer LayerDrawable: layer 0 is the background,
        // 1 the secondary progress and 2 the filled progress. Filled stars therefore get the
        // orange colour and empty ones the light grey.
        LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable drawable = layerDrawable.getDrawable(2);
        drawable.setColorFilter(paid_color, PorterDuff.Mode.SRC_ATOP);
        drawable = layerDrawable.getDrawable(1);
        drawable.setColorFilter(paid_color, PorterDuff.Mode.SRC_ATOP);
        drawable = layerDrawable.getDrawable(0);
        drawable.setColorFilter(no_paid_color, PorterDuff.Mode.SRC_ATOP);

        // Only the book whose id matches the stored "bookId" is shown as the one being studied.
        // Every other book offers the switch label.
        if (SharedPrefsUtil.getIntOrZero(mContext, "bookId") == bookData.getId()) {
            helper.setBackgroundRes(R.id.btn_change_book, R.drawable.bg_button_normal7);
            helper.setText(R.id.btn_change_book, "学习中");
        } else {
            helper.setBackgroundRes(R.id.btn_change_book, R.drawable.bg_button_pressed6);
            helper.setText(R.id.btn_change_book, "切换");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object bookData) {
        bindBookItem(helper, (BookData) bookData);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Expects an item view, whose tag bindBookItem set to its BookData.
            clickListener.onBookClick(v, (BookData) v.getTag());
        }
    }

    public interface OnBookClickListener {
        public void onBookClick(View v, BookData bookData);
    }
}
