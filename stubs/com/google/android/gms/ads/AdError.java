// Stand-in for the ad SDK (not served here): an error an ad call reports.
package com.google.android.gms.ads;

public class AdError {
}
