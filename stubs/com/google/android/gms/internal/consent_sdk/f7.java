// Stand-in for Google's UMP consent SDK: a provider of one value.
package com.google.android.gms.internal.consent_sdk;

public interface f7 {
    Object c();
}
