/*
 * An activity that loads one interstitial ad when created and shows it as soon as it finishes
 * loading.
 */
package com.app;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads extends BaseActivity {
    InterstitialAd interstitialAd;

    private String tag = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        // The listener's onAdLoaded is the only trigger for showInterstitial, so the ad appears
        // only after a successful load; a failed load shows nothing.
        interstitialAd.setAdListener(new AdListener() {
                                         @Override
                                         public void onAdLoaded() {
                                             showInterstitial();
                                         }
                                     }
        );
    }

    private void showInterstitial() {
        // Guards show so it runs only for a loaded ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
