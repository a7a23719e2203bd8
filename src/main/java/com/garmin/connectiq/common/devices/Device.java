package com.garmin.connectiq.common.devices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Represents a Connect IQ device */
public class Device {
    /**
     * The reader looks these names up with valueOf, so the XML text must match a constant exactly,
     * case included.
     */
    static public enum Orientation {
        GFX_ORNTN_0,
        GFX_ORNTN_90,
        GFX_ORNTN_180,
        GFX_ORNTN_270,
        GFX_N_ORNTNS,
        FLIPPED_ROTATE_90_DEGREES
    };

    // must match requirements of XML color strings
    static public class Color {
        public final int red;
        public final int green;
        public final int blue;
        public final int alpha;

        /** Constructor for transparent colors */
        public Color() {
            this.red   = 0;
            this.green = 0;
            this.blue  = 0;
            this.alpha = 0;
        }

        /**
         * Constructor using hexadecimal values.
         * @param hexString color, must be in the format
         * [0x|0X]rrggbb or [0x|0X]aarrggbb. The former is assumed to have
         * 100% opacity (0xff alpha).
         */
        public Color(final String hexString) {
            // Worked example: "0x336699" gives red 0x33, green 0x66, blue 0x99 and alpha 0xff.
            String colorStr = hexString;
            if (colorStr.startsWith("0x") ||
                colorStr.startsWith("0X"))
            {
                colorStr = colorStr.substring(2);
            }

            final int colorInt = (int) Long.parseLong(colorStr, 16);

            // Shift binds tighter than &, so each line reads (colorInt >> n) & 0xff and takes one
            // byte.
            this.red   = colorInt >> 16 & 0xff;
            this.green = colorInt >>  8 & 0xff;
            this.blue  = colorInt & 0xff;

            // format determined by length of hexadecimal string:
            //   rrggbb   -> ffrrggbb
            //   aarrggbb -> aarrggbb
            if (colorStr.length() == 6) {
                this.alpha = 0xff;
            }
            else {
                this.alpha = colorInt >> 24 & 0xff;
            }
        }
    };

    static public class PartNumberContext {
        /**
         * The list passed in is stored as is; Device later rewrites its contents in place.
         */
        public PartNumberContext(ArrayList languages) {
            this.languages = languages;
        }

        public final ArrayList<String> languages;
    };

    static public class AppTypeContext {

    };

    /**
     * Constructor
     *
     * @param id a unique identifier for the device
     * @param numbers part numbers and their contexts associated with the device
     * @param orientation orientation of the device's screen
     * @param bitsPerPixel bits-per-pixel on this device's screen
     * @param palette list of possible colors on the screen
     * @param appTypes list of different types of apps supported by the device
     */
    public Device(
        String id,
        HashMap numbers,
        Orientation orientation,
        int bitsPerPixel,
        ArrayList palette,
        ArrayList appTypes
    ) {
        Set entrySet = numbers.entrySet();
        for(Object object : entrySet) {
            Map.Entry pair = (Map.Entry)object;

            // Built in a separate list because adding to pnc.languages while looping over it would
            // throw ConcurrentModificationException.
            ArrayList filtered = new ArrayList();
            for (Object lo : ((PartNumberContext) pair.getValue()).languages) {
                // The alias goes in ahead of the original, and both are kept: [cht, eng] becomes
                // [zht, cht, eng].
                if (((String) lo).equalsIgnoreCase("cht")) {
                    filtered.add("zht");
                } else if (((String) lo).equalsIgnoreCase("chs")) {
                    filtered.add("zhs");
                }
                filtered.add((String) lo);
            }

            PartNumberContext pnc = (PartNumberContext) pair.getValue();
            // Changes the caller's context object, which is the same object stored in
            // partNumberContexts.
            pnc.languages.clear();
            pnc.languages.addAll(filtered);
            this.partNumberContexts.put((String)pair.getKey(), pnc);
        }

        this.orientation = orientation;
        this.bpp = bitsPerPixel;
        this.palette = palette;
    }

    public final HashMap<String, PartNumberContext> partNumberContexts =
        new HashMap<String, PartNumberContext>();

    public final Orientation orientation;
    public final int bpp;
    public final List<Color> palette;
}
