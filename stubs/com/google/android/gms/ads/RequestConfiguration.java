// Stand-in for the ad SDK (not served here): the settings MobileAds applies to every request; the
// stand-in makes no request, so it keeps none of them.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
