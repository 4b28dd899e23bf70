/*
 * Tests the path from MainActivity's gallery pick through Crop. Once storage permission is held,
 * Crop copies the picked image into the public Downloads folder as digits followed by an
 * underscore and the source name, stores that path under IMG_NAME in IMG_PATH, finishes, and
 * reopens MainActivity with the Gallry flag. setUp writes a 40x30 PNG into the cache directory,
 * and crop() starts Crop through its static start and builds the activity from the recorded
 * intent. Cases cover a granted permission, asking through a rationale dialog, asking directly,
 * denied and empty answers, Cancel, onStop, and images that cannot be read.
 */
package com.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajscape.pixatoon.ui.MainActivity;
import com.photoediting.photocartooneffects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Application app;
    private File downloads;
    private File image;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The copy is written into Downloads, which may not exist yet in the test file system.
        downloads.mkdirs();
        image = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 40x30 source gives the size that the reopened MainActivity must show.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private ActivityController<Crop> crop(Uri uri) {
        // Cleared so that the next started activity read below is the one Crop.start has just
        // sent.
        shadowOf(app).clearNextStartedActivities();
        Crop.start(app, uri);
        // setup runs the lifecycle through resume, so when it returns the permission check has
        // been made and any copy has happened.
        return Robolectric.buildActivity(Crop.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private String storedPath() {
        return app.getSharedPreferences("IMG_PATH", Context.MODE_PRIVATE).getString("IMG_NAME", null);
    }

    private void assertCopied() throws Exception {
        File copy = new File(storedPath());
        assertEquals(downloads, copy.getParentFile());
        // The name must be digits, an underscore and the source name, for example 123_photo.png.
        assertTrue(copy.getName().matches("\\d+_photo\\.png"));
        // Byte-for-byte equal, so the image is copied as it is, not decoded and re-encoded.
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void galleryButtonHandsPickedImageToCrop() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri uri = Uri.fromFile(image);
        // Simulates the picker returning the file Uri, after which MainActivity passes it to
        // Crop.start.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Crop.class.getName(), next.getComponent().getClassName());
        assertEquals(uri, next.getData());
    }

    @Test
    public void grantedCopiesImageAndMainShowsIt() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Crop activity = crop(Uri.fromFile(image)).get();
        assertCopied();
        // Crop finishes itself after handing over to MainActivity.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("Gallry", next.getStringExtra("flag"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity decoded the stored copy, so the image view holds a bitmap of the source's
        // 40x30 size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void missingPermissionAsksThroughRationaleThenCopies() throws Exception {
        // A rationale is due and the permission is not held, so Crop explains before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        Crop activity = crop(Uri.fromFile(image)).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_title_rationale),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.permission_write_storage_rationale),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No system request has been made yet; the explanation comes first.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button sends the request with code 102, and nothing is copied until an
        // answer arrives.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(storedPath());
        assertFalse(activity.isFinishing());
        shadowOf(app).grantPermissions(STORAGE);
        // The answer is delivered to Crop directly. A grant under code 102 makes it copy, finish
        // and reopen MainActivity.
        activity.onRequestPermissionsResult(102, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCopied();
        assertTrue(activity.isFinishing());
        assertEquals("Gallry", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void permissionBranches() {
        // No rationale due: asked directly, and a denied answer copies nothing.
        Crop direct = crop(Uri.fromFile(image)).get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(102, shadowOf(direct).getLastRequestedPermission().requestCode);
        // A denied answer and an empty answer, such as the system sends when a request is
        // interrupted, both leave nothing stored.
        direct.onRequestPermissionsResult(102, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        direct.onRequestPermissionsResult(102, new String[0], new int[0]);
        assertNull(storedPath());
        // Rationale due: Cancel only closes, and onStop dismisses the dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        ActivityController<Crop> controller = crop(Uri.fromFile(image));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Pressing Cancel made no permission request.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        controller = crop(Uri.fromFile(image));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is closed by the time onStop has run, so it does not outlive the visible
        // screen.
        controller.pause().stop();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreadableImagesGiveToasts() {
        shadowOf(app).grantPermissions(STORAGE);
        // Nothing can open this content Uri, so Crop shows the generic error toast and stores no
        // path.
        crop(Uri.parse("content://media/external/images/1"));
        assertEquals(app.getString(R.string.toast_unexpected_error), ShadowToast.getTextOfLatestToast());
        assertNull(storedPath());
        // A folder opens as no image: the copy fails with its message.
        crop(Uri.fromFile(app.getCacheDir()));
        // The toast shows the error text from trying to read the cache directory as an image
        // stream.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Is a directory"));
    }
}
