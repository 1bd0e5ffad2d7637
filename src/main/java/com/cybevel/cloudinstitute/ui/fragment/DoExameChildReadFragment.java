/*
 * Shows one question of a reading test paper: a drag layout holds a WebView with the shared
 * passage above a child question fragment. onViewCreated reads the question bean, position and
 * page count from the arguments, adds the question fragment unless one is already tagged for this
 * position, loads the passage HTML and restores the saved read position. Pages of the same paper
 * stay in step through EventBus: the visible page posts its WebView scroll, and other pages apply
 * matching scroll and drag events and record them in ReadPositionManager. EventBus registration
 * starts in onViewCreated and ends in onDestroyView.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameDragEvent;
import com.cybevel.cloudinstitute.data.DoExameReadPosition;
import com.cybevel.cloudinstitute.data.DoExameScrollEvent;
import com.cybevel.cloudinstitute.databinding.DoExameChildReadBinding;
import com.cybevel.cloudinstitute.util.CssHelper;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.ReadPositionManager;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebView;

import de.greenrobot.event.EventBus;

public class DoExameChildReadFragment extends BaseDataBindingFragment<DoExameChildReadBinding> {
    protected DoExameBean doExameBean;
    protected int position;
    /**
     * Stays -1 until setMobType is called. onViewCreated reads it once for the drag layout and the
     * question fragment, so it must be set before the view is created.
     */
    protected int mobType = -1;
    int savedTop = 0;

    /**
     * The question is stored as a Serializable and cast back in onViewCreated. The paper name and
     * the two default flags that onViewCreated also reads are not set here, so they take their
     * defaults unless the caller adds them.
     */
    public static DoExameChildReadFragment newInstance(DoExameBean question, int size,
                                                       int position) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_do_exame_bean", question);
        bundle.putInt("intent_key_position", position);
        bundle.putInt("intent_key_total_page", size);
        DoExameChildReadFragment fragment = new DoExameChildReadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //加载上次阅读的位置
    private void restoreReadPosition() {
        // The record is keyed by test paper id, so all questions of one paper share a single read
        // position.
        final DoExameReadPosition readPosition = ReadPositionManager.getInstance().getReadPosition(doExameBean.getTestpaper_id());
        if (binding.dragLayout != null && readPosition != null) {
            // Waits for the next layout pass so the offset and scroll apply to measured views. The
            // listener removes itself first, so later layouts don't reset where the user has
            // moved.
            binding.dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // A topHeight of -1 or 0 keeps the layout's default split.
                    if (readPosition.topHeight != -1 && readPosition.topHeight != 0) {
                        binding.dragLayout.setOffset(readPosition.topHeight);
                    }
                    if (binding.webView.getScrollY() != readPosition.scrollY) {
                        binding.webView.setScrollY(readPosition.scrollY);
                    }
                }
            });
        }
    }

    public void setMobType(int mobType) {
        this.mobType = mobType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_child_read;
    }

    /**
     * Subclasses can supply their own question fragment; null makes onViewCreated fall back to
     * DoExameQuestionFragment.newInstance.
     */
    protected DoExameQuestionFragment createQuestionFragment(DoExameBean doExameBean, int size, int position) {
        return null;
    }

    @Override
    protected boolean isRootRaw() {
        return true;
    }

    /**
     * Returning true makes onViewCreated build an AnalysisFragment instead of a question fragment.
     */
    public boolean isAnalysisMode() {
        return false;
    }

    public int getMobType() {
        return mobType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getArguments().putInt("top", savedTop);
        // Pairs with the register call in onViewCreated, so a recreated view registers once again.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DoExameDragEvent event) {
        // Drops events for other papers and events from this page's own question, so only sibling
        // pages of the same paper react.
        if (event.testPaperId != doExameBean.getTestpaper_id() || event.questionId == doExameBean.getId()) {
            return;
        }
        int topHeight = event.topHeight;
        if (event.topHeight != -1) {
            binding.dragLayout.setOffset(event.topHeight);
        }
        //记录阅读位置
        ReadPositionManager.getInstance().saveReadPosition(event.testPaperId, topHeight, -1);
    }

    public void onEventMainThread(DoExameScrollEvent event) {
        if (event.testPaperId != doExameBean.getTestpaper_id() || event.questionId == doExameBean.getId()) {
            return;
        }
        int scrollY = event.scrollY;

        // Only pages the user can't see are moved and recorded, so a visible page is never dragged
        // by another page's scroll.
        if (!getUserVisibleHint()) {
            binding.webView.setScrollY(event.scrollY);
            //记录阅读位置
            ReadPositionManager.getInstance().saveReadPosition(event.testPaperId, -1, scrollY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getArguments().putInt("top", savedTop);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The arguments must hold the bean; every later getTestpaper_id call depends on it.
        doExameBean = (DoExameBean) getArguments().getSerializable("intent_key_do_exame_bean");
        position = getArguments().getInt("intent_key_position");
        int mobType = getMobType();
        binding.dragLayout.setMobType(mobType);
        binding.dragLayout.setDoExameBean(doExameBean);
        int size = getArguments().getInt("intent_key_total_page");
        // The tag is per position. After recreation the existing child is found and reused instead
        // of stacking a second one.
        String tag = "tag_" + position;
        FragmentManager childFragmentManager = getChildFragmentManager();
        DoExameQuestionFragment fragmentByTag = (DoExameQuestionFragment) childFragmentManager.findFragmentByTag(tag);
        if (fragmentByTag == null) {
            DoExameQuestionFragment fragment;
            if (isAnalysisMode()) {
                fragment = AnalysisFragment.newInstance(getArguments().getString("intent_key_test_paper_name"), doExameBean, size, position);
                fragment.setSelectedPosition(mobType);
                // Defaults to true when the caller didn't set the flag.
                boolean defaultAnalysisDisplay = getArguments().getBoolean("intent_key_default_analysis_display", true);
                fragment.getArguments().putBoolean("intent_key_default_analysis_display", defaultAnalysisDisplay);
            } else {
                fragment = createQuestionFragment(doExameBean, size, position);
                if (fragment == null) {
                    fragment = DoExameQuestionFragment.newInstance(doExameBean, size, position);
                }
                fragment.setSelectedPosition(mobType);
            }
            boolean defaultPositionMark = getArguments().getBoolean("intent_key_default_position_mark", false);
            fragment.getArguments().putBoolean("intent_key_default_position_mark", defaultPositionMark);
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_layout, fragment, tag);
            // commitNow attaches the child at once rather than on a later frame.
            fragmentTransaction.commitNow();
        }
        DoExameBean.ReadTestPaperBean readTestpaper = doExameBean.getReadTestpaper();
        // With no reading passage an empty string is passed, and CssHelper builds the page around
        // it.
        String url = readTestpaper == null ? "" : readTestpaper.getPic_name();
        String htmlData = CssHelper.getInstance().decorateWithPagerContent(url);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(true);
        //设置js交互
        binding.webView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        // Two line breaks add blank space after the passage so its end isn't flush with the drag
        // area.
        binding.webView.loadDataWithBaseURL(null, htmlData + "<br/><br/>", "text/html", "utf-8", null);
        binding.webView.setOnScrollChangeListener(new VideoEnabledWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView view, int l, int t, int l1, int t1) {
                // Only the visible page broadcasts. t is the new vertical scroll, which siblings
                // copy.
                if (getUserVisibleHint()) {
                    DoExameScrollEvent event = new DoExameScrollEvent();
                    event.testPaperId = doExameBean.getTestpaper_id();
                    event.questionId = doExameBean.getId();
                    event.scrollY = t;
                    EventBus.getDefault().post(event);
                }
            }
        });

        // Runs last, after the content load call, so the restore happens on the layout that
        // follows.
        restoreReadPosition();
    }
}
