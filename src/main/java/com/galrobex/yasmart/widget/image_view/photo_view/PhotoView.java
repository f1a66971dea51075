/*
 * Zoomable image view: enable switches to matrix scaling and installs a pinch detector and a
 * gesture detector. The drawn transform is baseMatrix, which fits the image into the padded view,
 * followed by zoomMatrix, which holds the user's scale and pan. Each gesture edits zoomMatrix,
 * then applyMatrix pulls the image back into place and sets the combined matrix.
 */
package com.galrobex.yasmart.widget.image_view.photo_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose image can be zoomed once enable() is called: the image is first fitted into
 * the view, then pinching scales it (1x to 4x), a double tap toggles 2x around the tapped point,
 * dragging moves a zoomed image within its edges, and a single tap is a click.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Fit of the image into the view; only resetMatrix changes it, never a gesture.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan in view coordinates; only uniform scales are posted, so its X scale is the
     * current zoom.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private boolean zoomEnabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns zooming on.
     */
    public void enable() {
        zoomEnabled = true;
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomTo(getZoom() * detector.getScaleFactor(), detector.getFocusX(),
                                detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Claiming the down event lets the detector go on to report scrolls and
                        // taps for this gesture.
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                            float distanceY) {
                        // Scroll distances are the previous minus the current position, so
                        // negating them moves the image with the finger.
                        zoomMatrix.postTranslate(-distanceX, -distanceY);
                        applyMatrix();
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Below 2x the tap zooms to 2x, otherwise it returns to 1x: at 1.5x it
                        // goes to 2x, at 3x back to 1x.
                        zoomTo(getZoom() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f, e.getX(),
                                e.getY());
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // A confirmed single tap waits out a possible second tap, so a double tap
                        // never also counts as a click.
                        return performClick();
                    }
                });
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The zoomEnabled guard matters here because it is still false if the superclass
        // constructor sets an image before this class's matrices exist.
        if (zoomEnabled) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (zoomEnabled) {
            resetMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        // Events go to the scale detector first; the gesture detector sees them only while no
        // pinch is running, so a pinch does not also pan.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomTo(float zoom, float focusX, float focusY) {
        // The target zoom is clamped to 1 to 4 and turned into a relative factor: at 3x a pinch
        // factor of 1.5 asks for 4.5 and gets 4, so the matrix scales by 4/3 about the focus.
        zoom = Math.max(1f, Math.min(zoom, MAX_SCALE));
        float factor = zoom / getZoom();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Fits the image into the view, centered, and drops any zoom.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        // With no image, no layout yet or no intrinsic width, the base stays identity;
        // onSizeChanged or a new image recomputes it later.
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            RectF target = new RectF(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            // CENTER keeps the aspect ratio: with no padding, a 2000 by 1000 image in a 1000 by
            // 1000 view is halved to 1000 by 500 and placed 250 below the top.
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed image over the view (centered along a side where it is smaller than the
     * view) and shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            zoomMatrix.postTranslate(correction(rect.left, rect.right, getWidth()),
                    correction(rect.top, rect.bottom, getHeight()));
        }
        // Rebuilt because the correction just changed zoomMatrix.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int size) {
        // An image no wider than the view is centered: start 100, end 700, size 1000 gives 200 -
        // 100 = 100. A larger one loses any gap: start 100 gives -100; start -1500, end 500 gives
        // 500.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
