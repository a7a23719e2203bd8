/*
 * Maps pixel coordinates between a device's native bitmap orientation and the orientation an image
 * is displayed in, for one fixed width and height. getOrientationOrdinals lazily builds a table
 * from each Device.Orientation ordinal to a case number, and both conversion methods switch on
 * that number. Cases 1 and 5 and unset entries fall to the identity default. unorientPoint swaps
 * the two values for cases 4 and 2 and copies them otherwise, which fits converting a width-height
 * pair.
 */
package com.garmin.monkeybrains.resourcecompiler.drawables.bitmaps.bitmapprocessing;

import com.garmin.connectiq.common.devices.Device;

/**
 * Handle conversions from a displayed point in a rotated image to the native
 * device image
 */
public class OrientationConversion
{
    public final Device.Orientation orientation;

    /**
     * Width and height of the displayed image, used to mirror coordinates in orientPoint.
     */
    public final int width;
    public final int height;
    
    /**
     * Shared by all instances and filled on the first call to getOrientationOrdinals.
     */
    public static int[] orientationOrdinals;

    public OrientationConversion(Device.Orientation orientation, int width, int height)
    {
        this.orientation = orientation;
        this.width = width;
        this.height = height;
    }

    public static int[] getOrientationOrdinals()
    {
        if ( orientationOrdinals != null )
        {
            return orientationOrdinals;
        }
        // Entries not assigned below stay 0 and select the identity case.
        orientationOrdinals = new int[Device.Orientation.values().length];

        try
        {
            // Each assignment has its own try so that a constant missing from Device.Orientation
            // at runtime leaves only that entry at 0.
            orientationOrdinals[Device.Orientation.FLIPPED_ROTATE_90_DEGREES.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            orientationOrdinals[Device.Orientation.GFX_ORNTN_0.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            orientationOrdinals[Device.Orientation.GFX_ORNTN_180.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            orientationOrdinals[Device.Orientation.GFX_ORNTN_270.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            orientationOrdinals[Device.Orientation.GFX_ORNTN_90.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        return orientationOrdinals;
    }

    /** Converts a points coordinates from the device native image orientation to the displayed image orientation */
    public final void orientPoint(int[] nativeIn, int[] displayedOut)
    {
        switch (getOrientationOrdinals()[orientation.ordinal()])
        {
            default:
                displayedOut[0] = nativeIn[0];
                displayedOut[1] = nativeIn[1];
                break;

            // Case 3 mirrors both axes: with width 4 and height 3, native (0,0) becomes displayed
            // (3,2).
            case 3:
                displayedOut[0] = (width - 1) - nativeIn[0];
                displayedOut[1] = (height - 1) - nativeIn[1];
                break;

            // With width 4, native (1,0) becomes displayed (3,1).
            case 4:
                displayedOut[0] = (width - 1) - nativeIn[1];
                displayedOut[1] = nativeIn[0];
                break;

            // With height 3, native (1,0) becomes displayed (0,1).
            case 2:
                displayedOut[0] = nativeIn[1];
                displayedOut[1] = (height - 1) - nativeIn[0];
                break;
        }
    }

    /** Converts a points coordinates from the displayed image orientation to the device native image orientation */
    public final void unorientPoint(int[] displayedOut, int[] nativeIn)
    {
        switch (getOrientationOrdinals()[orientation.ordinal()])
        {
            default:
                nativeIn[0] = displayedOut[0];
                nativeIn[1] = displayedOut[1];
                break;

            case 4:
                nativeIn[0] = displayedOut[1];
                nativeIn[1] = displayedOut[0];
                break;

            case 2:
                nativeIn[0] = displayedOut[1];
                nativeIn[1] = displayedOut[0];
                break;
        }
    }
}
