// Stand-in for Google's UMP consent SDK: a store that store actions write or clear keys in.
package com.google.android.gms.internal.consent_sdk;

public interface i0_2 {
    void write(String key);

    void clear(String key);
}
