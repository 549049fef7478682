// Stand-in for Google's UMP consent SDK: a provider or callback by kind. 2: d() reports to a
// ConsentErrorListener; 4: another provider's value; 7: the provider bound later in i; else: a.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentError;
import consent.ConsentErrorListener;

public final class b6 implements f7 {
    private final int kind;
    private final Object a;
    public Object i;

    public b6(int kind, Object a) {
        this.kind = kind;
        this.a = a;
    }

    public b6(int kind) {
        this(kind, null);
    }

    @Override
    public Object c() {
        return kind == 7 ? ((e7) i).c() : kind == 4 ? ((f7) a).c() : a;
    }

    public void d(ConsentError error) {
        ((ConsentErrorListener) a).onConsentError(error);
    }
}
