package com.garmin.camat.map.layers;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Information about the download URLs for a specific layer's icon in various sizes.
 * Instance of this data is immutable.  To update, create a new instance.
 */
@Keep
public final class LayerThumbnail
{
    /** URL to download the small size. */
    @NonNull
    String mSmallUrl;

    /** URL to download the medium size. */
    @NonNull
    String mMediumUrl;

    /** URL to download the large size. */
    @NonNull
    String mLargeUrl;

    /**
     * Create an instance of the icon meta data.
     * @param smallUrl URL to download the small size.
     * @param mediumUrl URL to download the medium size.
     * @param largeUrl URL to download the large size.
     */
    public LayerThumbnail(@NonNull String smallUrl, @NonNull String mediumUrl, @NonNull String largeUrl)
    {
        // Initialize the member variables.
        mSmallUrl = smallUrl;
        // The URLs are stored as given. Nothing here checks that they are non-null, non-empty or
        // well formed.
        mMediumUrl = mediumUrl;
        mLargeUrl = largeUrl;
    }

    /**
     * Get the URL to download the large size.
     * @return The URL to download the large size.
     */
    @NonNull
    public String getLargeUrl()
    {
        return mLargeUrl;
    }

    /**
     * Get the URL to download the medium size.
     * @return The URL to download the medium size.
     */
    @NonNull
    public String getMediumUrl()
    {
        return mMediumUrl;
    }

    /**
     * Get the URL to download the small size.
     * @return The URL to download the small size.
     */
    @NonNull
    public String getSmallUrl()
    {
        return mSmallUrl;
    }

    @Override
    public String toString()
    {
        // Prints all three URLs in full, so logging an instance writes out the download addresses.
        return "LayerThumbnail{"
                + "mSmallUrl=" + mSmallUrl
                + ",mMediumUrl=" + mMediumUrl
                + ",mLargeUrl=" + mLargeUrl
                + "}";
    }
}
