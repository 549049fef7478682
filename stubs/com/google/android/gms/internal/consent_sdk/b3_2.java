// Stand-in for Google's UMP consent SDK: the consent information. The status is kept in the
// store under "consent_status" (1 not required, 2 required, 3 obtained).
package com.google.android.gms.internal.consent_sdk;

import requests.RequestParams;

public final class b3_2 {
    public static final String STATUS = "consent_status";
    public final d_2 b;
    public final h_2 c;
    public final Object d = new Object();
    public final c0_2 f;
    public boolean g;
    public RequestParams i;

    public b3_2(d_2 client, h_2 store, c0_2 holder) {
        b = client;
        c = store;
        f = holder;
    }

    /** Whether ads may be requested: consent obtained or not required. */
    public boolean a() {
        int status = c.b.getInt(STATUS, 0);
        return status == 3 || status == 1;
    }

    /** Clears the stored decision, so consent is asked again. */
    public void reset() {
        c.b.edit().remove(STATUS).commit();
    }
}
