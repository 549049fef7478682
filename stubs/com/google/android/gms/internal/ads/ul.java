// Stand-in for the Google Mobile Ads SDK: the flags for initializing off the calling thread.
package com.google.android.gms.internal.ads;

public final class ul {
    public static final rk a = new rk(false);
    public static final rk b = new rk(false);
}
