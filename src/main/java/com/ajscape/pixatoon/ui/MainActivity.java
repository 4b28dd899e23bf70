/*
 * Main screen. Its gallery button asks the system for any image and passes the chosen image's Uri
 * to Crop.start. When the screen is opened with the Gallry flag, it decodes the file whose path is
 * stored under IMG_NAME in the private IMG_PATH preferences and shows it in the image view.
 */
package com.ajscape.pixatoon.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.BaseActivity;
import com.app.Crop;
import com.photoediting.photocartooneffects.R;

public class MainActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        // Crop opens this screen with flag Gallry once it has stored the copied image's path.
        if ("Gallry".equals(getIntent().getStringExtra("flag"))) {
            String path = getSharedPreferences("IMG_PATH", MODE_PRIVATE).getString("IMG_NAME", null);
            // If no path is stored, the image view stays empty instead of receiving a null file
            // path.
            if (path != null) {
                ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or a result with no Uri starts nothing. Only results
        // with the PICK_IMAGE code are handled.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Crop.start(this, data.getData());
        }
    }
}
