// Stand-in for Google's UMP consent SDK: the consent string (a) and the times of update
// requests (f) and form loads (i).
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class c0_2 {
    public final AtomicReference<String> a = new AtomicReference<>();
    public final AtomicReference<Object> f = new AtomicReference<>(new ConcurrentLinkedQueue<Long>());
    public final AtomicReference<Object> i = new AtomicReference<>(new ConcurrentLinkedQueue<Long>());
}
