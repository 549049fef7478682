// Stand-in for Google's UMP consent SDK: the load-and-show helper: the form component (a) and
// the form of the last update (c).
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class q_2 {
    public final f7 a;
    public final AtomicReference<r_2> c = new AtomicReference<>();

    public q_2(f7 component) {
        a = component;
    }
}
