package com.android.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.photoediting.photocartooneffects.R;
import com.sku.photosuit.dg.k;
import com.sku.photosuit.dn.l;

import java.util.ArrayList;
import java.util.List;

public class CrashReportTask extends AsyncTask<String, Void, Void> {
    private Context context;

    public CrashReportTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String[] params) {
        sendReport(params);
        return null;
    }

    /**
     * errorContent[0] is the report body. An empty array throws inside the first try and leaves
     * the remaining fields empty, but the post is still attempted.
     */
    protected Void sendReport(String... errorContent) {
        LogUtils.log("CustomExceptionHandler", "Sending to server...");
        String app_info = "";
        String device_id = "";
        String model = "";
        String error = "";
        String versionName = "";
        String android_version = "";
        String sdkVersion = "";
        try {
            app_info = context.getString(R.string.app_name) + "(" + context.getPackageName() + ")";
            device_id = "" + Build.ID;
            model = Build.MANUFACTURER + ": " + Build.MODEL;
            // Replaces the plain model line with one that has the stored screen_information
            // appended. If that fails, the plain line stays.
            try {
                model = Build.MANUFACTURER + ":" + Build.MODEL + Utils.getPrefString(context, "screen_information", "");
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            error = errorContent[0];
            // Prefixes app count and storage figures. On failure the raw error text is kept.
            try {
                error = "USER_APP_COUNT : " + Utils.getUserAppCount(context)
                        + "<br>USER_INTERNAL_FREE_MEMORY : " + Utils.getInternalFreeMemory()
                        + "<br>USER_INTERNAL_AVAIL_MEMORY : " + Utils.getInternalAvailableMemory()
                        + "<br>USER_EXTERNAL_FREE_MEMORY : " + Utils.getExternalFreeMemory()
                        + "<br>USER_EXTERNAL_AVAIL_MEMORY : " + Utils.getExternalAvailableMemory()
                        + "<br>\n" + errorContent[0];
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            versionName = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            android_version = "Android:" + android.os.Build.VERSION.RELEASE;
            sdkVersion = "" + android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
            // Any failure here still falls through to sending, with every unfilled field left as
            // an empty string.
            LogUtils.logException(e);
        }
        try {
            com.sku.photosuit.do_.b httpParameters = new com.sku.photosuit.do_.b();
            com.sku.photosuit.do_.c.c(httpParameters, 60000);
            com.sku.photosuit.do_.c.a(httpParameters, 60000);

            k httpclient = new k(httpParameters);
            com.sku.photosuit.cp.h httppost = new com.sku.photosuit.cp.h(
                    com.sku.photosuit.z.c.e(context));
            httppost.a("User-Agent", Utils.getPrefString(context, "User_Agent", ""));
            List<l> nameValuePairs = new ArrayList<>();

            com.sku.photosuit.z.a apiParams = new com.sku.photosuit.z.a();
            nameValuePairs.add(new l(apiParams.r(), app_info));
            nameValuePairs.add(new l(apiParams.s(), device_id));
            nameValuePairs.add(new l(apiParams.t(), "" + model));
            nameValuePairs.add(new l(apiParams.u(), error));
            nameValuePairs.add(new l(apiParams.l(), versionName));
            nameValuePairs.add(new l(apiParams.v(), android_version));
            nameValuePairs.add(new l(apiParams.w(), sdkVersion));
            nameValuePairs.add(new l(apiParams.o(), "Google Play Store"));
            nameValuePairs.add(new l(apiParams.x(), apiParams.y()));
            httppost.a(new com.sku.photosuit.co.a(nameValuePairs, "UTF-8"));
            // The response is only logged. Errors are logged and dropped, and nothing is retried.
            LogUtils.log("CustomExceptionSend", "response:" + com.sku.photosuit.dr.f.c(httpclient.a(httppost).b()));
        } catch (Exception exception) {
            LogUtils.logException(exception);
        }
        return null;
    }
}
