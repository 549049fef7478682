// Stand-in for the Google Mobile Ads SDK: AdRequest.Builder.
package p2;

public final class g_2 {
    public final int a;

    public g_2(int a) {
        this.a = a;
    }
}
