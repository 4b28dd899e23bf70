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
     * Each call replaces the pending reset, so the flag clears when the latest delay has passed.
     */
    public static void blockFor(long delayMillis) {
        blocked = true;
        handler.removeCallbacks(resetRunnable);
        handler.postDelayed(resetRunnable, delayMillis);
    }

    static Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            blocked = false;
        }
    };

}
