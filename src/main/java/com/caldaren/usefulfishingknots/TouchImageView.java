package com.caldaren.usefulfishingknots;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import app.knots.ui.ImageScaleListener;
import app.knots.ui.ImageTouchListener;
import app.knots.ui.TouchGestureListener;
import app.knots.ui.TouchMode;

/**
 * An image view that can be pinched, double-tapped, dragged and flung. The image matrix holds the
 * whole transform; zoom 1 (minScale) is the picture fitted and centred in the view.
 */
public class TouchImageView extends ImageView {
    public Matrix matrix;
    public TouchMode state;
    public float currentZoom, minScale, maxScale;
    public int viewWidth, viewHeight;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public Fling fling;
    public View.OnTouchListener userTouchListener;
    public GestureDetector.OnDoubleTapListener doubleTapListener;
    private Drawable fittedDrawable;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.matrix = new Matrix();
        this.state = TouchMode.NONE;
        this.currentZoom = 1.0F;
        this.minScale = 1.0F;
        this.maxScale = 3.0F;
        this.scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
        this.gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
        setScaleType(ImageView.ScaleType.MATRIX);
        super.setOnTouchListener(new ImageTouchListener(this));
    }

    /**
     * A listener set from outside gets each touch after the view has handled it.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        this.userTouchListener = listener;
    }

    public static void setState(TouchImageView view, TouchMode mode) {
        view.state = mode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        Drawable drawable = getDrawable();
        // The picture is fitted again only when the view size or the picture changes, so a zoom
        // survives other layout passes.
        if (width == this.viewWidth && height == this.viewHeight && drawable == this.fittedDrawable) {
            return;
        }
        this.viewWidth = width;
        this.viewHeight = height;
        this.fittedDrawable = drawable;
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
        this.matrix.setScale(scale, scale);
        this.currentZoom = this.minScale;
        fixTranslation();
        setImageMatrix(this.matrix);
    }

    /**
     * Multiplies the zoom by deltaScale around the focus, kept within minScale..maxScale, or
     * within 0.75 * minScale..1.25 * maxScale when stretch is set.
     */
    public void scaleImage(double deltaScale, float focusX, float focusY, boolean stretch) {
        float lowest = stretch ? 0.75F * this.minScale : this.minScale;
        float highest = stretch ? 1.25F * this.maxScale : this.maxScale;
        float oldZoom = this.currentZoom;
        this.currentZoom = (float) Math.max(lowest, Math.min(highest, oldZoom * deltaScale));
        float factor = this.currentZoom / oldZoom;
        this.matrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
    }

    /**
     * Keeps the image over the view: a side larger than the view covers it edge to edge, a side
     * that fits is centred.
     */
    public void fixTranslation() {
        float[] values = new float[9];
        this.matrix.getValues(values);
        float fixX = fixTrans(values[Matrix.MTRANS_X], this.viewWidth, getImageWidth(this));
        float fixY = fixTrans(values[Matrix.MTRANS_Y], this.viewHeight, getImageHeight(this));
        this.matrix.postTranslate(fixX, fixY);
    }

    private static float fixTrans(float trans, float viewSize, float imageSize) {
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2 - trans;
        }
        return trans > 0 ? -trans : trans < viewSize - imageSize ? viewSize - imageSize - trans : 0;
    }

    /**
     * A zoomed image that still has a hidden part on that side keeps a horizontal drag from the
     * pager.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        float imageWidth = getImageWidth(this);
        if (imageWidth <= this.viewWidth) {
            return false;
        }
        return direction < 0 ? x < -1 : x + imageWidth > this.viewWidth + 1;
    }

    public static float getImageWidth(TouchImageView view) {
        Drawable drawable = view.getDrawable();
        float[] values = new float[9];
        view.matrix.getValues(values);
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
    }

    public static float getImageHeight(TouchImageView view) {
        Drawable drawable = view.getDrawable();
        float[] values = new float[9];
        view.matrix.getValues(values);
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
    }

    /**
     * The bitmap point under a view point; with clipToBitmap, held inside the bitmap.
     */
    public PointF touchToBitmap(float x, float y, boolean clipToBitmap) {
        Matrix inverse = new Matrix();
        this.matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        Drawable drawable = getDrawable();
        if (clipToBitmap && drawable != null) {
            point[0] = Math.max(0, Math.min(point[0], drawable.getIntrinsicWidth()));
            point[1] = Math.max(0, Math.min(point[1], drawable.getIntrinsicHeight()));
        }
        return new PointF(point[0], point[1]);
    }

    /**
     * The view point where a bitmap point is shown.
     */
    public static PointF bitmapToTouch(TouchImageView view, float x, float y) {
        float[] point = {x, y};
        view.matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }
}
