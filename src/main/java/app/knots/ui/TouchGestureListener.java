/*
 * Maps taps, double taps, long presses and flings on a TouchImageView to its zoom, scroll and
 * click behaviour, and any user double-tap listener is asked first. A new fling is kept on the
 * view so that a later fling or touch-down can stop it.
 */
package app.knots.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.caldaren.usefulfishingknots.Fling;
import com.caldaren.usefulfishingknots.TouchImageView;

public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TouchImageView imageView;
    public TouchGestureListener(TouchImageView view) {
        this.imageView = view;
    }
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        TouchImageView view = this.imageView;
        GestureDetector.OnDoubleTapListener listener = view.doubleTapListener;
        boolean result = listener != null ? listener.onDoubleTap(e) : false;
        if (view.state == TouchMode.NONE) {
            // A double tap toggles zoom only from rest. Exactly at minScale it goes to maxScale,
            // and from any other zoom it goes back to minScale, so with limits 1 and 3 a zoom of
            // 1.5 returns to 1.
            float targetZoom = view.currentZoom == view.minScale ? view.maxScale : view.minScale;
            view.postOnAnimation(new ZoomAnimation(view, targetZoom, e.getX(), e.getY(), false));
            result = true;
        }
        return result;
    }
    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        GestureDetector.OnDoubleTapListener listener = this.imageView.doubleTapListener;
        return listener != null ? listener.onDoubleTapEvent(e) : false;
    }
    @Override
    public final void onLongPress(MotionEvent e) {
        this.imageView.performLongClick();
    }
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        TouchImageView touchImageView = this.imageView;
        Fling fling = touchImageView.fling;
        if (fling != null && fling.scroller != null) {
            TouchImageView.setState(fling.view, TouchMode.NONE);
            fling.scroller.overScroller.forceFinished(true);
        }
        // Velocities are truncated to int.
        Fling newFling = new Fling(this.imageView, (int)velocityX, (int)velocityY);
        touchImageView.fling = newFling;
        touchImageView.postOnAnimation(newFling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        GestureDetector.OnDoubleTapListener listener = this.imageView.doubleTapListener;
        // Without a user listener, a confirmed single tap counts as a click on the view.
        return listener != null ? listener.onSingleTapConfirmed(e) : this.imageView.performClick();
    }
}
