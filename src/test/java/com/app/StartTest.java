/*
 * Checks start-up: the application is MyApplication, the package's launch intent names
 * SplashActivity, and SplashActivity starts MainActivity and finishes. MainActivity is then built
 * from that intent to confirm it sets up without the Gallry flag.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ajscape.pixatoon.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs onCreate, where SplashActivity starts MainActivity and finishes before any
        // later step.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The intent has no flag extra, so MainActivity only sets up its gallery button and reads
        // no stored path.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        System.out.println("SplashActivity opened " + next.getComponent().getShortClassName());
    }
}
