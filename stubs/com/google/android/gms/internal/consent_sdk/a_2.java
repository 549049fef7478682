// Stand-in for Google's UMP consent SDK: a processed response (consent status, options status, form).
package com.google.android.gms.internal.consent_sdk;

public final class a_2 {
    public final int a;
    public final int b;
    public final r_2 c;

    public a_2(int consentStatus, int optionsStatus, r_2 form) {
        a = consentStatus;
        b = optionsStatus;
        c = form;
    }
}
