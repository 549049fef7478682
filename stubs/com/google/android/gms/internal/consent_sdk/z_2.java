// Stand-in for Google's UMP consent SDK: a store action of a response (key a; kind b: 1 none, 2 write, 3 clear).
package com.google.android.gms.internal.consent_sdk;

public final class z_2 {
    public final String a;
    public final int b;

    public z_2(String key, int kind) {
        a = key;
        b = kind;
    }
}
