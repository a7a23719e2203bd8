/*
 * Transport that only holds the MusicDataHandler given at construction; the interface it
 * implements has no methods.
 */
package com.garmin.android.music;

import androidx.annotation.NonNull;

class GfdiMusicControlTransport implements IMusicControlTransport {

    @NonNull
    public final MusicDataHandler dataHandler;

    public GfdiMusicControlTransport(@NonNull MusicDataHandler dataHandler) {
        this.dataHandler = dataHandler;
    }
}
