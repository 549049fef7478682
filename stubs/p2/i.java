// Stand-in for the Google Mobile Ads SDK: AdSize, in dp. j: the smart banner (full screen width,
// 32/50/90 dp high by screen height); l: the invalid size.
package p2;

import android.content.Context;
import android.util.DisplayMetrics;

public final class i {
    public static final i j = new i(-1, -2);
    public static final i l = new i(0, 0);
    public final int width;
    public final int height;
    /** Set for an inline adaptive size. */
    public boolean d;

    public i(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in pixels. */
    public int a(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dp = height;
        if (height == -2) {
            int screen = (int) (metrics.heightPixels / metrics.density);
            dp = screen <= 400 ? 32 : screen <= 720 ? 50 : 90;
        }
        return Math.round(dp * metrics.density);
    }

    /** Width in pixels. */
    public int b(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width == -1 ? metrics.widthPixels : Math.round(width * metrics.density);
    }
}
