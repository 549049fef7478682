// Stand-in for the Google Mobile Ads SDK: MobileAds; a() sets the request configuration,
// kept as InitManager.getInstance().config.
package com.google.android.gms.ads;

import adconfig.RequestSettings;
import adsinit.InitManager;

public final class MobileAds {
    public static void a(RequestSettings settings) {
        InitManager manager = InitManager.getInstance();
        synchronized (manager.settingLock) {
            manager.config = settings;
        }
    }
}
