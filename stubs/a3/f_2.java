// Stand-in for the Google Mobile Ads SDK: holds the client utilities singleton (b).
package a3;

public final class f_2 {
    public static final c4.f_2 b = new c4.f_2();
}
