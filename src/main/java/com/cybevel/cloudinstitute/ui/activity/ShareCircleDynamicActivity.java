/*
 * Specialises NewDynamicActivity to post a dynamic that shares a study item, one of six share
 * types. Intent extras give the item's id, type, title, exam count and, for papers, prefilled
 * text. onCreate lets the superclass build the screen, then shows a card for the share type and
 * asks DynamicModel for a related topic. The topic callback fills topicName2 and topicId and
 * builds a clickable label. submitDynamic prefixes the topic name when the topic checkbox is
 * ticked and sends the post with the share id, type and plain-text title.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.data.ShareCorrelationData;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.XmlStringUtils;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareCircleDynamicActivity extends NewDynamicActivity implements DynamicModel.LoadShareCorrelationListener {
    /**
     * Both default to -1 when absent; a shareType of zero or below shows no share card.
     */
    private int shareId;
    private int shareType;
    private String shareTitle;
    private int examCount = 0;
    /**
     * Used only when shareType is 4, to prefill the editor.
     */
    private String realShareContent;
    /**
     * Null until loadShareCorrelationSuccess runs, so nothing is prefixed to a post sent before
     * then.
     */
    private String topicName2;
    private int topicId;

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            shareId = intent.getIntExtra("shareId", -1);
            shareType = intent.getIntExtra("shareType", -1);
            shareTitle = intent.getStringExtra("shareTitle");
            examCount = intent.getIntExtra("examCount", 0);
            realShareContent = intent.getStringExtra("realShareContent");
        }
    }

    /**
     * Shows the topic row pre-checked and the generic share layout, then fills it per type; type 2
     * swaps to the chapter layout instead, and types above 6 leave the share layout shown with no
     * title set.
     */
    private void initShareCard() {
        if (shareType > 0) {
            binding.includeDynamicCheck.layoutTopic.setVisibility(View.VISIBLE);
            binding.includeDynamicCheck.cbTopic.setChecked(true);
            binding.includeDynamicChapter.layoutShare.setVisibility(View.VISIBLE);
            switch (shareType) {
                case 1: // 分享的是科目
                    // The title is parsed as HTML; type 1 sets only its plain text, while the
                    // other types keep any formatting spans.
                    Spanned titleSpan = Html.fromHtml("科目：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(titleSpan.toString());
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_book);
                    break;
                case 2:  // 分享的是章节
                    Spanned spannedTitle = Html.fromHtml("章节：" + shareTitle);
                    binding.includeDynamicChapter.layoutShare.setVisibility(View.GONE);
                    binding.includeDynamicChapter.layoutChapter.setVisibility(View.VISIBLE);
                    binding.includeDynamicChapter.tvChapterTitle.setText(spannedTitle);
                    // The exam count is appended as text, so examCount 5 shows 5个考点.
                    binding.includeDynamicChapter.tvExamCount.setText(examCount + "个考点");
                    binding.includeDynamicChapter.ivChapterIcon.setImageResource(R.drawable.icon_chapter);
                    break;
                case 3:  // 分享的是考点
                    Spanned examSpan = Html.fromHtml("考点：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(examSpan);
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_center);
                    break;
                case 4: // 分享的是试卷
                    Spanned papersSpan = Html.fromHtml("试卷：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(papersSpan);
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_papers);
                    break;
                case 5: // 分享的是试题
                    Spanned spanned = Html.fromHtml("试题：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(spanned);
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_questions);
                    break;
                case 6: // 分享干货，以考点样式显示
                    binding.includeDynamicChapter.layoutShare.setVisibility(View.VISIBLE);
                    binding.includeDynamicChapter.layoutChapter.setVisibility(View.GONE);
                    Spanned examSpanned = Html.fromHtml("考点：" + shareTitle);
                    binding.includeDynamicChapter.tvShareTitle.setText(examSpanned);
                    binding.includeDynamicChapter.ivShareIcon.setImageResource(R.drawable.icon_center);
                    break;
                default:
                    break;
            }
        }
    }

    private void fillSharedContent() {
        if (shareType == 4 && !StringUtils.isEmpty(realShareContent)) {
            binding.richEditText.setText(realShareContent);
            int contentSize = realShareContent.length();
            if (contentSize > 0) {
                // Moves the cursor to the end of the prefilled text.
                binding.richEditText.setSelection(contentSize);
            }
        }
    }

    private void initShareViews() {
        fillSharedContent();
        initShareCard();
    }

    @Override
    public boolean isTopicSelected(String content) {
        // True when any of the share title, the typed content or selected media is non-empty.
        boolean isSelected = (!StringUtils.isEmpty(shareTitle)
                || !StringUtils.isEmpty(content) || selectedMedia.size() > 0);
        return isSelected;
    }

    @Override
    protected boolean canSelectImage() {
        // Image picking is turned off for share posts.
        return false;
    }

    @Override
    protected boolean updateSendButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return shareType == 6 ? "分享干货" : "分享至考友圈";
    }

    @Override
    protected void submitDynamic() {
        // Every exit path below hides this dialog again.
        showWaitDialog("正在提交...");
        String content = XmlStringUtils.
                removeInvalidXmlChars(binding.richEditText.getText().toString().trim());
        String pictureStr = imageUrl;
        List<UserModel> userList = binding.richEditText.getRealUserList();
        String userStr = userIdsToString((ArrayList<UserModel>) userList);
        String topicStr = topicsToJson((ArrayList) binding.richEditText.getRealTopicList());
        // With no content, picture or share title there is nothing to send, so the dialog is
        // closed with no message.
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(pictureStr) && StringUtils.isEmpty(shareTitle)) {
            hideWaitDialog();
        } else if (NetworkUtils2.isNetworkAvailable()) {
            if (!isTopicSelected(content)) {
                hideWaitDialog();
                return;
            }
            // Rebuilds the content with user mentions replaced, discarding the trimmed text read
            // above, then strips invalid XML characters again.
            content = replaceUserMentions((ArrayList<UserModel>) userList);
            content = XmlStringUtils.removeInvalidXmlChars(content);
            // The topic is prefixed only if the checkbox is ticked and a topic has loaded.
            if (binding.includeDynamicCheck.cbTopic.isChecked() && !StringUtils.isEmpty(topicName2)) {
                content = topicName2 + content;
            }
            Spanned spanned = null;
            // The share title is sent as plain text with its HTML stripped, or as an empty string
            // when there is no title.
            if (!StringUtils.isEmpty(shareTitle)) {
               spanned = Html.fromHtml(shareTitle);
            }
            String shareContent = "";
            if (spanned != null) {
                shareContent = spanned.toString();
            }
            DeliverDynamic deliverDynamic = DeliverDynamic.createInstance(content, pictureStr,
                    userStr, topicStr, shareId, shareType, shareContent);
            // This activity is passed as the callback for the send result.
            dynamicModel.sendDynamic(deliverDynamic, this);
        } else {
            hideWaitDialog();
            AppToast.showFailToast(this, getResources().getString(R.string.error_network_request));
        }
    }

    @Override
    public void loadShareCorrelationFailure() {
        // Hides the topic row that initShareCard made visible.
        binding.includeDynamicCheck.layoutTopic.setVisibility(View.GONE);
    }

    @Override
    public void loadShareCorrelationSuccess(ShareCorrelationData data) {
        binding.includeDynamicCheck.layoutTopic.setVisibility(View.VISIBLE);
        ShareCorrelationData.TopicBean topicBean = data.getTopic();
        if (topicBean != null) {
            topicName2 = topicBean.getName();
            topicId = topicBean.getId();
            String topicStr = "参与话题：" + topicName2;
            binding.includeDynamicCheck.tvTopic.setText(topicStr);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(topicStr);
            // Quoting makes any regex characters in the topic name match literally, so every
            // occurrence of the name in the label becomes a link.
            String regex2 = Pattern.quote(topicName2);
            Pattern pattern2 = Pattern.compile(regex2);
            Matcher matcher2 = pattern2.matcher(topicStr);
            while (matcher2.find()) {
                spannableStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Context context = widget.getContext();
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        // The topic id is passed as a String extra.
                        intent.putExtra("topicId", topicId + "");
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#79adea"));
                        ds.setUnderlineText(false);
                        // Drawn in a fixed blue with no underline or shadow.
                        ds.clearShadowLayer();
                    }
                }, matcher2.start(), matcher2.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.includeDynamicCheck.tvTopic.setText(spannableStringBuilder);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            binding.includeDynamicCheck.tvTopic.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.includeDynamicCheck.layoutTopic.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setTopicHint() {
        // Papers are pre-filled with content in fillSharedContent(), so no hint is set for them.
        if (shareType != 4) {
            binding.richEditText.setHint("说点什么吧~");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding and dynamicModel come from the superclass, so initShareViews and the topic
        // request must follow super.onCreate.
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initShareViews();
        // The result arrives in loadShareCorrelationSuccess or loadShareCorrelationFailure.
        dynamicModel.loadCorrelationTopic(shareId, shareType, this);
    }
}
