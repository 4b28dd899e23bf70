/*
 * Shared app-wide values: the external storage root, an ad interval, preference keys and integer
 * codes; EXTERNAL_STORAGE_PATH is read once, when the class loads.
 */
package com.android.utils;

import android.os.Environment;

public class Constants {
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 1000*60*60*20 is 72,000,000 ms, well within int range.
     */
    public static int AD_INTERVAL_MILLIS = 1000 * 60 * 60 * 20; //20 Hours

    public static String DISABLE_AD_KEY = "disable_ad";

    public static String DISABLE_ACCOUNT_KEY = "disable_account";

    public static int CODE_131 = 131;
    public static int CODE_666 = 666;
    public static int CODE_777 = 777;
    public static int CODE_191 = 191;
    public static int CODE_292 = 292;
    public static int CODE_292_ALT = 292;
    public static int CODE_393 = 393;
}
