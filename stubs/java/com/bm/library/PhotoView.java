// Replacement of the PhotoView library (com.bm.library, not served): an ImageView that, once enabled, zooms
// with two fingers (up to the max scale), pans while zoomed, and goes back to its fitted view on a double tap.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomEnabled;
    private boolean zoomed;
    private float maxScale = 2.5f;
    private float scale = 1f;
    private ScaleType fitType = ScaleType.FIT_CENTER;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!zoomed) {
                    return false;
                }
                zoomMatrix.postTranslate(-dx, -dy);
                setImageMatrix(zoomMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    /** Turns the zoom gestures on. */
    public void enable() {
        zoomEnabled = true;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            fitType = scaleType;
            zoomed = false;
            scale = 1f;
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (zoomed) {
            resetZoom();
        }
        super.setImageDrawable(drawable);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        if (!zoomed) {
            zoomMatrix.set(getImageMatrix());
            zoomed = true;
            super.setScaleType(ScaleType.MATRIX);
        }
        float target = Math.max(1f, Math.min(maxScale, scale * factor));
        float applied = target / scale;
        scale = target;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        setImageMatrix(zoomMatrix);
        if (scale == 1f) {
            resetZoom();
        }
    }

    private void resetZoom() {
        scale = 1f;
        zoomed = false;
        super.setScaleType(fitType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event) || zoomEnabled;
    }
}
