// Working replacement for BGABanner (not served by Maven Central): a ViewPager of banner pages.
// Pages are the views given, or ImageViews made for each model; the adapter fills each page with
// its model and the delegate hears taps on a page.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BGABanner extends FrameLayout {
    private final ViewPager viewPager;
    private List<View> views = new ArrayList<>();
    private List<?> models;
    private Adapter adapter;
    private Delegate delegate;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library's banner, which by default loops, auto-plays and draws page
        // indicators, this is a plain ViewPager: paging stops at the first and last page, and
        // nothing scrolls by itself or shows indicators.
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagesAdapter());
    }

    /** Pages are these views, with no models. */
    public void setData(List<View> views) {
        setData(views, null, null);
    }

    /** One ImageView page per model; tips are not shown. */
    public void setData(List<?> models, List<String> tips) {
        List<View> imageViews = new ArrayList<>();
        for (int i = 0; models != null && i < models.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }
        setData(imageViews, models, tips);
    }

    /** Pages are these views, filled with these models. */
    public void setData(List<View> views, List<?> models, List<String> tips) {
        this.views = views == null ? new ArrayList<View>() : new ArrayList<>(views);
        this.models = models;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
    }

    public int getItemCount() {
        return views.size();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    private Object modelAt(int position) {
        return models != null && position < models.size() ? models.get(position) : null;
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View page = views.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            Object model = modelAt(position);
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, page, model, position);
            }
            // The delegate is looked up at the tap: a page made before setDelegate still reports it.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, page, modelAt(position), position);
                    }
                }
            });
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
