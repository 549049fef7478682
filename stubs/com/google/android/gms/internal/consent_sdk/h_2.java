// Stand-in for Google's UMP consent SDK: the consent store over SharedPreferences (b).
package com.google.android.gms.internal.consent_sdk;

import android.content.SharedPreferences;

public final class h_2 {
    public final SharedPreferences b;

    public h_2(SharedPreferences preferences) {
        b = preferences;
    }
}
