/*
 * Shows a picked image in a uCrop view, then passes it on to MainActivity through a copy in the
 * Downloads folder. start launches this activity with the image Uri as intent data. onCreate loads
 * that Uri into the view with the crop frame, grid and dimming turned off, then calls
 * checkPermissionAndLoad. That method either asks for storage write permission under request code
 * 102, whose granted result calls it again, or copies the file, starts MainActivity and finishes.
 * MainActivity learns the copy's path from the IMG_NAME entry in the IMG_PATH preferences.
 */
package com.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.ajscape.pixatoon.ui.MainActivity;
import com.photoediting.photocartooneffects.R;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;

public class Crop extends BaseActivity {
    public static void start(Context context, Uri image) {
        Intent intent = new Intent(context, Crop.class);
        intent.setData(image);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop);
        // Errors in this block are only logged, so the permission and copy steps below still run.
        try {
            UCropView uCropView = findViewById(R.id.ucrop);
            GestureCropImageView cropImageView = uCropView.getCropImageView();
            OverlayView overlayView = uCropView.getOverlayView();
            cropImageView.setImageUri(getIntent().getData(), null);
            overlayView.setShowCropFrame(false);
            overlayView.setShowCropGrid(false);
            overlayView.setDimmedColor(Color.TRANSPARENT);
        } catch (Exception e) {
            Log.e("ResultActivity", "setImageUri", e);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Setting inJustDecodeBounds to true allows decoding the bitmap dimensions and output MIME type
        options.inJustDecodeBounds = true;
        File file = new File(getIntent().getData().getPath());
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // When permission is already granted the copy runs synchronously, so IMG_PATH is written
        // before MainActivity starts. When it is not, this activity waits for the granted result.
        checkPermissionAndLoad();
    }

    // region Overriding Permission Methods
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted 102 result retries; a denial or an empty result array leaves this
        // activity open with nothing copied. Other codes go to the base class.
        switch (requestCode) {
            case 102: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    checkPermissionAndLoad();
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //endregion

    private void checkPermissionAndLoad() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_write_storage_rationale),
                    102);
        } else {
            Uri result = getIntent().getData();
            // Only file Uris are copied, since copyImage reads the path as a local file; any other
            // scheme just shows a toast.
            if (result != null && result.getScheme().equals("file")) {
                try {
                    copyImage(getIntent().getData());
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("ResultActivity", result.toString(), e);
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
            }
            // MainActivity starts whether or not the copy succeeded, with the flag extra set to
            // the string Gallry.
            Intent intent = new Intent(Crop.this, MainActivity.class);
            intent.putExtra("flag", "Gallry");
            startActivity(intent);
            finish();
        }
    }

    // Copies the image into the public Downloads folder and remembers its path
    private void copyImage(Uri uri) throws Exception {
        String folderPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // The current time in milliseconds is prefixed to the Uri's last segment, so at 12345 ms a
        // file pic.jpg becomes 12345_pic.jpg, and repeated copies of one image get distinct names
        // as long as the milliseconds differ.
        String name = String.format("%d_%s", Calendar.getInstance().getTimeInMillis(), uri.getLastPathSegment());

        SharedPreferences sp = getApplicationContext().getSharedPreferences("IMG_PATH", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("IMG_NAME", folderPath + "/" + name);
        // commit writes synchronously, so the path is stored before the copy starts, and it stays
        // stored even if the copy below throws.
        et.commit();
        File folder = new File(folderPath);
        File file = new File(folder, name);

        FileInputStream fis = new FileInputStream(new File(uri.getPath()));

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            FileChannel inChannel = fis.getChannel();
            FileChannel outChannel = fos.getChannel();
            // Copies the whole source channel, from offset 0 for its size, into the new file.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            // The input stream is closed in every case; the output stream only if it was opened,
            // since the FileOutputStream constructor can throw first.
            fis.close();
            if (fos != null) fos.close();
        }
    }
}
