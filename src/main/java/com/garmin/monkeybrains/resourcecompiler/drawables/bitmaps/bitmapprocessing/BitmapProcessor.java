package com.garmin.monkeybrains.resourcecompiler.drawables.bitmaps.bitmapprocessing;

import com.garmin.connectiq.common.compression.Compressor;
import com.garmin.connectiq.common.devices.Device;
import com.garmin.device.ciq.http.util.ConnectIQBufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Converts a source image into a device bitmap resource. It picks the bits per pixel, turns each
 * pixel into a palette index or an encoded color, packs the rows, and puts a header in front.
 */
public class BitmapProcessor
{
    /*-------------------------------------------------------------------------
     * Classes
     -------------------------------------------------------------------------*/
    /**
     * Different dithering operations we support
     */
    public enum Dithering
    {
        /**
         * NONE maps each pixel on its own. FLOYD_STEINBERG spreads each pixel's quantization error
         * to its neighbours. Both are forced to NONE above 8 bpp.
         */
        NONE, FLOYD_STEINBERG
    }

    public enum ProcessingOptions
    {
        /** Disable transparency; transparent pixels in the source image are rejected */
        DISABLE_TRANSPARENCY,
        /** Compress the resource */
        COMPRESS;

        /**
         * EnumSet is mutable, so callers must not add to this shared set.
         */
        public final static EnumSet<ProcessingOptions> emptyOptions = EnumSet.noneOf( ProcessingOptions.class );
    }

    /**
     * Palette mapping entry.
     * <p>
     * Specifies the mapping of a color at a palette index in the source image to a bitmap palette
     * index and color
     */
    public static class PaletteMap
    {
        /** The original color in the source image */
        public final ArgbColor color;
        /** The original color's index in the source image palette */
        public final int index;
        /** The mapped color used in bitmap conversion */
        public final ArgbColor mappedColor;
        /** The mapped color's index in the converted bitmap palette */
        public final int mappedIndex;

        /**
         * In every map built by encodeBitmap, index equals the entry's position in its array. Code
         * that indexes the array with a returned index relies on this.
         */
        public PaletteMap( ArgbColor color, int index, ArgbColor mappedColor, int mappedIndex )
        {
            this.color = color;
            this.index = index;
            this.mappedColor = mappedColor;
            this.mappedIndex = mappedIndex;
        }

        @Override
        public final String toString()
        {
            return new StringBuilder().append( index ).append( " " ).append( color.toString() )
                    .append( " " ).append( mappedIndex ).append( " " ).append( mappedColor.toString() ).toString();
        }
    }

    /**
     * Each row of pixels is paddedWidth long. alphaValues is null unless an alpha plane is
     * written; its values run from 0 for opaque to 128 for fully transparent.
     */
    public static class ImageResource
    {
        public final int[][] alphaValues;
        public final int     bitsPerPixel;
        public final int     height;
        public final int[][] pixels;
        public final int     width;

        public final int     paddedWidth;

        public ImageResource(int bitsPerPixel, int width, int height, int paddedWidth, int[][] pixels, int[][] alphaValues)
        {
            this.bitsPerPixel = bitsPerPixel;
            this.width = width;
            this.height = height;
            this.paddedWidth = paddedWidth;
            this.pixels = pixels;
            this.alphaValues = alphaValues;
        }
    }


    /**
     * Helper class for working with ARGB colors and alpha
     */
    public static class ArgbColor
    {
        public final int red, green, blue, alpha;

        /**
         * Unpacks a packed ARGB int with alpha in the top byte. For example, 0x80FF0000 gives red
         * 255 and alpha 128.
         */
        public ArgbColor(int grabpixel)
        {
            this.red = (grabpixel >> 16) & 0xFF;
            this.green = (grabpixel >> 8) & 0xFF;
            this.blue = (grabpixel) & 0xFF;
            this.alpha = (grabpixel >> 24) & 0xFF;
        }

