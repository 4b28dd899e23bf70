/*
 * Gives the caller a new ActivityHelper that holds the given activity.
 */
package com.ajscape.pixatoon.ui;

import android.app.Activity;

import com.sku.photosuit.bw.ActivityHelper;

public class HelperProvider {
    public static ActivityHelper get(Activity activity) {
        return new ActivityHelper(activity);
    }
}
