/*
 * Loads one AdMob interstitial when constructed and shows it on request. The constructor stores
 * the context and calls adInit, which registers the test device list, starts the Mobile Ads SDK
 * and requests an interstitial for the ad unit id in the string resources. The load callback keeps
 * the ad in mInterstitialAd and sets the static adLoaded flag. displayAd shows the stored ad, if
 * there is one, so it does something only after a load has succeeded. Each instance requests one
 * ad, because adInit is called only from the constructor.
 */
package com.eldarel.cardgames;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class AdDisplay {
    Context context;
    /**
     * Static, so it is shared by every instance; creating an AdDisplay resets it to false, and
     * only a successful load sets it to true.
     */
    static boolean adLoaded;
    /**
     * Null until a load succeeds, and set back to null when loading fails or once the ad has been
     * shown.
     */
    InterstitialAd mInterstitialAd;

    AdDisplay(Context context){
        this.context = context;
        adLoaded = false;
        adInit();
    }

    private void adInit(){
        String ADMOB_AD_UNIT_ID = context.getResources().getString(R.string.admob_adunit_id);

        // Requests from the devices in this list get test ads instead of live ones.
        List<String> testDeviceIds = Arrays.asList("26F13A4707C22BD0220B5B101EB1A92B");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Set before initialize and load so that the configuration applies to both.
        MobileAds.setRequestConfiguration(configuration);

        // The listener is empty, and the load below does not wait for initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, and its result arrives only through these callbacks.
        InterstitialAd.load(context,ADMOB_AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                adLoaded = true;
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    }

    public void displayAd(){
        // Cleared before the null check, so it reads false after every call, whether or not an ad
        // was shown.
        adLoaded = false;
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                // Dropping the reference once the ad is shown stops a later displayAd from showing
                // the same ad again.
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                }

            });
            // The context must be an Activity, or this cast throws ClassCastException.
            mInterstitialAd.show((Activity) context);
        }
    }

    public void destroyAd(){
    }

}
