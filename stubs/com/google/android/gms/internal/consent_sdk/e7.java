// Stand-in for Google's UMP consent SDK: a provider that asks its source once and keeps the value.
package com.google.android.gms.internal.consent_sdk;

public final class e7 implements f7 {
    private f7 source;
    private Object value;

    public static e7 a(f7 source) {
        e7 scoped = new e7();
        scoped.source = source;
        return scoped;
    }

    @Override
    public synchronized Object c() {
        if (source != null) {
            value = source.c();
            source = null;
        }
        return value;
    }
}
