/*
 * Static helpers for the app's default shared preferences, a count of installed apps that are not
 * system apps, and byte counts for the internal data and external storage partitions. Each storage
 * call measures with a fresh StatFs, so every result reflects the disk at the moment of the call.
 */
package com.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;

public class Utils {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but later reads through the same preferences
        // already see the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Counts the installed apps that lack the system flag.
     */
    public static int getUserAppCount(Context context) {
        int count = 0;
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            // Updated system apps still carry FLAG_SYSTEM, so they are left out of the count along
            // with built-in ones.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) count++;
        }
        return count;
    }

    /**
     * Free bytes include blocks reserved for the system. The available counts below give only what
     * an ordinary app can use, so they are never larger.
     */
    public static long getInternalFreeMemory() {
        return new StatFs(Environment.getDataDirectory().getPath()).getFreeBytes();
    }

    public static long getInternalAvailableMemory() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getExternalFreeMemory() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getFreeBytes();
    }

    public static long getExternalAvailableMemory() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}
