/*
 * Renders one exam question from the DoExameBean serialized into its arguments. It shows the type
 * label, the numbered HTML question text, an option list driven by DoExameOptionAdapter, and an
 * optional cover image sized to fit. The view registers on EventBus in onViewCreated and
 * unregisters in onDestroyView, so closing the switch-tip banner on any page hides it on the
 * others. That choice is also stored in shared preferences. setupWebView holds the WebView setup
 * that subclasses use for HTML answer content.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameOptionAdapter;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.DoExameChildBinding;
import com.cybevel.cloudinstitute.event.DoQuestionsSwitchTipCloseEvent;
import com.cybevel.cloudinstitute.ui.activity.AskImageActivity;
import com.cybevel.cloudinstitute.util.DensityUtils;
import com.cybevel.cloudinstitute.util.analytics.EventTracker;
import com.cybevel.cloudinstitute.util.ExamTypeUtil;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.SharedPrefsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DoExameQuestionFragment extends BaseDataBindingFragment<DoExameChildBinding> {

    protected DoExameBean bean;
    /**
     * Zero-based index of the question, as passed to the factory.
     */
    protected int position;
    /**
     * Stays -1 unless setSelectedPosition runs before onViewCreated. It lives only in a field, not
     * in the arguments, so it is not rebuilt from them, and it is passed to the adapter as the
     * practice type.
     */
    protected int selectedPosition = -1;

    protected DoExameOptionAdapter questionAdapter;

    public static DoExameQuestionFragment newInstance(DoExameBean bean, int totalPage, int position) {
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);

        DoExameQuestionFragment newFragment = new DoExameQuestionFragment();
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * Network images are blocked until the page finishes so the HTML text renders first, then
     * unblocked. JavaScript is enabled with a bridge exposed to the page as "android", and the
     * HTML loads with no base URL.
     */
    protected void setupWebView(final WebView webView, String data) {
        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webSettings.setBlockNetworkImage(false);
            }
        });

        webView.addJavascriptInterface(new JavaScriptinterface(context2), "android");
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_child;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    /**
     * Base pages return false, and this value is handed to the option adapter at creation.
     */
    public boolean isSeeButtonVisible() {
        return false;
    }

    /**
     * None of the factories here put this key, so it is false unless added to the arguments
     * elsewhere.
     */
    public boolean isDefaultPositionMark() {
        return getArguments().getBoolean("intent_key_default_position_mark", false);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by the close button of any question page, so every registered page hides its banner.
     */
    public void onEventMainThread(DoQuestionsSwitchTipCloseEvent event) {
        binding.switchTipLayout.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registered before anything else so the page receives tip-close events; the matching
        // unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        bean = (DoExameBean) getArguments().getSerializable("intent_key_do_exame_bean");
        position = getArguments().getInt("intent_key_position");
        int page = getArguments().getInt("intent_key_total_page");

        List<String> imgList = bean.getCoverImg();

        List<DoExameBean.OptsBean> optionList = bean.getOpts();
        // A question with no options gets an empty list so the adapter never sees null.
        if (optionList == null) {
            optionList = new ArrayList<>();
        }
        questionAdapter = new DoExameOptionAdapter(context2, isSeeButtonVisible(), position, bean, optionList, R.layout.activity_do_exame_q_item);

        int selectedPosition = getSelectedPosition();
        questionAdapter.setPracticeType(selectedPosition);
        questionAdapter.setType(bean.getType());
        binding.listView.setAdapter(questionAdapter);
        binding.listView.setOnItemClickListener(questionAdapter);

        int qid1 = position + 1;

        String qContent = bean.getPic_title();
        String qid2 = qid1 + "/" + page;
        String type = ExamTypeUtil.getDisplayTypeName(bean);

        // Type 4 questions also show the input tips text.
        if (bean.getType() == 4) {
            binding.inputTipsText.setVisibility(View.VISIBLE);
        }

        if (imgList != null && imgList.size() > 0) {
            // Only the first cover image is shown, as a path appended to ApiUrls.baseUrl; tapping
            // it opens the full image.
            final String imageUrl = ApiUrls.baseUrl + imgList.get(0);
            binding.imageView.setVisibility(View.VISIBLE);
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AskImageActivity.start(context2, imageUrl);
                }
            });

            Glide.with(context2)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            applyBitmap(resource, transition);
                        }

                        public void applyBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.imageView.getLayoutParams();

                                float realW = bitmap.getWidth();
                                float realH = bitmap.getHeight();
                                // Aspect ratio used to keep the image's proportions when it is
                                // shrunk.
                                float bili = realW / realH;
                                int maxHeight = DensityUtils.dp2px(200f);
                                int maxWidth = DensityUtils.getScreenWidth() - params.rightMargin - params.leftMargin;

                                // A tall image is capped at 200dp high. A wide image is first
                                // fitted to the screen width minus the margins, then capped in
                                // height. With a max of 1000x600 px, 2000x800 becomes 1000x400,
                                // while 500x1000 becomes 300x600.
                                if (realW <= maxWidth && realH > maxHeight) {
                                    realH = maxHeight;
                                    realW = bili * realH;
                                } else if (realW > maxWidth) {
                                    realW = maxWidth;
                                    realH = realW / bili;
                                    if (realH > maxHeight) {
                                        realH = maxHeight;
                                        realW = bili * realH;
                                    }
                                }

                                Drawable drawable = new BitmapDrawable(context2.getResources(), bitmap);
                                drawable.setBounds(0, 0, (int) realW, (int) realH);
                                // The layout params object is changed in place to the computed
                                // size before the drawable is set.
                                params.width = (int) realW;
                                params.height = (int) realH;
                                binding.imageView.setImageDrawable(drawable);
                            }
                        }
                    });
        } else {
            binding.imageView.setVisibility(View.GONE);
        }

        binding.titleNameText.setText(type);

        // Uses position + 1 when the default-mark flag is set, e.g. index 4 gives "5. "; otherwise
        // the question's own mark.
        int mark = isDefaultPositionMark() ? position + 1 : bean.getMark();
        binding.questionText.setText(mark + ". ");
        binding.questionText.append(HtmlTextUtil.fromHtmlTrimParagraph(binding.questionText, qContent));
        HtmlTextUtil.convertAllImageSpans(binding.questionText);

        // Questions with a read test paper drop the top margin of the title block.
        if (ExamTypeUtil.hasReadTestPaper(bean)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleContent.getLayoutParams();
            params.topMargin = 0;
            binding.titleContent.requestLayout();
        }
        binding.scrollView.invalidate();
        binding.scrollView.requestLayout();

        binding.tipCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.switchTipLayout.setVisibility(View.GONE);
                // Persisting the flag keeps the banner hidden on later pages, and the posted event
                // hides it on pages already shown.
                SharedPrefsUtil.putBoolean(context2, "switch_tip_close", true);
                EventBus.getDefault().post(new DoQuestionsSwitchTipCloseEvent());
                EventTracker.track("bkt_study_practisetestingcentre_nocationbar_off_click");
            }
        });

        // An absent preference reads as false, so the banner shows until closed once.
        boolean hasTipShown = SharedPrefsUtil.getBoolean(context2, "switch_tip_close");
        binding.switchTipLayout.setVisibility(hasTipShown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Redraws the options after the view state is restored; the null check covers a restore
        // before onViewCreated built the adapter.
        if (questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
    }
}
