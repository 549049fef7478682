package com.caldaren.usefulfishingknots;

import android.graphics.Matrix;
import android.widget.OverScroller;

import app.knots.ui.TouchMode;

/**
 * Slides the image after a fling: each frame moves the matrix by the scroller's step and reposts
 * itself until the scroller stops.
 */
public final class Fling implements Runnable {
    public CompatScroller scroller;
    public final TouchImageView view;
    public int currX, currY;

    public Fling(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        TouchImageView.setState(view, TouchMode.FLING);
        CompatScroller compatScroller = new CompatScroller(view.getContext());
        this.scroller = compatScroller;
        float[] values = new float[9];
        view.matrix.getValues(values);
        int startX = (int) values[Matrix.MTRANS_X];
        int startY = (int) values[Matrix.MTRANS_Y];
        // An axis on which the image fits inside the view does not move.
        int imageWidth = (int) TouchImageView.getImageWidth(view);
        int minX = imageWidth > view.viewWidth ? view.viewWidth - imageWidth : startX;
        int maxX = imageWidth > view.viewWidth ? 0 : startX;
        int imageHeight = (int) TouchImageView.getImageHeight(view);
        int minY = imageHeight > view.viewHeight ? view.viewHeight - imageHeight : startY;
        int maxY = imageHeight > view.viewHeight ? 0 : startY;
        compatScroller.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.currX = startX;
        this.currY = startY;
    }

    @Override
    public final void run() {
        TouchImageView view = this.view;
        OverScroller overScroller = this.scroller.overScroller;
        // Stopped by a touch or by a new fling, which set the state themselves.
        if (overScroller.isFinished()) {
            this.scroller = null;
            return;
        }
        overScroller.computeScrollOffset();
        int newX = overScroller.getCurrX();
        int newY = overScroller.getCurrY();
        view.matrix.postTranslate(newX - this.currX, newY - this.currY);
        this.currX = newX;
        this.currY = newY;
        view.fixTranslation();
        view.setImageMatrix(view.matrix);
        if (overScroller.isFinished()) {
            this.scroller = null;
            TouchImageView.setState(view, TouchMode.NONE);
        } else {
            view.postOnAnimation(this);
        }
    }
}
