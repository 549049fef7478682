package com.caldaren.usefulfishingknots;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Holds the OverScroller that a fling of the image view runs on.
 */
public final class CompatScroller {
    public final OverScroller overScroller;
    public CompatScroller(Context context) {
        this.overScroller = new OverScroller(context);
    }
}
