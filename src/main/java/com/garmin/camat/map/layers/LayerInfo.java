package com.garmin.camat.map.layers;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data retrieved from the layer meta-data.
 * An instance of this data is immutable.  To update, create a new instance.
 */
@Keep
public final class LayerInfo
{
    /** The unique layer identifier. */
    int mId;

    /** Meta-id used to identify layers that are mutually exclusive. */
    int mGroupId;

    /** Determines if this is a type, detail or sublayer layer. */
    @NonNull
    LayerDisplayType mDisplayType;

    /** The source of this layer. */
    @NonNull
    LayerSourceType mSourceType;

    /** The name of the layer. */
    @Nullable
    String mName;

    /** Does the layer has any user customizable settings. */
    boolean mHasSettings;

    /** The description of the layer. */
    @Nullable
    String mLayerDescription;

    /** URL to more info page. */
    @Nullable
    String mMoreInfoUrl;

    /** Warning text to show/alert under certain conditions. */
    @Nullable
    String mWarningText;

    /** Icon format and associated thumbnails. */
    @Nullable
    LayerThumbnail mThumbnails;

    /**
     * Information about what sublayers are associated with this layer.
     * Not null if this layer is not a sublayer and it has associated sublayers.
     */
    @Nullable
    Sublayers mSublayers;

    /**
     * If this is a sub-layer, what is its parent layer ID.
     * Not null if this layer id is a sublayer id.
     */
    @Nullable
    Integer mParentId;

    /**
     * Create an immutable container for the layer metadata.
     * @param id The unique layer identifier.
     * @param groupId Meta-id used to identify layers that are mutually exclusive.
     * @param displayType Determines if this is a type, detail or sublayer layer.
     * @param sourceType The source of this layer.
     * @param name The name of the layer. (Can be null.)
     * @param hasSettings Does the layer has any user customizable settings.
     * @param layerDescription The description of the layer. (Can be null.)
     * @param moreInfoUrl URL to more info page. (Can be null.)
     * @param warningText Warning text to show/alert under certain conditions. (Can be null.)
     * @param thumbnails Icon format and associated thumbnails. (Can be null.)
     * @param sublayers Information about what sublayers are associated with this layer.  This is not null
     * when parentLayerId null and the layer is defined to have sub layers. (Can be null.)
     * @param parentLayerId If this is a sub-layer, what is its parent layer ID.  This is not null when the layer
     * is defined in another layer's list of sublayers. (Can be null.)
     */
    public LayerInfo(
            int id, int groupId, @NonNull LayerDisplayType displayType, @NonNull LayerSourceType sourceType,
            @Nullable String name, boolean hasSettings, @Nullable String layerDescription, @Nullable String moreInfoUrl,
            @Nullable String warningText, @Nullable LayerThumbnail thumbnails, @Nullable Sublayers sublayers,
            @Nullable Integer parentLayerId)
    {
        // Initialize the member variables.
        mId = id;
        // References passed in are stored as given, with no copy and no null check, so this
        // instance shares them with the caller.
        mGroupId = groupId;
        // The @NonNull marks on displayType and sourceType are checked only by build tools, never
        // at runtime, so a null passed here is stored and later returned by getters that are
        // marked @NonNull.
        mDisplayType = displayType;
        mSourceType = sourceType;
        mName = name;
        mHasSettings = hasSettings;
        mLayerDescription = layerDescription;
        mMoreInfoUrl = moreInfoUrl;
        mWarningText = warningText;
        mThumbnails = thumbnails;
        // Nothing here ties sublayers to parentLayerId. The rule that a sublayer has a parent id
        // and no sublayers of its own is kept by whoever builds the instance.
        mSublayers = sublayers;
        mParentId = parentLayerId;
    }

