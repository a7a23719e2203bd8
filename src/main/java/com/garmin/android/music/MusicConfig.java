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

    /** Packages of music players, in the order they are tried as the default player. */
    @NonNull
    public final CopyOnWriteArraySet<String> musicPlayerPackages = new CopyOnWriteArraySet<>();

    /** Players tried after musicPlayerPackages. */
    @NonNull
    public final CopyOnWriteArraySet<String> alternatePlayerPackages = new CopyOnWriteArraySet<>();

    /** Packages whose media sessions are not music players. */
    @NonNull
    public final CopyOnWriteArraySet<String> excludedPackages = new CopyOnWriteArraySet<>();

    /** Players that react only to media key events dispatched through AudioManager. */
    @NonNull
    public final CopyOnWriteArraySet<String> mediaKeyEventPackages = new CopyOnWriteArraySet<>();

    /** Players that react only to a media button broadcast. */
    @NonNull
    public final CopyOnWriteArraySet<String> mediaBroadcastPackages = new CopyOnWriteArraySet<>();

    public static MusicConfig instance;
}
