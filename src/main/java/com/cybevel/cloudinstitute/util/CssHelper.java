/*
 * Holds style fragments used to wrap question text for display. init first tries CacheManager;
 * when nothing is cached it POSTs to the server, caches a response with code 1 and then hands it
 * on. init stores the bean's CssBean in this singleton, and the decorateWith methods read it.
 * Until a load succeeds those methods return their input unchanged. Each path ends by calling the
 * caller's callback, with null on failure.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CssCommonBean;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

public class CssHelper {

    public interface CssCallback {
        void onCssLoaded(CssCommonBean cssCommonBean);
    }

    /**
     * Null until a load succeeds. A later failed load keeps the previous value, because init
     * assigns only a non-null bean.
     */
    private CssCommonBean.CssBean cssBean;

    /**
     * Puts pre before the text and the bean's tail after it, treating a null pre as empty: pre P,
     * text x and tail T give PxT. A null text becomes "" only when styles are loaded.
     */
    private String wrapText(String originString, String pre) {
        if (originString == null) {
            originString = "";
        } else {
            if (cssBean != null) {
                pre = pre == null ? "" : pre;
                String tail = cssBean.getTail();
                originString = pre + originString + tail;
            }
        }
        return originString;
    }

    private static CssHelper instance;

    /**
     * Created lazily with no locking; every caller shares the one cssBean it holds.
     */
    public static CssHelper getInstance() {
        if (instance == null) {
            instance = new CssHelper();
        }

        return instance;
    }

    private void loadCss(Context context, final CssCallback cssCallback) {
        final Context appContext = context.getApplicationContext();
        // A null from the cache triggers the network fetch; a cached bean is passed on without
        // checking its code.
        CacheManager.read(appContext, "", new CacheManager.CacheCallback<CssCommonBean>() {
            @Override
            protected void onCacheLoaded(CssCommonBean cssCommonBean) {
                super.onCacheLoaded(cssCommonBean);
                if (cssCommonBean == null) {
                    fetchCssFromServer(appContext, cssCallback);
                } else {
                    cssCallback.onCssLoaded(cssCommonBean);
                }
            }
        });
    }

    private void fetchCssFromServer(final Context context, final CssCallback cssCallback) {
        HttpParamsMap params = new HttpParamsMap();
        HttpRequests.requestPost(ApiUrls.cssStyleUrl, params, new HttpRequests.ResponseCallback<CssCommonBean>() {
            @Override
            public void onResponse(CssCommonBean response) {
                onCssReceived(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                cssCallback.onCssLoaded(null);
            }

            public void onCssReceived(final CssCommonBean cssCommonBean) {
                // A null body or any code other than 1 reaches the caller as null, the same as a
                // network error.
                if (cssCommonBean != null && cssCommonBean.getCode() == 1) {
                    // 缓存一天（秒）
                    CacheManager.getInstance(context)
                            .put("css", cssCommonBean, 86400, new CacheManager.CacheCallback() {
                                @Override
                                protected void onCacheSaved() {
                                    super.onCacheSaved();
                                    // The caller is notified only once CacheManager reports the
                                    // save.
                                    cssCallback.onCssLoaded(cssCommonBean);
                                }
                            });

                } else {
                    cssCallback.onCssLoaded(null);
                }
            }
        });
    }

    public void init(Context context, final CssCallback cssCallback) {
        loadCss(context, new CssCallback() {
            @Override
            public void onCssLoaded(CssCommonBean cssCommonBean) {
                // Set first, so a caller that decorates inside its callback gets the styles.
                if (cssCommonBean != null) {
                    cssBean = cssCommonBean.getCss();
                }

                cssCallback.onCssLoaded(cssCommonBean);
            }
        });
    }

    /**
     * Returns the input as is, null included, when no styles are loaded; otherwise wraps it with
     * the pager-content prefix and the shared tail. The other three decorators work the same way
     * with their own prefix.
     */
    public String decorateWithPagerContent(String originString) {
        if (cssBean != null) {
            return wrapText(originString, cssBean.getPagerContent());
        }
        return originString;
    }

    public String decorateWithExplain(String originString) {
        if (cssBean != null) {
            return wrapText(originString, cssBean.getExplain());
        }
        return originString;
    }

    public String decorateWithAnswer(String originString) {
        if (cssBean != null) {
            return wrapText(originString, cssBean.getAnswer());
        }
        return originString;
    }

    public String decorateWithStandpoint(String originString) {
        if (cssBean != null) {
            return wrapText(originString, cssBean.getStandpoint());
        }
        return originString;
    }
}
