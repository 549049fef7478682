// Stand-in for the Google Mobile Ads SDK: a client flag; v() is its value in ClientSettings, else its default.
package com.google.android.gms.internal.ads;

import adsinit.ClientSettings;

public final class rk {
    public final Object value;

    public rk(Object value) {
        this.value = value;
    }

    public Object v() {
        return ClientSettings.INSTANCE.flags.getOrDefault(this, value);
    }
}
