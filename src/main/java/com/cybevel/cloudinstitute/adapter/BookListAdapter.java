/*
 * Binds book entries to rows of a layout supplied by the caller, through the BaseListAdapter
 * convert hook. Each row shows a cover image loaded from a server-relative path, a rating, a
 * learner count, the name, and either a recommendation reason or an intro.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookListDetails;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 题库列表数据适配器
 */

public class BookListAdapter extends BaseListAdapter<BookListDetails> {

    /**
     * Built once per adapter, with book_occupying_img as the image shown while loading or on
     * failure, and reused for every row.
     */
    private DisplayImageOptions displayOptions = ImageLoader2.displayOptions(R.drawable.book_occupying_img);
    public BookListAdapter(Context context, List<BookListDetails> mData, int itemLayoutId) {
        super(context, mData, itemLayoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, BookListDetails bookListDetails) {
        RatingBar ratingBar = holder.getView(R.id.rgb_book);
        ImageView imageView = holder.getView(R.id.iv_book_image);
        // The cover path is relative, so it is appended to ApiUrls.baseUrl.
        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + bookListDetails.getCover_img(), imageView, displayOptions);
        ratingBar.setRating(bookListDetails.getRank_level());
        holder.setText2(R.id.tv_book_desc, bookListDetails.getLearn_count()+"人学习");
        holder.setText2(R.id.tv_book_name, bookListDetails.getBook_name());
        // Only recommend == 1 shows the "官方推荐:" prefix with the reason; any other value shows the
        // intro.
        if (bookListDetails.getRecommend() == 1){
            holder.setText2(R.id.tv_book_store_name, "官方推荐:" + bookListDetails.getRecommend_reason());
        }else {
            holder.setText2(R.id.tv_book_store_name, bookListDetails.getIntro());
        }
    }
}