        public ArgbColor(int red, int green, int blue, int alpha)
        {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        /**
         * Adds the RGBA values of a color to the current color.
         * 
         * The result color values are not clamped.
         * 
         * @param color The color to add to the current color
         * @return The new color
         */
        public final ArgbColor add(ArgbColor color)
        {
            // During dithering, channels may go negative or above 255. Only the 16 bpp encode
            // clamps them.
            return new ArgbColor( red + color.red, green + color.green, blue + color.blue, alpha + color.alpha );
        }

        /**
         * Calculates the distance squared from the specified color to the current color.
         * <p>
         * The calculation is done in 3-space of RGB. Alpha is excluded.
         * 
         * @param src color to measure the distance from
         * @return distance squared
         */
        public final int distanceSquared(ArgbColor src)
        {
            int dx = src.red - red;
            int dy = src.green - green;
            int dz = src.blue - blue;
            // Example: (10,20,30) to (13,24,30) gives 9 + 16 + 0 = 25.
            return dz * dz + dy * dy + dx * dx;
        }

        /**
         * @return the alpha value of the color in the range of 0 to 128
         */
        public final int alphaLevel()
        {
            // Integer division: alpha 255 gives 128, alpha 128 gives 64 (16384 / 255), alpha 0
            // gives 0.
            return alpha * 0x80 / 0xFF;
        }

        /**
         * Check whether this color should be treated as transparent in the specified screen format.
         * 
         * @param bpp The device's screen format in bits per pixel
         * @return <code>true</code> if this color is transparent within that format
         */
        public final boolean isTransparent(int bpp)
        {
            // Below 16 bpp, alpha under 0x80 counts as transparent. At 16 and 24 bpp only alpha 0
            // does.
            return bpp < 16 ? alpha < 0x80 : alpha < 0x01;
        }

        /**
         * Quantize the color to the target bpp screen format.
         * <p>
         * Only 16 and 24 bpp are supported.
         * 
         * @param bpp
         * @return
         */
        public final ArgbColor quantize(int bpp) throws Exception
        {
            if (bpp == 24)
            {
                return this;
            }
            else if (bpp == 16)
            {
                //16 bit format is r5:g6:b5
                return new ArgbColor( red & 0xF8, green & 0xFC, blue & 0xF8, alpha );
            }
            else
            {
                throw new Exception( bpp + "bpp devices not supported!" );
            }
        }

        /**
         * Scale all channels, including alpha.
         * <p>
         * The results are not clamped.
         * 
         * @param value The scale value in the range 0.0 to 1.0
         * @return The scaled color
         */
        public final ArgbColor scale(float value)
        {
            // The int casts truncate toward zero, so -7 scaled by 0.5 gives -3.
            return new ArgbColor( (int)(red * value), (int)(green * value), (int)(blue * value), (int)(alpha * value) );
        }

        /**
         * Encode the color into the correct format for the specified target screen format.
         * 
         * @param bpp The device's screen format in bits per pixel
         * @param enableAlpha whether to pre-blend the color with its alpha
         * @return the encoded color
         */
        public final int encode(int bpp, boolean enableAlpha) throws Exception
        {
            int b = blue;
            int g = green;
            int r = red;
            if (bpp == 24)
            {
                // Pre-blend against black
                if (enableAlpha)
                {
                    // Alpha level 128 leaves a channel unchanged. Alpha 128 gives level 64, so red
                    // 200 becomes 100.
                    r = (r * alphaLevel()) >> 7;
                    g = (g * alphaLevel()) >> 7;
                    b = (b * alphaLevel()) >> 7;
                }
                // This path does not clamp; masking with 0xFF keeps only the low byte of an
                // out-of-range channel.
                return (((r) & 0xFF) << 16) | (((g) & 0xFF) << 8) | ((b) & 0xFF);
            }
            else if (bpp == 16)
            {
                //Saturate the colors to 254
                if (r > 254)
                {
                    // 254 and 255 mask to the same 0xF8 and 0xFC bits, so this cap changes no
                    // stored bits. The cap and the zero floor below stop dithered values that left
                    // the 0..255 range from producing unrelated bits when masked.
                    r = 254;
                }
                if (g > 254)
                {
                    g = 254;
                }
                if (b > 254)
                {
                    b = 254;
                }
                //Cap the lower limit at 0
                if (r < 0)
                {
                    r = 0;
                }
                if (g < 0)
                {
                    g = 0;
                }
                if (b < 0)
                {
                    b = 0;
                }
                // Pre-blend against black
                if (enableAlpha)
                {
                    r = (r * alphaLevel()) >> 7;
                    g = (g * alphaLevel()) >> 7;
                    b = (b * alphaLevel()) >> 7;
                }
                // 0xFFFF is not used as a color value, so clear the lowest green bit
                int rgb565 = ((r & 0xF8) << 8) | ((g & 0xFC) << 3) | ((b & 0xF8) >> 3);
                // White (254,254,254) packs to 0xFFFF, and clearing bit 5 gives 0xFFDF. A
                // transparent pixel is stored as index -1, whose two low bytes are written as
                // 0xFFFF, so opaque colors must never produce that value.
                if (rgb565 == 0xFFFF)
                {
                    rgb565 = rgb565 & 0xFFDF;
                }

                return rgb565;
            }
            else
            {
                throw new Exception( bpp + "bpp devices not supported!" );
            }
        }

        @Override
        public final String toString()
        {
            // Alpha is left out.
            return String.format( "0x%02x%02x%02x", red, green, blue );
        }
    }

