package com.sku.photosuit.bw;

import android.app.Activity;

/**
 * The helper an activity gets from HelperProvider. It only keeps its activity.
 */
public class ActivityHelper {
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
