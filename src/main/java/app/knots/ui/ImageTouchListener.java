/*
 * Handles raw touches on a TouchImageView, with every event going first to its scale and gesture
 * detectors. Single-finger panning then moves the image matrix only in NONE, DRAG or FLING, so
 * ZOOM and ANIMATE_ZOOM block it. The matrix is applied after each event, and the event is passed
 * on to any user touch listener.
 */
package app.knots.ui;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.caldaren.usefulfishingknots.Fling;
import com.caldaren.usefulfishingknots.TouchImageView;

public final class ImageTouchListener implements View.OnTouchListener {
    public final TouchImageView imageView;
    public final PointF lastPoint;
    public ImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
        this.lastPoint = new PointF();
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TouchImageView imageView = this.imageView;
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);
        PointF curPoint = new PointF(event.getX(), event.getY());
        if (imageView.state == TouchMode.NONE || imageView.state == TouchMode.DRAG || imageView.state == TouchMode.FLING) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastPoint.set(curPoint);
                    Fling fling = imageView.fling;
                    // A press stops a running fling by setting its view back to NONE and halting
                    // its scroller, so the finger takes over from that motion.
                    if (fling != null && fling.scroller != null) {
                        TouchImageView.setState(fling.view, TouchMode.NONE);
                        fling.scroller.overScroller.forceFinished(true);
                    }
                    TouchImageView.setState(imageView, TouchMode.DRAG);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    TouchImageView.setState(imageView, TouchMode.NONE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (imageView.state == TouchMode.DRAG) {
                        float deltaX = curPoint.x - this.lastPoint.x;
                        float deltaY = curPoint.y - this.lastPoint.y;
                        float scaleWidth = TouchImageView.getImageWidth(imageView);
                        // An axis on which the scaled image fits inside the view is not moved, so
                        // an image 800 wide in a view 1080 wide only pans vertically.
                        float translateX = scaleWidth <= imageView.viewWidth ? 0.0F : deltaX;
                        float scaleHeight = TouchImageView.getImageHeight(imageView);
                        float translateY = scaleHeight <= imageView.viewHeight ? 0.0F : deltaY;
                        imageView.matrix.postTranslate(translateX, translateY);
                        imageView.fixTranslation();
                        // Each move translates by the distance since the previous move, not since
                        // the press.
                        this.lastPoint.set(curPoint.x, curPoint.y);
                    }
            }
        }
        imageView.setImageMatrix(imageView.matrix);
        View.OnTouchListener userListener = imageView.userTouchListener;
        if (userListener != null) {
            userListener.onTouch(view, event);
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
