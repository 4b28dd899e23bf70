/*
 * Sends an error report to a server on a background thread. execute passes the error text as the
 * first string, and doInBackground forwards it to sendReport, which gathers device and app details
 * and posts them as a URL-encoded form. The first block collects the fields and the second sends
 * them, each with its own catch. A failure while collecting still sends whatever was gathered,
 * with the rest left as empty strings, while a network failure is only logged. The server URL and
 * the form field names come from ApiUrls and ApiParams.
 */
package com.android.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.photoediting.photocartooneffects.R;
import com.sku.photosuit.z.ApiParams;
import com.sku.photosuit.z.ApiUrls;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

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
     * When called directly rather than through execute, this runs on the caller's thread and
     * blocks for the network call.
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
            // Overwrites the plain model with one that appends the saved screen_information
            // preference; if that read throws, the value from the line above stays.
            try {
                model = Build.MANUFACTURER + ":" + Build.MODEL + Utils.getPrefString(context, "screen_information", "");
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            // An empty params array throws here, which skips to the outer catch and leaves error,
            // versionName, android_version and sdkVersion empty.
            error = errorContent[0];
            // Prefixes the raw error with the installed-app count and memory figures, separated by
            // <br>; if any figure throws, error stays the raw text.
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
            android_version = "Android:" + Build.VERSION.RELEASE;
            sdkVersion = "" + Build.VERSION.SDK_INT;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Both the connection and the socket read time out after 60 seconds.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60000);

            DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(
                    ApiUrls.crashReportUrl(context));
            httppost.setHeader("User-Agent", Utils.getPrefString(context, "User_Agent", ""));
            List<BasicNameValuePair> nameValuePairs = new ArrayList<>();

            ApiParams apiParams = new ApiParams();
            nameValuePairs.add(new BasicNameValuePair(apiParams.appInfo(), app_info));
            nameValuePairs.add(new BasicNameValuePair(apiParams.deviceId(), device_id));
            nameValuePairs.add(new BasicNameValuePair(apiParams.model(), model));
            nameValuePairs.add(new BasicNameValuePair(apiParams.error(), error));
            nameValuePairs.add(new BasicNameValuePair(apiParams.versionName(), versionName));
            nameValuePairs.add(new BasicNameValuePair(apiParams.androidVersion(), android_version));
            nameValuePairs.add(new BasicNameValuePair(apiParams.sdkVersion(), sdkVersion));
            nameValuePairs.add(new BasicNameValuePair(apiParams.store(), "Google Play Store"));
            nameValuePairs.add(new BasicNameValuePair(apiParams.reportType(), apiParams.crashReportType()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            // Reading the body into a string consumes the response entity before it is logged.
            LogUtils.log("CustomExceptionSend", "response:" + EntityUtils.toString(httpclient.execute(httppost).getEntity()));
        } catch (Exception exception) {
            LogUtils.logException(exception);
        }
        return null;
    }
}
