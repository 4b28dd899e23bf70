/*
 * Static entry points to the ad logic held by the application object. Each method casts the
 * context's application context to MyApplication and forwards one call to it. Any exception is
 * logged through LogUtils and swallowed, including a failed cast when the application is another
 * class. Callers therefore never see a failure; they get the default value instead, which is false
 * or null.
 */
package com.android.utils;

import android.content.Context;

import com.app.MyApplication;
import com.google.android.gms.ads.AdView;

public class AdManager {
    public static String AD_TAG = "AddUtils";

    public static void startAds(Context context) {
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            app.startAds();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static void stopAds(Context context) {
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            app.stopAds();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static boolean isAdLoaded(Context context) {
        boolean loaded = false;
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            loaded = app.isAdLoaded();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return loaded;
    }

    public static boolean isAdEnabled(Context context) {
        boolean adEnabled = false;
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            adEnabled = app.isAdEnabled();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return adEnabled;
    }

    /**
     * Requests an ad only while isAdReady reports false, so repeated calls start no new request
     * once one is ready; showAd below calls requestAd every time without this check.
     */
    public static void loadAdIfNeeded(Context context) {
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            if (!app.isAdReady()) {
                app.requestAd(context);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static void showAd(Context context) {
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            app.requestAd(context);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Returns null when the application call throws, so callers must check for null before adding
     * the view to a layout.
     */
    public static AdView createAdView(Context context) {
        AdView adView = null;
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            adView = app.createAdView(context);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return adView;
    }

    public static void destroyAds(Context context) {
        try {
            MyApplication app = (MyApplication) context.getApplicationContext();
            app.destroyAds(context);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