    /**
     * Create an immutable container for the basic layer metadata.
     * @param id The unique layer identifier.
     * @param groupId Meta-id used to identify layers that are mutually exclusive.
     * @param displayType Determines if this is a type, detail or sublayer layer.
     * @param sourceType The source of this layer.
     * @param hasSettings Does the layer has any user customizable settings.
     */
    public LayerInfo(int id, int groupId, @NonNull LayerDisplayType displayType, @NonNull LayerSourceType sourceType,
                     boolean hasSettings)
    {
        // Every nullable field is left null. An instance built this way has no name, texts,
        // thumbnails or sublayers, and getParentId reports no parent even if displayType is
        // SUBLAYER.
        this(id, groupId, displayType, sourceType, null, hasSettings, null, null, null, null, null, null);
    }

    /**
     * Get the unique layer identifier.
     * @return The unique layer identifier.
     */
    public int getId()
    {
        return mId;
    }

    /**
     * Get the meta-id used to identify layers that are mutually exclusive.
     * @return The meta-id used to identify layers that are mutually exclusive.
     */
    public int getGroupId()
    {
        return mGroupId;
    }

    /**
     * Get the determination if this is a type, detail or sublayer layer.
     * @return Determines if this is a type, detail or sublayer layer.
     */
    @NonNull
    public LayerDisplayType getDisplayType()
    {
        return mDisplayType;
    }

    /**
     * Get the source for this layer.
     * @return The source of this layer.
     */
    @NonNull
    public LayerSourceType getSourceType()
    {
        return mSourceType;
    }

    /**
     * Get the name of the layer.
     * @return The name of the layer.  It can be null.
     */
    @Nullable
    public String getName()
    {
        return mName;
    }

    /**
     * Get if the layer has any user customizable settings.
     * @return Does the layer has any user customizable settings.
     */
    public boolean getHasSettings()
    {
        return mHasSettings;
    }

    /**
     * Get the description of the layer.
     * @return The description of the layer.  It can be null.
     */
    @Nullable
    public String getLayerDescription()
    {
        return mLayerDescription;
    }

    /**
     * Get URL to more info page.
     * @return URL to more info page.  It can be null.
     */
    @Nullable
    public String getMoreInfoUrl()
    {
        return mMoreInfoUrl;
    }

    /**
     * Get warning text to show/alert under certain conditions.
     * @return Warning text to show/alert under certain conditions.  It can be null.
     */
    @Nullable
    public String getWarningText()
    {
        return mWarningText;
    }

    /**
     * Get the icon format and associated thumbnails.
     * @return Icon format and associated thumbnails.  This can be null.
     */
    @Nullable
    public LayerThumbnail getThumbnails()
    {
        return mThumbnails;
    }

    /**
     * Get the information about what sublayers are associated with this layer.
     * @return Information about what sublayers are associated with this layer.  This can be null.  This is not null
     * when parentLayerId null and the layer is defined to have sub layers.
     */
    @Nullable
    public Sublayers getSublayers()
    {
        // Returns the stored instance itself, so it is shared with every other caller.
        return mSublayers;
    }

    /**
     * Get the information on if this is a sub-layer, what is its parent layer ID.
     * @return If this is a sub-layer this information will not be null:  what is its parent layer ID.
     * This is not null when the layer info is defined in another layer info's list of sublayers.
     */
    @Nullable
    public Integer getParentId()
    {
        // Boxed, with null meaning no parent. Compare ids with equals, not ==. Two Integer objects
        // holding 1000 are usually distinct, since only values from -128 to 127 are cached.
        return mParentId;
    }

    @Override
    public String toString()
    {
        // Prints every field in declaration order. Null values print as "null" and nested objects
        // use their own toString, e.g. LayerInfo{mId=3,...,mName=null,...}.
        return "LayerInfo{"
                + "mId=" + mId
                + ",mGroupId=" + mGroupId
                + ",mDisplayType=" + mDisplayType
                + ",mSourceType=" + mSourceType
                + ",mName=" + mName
                + ",mHasSettings=" + mHasSettings
                + ",mLayerDescription=" + mLayerDescription
                + ",mMoreInfoUrl=" + mMoreInfoUrl
                + ",mWarningText=" + mWarningText
                + ",mThumbnails=" + mThumbnails
                + ",mSublayers=" + mSublayers
                + ",mParentId=" + mParentId
                + "}";
    }
}
