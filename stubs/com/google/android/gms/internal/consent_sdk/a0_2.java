// Stand-in for Google's UMP consent SDK: a consent server response. a stored info keys, b consent
// code, c options code, d form, e form address, f server text, g consent string, h store actions (z_2).
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;
import java.util.Collection;

public final class a0_2 {
    public Collection<String> a = new ArrayList<>();
    public int b;
    public int c;
    public Object d, e, f, g;
    public Object h = new ArrayList<z_2>();
}
