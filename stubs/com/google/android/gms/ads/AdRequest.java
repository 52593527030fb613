/* Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad ever loads or shows. Members carry the names the app calls. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** Error code of a request that no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<String>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
