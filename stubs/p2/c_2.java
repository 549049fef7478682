// Stand-in for the Google Mobile Ads SDK: AdListener, told how an ad view's load ends.
package p2;

public abstract class c_2 {
    public void onAdLoaded() {
    }

    /** code 3: no fill. */
    public void onAdFailedToLoad(int code, String message) {
    }
}
