// Stand-in for Google's UMP consent SDK: a consent form to build (its address and content).
package com.google.android.gms.internal.consent_sdk;

public final class r_2 {
    public final String a;
    public final String b;

    public r_2(String address, String content) {
        a = address;
        b = content;
    }
}
