/*
 * Collects a goods listing (title, description, up to five images, sale, original and shipping
 * prices, phone, and optionally a school) and publishes it in two stages. The title bar's right
 * button runs submitGoods, which validates the form and then either publishes at once, when the
 * only image is already a server path, or starts one upload per local image file. UploadImgModel
 * reports each upload to uploadImgSuccess. That callback appends the returned URL to imgIds, and
 * when the count of callbacks reaches expectedUploadCount it hands buildGoodsData's result to
 * PublishGoodsModel. The publish callbacks close the shared wait dialog and then either open the
 * success page or show the error.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.ImageGridAdapter;
import com.cybevel.cloudinstitute.databinding.PostTradeBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.GoodsDataDeliver;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.event.GoodsListRefreshEvent;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;
import com.cybevel.cloudinstitute.model.PublishGoodsModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.util.PictureSelectUtil;
import com.cybevel.cloudinstitute.util.StringUtils;
import com.cybevel.cloudinstitute.util.AppToast;
import com.cybevel.cloudinstitute.util.ActivityJumpUtil;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.DialogHelper;
import com.cybevel.cloudinstitute.view.dialog.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Goods publishing page
 */
public class PostTradeActivity extends DataBindingBaseActivity<PostTradeBinding> implements
		PublishGoodsModel.PublishGoodsListener, UploadImgModel.UploadImgListener {
	protected ImageGridAdapter imageAdapter;
	/**
	 * Shared with the grid adapter and the gallery helper; onActivityResult replaces it with a new
	 * list object, so code must read the field each time rather than keep an old reference.
	 */
	protected ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
	private UploadImgModel uploadImgModel;
	private PublishGoodsModel publishGoodsModel;
	private WaitDialog waitDialog2;
	protected int collegeId;
	protected int goodsId;
	/**
	 * Counts upload callbacks since submitGoods last reset it; uploadImgSuccess compares it with
	 * expectedUploadCount to detect the last image of the round.
	 */
	private int uploadedCount;
	/**
	 * Number of upload requests started by the current submitGoods call.
	 */
	private int expectedUploadCount;
	/**
	 * Path of the first selected image, either its absolute local path or a server path starting
	 * with "/api/"; uploadImgSuccess matches it against each upload's path to find the cover URL.
	 */
	private String coverPath;
	/**
	 * Cover value that buildGoodsData sends and gotoSuccessPage passes on; it is a server path or
	 * an uploaded image URL.
	 */
	private String coverUrl;
	private String collegeName;
	/**
	 * Comma-separated image list sent as img_ids. It is rebuilt from empty on each upload round,
	 * so two uploads give "url1,url2".
	 */
	private String imgIds = "";
	private static int maxImageCount = 5;
	/**
	 * Upper bound that validateInput applies to all three prices; maxPriceText is the same number
	 * as text for the toasts.
	 */
	private static double maxPrice = 99999999;
	private static String maxPriceText = "99999999";

	private ImageGridAdapter.AddImageListener addImageListener = new ImageGridAdapter.AddImageListener() {
		@Override
		public void onAddImage() {
			// Hands the current selection and the cap to the gallery helper; the picked list comes
			// back through onActivityResult with PictureConfig.CHOOSE_REQUEST.
			PictureSelectUtil.openImageGallery(PostTradeActivity.this, maxImageCount, selectedMedia);
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_post_trade;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result callbacks
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5:
				// Request code 5 matches the one onClick uses for the school row. The chosen
				// school arrives as a serializable extra, and its id and name are kept for
				// buildGoodsData.
				SearchBaseEntity searchBaseEntity = (SearchBaseEntity) data.getExtras().getSerializable("searchBaseReturn");
				if (searchBaseEntity != null) {
					collegeId = (int) searchBaseEntity.getId();
					collegeName = searchBaseEntity.getName();
					if (!StringUtils.isBlank(collegeName)) {
						binding.tvCollegeName.setText(collegeName);
					}
				}
				break;

			case PictureConfig.CHOOSE_REQUEST:
				// Results returned from image selection
				selectedMedia = (ArrayList<LocalMedia>)PictureSelector.obtainMultipleResult(data);
				imageAdapter.setData(selectedMedia);
				imageAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.relSchool:
			Intent searchIntent = new Intent(this, ChooseSchoolActivity.class);
			searchIntent.putExtra("schoolHasHeader", false);
			// Request code 5 is the value onActivityResult switches on to read the chosen school.
			startActivityForResult(searchIntent, 5);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initModels();
		initViews();
		// initImageGrid binds the adapter to selectedMedia, which onActivityResult later swaps and
		// refreshes.
		initImageGrid();
	}

	/**
	 * Initialize data models
	 */
	private void initModels() {
		// Both models report back to this activity through the listener interfaces it implements.
		uploadImgModel = new UploadImgModel(this);
		publishGoodsModel = new PublishGoodsModel(this);
	}

	/**
	 * Set label text and highlighting
	 */
	private void setLabelText(TextView tv, String text, boolean interlace) {
		int color = ResourceUtil.getColor(R.color.tab_color_false);
		CharSequence label = text;
		if (interlace) {
			SpannableStringBuilder span = new SpannableStringBuilder(text);
			// Colours characters 2 and 3 of the text (end index 4 is exclusive), so the text needs
			// at least four characters or setSpan throws.
			span.setSpan(new ForegroundColorSpan(color), 2, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			label = span;
		}
		tv.setText(label);
	}

	/**
	 * Reads a price. Text that is no number, such as ".", shows the tip and gives null.
	 */
	private Double parsePrice(String text, String tip) {
		try {
			// For example, "12.5" gives 12.5, while "." or "1.2.3" throws and returns null after
			// the toast.
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			AppToast.showToast(this, tip);
			return null;
		}
	}

	/**
	 * Input validation
	 */
	private boolean validateInput() {
		// Fields are checked in form order and the method stops at the first failure, so each
		// attempt shows only one toast.
		boolean validated = true;
		String title = binding.editTitle.getText().toString().trim();
		if (StringUtils.isBlank(title)) {
			validated = false;
			AppToast.showToast(this, "\u5546\u54c1\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
			return validated;
		}

		String desc = binding.editDesc.getText().toString().trim();
		if (StringUtils.isBlank(desc)) {
			validated = false;
			AppToast.showToast(this, "\u5546\u54c1\u63cf\u8ff0\u4e0d\u80fd\u4e3a\u7a7a");
			return validated;
		}

		// At least one image is required; submitGoods relies on this when it reads the first
		// entry.
		if (selectedMedia.size() <= 0) {
			validated = false;
			AppToast.showToast(this, "\u8bf7\u8f93\u5165\u4e0a\u4f20\u5546\u54c1\u56fe\u7247");
			return validated;
		}

		// Sale price
		String price = binding.includeTradeInputFirst.editText.getText().toString().trim();
		if (StringUtils.isBlank(price)) {
			validated = false;
			AppToast.showToast(this, "\u8bf7\u8f93\u5165\u5546\u54c1\u552e\u4ef7");
			return validated;
		} else {
			Double p1 = parsePrice(price, "\u8bf7\u8f93\u5165\u5546\u54c1\u552e\u4ef7");
			if (p1 == null) {
				validated = false;
				return validated;
			}
			// For example, "100000000" exceeds maxPrice and is rejected, and "0" or a negative
			// value fails the next branch. A sale price must therefore lie in (0, 99999999].
			if (p1 > maxPrice) {
				validated = false;
				AppToast.showToast(this, "\u552e\u4ef7\u4e0d\u80fd\u8d85\u8fc7" + maxPriceText + "\u5143");
				return validated;
			} else if (p1 <= 0) {
				validated = false;
				AppToast.showToast(this, "\u552e\u4ef7\u5fc5\u987b\u5927\u4e8e0\u5143");
				return validated;
			}
		}

		// Original price
		String oriPrice = binding.includeTradeInputSecond.editText.getText().toString().trim();
		// The original price is optional; when present it is only capped, so zero passes.
		if (!StringUtils.isBlank(oriPrice)) {
			Double p2 = parsePrice(oriPrice, "\u8bf7\u8f93\u5165\u5546\u54c1\u539f\u4ef7");
			if (p2 == null) {
				validated = false;
				return validated;
			}
			if (p2 > maxPrice) {
				validated = false;
				AppToast.showToast(this, "\u539f\u4ef7\u4e0d\u80fd\u8d85\u8fc7" + maxPriceText + "\u5143");
				return validated;
			}
		}

		// Shipping fee
		String shipPrice = binding.includeTradeInputThird.editText.getText().toString().trim();
		if (StringUtils.isBlank(shipPrice)) {
			validated = false;
			AppToast.showToast(this, "\u8bf7\u8f93\u5165\u5546\u54c1\u8fd0\u8d39");
			return validated;
		} else {
			Double p3 = parsePrice(shipPrice, "\u8bf7\u8f93\u5165\u5546\u54c1\u8fd0\u8d39");
			if (p3 == null) {
				validated = false;
				return validated;
			}
			// Shipping is required but only capped, so "0" is accepted.
			if (p3 > maxPrice) {
				validated = false;
				AppToast.showToast(this, "\u8fd0\u8d39\u4e0d\u80fd\u8d85\u8fc7" + maxPriceText + "\u5143");
				return validated;
			}
		}
		
		String tel = binding.includeTradeInputFourth.editText.getText().toString().trim();
		if (StringUtils.isBlank(tel)) {
			validated = false;
			AppToast.showToast(this, "\u8bf7\u8f93\u5165\u8054\u7cfb\u7535\u8bdd");
			return validated;
		} else {
			// The phone must also pass the library's simple mobile-number pattern.
			if (!RegexUtils.isMobileSimple(tel)) {
				validated = false;
				AppToast.showToast(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8054\u7cfb\u7535\u8bdd");
				return validated;
			}
		}
		
		return validated;
	}

	/**
	 * Upload image list
	 */
	private void submitGoods() {
		// validateInput has already rejected an empty selection, so get(0) below always has an
		// element.
		if (!validateInput()) {
			return;
		}

		//Determine whether the image has already been uploaded
		int count = selectedMedia.size();
		String selectedPath = selectedMedia.get(0).getCompressPath();
		// A compress path starting with "/api/" marks an image that is already on the server. When
		// it is the only image, nothing is uploaded and that path serves as the cover and as the
		// whole image list.
		if (count == 1 && !StringUtils.isBlank(selectedPath) && selectedPath.startsWith("/api/")) {
			coverPath = selectedPath;
			coverUrl = selectedPath;
			imgIds = selectedPath;
			// Publish product data
			waitDialog2 = DialogHelper.getWaitDialog(this, "\u6b63\u5728\u4e0a\u4f20\u5546\u54c1\u4fe1\u606f...");
			waitDialog2.show();
			GoodsDataDeliver deliver = buildGoodsData();
			publishGoodsModel.publishGoods(deliver, this);
		} else {
			// Bring up the loading box
			waitDialog2 = DialogHelper.getWaitDialog(this, "\u6b63\u5728\u4e0a\u4f20\u5546\u54c1\u4fe1\u606f...");
			waitDialog2.show();
			// The shared counters and lists are reset before any upload starts, because this
			// round's callbacks add to them.
			uploadedCount = 0;
			expectedUploadCount = 0;
			imgIds = "";
			coverPath = null;
			// Add a single upload file task
			ArrayList<File> imgFiles = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				String localPath = selectedMedia.get(i).getCompressPath();
				// Entries with no compress path are neither uploaded nor counted.
				if (StringUtils.isBlank(localPath)) {
					continue;
				}

				//Determine if the image has already been uploaded（avoid repeated clicks on the upload button）
				if (localPath.startsWith("/api/")) {
					// A server image is not uploaded; its path becomes the cover, and a later
					// iteration can overwrite it.
					coverPath = localPath;
					coverUrl = localPath;
				} else {
					File file = new File(localPath);
					imgFiles.add(file);
					// For the first image the cover becomes its absolute local path, which
					// uploadImgSuccess later compares with the path of each upload.
					if (i == 0) {
						if (localPath.startsWith("/api/")) {
							coverPath = localPath;
							coverUrl = localPath;
						} else {
							coverPath = file.getAbsolutePath();
						}
					}

					// Only files that exist are uploaded and counted, so expectedUploadCount
					// equals the number of uploadImgSuccess calls needed before publishing.
					if (file.exists()) {
						expectedUploadCount++;
						uploadImgModel.uploadImg(1, file, this);
					}
				}
			}
			// If nothing was uploaded, the item is published with a server cover as its only image
			// when there is one. Otherwise the round is reported as an upload failure, which
			// closes the dialog.
			if (expectedUploadCount == 0) {
				if (!StringUtils.isBlank(coverPath) && coverPath.startsWith("/api/")) {
					imgIds = coverPath;
					GoodsDataDeliver deliver = buildGoodsData();
					publishGoodsModel.publishGoods(deliver, this);
				} else {
					uploadImgFailure();
				}
			}
		}
	}

	/**
	 * Initialize view
	 */
	private void initViews() {
		TitleBar titleBar = getTitleBar();
		if (titleBar != null) {
			titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
			titleBar.setTitle("\u53d1\u5e03\u5546\u54c1");
			titleBar.setRight("\u53d1\u5e03");
			titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
				@Override
				public void onClick() {
					// A user id above zero counts as logged in; any other value opens the login
					// page instead of submitting.
					if (BaseApplication.getInstance().getUserId() > 0) {
						submitGoods();
					} else {
						ActivityJumpUtil.startLoginActivity(PostTradeActivity.this);
					}
				}
			});
		}

		String appKey = BaseApplication.getInstance().getSelectedAppKey();
		// The school row is shown and clickable only for the app key "GSE". Otherwise collegeId
		// stays 0 and buildGoodsData leaves the college fields out.
		if (!StringUtils.isBlank(appKey) && appKey.equals("GSE")) {
			binding.llContent.setVisibility(View.VISIBLE);
			binding.relSchool.setOnClickListener(this);
		} else {
			binding.llContent.setVisibility(View.GONE);
		}

		// The three price labels get the coloured span, and the phone label is left plain.
		setLabelText(binding.includeTradeInputFirst.label, "\u552e\u4ef7\uff08\u5143\uff09", true);
		setLabelText(binding.includeTradeInputSecond.label, "\u539f\u4ef7\uff08\u5143\uff09", true);
		setLabelText(binding.includeTradeInputThird.label, "\u8fd0\u8d39\uff08\u5143\uff09", true);
		setLabelText(binding.includeTradeInputFourth.label, "\u8054\u7cfb\u7535\u8bdd    ", false);

	}

	/**
	 * Initialize image list
	 */
	private void initImageGrid() {
		FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, 1, false);
		binding.includeAddPicture.recyclerView.setLayoutManager(manager);
		imageAdapter = new ImageGridAdapter(this, addImageListener);
		// The adapter starts with the same list object as the field; onActivityResult supplies
		// each new selection.
		imageAdapter.setData(selectedMedia);
		imageAdapter.setMaxImageCount(maxImageCount);
		binding.includeAddPicture.recyclerView.addItemDecoration(new SpacesItemDecoration(10, 10));
		binding.includeAddPicture.recyclerView.setAdapter(imageAdapter);
		imageAdapter.setImagePreviewListener(new ImageGridAdapter.ImagePreviewListener() {
			@Override
			public void onPreview(int position, View v) {
				// Only entries whose mime type maps to an image open the preview; other types are
				// ignored.
				if (selectedMedia.size() > 0) {
					LocalMedia media = selectedMedia.get(position);
					String pictureType = media.getPictureType();
					switch (PictureMimeType.pictureToVideo(pictureType)) {
					case PictureConfig.TYPE_IMAGE:
						// Preview photo
						PictureSelector.create(PostTradeActivity.this).externalPicturePreview(position, selectedMedia);
						break;
					}
				}
			}
		});
	}

	/**
	 * Post data packing
	 */
	private GoodsDataDeliver buildGoodsData() {
		// Only non-blank form values are copied, so an empty original price is left unset rather
		// than sent as an empty string.
		GoodsDataDeliver dynamic = new GoodsDataDeliver();
		String oriPrice = binding.includeTradeInputSecond.editText.getText().toString().trim();
		if (!StringUtils.isBlank(oriPrice)) {
			dynamic.setOrig_price(oriPrice);
		}

		String salePrice = binding.includeTradeInputFirst.editText.getText().toString().trim();
		if (!StringUtils.isBlank(salePrice)) {
			dynamic.setSale_price(salePrice);
		}

		String notes = binding.editDesc.getText().toString().trim();
		if (!StringUtils.isBlank(notes)) {
			dynamic.setDesc(notes);
		}

		String title = binding.editTitle.getText().toString().trim();
		if (!StringUtils.isBlank(title)) {
			dynamic.setTitle(title);
		}

		if (!StringUtils.isBlank(coverUrl)) {
			dynamic.setCover_img(coverUrl);
		}

		if (!StringUtils.isBlank(imgIds)) {
			dynamic.setImg_ids(imgIds);
		}

		String shipping = binding.includeTradeInputThird.editText.getText().toString().trim();
		if (!StringUtils.isBlank(shipping)) {
			dynamic.setTransport_fee(shipping);
		}

		if (collegeId > 0) {
			dynamic.setCollege_id(String.valueOf(collegeId));
		}

		if (!StringUtils.isBlank(collegeName)) {
			dynamic.setCollege_name(collegeName);
		}


		String tel = binding.includeTradeInputFourth.editText.getText().toString().trim();
		if (!StringUtils.isBlank(tel)) {
			dynamic.setTel(tel);
		}

		// Unlike the other fields, the id is set without any check.
		dynamic.setId(goodsId);
		return dynamic;
	}

	/**
	 * Stop the loading box
	 */
	private void dismissWaitDialog() {
		// Both checks let every callback path call this, even when the dialog is already gone.
		if (waitDialog2 != null && waitDialog2.isShowing()) {
			waitDialog2.dismiss();
		}
	}

	/**
	 * Process page redirection after successful publishing
	 */
	protected void gotoSuccessPage(int id) {
		// The second input is the original price and the first is the sale price.
		// PostTradeDynamicActivity reads the same "shareSummary" extra key back through getImg,
		// getSale and getPrice.
		String price = binding.includeTradeInputSecond.editText.getText().toString().trim();
		String salePrice = binding.includeTradeInputFirst.editText.getText().toString().trim();
		PublishSuccessEvent event = new PublishSuccessEvent(coverUrl, salePrice, price);
		AppToast.showToast(this, "\u53d1\u5e03\u5546\u54c1\u6210\u529f");
		String title = binding.editTitle.getText().toString().trim();
		Intent intent = new Intent(this, PublishSuccessActivity.class);
		intent.putExtra("shareId", id);
		if (!StringUtils.isBlank(title)) {
			intent.putExtra("title", title);
		}
		intent.putExtra("shareSummary", event);
		startActivity(intent);
		// Finishing means the back button does not return to the submitted form.
		finish();
	}

	@Override
	public void publishGoodsSuccess(int id) {
		//Cancel loading
		dismissWaitDialog();
		// Goods lists subscribed to the bus are told to reload before this page closes.
		EventBus.getDefault().post(new GoodsListRefreshEvent());
		gotoSuccessPage(id);
	}

	@Override
	public void publishGoodsFailure(String title, String desc) {
		dismissWaitDialog();
		// A dialog is shown only when both a title and a description are present; otherwise only
		// the description is toasted.
		if (!StringUtils.isBlank(title) && !StringUtils.isBlank(desc)) {
			CustomDialog.showIndicateDialog(this, title, desc);
		} else {
			AppToast.showToast(this, desc);
		}
	}

	@Override
	public void uploadImgSuccess(String path, String imgUrl) {
		uploadedCount++;//每传完一次自增1
		if (selectedMedia != null) {
			int localCount = selectedMedia.size();
			// count is the number of uploads expected in this round, not the selection size;
			// localCount only decides whether a comma follows a server cover.
			int count = expectedUploadCount;

			//第一次上传回调时，先把服务器上已有的封面图放在最前面
			if (uploadedCount == 1) {
				if (!StringUtils.isBlank(coverPath)) {
					//有封面图，且封面图来自服务器
					if (coverPath.startsWith("/api/")) {
						// The server cover is put first only if coverPath is still a server path
						// when the first callback arrives.
						imgIds = coverPath;
						if (localCount > 1) {
							imgIds += ",";
						}
					}
				}
			}

			if (uploadedCount == count) {//最后一张不加逗号
				imgIds += imgUrl;
			} else {
				imgIds += imgUrl + ",";
			}
			// The upload whose local path equals coverPath supplies coverUrl, so the cover becomes
			// that image's server URL.
			if (!StringUtils.isBlank(coverPath) && coverPath.equals(path)) {
				coverUrl = imgUrl;
			}

			// For example, with expectedUploadCount 2, the first callback leaves "u1," and the
			// second makes "u1,u2" and publishes.
			if (uploadedCount >= count) {
				//所有图片上传完成后发布商品
				GoodsDataDeliver deliver = buildGoodsData();
				publishGoodsModel.publishGoods(deliver, this);
			}
		}
	}

	@Override
	public void uploadImgFailure() {
		// Also reached from submitGoods when no upload could start; closing the dialog lets the
		// user submit again.
		dismissWaitDialog();
		AppToast.showToast(this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
	}
}
