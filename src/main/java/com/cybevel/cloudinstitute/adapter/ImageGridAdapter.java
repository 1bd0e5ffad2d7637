/*
 * Shows the picked LocalMedia pictures as square cells, each with a delete mark, and adds a
 * trailing "add" cell while fewer than selectMax (9 by default) are picked. Cells are built in
 * code by Holder on a SquareFrame rather than inflated. The screen hands over its list with
 * setList or setData, and deletions remove from that same list object, so the screen sees them.
 * Add-cell taps go to AddImageListener. Picture taps go to the ImagePreviewListener, when one is
 * set, through onItemClick and then onPreview.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Grid of the pictures picked for a post, each with a delete mark, followed by an "add" cell while
 * fewer than the maximum are picked. The list passed in is shared with the screen: deleting
 * removes from it.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {

    public interface AddImageListener {
        void onAddImage();
    }

    /** Picture taps; override the callback the screen wants. Both are called. */
    public static abstract class ImagePreviewListener {
        public void onItemClick(int position, View v) {
        }

        public void onPreview(int position, View v) {
        }
    }

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final AddImageListener addImageListener;
    private ImagePreviewListener previewListener;
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit on pictures; once reached, the add cell disappears.
     */
    private int selectMax = 9;

    public ImageGridAdapter(Context context, AddImageListener addImageListener) {
        this.context = context;
        this.addImageListener = addImageListener;
    }

    public void setList(ArrayList<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Alias of setList; neither triggers a redraw, so call notifyDataSetChanged afterwards.
     */
    public void setData(ArrayList<LocalMedia> list) {
        setList(list);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setMaxImageCount(int maxImageCount) {
        setSelectMax(maxImageCount);
    }

    public void setOnItemClickListener(ImagePreviewListener listener) {
        previewListener = listener;
    }

    public void setImagePreviewListener(ImagePreviewListener listener) {
        setOnItemClickListener(listener);
    }

    /**
     * A null list counts as zero pictures, so the grid then shows only the add cell at position 0.
     */
    private int pictureCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with max 9 give 4 items, the last being the add cell; 9 pictures
        // give 9 items and no add cell.
        return pictureCount() < selectMax ? pictureCount() + 1 : pictureCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits right after the last picture, e.g. positions 0-2 are pictures and 3 is
        // "add" for 3 pictures. At the maximum, that position is beyond getItemCount and never
        // asked for.
        return position == pictureCount() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because both kinds share one Holder and differ only in binding.
        // onBindViewHolder therefore resets delete visibility and listeners for every cell.
        return new Holder(context);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The early return matters: for the add cell, position equals the list size, so list.get
        // below would be out of range.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.icon_add);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListener != null) {
                        addImageListener.onAddImage();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is used only when the media is marked compressed and has a non-empty
        // compress path; otherwise the original path is used.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, since
                // earlier deletions shift rows. The bound check stops a tap on a stale cell from
                // removing past the end.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < pictureCount()) {
                    list.remove(index);
                    // A full refresh is used because removing one picture shifts every later cell
                    // and can bring the add cell back.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Both callbacks fire for one tap, onItemClick first; a cell no longer in the
                // adapter (NO_POSITION) is ignored.
                if (previewListener != null && index != RecyclerView.NO_POSITION) {
                    previewListener.onItemClick(index, v);
                    previewListener.onPreview(index, v);
                }
            }
        });
    }

    /** A square picture cell with the delete mark in its top right corner. */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        Holder(Context context) {
            // itemView is the SquareFrame passed to super, so the cast below holds.
            super(new SquareFrame(context));
            FrameLayout frame = (FrameLayout) itemView;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            delete = new ImageView(context);
            delete.setImageResource(R.drawable.icon_html_delete);
            // 20 dp converted to pixels, e.g. density 3.0 gives a 60 px delete mark.
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            frame.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** As tall as it is wide. */
    static class SquareFrame extends FrameLayout {
        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height spec too, so the height follows the width,
            // e.g. a 300 px wide column cell measures 300 px tall.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
