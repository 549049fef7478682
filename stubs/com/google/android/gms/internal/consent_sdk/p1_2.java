// Stand-in for Google's UMP consent SDK: a consent error with its code, as an exception.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentError;

public final class p1_2 extends RuntimeException {
    private final int code;

    public p1_2(int code, String message) {
        super(message);
        this.code = code;
    }

    public ConsentError a() {
        return new ConsentError(code, getMessage());
    }
}