    /*-------------------------------------------------------------------------
     * Methods
     -------------------------------------------------------------------------*/
    /**
     * Finds the nearest palette index for a source color as specified by a color palette map entry.
     * 
     * @param color The source color
     * @param paletteMap the color palette specified by the color palette map
     * @param targetBpp the target bitmap format in bits per pixel
     * @return the palette index from the specified color palette map (so not the index of the nearest
     *         element in the map but the index in the palette map as specified by the color map) 
     */
    public static int nearestPaletteIndex(ArgbColor color, PaletteMap[] paletteMap, int targetBpp)
    {
        // paletteMap must not be empty. Entry 0 is the starting candidate even when it is
        // transparent. Later transparent entries never replace it, and the strict < keeps the
        // earliest entry on ties.
        ArgbColor closestColor = paletteMap[0].color;
        int closestIndex = 0;
        int paletteIndex = 0;
        for( PaletteMap pixmap : paletteMap )
        {
            ArgbColor palettecolor = pixmap.color;
            if ( !palettecolor.isTransparent( targetBpp ) && (palettecolor.distanceSquared( color ) < closestColor.distanceSquared( color )) )
            {
                closestIndex = paletteIndex;
                closestColor = palettecolor;
            }
            paletteIndex++;
        }

        // Returns the entry's index field, not its position. The two are equal in the maps built
        // by encodeBitmap.
        return paletteMap[closestIndex].index;
    }

    public static ArgbColor[] copyColors(ArgbColor[] original)
    {
        if ( original == null )
        {
            return null;
        }

        ArgbColor[] copy = new ArgbColor[original.length];

        for( int index = 0; index < original.length; ++index )
        {
            ArgbColor color = original[index];
            // Builds new color objects so the caller's array is not shared. Multiplying by 1.0 and
            // casting back leaves every channel unchanged. A null array gives null.
            copy[index] = new ArgbColor( (int)(color.red * 1.0), (int)(color.green * 1.0), (int)(color.blue * 1.0), color.alpha );
        }

        return copy;
    }

