// Stand-in for the Google Mobile Ads SDK: the adapter factory. Starting an adapter loads its class.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class vq {
    /** Starts the adapter named by its class and returns its description. */
    public String a(Context context, String adapter) {
        try {
            Class.forName(adapter, true, context.getClassLoader());
            return "Ready.";
        } catch (ClassNotFoundException e) {
            return "Adapter not found.";
        }
    }
}
