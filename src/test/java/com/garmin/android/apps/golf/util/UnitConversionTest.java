package com.garmin.android.apps.golf.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitConversionTest {

    /** A distance stored in meters is shown in the player's yards or feet. */
    @Test
    public void metersConvertToYardsAndFeet() {
        assertEquals(109.361, UnitConversion.INSTANCE.convertFromMeters(100.0, Units.LengthUnit.YARD), 0.001);
        assertEquals(328.084, UnitConversion.INSTANCE.convertFromMeters(100.0, Units.LengthUnit.FOOT), 0.001);
        assertEquals(91.44, UnitConversion.INSTANCE.convertLength(100.0, Units.LengthUnit.YARD, Units.LengthUnit.METER), 0.001);
    }
}
