// Stand-in for the Google Mobile Ads SDK: the client's flag values.
package adsinit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.internal.ads.rk;

public final class ClientSettings {
    public static final ClientSettings INSTANCE = new ClientSettings();
    public final Map<rk, Object> flags = new ConcurrentHashMap<>();
}
