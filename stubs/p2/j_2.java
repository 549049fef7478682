// Stand-in for the Google Mobile Ads SDK: AdView. There is no ad to serve: a load reports
// "no fill" to the listener on the main thread.
package p2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class j_2 extends FrameLayout {
    public i size;
    public String adUnitId;
    public c_2 listener;
    public boolean paused;
    public boolean destroyed;

    public j_2(Context context) {
        super(context);
    }

    public void setAdSize(i size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void b(h_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(3, "No fill.");
            }
        });
    }

    /** Destroys the view. */
    public void a() {
        destroyed = true;
        listener = null;
    }

    /** Pauses the view. */
    public void c() {
        paused = true;
    }

    /** Resumes the view. */
    public void d() {
        paused = false;
    }
}
