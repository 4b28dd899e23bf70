/*
 * Gives the field names of a crash-report form, plus the report-type value that marks a report as
 * a crash, as constant strings returned by instance methods.
 */
package com.sku.photosuit.z;

/**
 * The crash-report form's field names.
 */
public class ApiParams {
    public String appInfo() {
        return "app_info";
    }

    public String deviceId() {
        return "device_id";
    }

    public String model() {
        return "model";
    }

    public String error() {
        return "error";
    }

    public String versionName() {
        return "version_name";
    }

    public String androidVersion() {
        return "android_version";
    }

    public String sdkVersion() {
        return "sdk_version";
    }

    public String store() {
        return "store";
    }

    public String reportType() {
        return "report_type";
    }

    /**
     * This is the value sent under reportType, not a field name.
     */
    public String crashReportType() {
        return "crash";
    }
}
