// Stand-in for the Google Mobile Ads SDK: the initialization manager (MobileAdsSettingManager).
package adsinit;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adconfig.RequestSettings;
import adstatus.InitListener;
import adstatus.InitStatus;

public final class InitManager {
    private static final InitManager instance = new InitManager();
    public final Object initLock = new Object();
    public final Object settingLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitListener> listeners = new ArrayList<>();
    public InitService service;
    /** The request configuration, replaced by MobileAds.a. */
    public RequestSettings config = new RequestSettings(new ArrayList<>());
    public AdPreloader interstitialPreloader, rewardedPreloader, appOpenPreloader;
    private InitStatus status;

    public static InitManager getInstance() {
        return instance;
    }

    public void connect(Context context) {
        if (service == null) {
            service = new InitService(context.getApplicationContext());
        }
    }

    public void initializeNow() {
        service.initialize();
    }

    public InitStatus getStatus() {
        synchronized (initLock) {
            return status;
        }
    }

    /** Keeps the status and calls every queued listener with it. */
    public void finish(InitStatus status) {
        List<InitListener> queued;
        synchronized (initLock) {
            this.status = status;
            initializing = false;
            initialized = true;
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitListener listener : queued) {
            listener.logAdapterStatuses(status);
        }
    }
}
