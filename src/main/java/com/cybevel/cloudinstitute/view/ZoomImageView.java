/*
 * Shows the drawable through three matrices. baseMatrix fits the image centred in the view,
 * suppMatrix holds the user's zoom and pan on top of that, and drawMatrix is their product passed
 * to setImageMatrix. Touches go to a ScaleGestureDetector for pinches and a GestureDetector for
 * drags, double taps and single taps. Each change is posted onto suppMatrix and then goes through
 * applyMatrix, which shifts the image so it fills or is centred in the view. A new drawable or a
 * new view size resets both matrices. getScale reads the x scale of suppMatrix, so 1 means fitted.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image that fits the view and can be pinch-zoomed (up to the max scale), double-tapped between fit
 * and 2x, and dragged while zoomed. A single tap is reported with its position as a fraction of
 * the image.
 */
public class ZoomImageView extends ImageView {

    public interface OnPhotoTapListener {
        void onPhotoTap(android.view.View view, float x, float y);
    }

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private float maxScale = 3f;
    private OnPhotoTapListener photoTapListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type is required for setImageMatrix to take effect; super is called
        // directly.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamp the zoom between 1 and maxScale. Example: scale 2.5 and factor 1.5 would
                // give 3.75, so factor becomes 1.2 and the scale lands at 3.
                if (scale * factor > maxScale) {
                    factor = maxScale / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning only happens while zoomed.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    // While the image has room to move in the drag direction, the parent is kept
                    // from intercepting; at the matching edge it may take over.
                    getParent().requestDisallowInterceptTouchEvent(!atHorizontalEdge(distanceX));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed images return to 1; fitted ones go to 2, or to maxScale if that is
                // smaller. The factor is relative to the current scale, for example 1 / 1.5 from
                // scale 1.5.
                float target = getScale() > 1f ? 1f : Math.min(2f, maxScale);
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    RectF bounds = getDisplayRect();
                    if (bounds != null && bounds.width() > 0 && bounds.height() > 0) {
                        // Fractions of the displayed image. Example: left 100, width 400 and a tap
                        // at x 300 give 0.5; taps outside the image give values below 0 or above
                        // 1.
                        photoTapListener.onPhotoTap(ZoomImageView.this, (e.getX() - bounds.left) / bounds.width(),
                                (e.getY() - bounds.top) / bounds.height());
                    } else {
                        photoTapListener.onPhotoTap(ZoomImageView.this, 0, 0);
                    }
                }
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        // Values below 1 become 1, so the clamps in onScale stay consistent.
        this.maxScale = Math.max(1f, maxScale);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // setImageDrawable can run from the ImageView constructor, before this class's matrices
        // are assigned.
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // On each down, the parent is kept from intercepting only if the image is zoomed.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Fit-center base placement; zoom starts over. */
    private void resetMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a view size or drawable size the base stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    private boolean atHorizontalEdge(float distanceX) {
        RectF r = getDisplayRect();
        // distanceX below 0 means the finger moves right; that direction is at its edge once the
        // image's left side is inside the view.
        return r != null && ((distanceX < 0 && r.left >= 0) || (distanceX > 0 && r.right <= getWidth()));
    }

    /** Keeps the image inside the view (centered when smaller) and shows the result. */
    private void applyMatrix() {
        RectF r = getDisplayRect();
        if (r != null) {
            float dx = 0;
            float dy = 0;
            // Example: view height 800 and image height 600 at top 0 give dy 100, which centres
            // it. Taller images are only pulled in far enough to close a gap at the top or bottom.
            if (r.height() <= getHeight()) {
                dy = (getHeight() - r.height()) / 2 - r.top;
            } else if (r.top > 0) {
                dy = -r.top;
            } else if (r.bottom < getHeight()) {
                dy = getHeight() - r.bottom;
            }
            if (r.width() <= getWidth()) {
                dx = (getWidth() - r.width()) / 2 - r.left;
            } else if (r.left > 0) {
                dx = -r.left;
            } else if (r.right < getWidth()) {
                dx = getWidth() - r.right;
            }
            // The correction is added to suppMatrix, so it stays for later gestures instead of
            // applying to this frame only.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            setImageMatrix(drawMatrix);
        }
    }
}
