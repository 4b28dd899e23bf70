package com.android.utils;

import android.os.Handler;

public class ThrottleGuard {
    private static boolean blocked = false;
    /**
     * Bound to the looper of the thread that first loads this class.
     */
    private static Handler handler = new Handler();

    public static boolean isBlocked() {
        return blocked;
    }

    /**
     * Each call posts another reset, and the earliest one to fire clears the flag.
     */
    public static void blockFor(long delayMillis) {
        blocked = true;
        handler.postDelayed(resetRunnable, delayMillis);
    }

    static Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            blocked = false;
        }
    };

}
