// Stand-in for the Google Mobile Ads SDK: the client utilities singleton (held in a3.f_2.b).
package c4;

public final class f_2 {
}
