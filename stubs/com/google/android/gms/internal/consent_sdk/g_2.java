// Stand-in for Google's UMP consent SDK: a provider of a fixed instance.
package com.google.android.gms.internal.consent_sdk;

public final class g_2 implements f7 {
    private final Object a;

    public g_2(Object instance) {
        a = instance;
    }

    @Override
    public Object c() {
        return a;
    }
}
