/*
 * Full-screen introduction carousel shown before the category screen. onCreate sets the window
 * flags first, then inflates the layout, wires the listeners and fills a BGABanner with four
 * drawable images. An enter button fades in while the user swipes onto the last image. Both the
 * enter button and the skip text log analytics events and replace this screen with
 * CategoryActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;

public class GuideActivity extends BaseActivity implements OnClickListener {

    private static final String TAG = GuideActivity.class.getSimpleName();

    private TextView skipView;
    private Button enterButton;
    private BGABanner bannerView;

    /**
     * requestWindowFeature has to run before setContentView, which is why onCreate calls this
     * before initViews.
     */
    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    private void initViews() {
        setContentView(R.layout.activity_guide1);
        skipView = (TextView) findViewById(R.id.tv_guide_skip);
        enterButton = (Button) findViewById(R.id.btn_guide_enter);
        bannerView = (BGABanner) findViewById(R.id.banner_guide_content);
    }

    private void setListeners() {
        skipView.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        bannerView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fade in the enter button while swiping to the last page
                if (position == bannerView.getItemCount() - 2) {
                    enterButton.setAlpha(positionOffset);
                    if (positionOffset > 0.5f) {
                        enterButton.setVisibility(View.VISIBLE);
                    } else {
                        enterButton.setVisibility(View.GONE);
                    }
                } else if (position == bannerView.getItemCount() - 1) {
                    enterButton.setVisibility(View.VISIBLE);
                    enterButton.setAlpha(1);
                } else {
                    enterButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initBanner() {
        bannerView.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                // Each model is a drawable resource id Integer from setData, and the item view is
                // cast to ImageView to receive the image.
                ImageView imageView = (ImageView) itemView;
                ImageLoader2.getInstance().loadImage((Integer) model, imageView);
            }
        });
        // The order of the drawables here is the swipe order, and the enter-button logic depends
        // on the last one.
        bannerView.setData(Arrays.asList(R.drawable.guide1, R.drawable.guide2, R.drawable
                .guide3, R.drawable.guide4), null);
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_guide_enter:
            case R.id.tv_guide_skip:
                // The enter button and the skip text share this branch. Both log the enter event
                // and then let putEvent add events for the specific view.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("click", "进入APP");
                MobclickAgent.onEvent(this, "event_enter_app", hashMap);
                putEvent(v);
                Intent intent = new Intent(GuideActivity.this, CategoryActivity.class);
                // finish() removes the guide from the back stack, so pressing back on
                // CategoryActivity does not return here. The "back" extra is set to false for that
                // screen.
                intent.putExtra("back", false);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        initViews();
        needFullScreen();
        setListeners();
        initBanner();
    }

    /**
     * Logs the skip-guide event for either view. The enter button also logs the last-page event
     * first, reusing the same map with its "click" value overwritten.
     */
    public void putEvent(View v) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (v.getId() == R.id.btn_guide_enter) {
            hashMap.put("click", "引导页跳过");
            MobclickAgent.onEvent(this, "action_skip_guide_last", hashMap);
        }
        hashMap.put("click", "引导页立即体验");
        MobclickAgent.onEvent(this, "action_skip_guide", hashMap);
    }

}
