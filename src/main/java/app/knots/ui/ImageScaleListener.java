/*
 * Turns pinch gestures into zoom on a TouchImageView. The view enters ZOOM when the pinch starts,
 * and each step passes the pinch factor and focus point to scaleImage. When the pinch ends, the
 * state returns to NONE.
 */
package app.knots.ui;

import android.view.ScaleGestureDetector;

import com.caldaren.usefulfishingknots.TouchImageView;

public final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TouchImageView imageView;
    public ImageScaleListener(TouchImageView view) {
        this.imageView = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        double scaleFactor = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        this.imageView.scaleImage(scaleFactor, focusX, focusY, true);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        TouchImageView.setState(this.imageView, TouchMode.ZOOM);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        TouchMode mode = TouchMode.NONE;
        TouchImageView view = this.imageView;
        TouchImageView.setState(view, mode);
        float scale = view.currentZoom;
        boolean doAnimation = false;
        // A zoom outside minScale to maxScale is animated back to the nearer limit about the view
        // centre, so with maxScale 3 and a zoom of 3.5 the target becomes 3.
        if (view.currentZoom > view.maxScale) {
            scale = view.maxScale;
            doAnimation = true;
        } else if (view.currentZoom < view.minScale) {
            scale = view.minScale;
            doAnimation = true;
        }
        if (doAnimation) {
            view.postOnAnimation(new ZoomAnimation(view, scale, view.viewWidth / 2, view.viewHeight / 2, true));
        }
    }
}
