/*
 * Lists books with a cover, a name and a count of test items, and the label on that count depends
 * on the mode string given at construction.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BookAdapter extends BaseListAdapter<BookData> {

    /**
     * Covers use book_occupying_img for display.
     */
    private DisplayImageOptions imageOptions = ImageLoader2.getImageOptions(R.drawable.book_occupying_img);
    private String mode;

    public BookAdapter(Context context, List<BookData> data, int layoutId,String mode) {
        super(context, data, layoutId);
        this.mode = mode;
    }

    @Override
    public void convert(ItemViewHolder holder, BookData item) {
        ImageView iv_book_image = holder.getView(R.id.iv_book_image);

        ImageLoader.getInstance().displayImage(ApiUrls.baseUrl
                + item.getCover_img(), iv_book_image, imageOptions);
        holder.setText2(R.id.tv_book_name, item.getBook_name());
        String content;
        // mode must not be null. "reviewex" labels the count as points to review, and any other
        // mode labels it as wrong-answer points; for example, mode reviewex with a count of 5
        // shows 需要复习考点数:  5.
        if (mode.equals("reviewex")) {
            content = "需要复习考点数:  " + item.getBookTestitemsCount();
        } else {
            content = "错题考点数:  " + item.getBookTestitemsCount();
        }
        holder.setText2(R.id.tv_book_store_name, content);
    }

}
