// Stand-in for Google's UMP consent SDK: the form component over the graph (h).
package com.google.android.gms.internal.consent_sdk;

public final class c_2 {
    public final d_2 h;

    public c_2(d_2 graph) {
        h = graph;
    }
}
