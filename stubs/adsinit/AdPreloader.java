// Stand-in for the Google Mobile Ads SDK: a preloader of one ad format (it has no ads to preload).
package adsinit;

import android.content.Context;

import adconfig.AdType;

public final class AdPreloader {
    public final Context context;
    public final AdType type;

    public AdPreloader(Context context, AdType type) {
        this.context = context;
        this.type = type;
    }
}
