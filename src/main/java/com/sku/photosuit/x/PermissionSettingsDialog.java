/*
 * Builds an alert that explains a refused storage or camera permission and offers to open this
 * app's details page in system settings, where the permission can be granted again. Cancel only
 * closes it. Each call builds and shows a new dialog on the given activity.
 */
package com.sku.photosuit.x;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.photoediting.photocartooneffects.R;

/**
 * Shown when a permission was denied for good: it can then only be allowed in the app's settings.
 */
public class PermissionSettingsDialog {
    public void showStorage(Activity activity) {
        show(activity, R.string.permission_storage_off);
    }

    public void showCamera(Activity activity) {
        show(activity, R.string.permission_camera_off);
    }

    /**
     * The message is a string resource id. It appears under the shared rationale title, so the
     * storage and camera dialogs differ only in their text.
     */
    private void show(final Activity activity, int message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title_rationale)
                .setMessage(message)
                .setPositiveButton(R.string.label_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package-scheme Uri built from this app's package name picks which
                        // app's details page opens, for example
                        // package:com.photoediting.photocartooneffects.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }
}
