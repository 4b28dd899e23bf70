/*
 * Tests the ad path with interstitials that report loaded on the main looper and log each show
 * under InterstitialAd. So idle() completes pending loads and shownCount() counts shows. It covers
 * the Ads screen, AdManager calls passed through MyApplication, the disable preference, and
 * AdManager on a plain Application, where calls log under LogUtils and answer false or null.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.utils.AdManager;
import com.android.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private int shownCount() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adsScreenShowsInterstitialOnceLoaded() {
        Ads ads = Robolectric.setupActivity(Ads.class);
        assertFalse(ads.interstitialAd.isLoaded());
        idle();
        assertEquals(1, shownCount());
        assertFalse(ads.interstitialAd.isLoaded());
    }

    @Test
    public void adManagerRequestsThroughMyApplication() {
        MyApplication myApp = (MyApplication) app;
        // Ads have not been started, so requestAd returns early and nothing is in hand.
        AdManager.loadAdIfNeeded(app);
        assertFalse(myApp.isAdReady());
        AdManager.startAds(app);
        assertTrue(AdManager.isAdEnabled(app));
        AdManager.loadAdIfNeeded(app);
        assertTrue(myApp.isAdReady());
        assertFalse(AdManager.isAdLoaded(app));
        // The load finishes while ads are started and this ad is still in hand, so it is shown at
        // once and let go.
        idle();
        assertEquals(1, shownCount());
        assertFalse(myApp.isAdReady());
        // Stopped while loading: it loads and stays in hand unshown.
        AdManager.loadAdIfNeeded(app);
        AdManager.stopAds(app);
        idle();
        assertTrue(AdManager.isAdLoaded(app));
        assertEquals(1, shownCount());
        AdManager.startAds(app);
        AdManager.loadAdIfNeeded(app);
        // Still true, so loadAdIfNeeded kept the loaded ad instead of replacing it with a new
        // request.
        assertTrue(AdManager.isAdLoaded(app));
        AdManager.showAd(app);
        assertFalse(AdManager.isAdLoaded(app));
        idle();
        assertEquals(2, shownCount());
        AdManager.showAd(app);
        // If the showAd just before started a load, destroyAds leaves a different ad in hand, so
        // onAdLoaded does not show it and the count stays at 2.
        AdManager.destroyAds(app);
        idle();
        assertFalse(myApp.isAdReady());
        assertEquals(2, shownCount());
        // A banner reports loading until its load runs on the main looper.
        assertTrue(AdManager.createAdView(app).isLoading());
        // commit writes at once, so isAdEnabled sees the disable flag on the next line.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(Constants.DISABLE_AD_KEY, true).commit();
        assertFalse(AdManager.isAdEnabled(app));
        // With ads disabled, requestAd returns before creating an ad, so nothing is in hand.
        AdManager.showAd(app);
        assertFalse(myApp.isAdReady());
    }

    @Test
    @Config(application = Application.class)
    public void otherApplicationLogsAndAnswersFalseOrNull() {
        assertNotSame(MyApplication.class, app.getClass());
        AdManager.startAds(app);
        AdManager.stopAds(app);
        AdManager.loadAdIfNeeded(app);
        AdManager.showAd(app);
        AdManager.destroyAds(app);
        assertFalse(AdManager.isAdLoaded(app));
        assertFalse(AdManager.isAdEnabled(app));
        assertNull(AdManager.createAdView(app));
        // Expects eight LogUtils entries from the eight AdManager calls above.
        assertEquals(8, ShadowLog.getLogsForTag("LogUtils").size());
    }
}
