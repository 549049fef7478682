// Stand-in for Google's UMP consent SDK: a pair. As (activity, listener) it shows a loaded form
// and passes on its dismissal.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import consent.ConsentErrorListener;

public final class p_2 {
    public final Object a;
    public final Object b;

    public p_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    public void a(m_2 form) {
        form.c((Activity) a, (ConsentErrorListener) b);
    }
}
