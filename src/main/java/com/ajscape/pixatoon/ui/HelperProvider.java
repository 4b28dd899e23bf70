package com.ajscape.pixatoon.ui;

import android.app.Activity;

import com.sku.photosuit.bw.d;

public class HelperProvider {
    public static d get(Activity activity) {
        return new d(activity);
    }
}
