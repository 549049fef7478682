// Stand-in for the Google Mobile Ads SDK: the initializer. It starts each adapter through the
// factory, timing each start, and tells its listener the statuses. Its setters are remote calls,
// which may throw RemoteException.
package adsinit;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ne0;
import com.google.android.gms.internal.ads.vq;

import java.util.LinkedHashMap;
import java.util.Map;

import adstatus.AdapterState;
import adstatus.InitStatus;

public final class InitService {
    private static final String[] ADAPTERS = {"com.google.android.gms.ads.MobileAds"};
    private final Context context;
    private ne0 listener;
    private vq factory;

    public InitService(Context context) {
        this.context = context;
    }

    public void setInitListener(ne0 listener) throws RemoteException {
        this.listener = listener;
    }

    public void setAdapterFactory(vq factory) throws RemoteException {
        this.factory = factory;
    }

    public void initialize() {
        Map<String, AdapterState> states = new LinkedHashMap<>();
        for (String adapter : ADAPTERS) {
            long start = System.nanoTime();
            String description = factory.a(context, adapter);
            states.put(adapter, new AdapterState(description, (int) ((System.nanoTime() - start) / 1000000)));
        }
        listener.a(new InitStatus(states));
    }
}
