// Stand-in for Google's UMP consent SDK: holds the executor that store tasks run on.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

public final class t0_2 {
    public final Executor a;

    public t0_2(Executor executor) {
        a = executor;
    }
}
