// Stand-in for the Google Mobile Ads SDK: the request configuration (test device ids).
package adconfig;

import java.util.List;

public final class RequestSettings {
    public final List<String> testDeviceIds;

    public RequestSettings(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
