// Stand-in for Google's UMP consent SDK: a store action ("write" or "clear" a key) on the first
// count stores.
package tasks;

import com.google.android.gms.internal.consent_sdk.i0_2;

public final class StoreTask implements Runnable {
    private final String action;
    private final String key;
    private final i0_2[] stores;
    private final int count;

    public StoreTask(String action, String key, i0_2[] stores, int count) {
        this.action = action;
        this.key = key;
        this.stores = stores;
        this.count = count;
    }

    @Override
    public void run() {
        for (int index = 0; index < count; index++) {
            if ("write".equals(action)) {
                stores[index].write(key);
            } else {
                stores[index].clear(key);
            }
        }
    }
}
