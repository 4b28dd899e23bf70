/*
 * Launch screen: it starts MainActivity straight away and finishes, so pressing Back on the main
 * screen does not return here.
 */
package com.app;

import android.content.Intent;
import android.os.Bundle;

import com.ajscape.pixatoon.ui.MainActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
