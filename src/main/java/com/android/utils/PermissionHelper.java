package com.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sku.photosuit.x.PermissionSettingsDialog;

public class PermissionHelper {
    Activity activity;
    public PermissionSettingsDialog settingsDialog = new PermissionSettingsDialog();
    /**
     * Captured once, at construction.
     */
    int sdkVersion = Build.VERSION.SDK_INT;

    public PermissionHelper(Activity oriActivity) {
        this.activity = oriActivity;
    }

    public boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install, so this reports true.
        return sdkVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission() {
        return sdkVersion < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after "don't
     * ask again", and the FIRSTTIME flag tells these apart. In the rationale case it asks again.
     * The first time, it clears the flag and then asks. Otherwise settingsDialog.showStorage
     * is shown instead. Results arrive with request code 97.
     */
    public void requestStoragePermission() {
        boolean firstTime = Utils.getPrefBoolean(activity, "FIRSTTIME_READ_WRITE_PERMISSION", true);
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    97);
        } else if (firstTime) {
            Utils.setPrefBoolean(activity, "FIRSTTIME_READ_WRITE_PERMISSION", false);
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    97);
        } else {
            settingsDialog.showStorage(activity);
        }
    }

    /**
     * Same flow for the camera, using code 98 and settingsDialog.showCamera.
     */
    public void requestCameraPermission() {
        boolean firstTime = Utils.getPrefBoolean(activity, "FIRSTTIME_CAMERA_PERMISSION", true);
        LogUtils.log("MM Perm", "Camera firstTime " + firstTime);
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 98);
        } else if (firstTime) {
            Utils.setPrefBoolean(activity, "FIRSTTIME_CAMERA_PERMISSION", false);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 98);
        } else {
            LogUtils.log("MM Perm", "Opening Camera Dialog");
            settingsDialog.showCamera(activity);
        }
    }
}
