// Stand-in for the Google Mobile Ads SDK: AdRequest, built from its builder.
package p2;

public final class h_2 {
    public final g_2 builder;

    public h_2(g_2 builder) {
        this.builder = builder;
    }
}
