package com.sku.photosuit.z;

import android.content.Context;

import com.photoediting.photocartooneffects.R;

public class c {
    /**
     * The crash-report address.
     */
    public static String e(Context context) {
        return context.getString(R.string.crash_report_url);
    }
}
