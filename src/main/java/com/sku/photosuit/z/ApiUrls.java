/*
 * Reads the crash-report address from the app's string resources, so the resources, not code,
 * decide where reports go.
 */
package com.sku.photosuit.z;

import android.content.Context;

import com.photoediting.photocartooneffects.R;

public class ApiUrls {
    /**
     * The crash-report address.
     */
    public static String crashReportUrl(Context context) {
        return context.getString(R.string.crash_report_url);
    }
}
