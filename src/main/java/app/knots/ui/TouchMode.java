/*
 * States the image's touch and gesture listeners set and test.
 */
package app.knots.ui;

public enum TouchMode {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
