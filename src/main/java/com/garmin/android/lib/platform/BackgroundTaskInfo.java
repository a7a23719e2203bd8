package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Container that wraps any specific generic information the platform needs to register.
 */
@Keep
public final class BackgroundTaskInfo {
    /**
     * @param identifier the identifier for the task.
     * @param type the type of the task.
     * @param requirements constraints on how this task will be run.
     */
    public BackgroundTaskInfo(@NonNull String identifier, @NonNull BackgroundTaskType type, @NonNull ArrayList<BackgroundTaskRequirement> requirements) {
        // Arguments are stored as given, without null checks.
        this.mIdentifier = identifier;
        this.mType = type;
        // The caller's list is kept, not copied, so later changes to it show through
        // getRequirements.
        this.mRequirements = requirements;
    }

    /**
     * These fields are package-private and not final, so code in this package can replace them
     * after construction.
     */
    String mIdentifier;
    BackgroundTaskType mType;
    ArrayList<BackgroundTaskRequirement> mRequirements;

    public @NonNull String getIdentifier() {
        return mIdentifier;
    }

    public @NonNull ArrayList<BackgroundTaskRequirement> getRequirements() {
        return mRequirements;
    }

    public @NonNull BackgroundTaskType getType() {
        return mType;
    }

    @Override
    public @NonNull String toString() {
        // Requirements are printed through the list's own toString.
        return "BackgroundTaskInfo{"
                + "mIdentifier=" + mIdentifier
                + ",mType=" + mType
                + ",mRequirements=" + mRequirements
                + "}";
    }
}
