/*
 * Binds a user's own answers or discussion posts to list rows through the base list adapter's
 * convert callback. The mode given at construction picks the fields for the three text views. Mode
 * 0 uses the answer content, the question asked and the message time. Any other mode uses the
 * discussion content, a question-type tag plus title, and the post's create time. The body gets a
 * fixed label prefix, and the part before its colon is colored apart from the rest.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.BaseListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ItemViewHolder;
import com.cybevel.cloudinstitute.data.MsgPageBean;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.StringUtils;

import java.util.List;

/**
 * 我的回答/我的讨论列表的adapter
 * <p>
 * mode==0 显示回答，其余显示讨论
 */

public class MsgPageAdapter extends BaseListAdapter<MsgPageBean.MsgData> {
    private int mode;

    public MsgPageAdapter(Context context, List<MsgPageBean.MsgData> list,
                          int layoutResId, int mode) {
        super(context, list, layoutResId);
        this.mode = mode;
    }

    @Override
    public void convert(ItemViewHolder holder, MsgPageBean.MsgData item) {
        TextView tvMenu1 = (TextView) holder.getView(R.id.tv_menu1);
        //时间
        TextView tvMenu3 = (TextView) holder.getView(R.id.tv_menu3);
        //内容
        TextView tvMenu2 = (TextView) holder.getView(R.id.tv_menu2);
        String fullContent;// 回答/讨论中的字符串
        if (mode == 0) {//回答
            fullContent = "我的回答:" + StringUtils.nonNull(item.getMsgContent());
            tvMenu1.setText(StringUtils.nonNull(item.getAskContent()));
            tvMenu3.setText(StringUtils.formatTime(item.getMsgCreateTime()));
        } else {//讨论
            // Types 1–4 map to bracketed tags, and any other value yields an empty string, so the
            // title is shown with no tag.
            String questionType = questionTypeLabel(item.getQuestion_type());
            fullContent = "我的讨论:" + StringUtils.nonNull(item.getContent());
            tvMenu1.setText(StringUtils.nonNull(questionType + item.getQuestion_title()));
            tvMenu3.setText(StringUtils.formatTime(item.getCreate_time()));
        }

        tvMenu2.setText(colorizeLabel(fullContent));
    }

    // 将内容中的"xx:"染色
    private SpannableString colorizeLabel(String text) {
        // The first colon always belongs to the fixed prefix, even when the content has colons of
        // its own. For "我的回答:hi", i is 4, so indices 0–3 take the first color and 4 to the end,
        // including the colon, take the second.
        int i = text.indexOf(":");
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorTheme =
                new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_top_text_1));
        ForegroundColorSpan colorText =
                new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text1));
        ss.setSpan(colorTheme, 0, i,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorText, i, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    //类型  1：单选题 ; 2：多选题; 3：判断题; 4：填空题。
    private String questionTypeLabel(int type) {
        String typeString = "";
        switch (type) {

            case 1:
                typeString = "[单选题]";
                break;
            case 2:
                typeString = "[多选题]";
                break;
            case 3:
                typeString = "[判断题]";
                break;
            case 4:
                typeString = "[填空题]";
                break;
        }
        return typeString;

    }
}
