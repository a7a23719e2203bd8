/*
 * Draws a SpinStatsBallView into a 200 by 200 bitmap and reads the alpha of one pixel, to check
 * that the tilted spin axis is drawn only when a spin angle is set. Each alphaAt call builds a new
 * view, so nothing is shared between the two checks. An alpha of 0 means nothing was painted
 * there, because a new ARGB_8888 bitmap starts fully transparent.
 */
package com.garmin.android.apps.golf.ui.widget.solrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes draw write real pixels into the bitmap, which getPixel then reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpinStatsBallViewTest {

    private static int alphaAt(Float spinAngle, int x, int y) {
        SpinStatsBallView view = new SpinStatsBallView(ApplicationProvider.getApplicationContext(), null);
        view.setSpinAngle(spinAngle);
        // EXACTLY 200 followed by layout to (0, 0, 200, 200) fixes the view's size, so a diagonal
        // drawn at 45 degrees passes through (10, 190).
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void drawsTiltedSpinAxisOnlyWhenSpinAngleIsKnown() {
        // 45 degrees: the spin axis runs from (0, 200) to (200, 0), crossing (10, 190).
        assertNotEquals(0, alphaAt(45f, 10, 190));
        // With a null angle, the same pixel must stay fully transparent.
        assertEquals(0, alphaAt(null, 10, 190));
    }
}