    public static byte[] encodeBitmap(
            Device device,
            ConnectIQBufferedImage image,
            Dithering dither,
            ArgbColor[] requestedPaletteOrig,
            EnumSet<ProcessingOptions> processingOption ) throws Exception
    {
        // Starts as the device screen depth. When a palette map exists, it is lowered below to the
        // palette's depth.
        int bpp = device.bpp;

        List<Device.Color> deviceColors = device.palette;
        ArgbColor[] devicePalette = null;
        if ( deviceColors != null )
        {
            devicePalette = new ArgbColor[deviceColors.size()];
            for( int index = 0; index < deviceColors.size(); index++ )
            {
                Device.Color color = deviceColors.get( index );
                devicePalette[index] = new ArgbColor( color.red, color.green, color.blue, color.alpha );
            }
        }
        devicePalette = copyColors( devicePalette );

        Device.Orientation orienation = device.orientation;

        ArgbColor[] requestedPalette = copyColors( requestedPaletteOrig );
        // An empty requested palette is treated the same as no requested palette.
        boolean useDevicePaletteColors = requestedPalette == null || requestedPalette.length == 0;

        PaletteMap[] paletteMap = null;

        // If a device palette exists then map the colors to it
        if ( devicePalette != null && devicePalette.length != 0 )
        {
            if ( !useDevicePaletteColors )
            {
                // Create a palette map between the requested colors and device palettes
                paletteMap = new PaletteMap[requestedPalette.length];
                int requestedPaletteIndex = 0;
                for( ArgbColor requestedPaletteColor : requestedPalette )
                {
                    // Map the palette entry's color to the nearest device palette color
                    ArgbColor nearestColor = devicePalette[0];
                    int nearestColorIndex = 0;
                    int deviceClutIndex = 0;
                    for( ArgbColor devicePaletteColor : devicePalette )
                    {
                        // The distance ignores alpha, so a transparent device color can be chosen.
                        // Ties keep the lower device index.
                        if ( devicePaletteColor.distanceSquared( requestedPaletteColor ) < nearestColor.distanceSquared( requestedPaletteColor ) )
                        {
                            nearestColor = devicePaletteColor;
                            nearestColorIndex = deviceClutIndex;
                        }
                        deviceClutIndex++;
                    }
                    // mappedIndex is the device palette index, and it is the value written as this
                    // palette entry.
                    paletteMap[requestedPaletteIndex] = new PaletteMap( requestedPalette[requestedPaletteIndex], requestedPaletteIndex, nearestColor, nearestColorIndex );
                    requestedPaletteIndex++;
                }
            }
            else
            {
                // Create a 1-1 mapping move each entry
                paletteMap = new PaletteMap[devicePalette.length];
                for( int paletteMapIndex = 0; paletteMapIndex < devicePalette.length; paletteMapIndex++ )
                {
                    ArgbColor deviceColor = devicePalette[paletteMapIndex];
                    paletteMap[paletteMapIndex] = new PaletteMap( deviceColor, paletteMapIndex, deviceColor, paletteMapIndex );
                }
            }
        }
        else if ( !useDevicePaletteColors )
        {
            // No device palette exists but there is a requested palette
            paletteMap = new PaletteMap[requestedPalette.length];
            for( int requestedPaletteIndex = 0; requestedPaletteIndex < requestedPalette.length; requestedPaletteIndex++ )
            {
                // Here mappedIndex holds the color encoded at the device depth, not an index, and
                // that value is written as the palette entry. Both encode and quantize throw for
                // depths other than 16 and 24.
                int quantizedColor = requestedPalette[requestedPaletteIndex].encode( bpp, false );
                // The requested color is quantized to the device's color depth and its encoded
                // value is used as the mapped index
                paletteMap[requestedPaletteIndex] = new PaletteMap( requestedPalette[requestedPaletteIndex], requestedPaletteIndex, requestedPalette[requestedPaletteIndex].quantize( bpp ), quantizedColor );
            }
        }

        // Adjust the transparentIndex to the correct index in the bitmap
        // First determine the palette size (for calculating the transparent slot)
        int paletteSize = 0;
        // If there is a pixel palette then set its size
        if ( paletteMap != null )
        {
            // The extra slot is the transparent entry appended below. For example, 3 colors plus
            // transparency gives 4 entries and 2 bpp; 16 colors plus transparency gives 17 entries
            // and 8 bpp.
            paletteSize = paletteMap.length + (processingOption.contains( ProcessingOptions.DISABLE_TRANSPARENCY ) ? 0 : 1);
            if ( paletteSize == 0 )
            {
                throw new InvalidParameterException( "A usable palette could not be determined." );
            }
            else if ( paletteSize > 256 )
            {
                // More than 256 entries cannot be addressed by an 8-bit index.
                throw new InvalidParameterException( "Invalid bits per pixel value." );
            }
            else if ( paletteSize <= 2 )
            {
                bpp = 1;
            }
            else if ( paletteSize <= 4 )
            {
                bpp = 2;
            }
            else if ( paletteSize <= 16 )
            {
                bpp = 4;
            }
            else if ( paletteSize <= 256 || paletteSize > 65537 )
            {
                bpp = 8;
            }
            else
            {
                bpp = 16;
            }
        }
        else
        {
            // Without a palette map, pixels are stored as colors encoded at the device depth.
            paletteSize = 1 << bpp;
        }

        ImageResource imageResource = null;

        // Dithering is only done for palette based formats
        if ( bpp > 8 )
        {
            dither = Dithering.NONE;
        }

        // Integer.MAX_VALUE is the marker for "transparency disabled". Every later check compares
        // against this value.
        int largestTransparentIndex = Integer.MAX_VALUE;

        int transparentIndex = largestTransparentIndex;
        if ( processingOption.contains( ProcessingOptions.DISABLE_TRANSPARENCY ) )
        {
            transparentIndex = Integer.MAX_VALUE;
        }
        else
        {
            // Without a transparent palette entry the transparent index indicates an error
            transparentIndex = -1;
            // With only a device palette, this picks the first transparent device entry. If there
            // is none, -1 remains; packing masks it to all ones, for example 15 at 4 bpp, and at
            // 16 bpp it is written as 0xFFFF.
            if ( paletteMap != null )
            {
                for( int index = 0; index < paletteMap.length; ++index )
                {
                    if ( paletteMap[index].mappedColor.isTransparent( bpp ) )
                    {
                        transparentIndex = index;
                        break;
                    }
                }
            }
        }

        // Build the palette written to the bitmap, with a transparent entry appended when
        // transparency is enabled
        PaletteMap[] outputPaletteMap = null;
        // A palette is written only for a requested palette. With only a device palette,
        // outputPaletteMap stays null and pixels hold device palette indices directly.
        if ( !useDevicePaletteColors )
        {
            outputPaletteMap = new PaletteMap[paletteSize];
            for( int index = 0; index < paletteMap.length; ++index )
            {
                outputPaletteMap[index] = paletteMap[index];
            }
            if ( !processingOption.contains( ProcessingOptions.DISABLE_TRANSPARENCY ) )
            {
                transparentIndex = paletteSize - 1;
                // This entry's mapped alpha is 0, so it is always transparent and the search below
                // always finds an index. Its mappedIndex of -1 is written as 0xFFFFFFFF.
                outputPaletteMap[transparentIndex] = new PaletteMap( new ArgbColor( 255, 255, 255, 0 ), transparentIndex, new ArgbColor( 255, 0, 255, 0 ), -1 );
                // Use the first transparent entry of the palette
                int firstTransparentIndex = -1;
                // A requested entry that is itself transparent comes earlier, so it wins and the
                // appended slot goes unused.
                for( int index = 0; index < paletteSize; ++index )
                {
                    if ( outputPaletteMap[index].mappedColor.isTransparent( bpp ) )
                    {
                        firstTransparentIndex = index;
                        break;
                    }
                }
                if ( firstTransparentIndex != -1 )
                {
                    transparentIndex = firstTransparentIndex;
                }
            }
        }

        // Implementation methods for dithering
        switch( dither )
        {
            case NONE:
            {
                int[] inCoord = new int[2];
                int[] outCoord = new int[2];
                int[] size = { image.bitmap.getWidth(), image.bitmap.getHeight() };
                // The mapper is built with the image's displayed dimensions.
                OrientationConversion mapper = new OrientationConversion( orienation, size[0], size[1] );
                // Remap the image size in its displayed orientation to its device native orientation
                mapper.unorientPoint( size, inCoord );
                int width = inCoord[0], height = inCoord[1];

                // Example: at 4 bpp, width 5 is 20 bits, which leaves 12 bits, or 3 pixels, to
                // pad. The padded width is 8, which is exactly 32 bits. The division is integer
                // division, so floor changes nothing.
                int adjacentPaddingNeeded = (width * bpp) % 32;
                int paddedWidth = width;
                // Pad the image's width to ensuring bitmap rows end on word boundaries
                if ( adjacentPaddingNeeded != 0 )
                {
                    adjacentPaddingNeeded = (int)Math.floor( (32 - adjacentPaddingNeeded) / bpp );
                    // Add the missing pixels
                    paddedWidth = width + adjacentPaddingNeeded;
                }

                ArgbColor[][] ciqImage = new ArgbColor[height][width];
                int[][] paletteIndicies = new int[height][paddedWidth];
                int[][] paletteIndiciesAlpha = new int[height][paddedWidth];

                // Decided over the whole image before any pixel is encoded, so every pixel is
                // encoded with the same setting. That is why the image is read in one pass and
                // converted in a second.
                boolean enableAlpha = false;

                // Read the pixels in the device native orientation
                for( int y = 0; y < height; ++y )
                {
                    for( int x = 0; x < width; ++x )
                    {
                        inCoord[0] = x;
                        inCoord[1] = y;
                        mapper.orientPoint( inCoord, outCoord );
                        ciqImage[y][x] = new ArgbColor( image.bitmap.getPixel( outCoord[0], outCoord[1] ) );

                        // Partially transparent pixels need alpha values when there is no palette
                        if ( !ciqImage[y][x].isTransparent( bpp ) && (bpp < 16 ? ciqImage[y][x].alpha < 0x80 : ciqImage[y][x].alpha < 0xFF) )
                        {
                            // Set only when there is no palette; palette indices carry no alpha.
                            enableAlpha = (paletteMap == null);
                        }
                    }
                }
                // Convert the colors to palette indices or encoded colors
                for( int y = 0; y < height; y++ )
                {
                    // Padding is filled with the transparent index only when transparency is
                    // enabled. Otherwise it stays 0.
                    if ( transparentIndex != largestTransparentIndex )
                    {
                        // Initialize all horizontal padding pixels to the transparent index
                        for( int x = 0; x < paddedWidth; ++x )
                        {
                            paletteIndicies[y][x] = transparentIndex;
                            paletteIndiciesAlpha[y][x] = 0x80 - new ArgbColor( transparentIndex ).alphaLevel();
                        }
                    }
                    for( int x = 0; x < width; ++x )
                    {
                        // Check the pixel alpha
                        if ( (bpp < 16 ? ciqImage[y][x].alpha < 0x80 : ciqImage[y][x].alpha < 0xFF) && transparentIndex == largestTransparentIndex )
                        {
                            throw new Exception( "Transparency detected in image while transparency is disabled." );
                        }

                        int colorIndex = (ciqImage[y][x].isTransparent( bpp ) ? transparentIndex : (paletteMap != null ? nearestPaletteIndex( ciqImage[y][x], paletteMap, bpp ) : ciqImage[y][x].encode( bpp, enableAlpha )));
                        // 0 means opaque and 128 fully transparent; alpha 128 gives 64.
                        paletteIndiciesAlpha[y][x] = 0x80 - ciqImage[y][x].alphaLevel();
                        paletteIndicies[y][x] = colorIndex;
                    }
                }

                // The alpha plane is attached only when enableAlpha is set.
                imageResource = new ImageResource( bpp, width, height, paddedWidth, paletteIndicies, enableAlpha ? paletteIndiciesAlpha : null );
            }
                break;

            case FLOYD_STEINBERG:
            {
                int[] inCoord = new int[2];
                int[] outCoord = new int[2];

                int[] size = { image.bitmap.getWidth(), image.bitmap.getHeight() };
                OrientationConversion mapper = new OrientationConversion( orienation, size[0], size[1] );
                // Remap the image size in its displayed orientation to its device native orientation
                mapper.unorientPoint( size, inCoord );
                int width = inCoord[0], height = inCoord[1];

                int adjacentPaddingNeeded = (width * bpp) % 32;
                int paddedWidth = width;
                // Pad the image's width to ensure the bitmap's row size is a multiple of 4 bytes
                if ( adjacentPaddingNeeded != 0 )
                {
                    adjacentPaddingNeeded = (int)Math.floor( (32 - adjacentPaddingNeeded) / bpp );
                    // Add the missing pixels
                    paddedWidth = width + adjacentPaddingNeeded;
                }

                ArgbColor[][] ciqImage = new ArgbColor[height][width];
                int[][] paletteIndicies = new int[height][paddedWidth];

                // The whole image is read before diffusion, because error is added into pixels
                // that have not been converted yet.
                for( int y = 0; y < height; y++ )
                {
                    for( int x = 0; x < width; x++ )
                    {
                        inCoord[0] = x;
                        inCoord[1] = y;
                        mapper.orientPoint( inCoord, outCoord );
                        ciqImage[y][x] = new ArgbColor( image.bitmap.getPixel( outCoord[0], outCoord[1] ) );
                    }
                }

                for( int y = 0; y < height; y++ )
                {
                    if ( transparentIndex != largestTransparentIndex )
                    {
                        // Initialize all horizontal padding pixels to the transparentIndex value
                        for( int x = 0; x < paddedWidth; ++x )
                        {
                            paletteIndicies[y][x] = transparentIndex;
                        }
                    }
                    for( int x = 0; x < width; ++x )
                    {
                        // The nearest entry is looked up before the transparency check, so a
                        // palette map must be non-empty even for transparent pixels. The result
                        // indexes paletteMap, which relies on index matching position.
                        int closestColorIndex = 0;
                        ArgbColor closestColor = null;
                        // Get the color index equal to an existing color in the map
                        if ( paletteMap != null )
                        {
                            closestColorIndex = nearestPaletteIndex( ciqImage[y][x], paletteMap, bpp );
                            // The error is measured against the mapped color, which is what the
                            // bitmap stores, not the requested color.
                            closestColor = paletteMap[closestColorIndex].mappedColor;
                        }
                        else
                        {
                            closestColorIndex = ciqImage[y][x].encode( bpp, false );
                            closestColor = ciqImage[y][x].quantize( bpp );
                        }
                        // Check whether we should encode the color as transparent or not
                        if ( ciqImage[y][x].isTransparent( bpp ) )
                        {
                            // Only pixels that isTransparent reports are rejected or made
                            // transparent. Partly transparent pixels on the opaque side are
                            // dithered like any other pixel.
                            if ( transparentIndex == largestTransparentIndex )
                            {
                                throw new Exception( "Transparency detected in source image while transparency is disabled." );
                            }
                            closestColorIndex = transparentIndex;
                        }
                        else
                        {
                            // Transparent pixels spread no error.
                            ArgbColor oldColor = ciqImage[y][x];

                            ArgbColor errorColor = new ArgbColor( oldColor.red - closestColor.red, oldColor.green - closestColor.green,
                                    oldColor.blue - closestColor.blue, oldColor.alpha - closestColor.alpha );

                            // fs dithering error redistribution
                            if ( x + 1 < width )
                            {
                                // The weights 7, 5, 3 and 1 sixteenths sum to one. A red error of
                                // 16 adds 7 to the right, 5 below, 3 below-left and 1 below-right.
                                // Rows run top to bottom and left to right, so every target is
                                // still unconverted. Alpha error is spread too.
                                ciqImage[y][x + 1] = ciqImage[y][x + 1].add( errorColor.scale( 7.0f / 16 ) );
                            }
                            if ( y + 1 < height )
                            {
                                ciqImage[y + 1][x] = ciqImage[y + 1][x].add( errorColor.scale( 5.0f / 16 ) );
                                if ( x - 1 >= 0 )
                                {
                                    ciqImage[y + 1][x - 1] = ciqImage[y + 1][x - 1].add( errorColor.scale( 3.0f / 16 ) );
                                }
                                if ( x + 1 < width )
                                {
                                    ciqImage[y + 1][x + 1] = ciqImage[y + 1][x + 1].add( errorColor.scale( 1.0f / 16 ) );
                                }
                            }
                        }
                        paletteIndicies[y][x] = closestColorIndex;
                    }
                }
                // Dithered output never has an alpha plane.
                imageResource = new ImageResource( bpp, width, height, paddedWidth, paletteIndicies, null );
            }
                break;
            default:
                break;
        }
        //////////////////////////////////////////////////////////////
        //////////////////////////////////////////////////////////////
        // Write out the data
        //////////////////////////////////////////////////////////////
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream( byteOutputStream );

        int paddedWidth = imageResource.paddedWidth;
        int[][] pixels = imageResource.pixels;
        int[][] alpha = imageResource.alphaValues;
        int largestHeight = imageResource.height;
        int largestWidth = imageResource.width;
        int paletteEntryBitWidth = imageResource.bitsPerPixel;
        // The row byte count comes from the padded width. For example, padded width 8 at 4 bpp
        // gives 4 bytes, and 16 bpp gives 2 bytes per pixel.
        int largestRowPixelsByteWidth = (int)(Math.ceil( paddedWidth / (8.0 / paletteEntryBitWidth) ));
        int paletteSizeByteWidth = 0;
        if ( outputPaletteMap != null )
        {
            paletteSizeByteWidth = outputPaletteMap.length;
        }
        int paletteEntryCount = 0;
        // Check if we have a pixel palette to write
        if ( outputPaletteMap != null )
        {
            paletteEntryCount = outputPaletteMap.length;
        }

        byte[] resourceRawBytes;
        {
            // Create stream to hold bitmap and palette data
            ByteArrayOutputStream resourceStream = new ByteArrayOutputStream();
            DataOutputStream resourceOutputStream = new DataOutputStream( resourceStream );

            // Write out the pixel palette entries if a map exists
            if ( paletteSizeByteWidth != 0 )
            {
                ByteArrayOutputStream resoureStreamLittleEndian = new ByteArrayOutputStream();
                DataOutputStream outputStreamLittleEndian = new DataOutputStream( resoureStreamLittleEndian );

                for( PaletteMap paletteMapEntry : outputPaletteMap )
                {
                    // One 4-byte entry per slot. DataOutputStream writes it big-endian. The value
                    // is a device palette index, an encoded color, or -1 for the transparent slot.
                    outputStreamLittleEndian.writeInt( paletteMapEntry.mappedIndex );
                }

                resourceOutputStream.write( resoureStreamLittleEndian.toByteArray() );
            }

            // Write out the source image's pixels
            int largestByteValue = Math.max( 8 / paletteEntryBitWidth, 1 );
            // largestByteValue is pixels per byte: 8 at 1 bpp, 2 at 4 bpp, and 1 at 8 bpp and
            // above. valueBitMask keeps the low bpp bits, for example 0xF at 4 bpp.
            int valueBitMask = 0;
            for( int k = 0; k < paletteEntryBitWidth; ++k )
            {
                valueBitMask = valueBitMask | 1 << k;
            }
            for( int y = 0; y < largestHeight; ++y )
            {
                for( int x = 0; x < paddedWidth; x += largestByteValue )
                {
                    if ( paletteEntryBitWidth > 8 )
                    {
                        // Only multiples of 8 bits per pixel are supported
                        if ( paletteEntryBitWidth % 8 == 0 )
                        {
                            for( int i = 0; i < paletteEntryBitWidth; i = i + 8 )
                            {
                                // Low byte first: the 16-bit value 0xF81F is written as 0x1F,
                                // 0xF8.
                                resourceOutputStream.writeByte( (byte)((pixels[y][x] >> i) & 0xFF) );
                            }
                        }
                        else
                        {
                            throw new IOException( "Specified bpp/palette configuration not supported!" );
                        }
                    }
                    else
                    {
                        // Pack several pixels into one byte
                        int bitBlock = 0;
                        for( int bitIndex = 0; bitIndex < largestByteValue; bitIndex++ )
                        {
                            // Padding pixels past the width contribute zero bits, whatever value
                            // was stored for them.
                            if ( (x + bitIndex) < largestWidth )
                            {
                                // The first pixel takes the lowest bits. At 4 bpp, pixels 3 then 5
                                // pack to 0x53.
                                bitBlock = bitBlock | ((pixels[y][x + bitIndex] & valueBitMask) << (paletteEntryBitWidth * bitIndex));
                            }
                        }
                        resourceOutputStream.writeByte( (byte)bitBlock );
                    }
                }
            }

            // Write out the alpha values for the image
            if ( alpha != null )
            {
                // One byte per pixel over the unpadded width, written after all pixel rows.
                for( int y = 0; y < largestHeight; ++y )
                {
                    for( int x = 0; x < largestWidth; ++x )
                    {
                        resourceOutputStream.writeByte( (byte)((alpha != null) ? alpha[y][x] : 0) );
                    }
                }
            }
            resourceRawBytes = resourceStream.toByteArray();
            // The compressed bytes replace the payload, so fileLength and the 0x8 flag describe
            // the compressed data.
            if ( processingOption.contains( ProcessingOptions.COMPRESS ) )
            {
                Compressor compressor = new Compressor();
                ArrayList<Byte> inputBytes = new ArrayList<Byte>( resourceRawBytes.length );
                for( byte inputByte : resourceRawBytes )
                {
                    inputBytes.add( Byte.valueOf( inputByte ) );
                }

                ArrayList<Byte> compressedBytesList = new ArrayList<Byte>();
                compressor.compress( 8, inputBytes, compressedBytesList );
                resourceRawBytes = new byte[compressedBytesList.size()];
                int bitmapByteIndex = 0;
                for( Byte compressedByte : compressedBytesList )
                {
                    resourceRawBytes[bitmapByteIndex++] = compressedByte;
                }
            }
        }

        // Write the file header to the output stream
        int fileLength = 13 + resourceRawBytes.length;

        // Bitmap magic number
        dataOutputStream.writeInt( 202501726 );

        // Write file length
        dataOutputStream.writeInt( fileLength );

        // Write the image's width and height
        dataOutputStream.writeShort( largestWidth ); // largest width
        dataOutputStream.writeShort( largestHeight );// largest height

        // Write flags
        int flags = alpha != null ? 0x7 : 0;

        if(processingOption.contains( ProcessingOptions.COMPRESS ))
        {
            // 0x8 marks a compressed payload; 0x7 marks an alpha plane.
            flags |= 0x8;
        }

        dataOutputStream.writeShort( 0xFFFF );

        dataOutputStream.writeShort( flags );
        // Matches the number of bytes written per pixel row.
        dataOutputStream.writeShort( largestRowPixelsByteWidth );
        // write(int) emits one byte, which is enough for the bpp value.
        dataOutputStream.write( paletteEntryBitWidth );
        // Zero when no palette is written, including the device-palette-only case.
        dataOutputStream.writeShort( paletteEntryCount );
        // After the length field come 2+2+2+2+2+1+2 = 13 header bytes, which is why fileLength is
        // 13 plus the payload size.
        dataOutputStream.write( resourceRawBytes );

        return byteOutputStream.toByteArray();
    }
}
