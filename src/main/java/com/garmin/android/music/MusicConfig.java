package com.garmin.android.music;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArraySet;

public class MusicConfig {

    /**
     * Copy-on-write sets let listeners be added or removed while others iterate.
     */
    @NonNull
    public final CopyOnWriteArraySet commandListeners = new CopyOnWriteArraySet<>();

    @NonNull
    public final CopyOnWriteArraySet stateListeners = new CopyOnWriteArraySet<>();

    @NonNull
    public final CopyOnWriteArraySet sessionListeners = new CopyOnWriteArraySet<>();

    /** Package names of the apps that the music controls treat as players, beside the usual ones. */
    @NonNull
    public final CopyOnWriteArraySet<String> musicPlayerPackages = new CopyOnWriteArraySet<>();

    @NonNull
    public final CopyOnWriteArraySet<String> alternatePlayerPackages = new CopyOnWriteArraySet<>();

    @NonNull
    public final CopyOnWriteArraySet<String> excludedPackages = new CopyOnWriteArraySet<>();

    public static MusicConfig instance;
}
