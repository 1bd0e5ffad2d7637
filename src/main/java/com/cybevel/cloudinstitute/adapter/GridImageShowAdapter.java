/*
 * Shows a grid of images, loading each item's path through GlideImageLoader into the cell's image
 * view.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.FileWidthHeightData;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 展现九宫格里面的adapter
 */
public class GridImageShowAdapter extends CommonRecyclerAdapter {
	public GridImageShowAdapter(Context context, int layoutResId,
             @Nullable List data) {
		super(context, layoutResId, data);
	}

	protected void bindImageItem(BaseViewHolder helper,
	                                FileWidthHeightData dataList) {
		super.convert(helper, dataList);
		String path = dataList.getPath();
		// An empty path loads nothing, so a recycled cell keeps whatever image it showed before.
		if (!StringUtils.isEmpty(path)) {
			ImageView img = helper.getView(R.id.imgItem);
			// Paths starting with "http", which includes https, are used as given. Any other path
			// is treated as relative to the image base URL.
			if (!path.startsWith("http")) {
				path = ApiUrls.IMAGE_BASE_URL + path;
			}
			GlideImageLoader.load(mContext, path, img);
		}
	}

	@Override
	protected void convert(BaseViewHolder helper, Object dataList) {
		bindImageItem(helper, (FileWidthHeightData) dataList);
	}
}
