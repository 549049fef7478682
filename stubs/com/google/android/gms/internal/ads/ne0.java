// Stand-in for the Google Mobile Ads SDK: the initializer's listener, passing the status to the manager.
package com.google.android.gms.internal.ads;

import adsinit.InitManager;
import adstatus.InitStatus;

public final class ne0 {
    private final InitManager manager;

    public ne0(int kind, InitManager manager) {
        this.manager = manager;
    }

    public void a(InitStatus status) {
        manager.finish(status);
    }
}
