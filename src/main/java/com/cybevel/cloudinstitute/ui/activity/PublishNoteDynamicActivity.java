/*
 * Lets the user write a new note or edit an existing one, optionally tied to an exam point or a
 * test question, with an on-screen visibility switch and attached images. Intent extras set the
 * ids, share target, edit mode and any note being edited, and onCreate applies them to the form.
 * The selected images are held both as FileWidthHeightData entries in images and as their JSON
 * form in the inherited imageUrl, and each add, upload or delete keeps the two in step. Submitting
 * either commits a new note or updates the passed note through NoteModel. Either success callback
 * broadcasts AddNoteSuccessEvent and closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DeliverPublishNote;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.FileWidthHeightData;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.GridImageDeleteEvent;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.XmlStringUtils;
import com.cybevel.cloudinstitute.view.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PublishNoteDynamicActivity extends NewDynamicActivity implements NoteModel.CommitNoteListener,
        NoteModel.UpdateNoteListener {
    /**
     * Read from extras in readIntentExtras; -1 when the extra is absent.
     */
    private int questionId;
    private int testItemsId;
    private int shareType;
    private String shareTitle;
    private boolean isEditing;

    /**
     * Parsed image entries whose JSON form is kept in imageUrl; entries come from the edited note,
     * from upload results, and are dropped by the delete event.
     */
    private ArrayList<FileWidthHeightData> images = new ArrayList<>();
    /**
     * The note being edited, taken as a Serializable extra; null when writing a new note, which
     * also decides the switch default.
     */
    private DeliverUpdateNote updateNote;
    private String content = null;
    private String imageData;
    /**
     * 1 when the switch is on, 0 when off; refreshed from the switch on every submit, so the
     * listener never needs to change it.
     */
    private int showStatus = 0;

    @Override
    protected String getTitleText() {
        return "写笔记";
    }

    @Override
    protected String getSendText() {
        return "发布";
    }

    @Override
    protected int getDynamicType() {
        return 2;
    }

    @Override
    protected boolean isTopicSelected(String content) {
        // True if any one of a share title, a selected media item or non-empty text exists, so a
        // note with only images can pass.
        return !StringUtils.isEmpty(shareTitle) || selectedMedia.size() > 0 || !StringUtils.isEmpty(content);
    }

    @Override
    protected void hideTopicViews() {
        binding.tvIndicateSomeone.setVisibility(View.GONE);
        binding.tvTopicDynamic.setVisibility(View.GONE);
    }

    @Override
    protected void setTopicHint() {
        binding.richEditText.setHint("再好的记性不如烂笔头...");
    }

    @Override
    protected void submitDynamic() {
        // Runs again after each upload, because handleUploadResult ends by calling this method.
        EventTracker.track("bkt_community_releasenote_Publish_click");
        if (isEditing)
            showWaitDialog("正在修改笔记...");
        else
            showWaitDialog("正在发表笔记...");

        String content = XmlStringUtils.removeInvalidXmlChars(binding.richEditText.getRealText().trim());
        String images = imageUrl;
        // Nothing to send when the text is empty and no image JSON is held; the dialog is hidden
        // and the method returns.
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(images)) {
            hideWaitDialog();
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable()) {
            hideWaitDialog();
            AppToast.showShortToast(this, getResources().getString(R.string.error_network_request));
            return;
        }
        if (!isTopicSelected(content)) {
            hideWaitDialog();
            return;
        }
        content = XmlStringUtils.removeInvalidXmlChars(content);

        NoteModel model = new NoteModel();
        // The switch position is read now, so toggling it after the form loads is what gets sent.
        if (binding.includeDynamicSwitch.switchButton.isChecked()) {
            showStatus = 1;
        } else {
            showStatus = 0;
        }
        if (!isEditing) {
            // A new note carries questionId and testItemsId from the extras, which are -1 if they
            // were not passed.
            DeliverPublishNote deliverPublishNote =
                    DeliverPublishNote.createInstance(questionId, testItemsId, showStatus, content, imageUrl);
            model.commitNote(this, deliverPublishNote);
        } else {
            if (updateNote != null) {
                // An empty string is sent, not the old value, so removing every image also clears
                // them on the note.
                if (!StringUtils.isEmpty(imageUrl))
                    updateNote.setImg(imageUrl);
                else
                    updateNote.setImg("");
                updateNote.setShowStatus(showStatus);
                // Text is only replaced when non-empty, so clearing the editor keeps the note's
                // previous content.
                this.content = binding.richEditText.getRealText();
                if (!StringUtils.isEmpty(this.content)) {
                    updateNote.setContent(this.content);
                }
                model.updateNote(updateNote, this);
            }
        }
    }

    @Override
    public void commitNoteFailure() {
        hideWaitDialog();
        AppToast.showToast(this, "发表笔记失败");
    }

    @Override
    public void commitNoteSuccess(int status) {
        hideWaitDialog();
        // Status 1 and 20001 each get their own toast; any other status shows none, yet the event
        // is still posted and the screen still closes.
        if (status == 1) {
            AppToast.showToast(this, "发表笔记成功");
        } else if (status == 20001) {
            AppToast.showToast(this, "只能发布一条笔记");
        }
        AddNoteSuccessEvent event = new AddNoteSuccessEvent();
        // Listeners get the test item id so they can tell which item gained a note.
        event.testItemId = testItemsId;
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the extras and fills content, shareType and the images. It must run before
        // initNoteForm, which shows them.
        readIntentExtras();
        initNoteForm();
    }

    private void readIntentExtras() {
        // Every field here keeps its default when the intent is null, and the switch is then left
        // unset.
        Intent intent = getIntent();
        if (intent != null) {
            questionId = intent.getIntExtra("question_id", -1);
            testItemsId = intent.getIntExtra("testitems_id", -1);
            shareType = intent.getIntExtra("shareType", -1);
            shareTitle = intent.getStringExtra("shareTitle");
            isEditing = intent.getBooleanExtra("isEditNote", false);
            updateNote = (DeliverUpdateNote) intent.getSerializableExtra("deliverUpdateNote");
            if (updateNote != null) {
                content = updateNote.getContent();
                imageData = updateNote.getImg();
                showStatus = updateNote.getShowStatus();
            } else {
                // A new note starts with the switch on; a value other than 0 or 1 on an edited
                // note leaves the switch as it was.
                showStatus = 1;
            }
            if (showStatus == 1) {
                binding.includeDynamicSwitch.switchButton.setChecked(true);
            } else if (showStatus == 0) {
                binding.includeDynamicSwitch.switchButton.setChecked(false);
            }
            binding.includeDynamicSwitch.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    EventTracker.track("bkt_community_releasenote_switch_click");
                }
            });
            preloadEditedImages();
        }
    }

    /**
     * Turns the edited note's image JSON into grid entries: imageUrl takes the raw JSON, images
     * gets every parsed entry, and selectedMedia gets only entries with a non-empty path, so a
     * later submit without changes resends the same images.
     */
    private void preloadEditedImages() {
        if (!StringUtils.isEmpty(imageData)) {
            imageUrl = imageData;
            ArrayList<LocalMedia> selectLocalMedias = new ArrayList<>();
            ArrayList<FileWidthHeightData> data = parseImageList(imageData);
            for (int i = 0, size = data.size(); i < size; i++) {
                FileWidthHeightData tempData = data.get(i);
                if (tempData != null) {
                    String path = tempData.getPath();
                    if (!StringUtils.isEmpty(path)) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(path);
                        selectLocalMedias.add(media);
                    }
                }
            }
            images.addAll(parseImageList(imageData));
            selectedMedia.addAll(selectLocalMedias);
            // The grid and send button are refreshed after both lists are filled.
            gridAdapter.notifyDataSetChanged();
            updateSendButton();
        }
    }

    private void initNoteForm() {
        if (isEditing)
            setTitle("编辑笔记");
        else
            setTitle("写笔记");

        binding.includeDynamicSwitch.switchLayout.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(content)) {
            binding.richEditText.setText(content);
        }
        // Only types 1 and 2 set the text and icon; another positive value shows the chapter
        // layout as it is.
        if (shareType > 0) {
            binding.includeDynamicChapter.chapterLayout.setVisibility(View.VISIBLE);
            switch (shareType) {
                case 1:
                    // Html.fromHtml renders any markup in shareTitle rather than showing the tags.
                    Spanned kaodianSpanned = Html.fromHtml("考点：" + shareTitle);
                    binding.includeDynamicChapter.chapterText.setText(kaodianSpanned);
                    binding.includeDynamicChapter.chapterIcon.setImageResource(R.drawable.icon_center);
                    break;
                case 2:
                    Spanned qusetionSpanned = Html.fromHtml("试题：" + shareTitle);
                    binding.includeDynamicChapter.chapterText.setText(qusetionSpanned);
                    binding.includeDynamicChapter.chapterIcon.setImageResource(R.drawable.icon_questions);
                    break;
            }
        }
    }

    @Override
    public void onUploadSuccess(String result) {
        handleUploadResult(result);
    }

    /**
     * Uploaded entries are appended, every http path has ApiUrls.SERVER_URL removed, and the list
     * is written back to imageUrl before submitting. For example, a path made of SERVER_URL
     * followed by img/1.png is stored as img/1.png; replace removes every occurrence, not only a
     * leading one.
     */
    private void handleUploadResult(String result) {
        hideWaitDialog();
        if (!StringUtils.isEmpty(result)) {
            images.addAll(parseImageList(result));
        }
        for (int i = 0, size = images.size(); i < size; i++) {
            FileWidthHeightData data = images.get(i);
            if (data != null) {
                String imagePath = data.getPath();
                if (!StringUtils.isEmpty(imagePath)) {
                    if (imagePath.startsWith("http")) {
                        data.setPath(imagePath.replace(ApiUrls.SERVER_URL, ""));
                    }
                }
            }
        }

        Gson gson = new Gson();
        imageUrl = gson.toJson(images);
        submitDynamic();
    }

    @Override
    public void onEventMainThread(GridImageDeleteEvent event) {
        if (event != null) {
            String deletePath = event.getPath();
            if (!StringUtils.isEmpty(deletePath)) {
                // i is stepped back after each removal so the element shifted into slot i is
                // checked too; all entries equal to the path go, not just the first.
                for (int i = 0; i < images.size(); i++) {
                    FileWidthHeightData data = images.get(i);
                    String localPath = data.getPath();
                    if (!StringUtils.isEmpty(localPath)) {
                        if (localPath.equals(deletePath)) {
                            images.remove(i);
                            i--;
                        }
                    }
                }
                // imageUrl is rewritten after deleting so a later submit does not resend the
                // removed image.
                Gson gson = new Gson();
                imageUrl = gson.toJson(images);
            }
        }
    }

    /**
     * Expects a JSON array; malformed text or a non-array value makes the Gson parser throw. Each
     * element becomes one FileWidthHeightData, and an empty string gives an empty list.
     */
    private ArrayList<FileWidthHeightData> parseImageList(String json) {
        ArrayList<FileWidthHeightData> images = new ArrayList<>();
        if (!StringUtils.isEmpty(json)) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray arrays = parser.parse(json).getAsJsonArray();
            for (JsonElement jsonElement : arrays) {
                FileWidthHeightData data = gson.fromJson(jsonElement, FileWidthHeightData.class);
                images.add(data);
            }
        }
        return images;
    }

    @Override
    public void updateNoteFailure() {
        hideWaitDialog();
        AppToast.showToast(this, "修改笔记失败");
    }

    @Override
    public void updateNoteSuccess(int status) {
        // Unlike commit, only status 1 shows a toast, but the event and finish happen for any
        // status.
        hideWaitDialog();
        if (status == 1) {
            AppToast.showToast(this, "修改笔记成功");
        }
        AddNoteSuccessEvent event = new AddNoteSuccessEvent();
        event.testItemId = testItemsId;
        EventBus.getDefault().post(event);
        finish();
    }
}
