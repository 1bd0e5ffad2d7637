/*
 * Fills each notice list row with synopsis, author, update time, comment and read counts, an
 * optional cover image and the title, then makes the row open CybevelNoticeActivity for that
 * notice. A notice with top == 1 gets an icon drawn in front of its title through a CImageSpan.
 * The raw List parameter is passed straight to the base adapter.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.view.CImageSpan;

import java.util.List;

/**
 * 咨询列表的带标题，没有小红点的adapter
 */
public class NoticeSummaryAdapter extends BaseListAdapter<NoticeListData.NoticeListBean>{
    public NoticeSummaryAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ItemViewHolder holder, NoticeListData.NoticeListBean bean) {
        bindContent(holder,bean);
        bindClick(holder, bean);

    }

    private void bindContent(ItemViewHolder holder, NoticeListData.NoticeListBean bean) {
        // Counts are shown with a text suffix, so 12 comments appear as "12评论".
        holder.setText2(R.id.item_tv_notice_content,bean.getSynopsis());
        //作者
        holder.setText2(R.id.item_tv_notice_source,bean.getAuthor());
        //时间
        holder.setText2(R.id.item_tv_notice_time,bean.getUpdate_time());
        //评论数量
        holder.setText2(R.id.item_tv_notice_comment,bean.getComment_sum()+"评论");
        //阅读数量
        holder.setText2(R.id.item_tv_notice_readcounts,bean.getRead_sum()+"阅读");
        //封面图片
        if (!StringUtils.isEmpty(bean.getCover_img())) {
            // The cover is shown only when cover_img is non-empty, with the path joined to
            // ApiUrls.baseUrl; the else branch hides it again because rows are reused.
            holder.getView(R.id.iv_coverimg).setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mContext, ApiUrls.baseUrl + bean.getCover_img(), (ImageView) holder.getView(R.id.iv_coverimg));
        }else{
            holder.getView(R.id.iv_coverimg).setVisibility(View.GONE);
        }
            //置顶
        TextView textView = (TextView) holder.getView(R.id.item_tv_notice_title);
        String title = bean.getTitle();
        if (bean.getTop()==1){
            // The two spaces give the span a range of length 2 for the icon to cover; the title
            // follows after one more space, so the text becomes the icon, a space and then the
            // title.
            SpannableString span = new SpannableString("  ");
            span.setSpan(new CImageSpan(mContext, R.drawable.noticedrawable), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(span);
            textView.append(" "+title);
        }else{
            // setText replaces any icon span left in this reused row by a top item shown earlier.
            textView.setText(bean.getTitle());
        }

    }

    private void bindClick(ItemViewHolder holder, final NoticeListData.NoticeListBean bean) {
        // The whole content layout is the click target; the listener is set on every bind so it
        // refers to the current bean.
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.ll_item_content);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, CybevelNoticeActivity.class);
                // The activity receives the extras announ_id, type, url and count, where count
                // carries comment_sum.
                intent.putExtra("announ_id", bean.getId());
                intent.putExtra("type", bean.getType());
                intent.putExtra("url", bean.getUrl());
                intent.putExtra("count", bean.getComment_sum());
                mContext.startActivity(intent);
            }
        });
    }


}
