// Stand-in for the ad SDK (not served here): an error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
