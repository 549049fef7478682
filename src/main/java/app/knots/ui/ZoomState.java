/*
 * Groups a scale type, saved scale and focus point.
 */
package app.knots.ui;

import android.widget.ImageView;

public final class ZoomState {
    public ImageView.ScaleType scaleType;
    public float saveScale;
    public float focusX;
    public float focusY;
}
