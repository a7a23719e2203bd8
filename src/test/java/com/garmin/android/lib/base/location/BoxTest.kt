/*
 * Exercises Box and Position: a box across the anti-meridian, a plain box and a pair of corners
 * that is refused, and Position's validity check and longitude wrapping.
 */
package com.garmin.android.lib.base.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BoxTest {

    @Test
    fun boxAcrossTheAntiMeridian() {
        // The first corner is the north-east one and the second the south-west one, so the east
        // edge is -170 and the west edge is 170. West lying past east gives a width of 360 - 340 =
        // 20 and a center longitude of 180, reported as -180.
        val box = Box(Position.fromDegrees(10.0, -170.0), Position.fromDegrees(-10.0, 170.0))
        assertTrue(box.spansAntiMeridian())
        assertEquals(20.0, box.width(), 1e-9)
        assertEquals(20.0, box.height(), 1e-9)
        assertEquals(-180.0, box.center().longitude.value, 1e-9)
        assertEquals(0.0, box.center().latitude.value, 1e-9)
    }

    @Test
    fun plainBoxAndRefusedCorners() {
        val box = Box(Position.fromDegrees(50.0, 10.0), Position.fromDegrees(40.0, 0.0))
        assertFalse(box.spansAntiMeridian())
        assertEquals(5.0, box.center().longitude.value, 1e-9)
        assertEquals(Position.fromDegrees(40.0, 10.0), box.southEast())
        // Here the first corner lies south of the second, and construction is expected to throw.
        assertTrue(runCatching { Box(Position.fromDegrees(0.0, 0.0), Position.fromDegrees(1.0, 0.0)) }.isFailure)
    }

    @Test
    fun positionValidityAndNormalizing() {
        assertTrue(Position.fromDegrees(45.0, 179.0).isValid())
        assertFalse(Position.fromDegrees(91.0, 0.0).isValid())
        // 190 wraps by one turn: 190 - 360 = -170.
        assertEquals(-170.0, Position.fromDegrees(0.0, 190.0).normalized().longitude.value, 1e-9)
    }
}
