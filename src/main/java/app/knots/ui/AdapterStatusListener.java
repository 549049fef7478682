/*
 * Receives the ads SDK start-up result and logs one debug line per adapter with its name,
 * description and latency. It then sets the controller's AtomicBoolean, so later
 * ConsentController.initializeAds calls return early.
 */
package app.knots.ui;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import adstatus.AdapterState;
import adstatus.InitStatus;

public final class AdapterStatusListener implements adstatus.InitListener {

    public final ConsentController controller;

    public AdapterStatusListener(ConsentController controller) {
        this.controller = controller;
    }

    /**
     * The controller must come from the activity constructor, because tag is cast to String and
     * initialized to AtomicBoolean. The flag is set only after every adapter has been logged.
     */
    public final void logAdapterStatuses(InitStatus initializationStatus) {
        Map<String, AdapterState> statuses = initializationStatus.getAdapterStates();
        for (String key : statuses.keySet()) {
            AdapterState status = statuses.get(key);
            Log.d(
                (String) controller.tag,
                String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    key,
                    status.getDescription(),
                    status.getLatency()
                )
            );
        }
        ((AtomicBoolean) controller.initialized).set(true);
    }
}
