/*
 * Animates a TouchImageView from its current zoom to a target zoom over 500 ms while sliding the
 * chosen focus point toward the centre of the view. The constructor fixes the start values and
 * puts the view in ANIMATE_ZOOM. Each run applies one frame and reposts itself with
 * postOnAnimation until the eased fraction reaches 1, then sets the view back to NONE.
 */
package app.knots.ui;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.caldaren.usefulfishingknots.TouchImageView;

public final class ZoomAnimation implements Runnable {
    public final AccelerateDecelerateInterpolator interpolator;
    public final long startTime;
    public final float startZoom;
    public final float targetZoom;
    public final boolean stretch;
    public final TouchImageView view;
    public final PointF endPoint;
    public final PointF startPoint;
    public final float focusX;
    public final float focusY;


    public ZoomAnimation(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretchImageToSuper){
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();

        TouchImageView.setState(this.view, TouchMode.ANIMATE_ZOOM);
         this.startTime =  System.currentTimeMillis();
         this.startZoom= this.view.currentZoom;
         this.targetZoom = targetZoom;
         this.stretch = stretchImageToSuper;

        // The focus is kept in bitmap coordinates so it stays on the same image point while the
        // matrix changes. startPoint is that point's current screen position and endPoint is the
        // centre of the view.
        PointF center = this.view.touchToBitmap(focusX, focusY, false);
            this.focusX = center.x;
            this.focusY = center.y;

         this.startPoint = TouchImageView.bitmapToTouch(this.view, this.focusX, this.focusY);
         this.endPoint = new PointF((float)(this.view.viewWidth/ 2), (float)(this.view.viewHeight / 2));
    }

    @Override
    public final void run(){
        long incrementTime = System.currentTimeMillis();
        // This is elapsed time over 500 ms, capped at 1. For example, 250 ms gives 0.5, which the
        // accelerate-decelerate curve also maps to 0.5.
        float totalTime = Math.min(1.0f, (float)((incrementTime-this.startTime)/(float)500));
        float zoom = interpolator.getInterpolation(totalTime);
        float zoomValue = this.startZoom + (zoom * (this.targetZoom - this.startZoom));

        // The frame's absolute zoom becomes a ratio against the current zoom. For example, start
        // 1, target 3 and eased 0.5 give 2, and from a current zoom of 1.6 the ratio is 1.25.
        double ratio = (double) zoomValue / this.view.currentZoom;

        this.view.scaleImage(ratio, this.focusX, this.focusY, this.stretch);

        float distanceX = this.startPoint.x + (zoom * (this.endPoint.x - this.startPoint.x));
        float distanceY = this.startPoint.y + (zoom * (this.endPoint.y - this.startPoint.y));
        PointF currentPoint = TouchImageView.bitmapToTouch(this.view, this.focusX, this.focusY);
        // This shifts the focus point onto its interpolated place between startPoint and endPoint,
        // and fixTranslation adjusts the result before the matrix is applied.
        this.view.matrix.postTranslate(distanceX - currentPoint.x, distanceY - currentPoint.y);
        this.view.fixTranslation();
        this.view.setImageMatrix(this.view.matrix);

        if(zoom < 1.0F){
           this.view.postOnAnimation(this);
        } else {
            TouchImageView.setState(this.view, TouchMode.NONE);
        }
    }

}
