package com.app;

import android.app.Application;
import android.content.Context;

import com.android.utils.Constants;
import com.android.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the ad state of the running app. Ads stay off until startAds.
 */
public class MyApplication extends Application {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private boolean adsStarted;
    // The interstitial in hand: loading, or loaded and not shown yet.
    private InterstitialAd interstitialAd;

    public void startAds() {
        adsStarted = true;
    }

    public void stopAds() {
        adsStarted = false;
    }

    public boolean isAdEnabled() {
        return !Utils.getPrefBoolean(this, Constants.DISABLE_AD_KEY, false);
    }

    public boolean isAdReady() {
        return interstitialAd != null;
    }

    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Loads an interstitial when ads are started and enabled. Once loaded it is shown, if ads are
     * still started and it is still the one in hand, and then let go.
     */
    public void requestAd(Context context) {
        if (!adsStarted || !isAdEnabled()) return;
        final InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(AD_UNIT_ID);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (adsStarted && ad == interstitialAd) {
                    ad.show();
                    interstitialAd = null;
                }
            }
        });
        interstitialAd = ad;
        ad.loadAd(new AdRequest.Builder().build());
    }

    public AdView createAdView(Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void destroyAds(Context context) {
        interstitialAd = null;
    }
}
