// Stand-in for the ad SDK (not served here): what initialization reports.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
