/*
 * Helpers for a ranking screen: a static binder that fills one ranking row, three requests that
 * post the current user id to ranking endpoints with a caller-supplied callback, and methods that
 * drive three GIF views. setObjectAnimator slides the views in one after another, and
 * stopAnimators parks two of them off-screen once layout is known. recycleAnimators frees their
 * GIF drawables, which leaves them unusable, so it belongs at teardown after the animation
 * methods.
 */
package com.cybevel.cloudinstitute.model;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.util.ImageLoader2;
import com.cybevel.cloudinstitute.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpRequests;

import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RankingModel {

    /**
     * Fills a row from a RankingBean. Ranks 1 to 3 get a medal icon and no text, every other rank
     * shows its number, and the score is highlighted for the top three or for the user's own row.
     */
    public static void setRandItem(boolean isSelf, RankingBean rankingBean, TextView ranking,
                                   TextView nickname, ImageView image, TextView score) {
        String name = rankingBean.getNickname();
        String imgUrl = rankingBean.getImage();
        int practiceNum = rankingBean.getTesting();
        final int rank = rankingBean.getRanking();

        ranking.getContext();
        // Zero means no icon; the value stays zero for any rank other than 1, 2 or 3, including 0
        // or negative ranks.
        int rankingIconId = 0;
        switch (rank) {
            case 1:
                rankingIconId = R.drawable.ranking_icon1;
                break;
            case 2:
                rankingIconId = R.drawable.ranking_icon2;
                break;
            case 3:
                rankingIconId = R.drawable.ranking_icon3;
                break;
            default:
                break;
        }

        if (rankingIconId != 0) {
            Drawable drawable = ResourceUtil.getDrawable(rankingIconId);
            // setCompoundDrawables draws a drawable only with explicit bounds, so the drawable's
            // own minimum size is used here; with empty bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ranking.setCompoundDrawables(drawable, null, null, null);
            ranking.setText("");
        } else {
            // Clearing the drawable matters when the same TextView is filled again: a view that
            // earlier showed a medal would otherwise keep it beside the number.
            ranking.setCompoundDrawables(null, null, null, null);
            ranking.setText(String.valueOf(rank));
        }

        ImageLoader2.getInstance().display(imgUrl, image);
        score.setText(String.valueOf(practiceNum));

        nickname.setText(name);
        // Example: rank 2, or the user's own row at rank 57, uses c_vallue_integration; rank 57
        // for anyone else uses text_7.
        score.setTextColor(ResourceUtil.getColor((rank >= 1 && rank <= 3) || isSelf ? R.color.c_vallue_integration : R.color.text_7));
    }

    /**
     * The three requests below differ only in endpoint and, for receivePackage, an extra type
     * parameter; the caller's raw callback handles the responses.
     */
    public void getKnow(HttpRequests.ResponseCallback callback) {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        HttpRequests.requestPost(ApiUrls.rankingKnowUrl, params, callback);
    }

    public void getLearning(HttpRequests.ResponseCallback callback) {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        HttpRequests.requestPost(ApiUrls.rankingLearningUrl, params, callback);
    }

    public void receivePackage(int type, HttpRequests.ResponseCallback callback) {
        int uid = BaseApplication.getInstance().getUserId();
        HashMap<String, String> params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(type));
        HttpRequests.requestPost(ApiUrls.rankingPackageReceiveUrl, params, callback);
    }

    /**
     * Each drawable is recycled only if it is present and not already recycled, so a second call
     * does nothing more; the casts expect each view to hold a GifDrawable or nothing.
     */
    public void recycleAnimators(GifImageView gifImageView0, GifImageView gifImageView1, GifImageView gifImageView2) {
        GifDrawable gifDrawable0 = (GifDrawable) gifImageView0.getDrawable();
        GifDrawable gifDrawable1 = (GifDrawable) gifImageView1.getDrawable();
        GifDrawable gifDrawable2 = (GifDrawable) gifImageView2.getDrawable();

        if (gifDrawable0 != null && !gifDrawable0.isRecycled()) {
            gifDrawable0.recycle();
        }
        if (gifDrawable1 != null && !gifDrawable1.isRecycled()) {
            gifDrawable1.recycle();
        }
        if (gifDrawable2 != null && !gifDrawable2.isRecycled()) {
            gifDrawable2.recycle();
        }
    }

    public void setObjectAnimator(final View llAnim, final GifImageView gifImageView1, final GifImageView gifImageView2, final GifImageView gifImageView3) {
        // All timing derives from the platform's long animation time. The first slide takes
        // duration, and the drop starts after duration/2 and lasts duration/3; if the value were
        // 600 ms, the drop would start at 300 ms and take 200 ms.
        final int duration = llAnim.getResources().getInteger(android.R.integer.config_longAnimTime);

        // Starting at minus the view's right edge places it just left of where it is laid out, and
        // it then slides to its laid-out position; this relies on layout having happened, since
        // getRight is 0 before that.
        ObjectAnimator objectAnimator0 = ObjectAnimator.ofFloat(gifImageView3, "translationX",
                new float[]{-gifImageView3.getRight(), 0F});
        objectAnimator0.setDuration(duration);
        objectAnimator0.start();

        // The runnable is posted through the container view, so it runs on the UI thread after the
        // delay.
        llAnim.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(gifImageView2, "translationY",
                        new float[]{-llAnim.getBottom(), llAnim.getBottom() - gifImageView2.getBottom()});
                objectAnimator1.setDuration(duration / 3);
                objectAnimator1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((GifDrawable) (gifImageView2.getDrawable())).reset();
                        ((GifDrawable) (gifImageView1.getDrawable())).reset();

                        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(gifImageView1, "translationX",
                                new float[]{-gifImageView1.getRight(), 0F});
                        objectAnimator1.setDuration(duration);
                        objectAnimator1.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                objectAnimator1.start();
            }
        }, duration / 2);
    }

    public void stopAnimators(final GifImageView gifImageView0, final GifImageView gifImageView1) {
        // The offsets are applied in a one-shot global layout listener because getRight and
        // getBottom are 0 before layout. The listener removes itself on its first call, so later
        // layouts do not reset the positions.
        gifImageView0.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                gifImageView0.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewCompat.setTranslationX(gifImageView0, -gifImageView0.getRight());
                ViewCompat.setTranslationY(gifImageView1, -gifImageView1.getBottom());
            }
        });

        gifImageView0.setFreezesAnimation(true);
        gifImageView1.setFreezesAnimation(true);
    }
}
