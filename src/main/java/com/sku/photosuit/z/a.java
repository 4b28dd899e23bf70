package com.sku.photosuit.z;

/**
 * The crash-report form's field names.
 */
public class a {
    public String r() {
        return "app_info";
    }

    public String s() {
        return "device_id";
    }

    public String t() {
        return "model";
    }

    public String u() {
        return "error";
    }

    public String l() {
        return "version_name";
    }

    public String v() {
        return "android_version";
    }

    public String w() {
        return "sdk_version";
    }

    public String o() {
        return "store";
    }

    public String x() {
        return "report_type";
    }

    public String y() {
        return "crash";
    }
}
