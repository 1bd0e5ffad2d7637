/*
 * Shares a published item as a post, reusing NewDynamicActivity's editor with image picking turned
 * off. onCreate lets the base class set up the screen, then reads the share id, type and title and
 * the PublishSuccessEvent summary from the intent, and fills the item card. submitDynamic builds a
 * DeliverDynamic from the editor text, mentions and topics plus the item's id, type and plain-text
 * title. It attaches the summary as JSON and sends the result through the inherited dynamicModel.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DeliverDynamic;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;
import com.cybevel.cloudinstitute.util.NetworkUtils2;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.XmlStringUtils;
import com.cybevel.cloudinstitute.util.glide.GlideImageLoader;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;

/**
 *  Activity for sharing a published item to the exam friends circle
 */
public class PostTradeDynamicActivity extends NewDynamicActivity {
	private int shareId;
	private int shareType;
	private String shareTitle;
	private String shareImage;
	private String salePrice;
	private String originalPrice;
	private PublishSuccessEvent shareSummary;

	/**
	 * Parse the delivered data
	 */
	private void parseShareIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			shareId = intent.getIntExtra("shareId", 0);
			shareTitle = intent.getStringExtra("shareTitle");
			// A missing type gives -1 and a missing id gives 0.
			shareType = intent.getIntExtra("shareType", -1);
			// The summary supplies the image path and both prices; all three stay null when it is
			// absent.
			shareSummary = (PublishSuccessEvent) intent.getSerializableExtra("shareSummary");
			if (shareSummary != null) {
				shareImage = shareSummary.getImg();
				originalPrice = shareSummary.getPrice();
				salePrice = shareSummary.getSale();
			}
		}
	}

	/**
	 * Cancel the ability to select images and videos
	 */
	@Override
	protected boolean canSelectImage() {
		return false;
	}

	@Override
	protected String getTitleText() {
		return "\u5206\u4eab\u81f3\u8003\u53cb\u5708";
	}

	@Override
	protected void submitDynamic() {
		showWaitDialog("\u6b63\u5728\u63d0\u4ea4...");

		String textContent = XmlStringUtils.removeInvalidXmlChars(binding.richEditText.getText().toString().trim());
		// The image comes from the inherited imageUrl field, not from any picker on this page.
		String img = imageUrl;

		ArrayList<UserModel> realUserList = (ArrayList<UserModel>) binding.richEditText.getRealUserList();
		String userIds = userIdsToString(realUserList);

		//All topic and user processing
		String retUrlContent = topicsToJson((ArrayList) binding.richEditText.getRealTopicList());

		// When both the text and the image are blank, the dialog closes and nothing is sent.
		if (StringUtils.isBlank(textContent) && StringUtils.isBlank(img)) {
			hideWaitDialog();
			return;
		} else {
			if (NetworkUtils2.isNetworkAvailable()) {
				if (!isTopicSelected(textContent)) {
					hideWaitDialog();
					return;
				} else {
					String retTopicContent = XmlStringUtils.removeInvalidXmlChars(replaceUserMentions(realUserList));
					Spanned html = null;
					if (!StringUtils.isBlank(shareTitle)) {
						// shareTitle may hold HTML; fromHtml followed by toString strips the
						// markup, and a blank title gives "".
						html = Html.fromHtml(shareTitle);
					}
					String title = "";
					if (html != null) {
						title = html.toString();
					}
					DeliverDynamic dynamic = DeliverDynamic.createInstance(retTopicContent, img, userIds, retUrlContent,
							shareId, shareType, title);
					if (shareSummary != null) {
						Gson gson = new Gson();
						// Gson turns the summary into a JSON string, so its cover and prices
						// travel with the post.
						String json = gson.toJson(shareSummary);
						if (!StringUtils.isBlank(json)) {
							dynamic.setShareSummary(json);
						}
					}
					dynamicModel.sendDynamic(dynamic, this);
				}
			} else {
				hideWaitDialog();
				AppToast.showShortToast(this, getResources().getString(R.string.error_network_request));
			}
		}
	}

	@Override
	protected void setTopicHint() {
		binding.richEditText.setHint("\u8bf4\u8bf4\u5c06\u8d44\u6599\u5206\u4eab\u7ed9\u540c\u5b66\u7684\u539f\u56e0");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// parseShareIntent must run before initShareView, which reads the fields it sets.
		parseShareIntent();
		initShareView();
	}

	/**
	 * Initialize the content of the shared product
	 */
	public void initShareView() {
		binding.includeDynamicChapter.layout.setVisibility(View.VISIBLE);
		if (!StringUtils.isBlank(shareTitle)) {
			binding.includeDynamicChapter.titleText.setText(shareTitle);
		}
		if (!StringUtils.isBlank(shareImage)) {
			// Absolute http(s) URLs load as they are with a placeholder, while relative server
			// paths get ApiUrls.baseUrl put in front.
			if (shareImage.startsWith("http")) {
				GlideImageLoader.load(this, shareImage, binding.includeDynamicChapter.coverImage, R.drawable.book_occupying_img);
			} else {
				GlideImageLoader.load(this, ApiUrls.baseUrl + shareImage, binding.includeDynamicChapter.coverImage);
			}
		}
		// A price is shown only when it is non-blank and not negative.
		if (!StringUtils.isBlank(salePrice) && Double.parseDouble(salePrice) >= 0) {
			binding.includeDynamicChapter.salePriceText.setText("¥" + salePrice);
		}
		if (!StringUtils.isBlank(originalPrice) && Double.parseDouble(originalPrice) >= 0) {
			binding.includeDynamicChapter.originalPriceText.setText("¥" + originalPrice);
		}

	}

}
