// Stand-in for the Google Mobile Ads SDK: the client flags; a() sets sc to its default if unset.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsinit.ClientSettings;

public final class uk {
    public static final rk sc = new rk(false);

    public static void a(Context context) {
        ClientSettings.INSTANCE.flags.putIfAbsent(sc, sc.value);
    }
}
