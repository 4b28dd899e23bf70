/*
 * Robolectric test of CircleCropTransformation applied through Glide's bitmap pool. Native
 * graphics mode is used so that real pixel values can be read back.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleCropTransformationTest {
    @Test
    public void cropsCentredSquareIntoCircle() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        CircleCropTransformation transformation = new CircleCropTransformation(app);
        // The 400x300 target matches the source, so the circle's diameter comes from the shorter
        // side, which is 300.
        Resource<Bitmap> result = transformation.transform(
                BitmapResource.obtain(source, Glide.get(app).getBitmapPool()), 400, 300);
        Bitmap circle = result.get();
        assertEquals(300, circle.getWidth());
        assertEquals(300, circle.getHeight());
        // The corner lies outside the circle of radius 150 centred at (150,150), so it is
        // transparent. The centre keeps the source's red.
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        assertEquals(Color.RED, circle.getPixel(150, 150));
        // getId returns the class name, which Glide uses as part of its cache key for the
        // transformed result.
        assertEquals(CircleCropTransformation.class.getName(), transformation.getId());
    }
}
