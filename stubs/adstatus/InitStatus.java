// Stand-in for the Google Mobile Ads SDK: the initialization status, one state per adapter.
package adstatus;

import java.util.Map;

public final class InitStatus {
    private final Map<String, AdapterState> states;

    public InitStatus(Map<String, AdapterState> states) {
        this.states = states;
    }

    public Map<String, AdapterState> getAdapterStates() {
        return states;
    }
}
