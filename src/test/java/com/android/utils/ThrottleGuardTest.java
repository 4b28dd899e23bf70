/*
 * Checks that ThrottleGuard.blockFor(1000) keeps isBlocked true through 999 ms of main-looper time
 * and clears it once 1000 ms have passed. This shows the block is lifted by a delayed task on the
 * main looper.
 */
package com.android.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThrottleGuardTest {
    @Test
    public void blockedUntilDelayPassed() {
        ThrottleGuard.blockFor(1000);
        assertTrue(ThrottleGuard.isBlocked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(ThrottleGuard.isBlocked());
        // One more millisecond brings the total to 1000, so the delayed release runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(ThrottleGuard.isBlocked());
    }
}
