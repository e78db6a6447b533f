// Stand-in for the PhotoView library (not served): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/** Gives an ImageView its zoom, move and tap handling; a new one takes over the view's touches. */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float maximumScale = 3f;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        if (imageView instanceof PhotoView) {
            PhotoView photoView = (PhotoView) imageView;
            if (photoView.attacher != null) {
                imageView.removeOnLayoutChangeListener(photoView.attacher);
                maximumScale = photoView.attacher.maximumScale;
            }
            photoView.attacher = this;
        }
        // This listener has no fling handling, so a drag stops where the finger lifts; PhotoView
        // keeps moving the photo with the fling's speed.
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = displayRect();
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                // A tap outside the photo is dropped here; PhotoView passes it to its
                // outside-photo tap listener instead.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                PhotoViewAttacher.this.imageView.performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap only toggles between scale 1 and at most 2. PhotoView's default
                // double tap steps to its medium scale (1.75), then to its maximum scale, then
                // back to the minimum.
                float target = scale() > 1.01f ? 1f : Math.min(2f, maximumScale);
                float factor = target / scale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float next = scale() * factor;
                if (next > maximumScale) {
                    factor = maximumScale / scale();
                } else if (next < 1f) {
                    factor = 1f / scale();
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        reset();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    /** Fits the photo in the view, centred, at scale 1. */
    void reset() {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float scale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the zoomed photo over the view (centred where it is smaller) and shows it. */
    private void apply() {
        RectF rect = displayRect();
        if (rect != null) {
            float width = imageView.getWidth();
            float height = imageView.getHeight();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && view.getParent() != null) {
            // While zoomed, the parent is barred from intercepting for the whole gesture.
            // PhotoView instead lets the parent take over once the photo has been dragged to its
            // edge.
            view.getParent().requestDisallowInterceptTouchEvent(scale() > 1.01f);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            reset();
        }
    }
}
