// Stand-in for Google's UMP consent SDK: the main-thread check.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public final class h0_2 {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread.");
        }
    }
}
