package com.garmin.camat.map.layers;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.HashSet;

/**
 * Information about what sublayers are available.
 * Instance of this data is immutable.  To update, create a new instance.
 */
@Keep
public final class Sublayers
{
    /** The unique sub-layer ids that are associated with the parent layer. */
    HashSet<Integer> mIds;

    /** Defines if this list of sub-layers is mutually exclusive. */
    LayerSelectionBehavior mSelectionBehavior;

    /**
     * Create a list of associated sublayers and if they are mutually exclusive.
     * @param ids The unique sub-layer ids that are associated with the parent layer.
     * @param selectionBehavior Defines if this list of sub-layers is mutually exclusive.
     */
    public Sublayers(@NonNull HashSet<Integer> ids, @NonNull LayerSelectionBehavior selectionBehavior)
    {
        // Initialize the member variables.
        mIds = ids;
        // The set is kept by reference, not copied. Later changes to it, by the creator or through
        // getIds, show in this instance.
        mSelectionBehavior = selectionBehavior;
    }

    /**
     * Get the ids that are associated with the parent layer.
     * @return The ids that are associated with the parent layer.
     */
    @NonNull
    public HashSet<Integer> getIds()
    {
        return mIds;
    }

    /**
     * The determination if these sub layers are mutually exclusive.
     * @return Defines if this list of sub-layers is mutually exclusive.
     */
    @NonNull
    public LayerSelectionBehavior getSelectionBehavior()
    {
        return mSelectionBehavior;
    }

    @Override
    public String toString()
    {
        // HashSet order is not defined, so mIds may print as [9, 1, 5] for ids 1, 5 and 9. Don't
        // compare these strings.
        return "Sublayers{"
                + "mIds=" + mIds
                + ",mSelectionBehavior=" + mSelectionBehavior
                + "}";
    }
}
