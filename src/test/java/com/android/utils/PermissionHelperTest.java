/*
 * Tests PermissionHelper on a MainActivity for storage and camera. The first request asks the
 * system, with request codes 97 and 98; a repeat with no rationale due shows the settings dialog
 * with the matching message. It also checks that the dialog's settings button opens this app's
 * details page, that a rationale due makes a fresh helper ask the system again, and that granting
 * turns the has-permission checks true.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ajscape.pixatoon.ui.MainActivity;
import com.photoediting.photocartooneffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * Asserts that the newest dialog shows the given message resource, then returns it so the
     * caller can press its buttons.
     */
    private static AlertDialog latestDialog(Activity activity, int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void storageAsksFirstThenOffersSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        PermissionHelper helper = new PermissionHelper(activity);
        assertFalse(helper.hasStoragePermission());
        helper.requestStoragePermission();
        assertEquals(97, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The first request only brings up the system prompt, with no dialog of the app's own.
        assertNull(ShadowDialog.getLatestDialog());
        // Already asked and no rationale due, so the refusal counts as permanent and the settings
        // dialog appears instead of a new system request.
        helper.requestStoragePermission();
        AlertDialog dialog = latestDialog(activity, R.string.permission_storage_off);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button click is handled through the main looper, so idling is needed before the
        // settings intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());
        // A rationale due asks again, from a fresh screen.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        new PermissionHelper(again).requestStoragePermission();
        assertEquals(97, shadowOf(again).getLastRequestedPermission().requestCode);
        // The grant is made on the application, and the first helper, which earlier answered
        // false, now answers true.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(helper.hasStoragePermission());
    }

    @Test
    public void cameraAsksFirstThenShowsDialogB() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        PermissionHelper helper = new PermissionHelper(activity);
        assertFalse(helper.hasCameraPermission());
        helper.requestCameraPermission();
        assertEquals(98, shadowOf(activity).getLastRequestedPermission().requestCode);
        helper.requestCameraPermission();
        // Camera follows the same steps as storage, with its own message and request code 98.
        latestDialog(activity, R.string.permission_camera_off);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(helper.hasCameraPermission());
    }
}
