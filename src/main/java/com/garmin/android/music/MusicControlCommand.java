/*
 * Pairs each music command with the Android KeyEvent key code it corresponds to and a one-byte id.
 */
package com.garmin.android.music;

import android.view.KeyEvent;

public enum MusicControlCommand {
    TOGGLE_PLAY_PAUSE(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, (byte) 0),
    SKIP_TO_NEXT_ITEM(KeyEvent.KEYCODE_MEDIA_NEXT, (byte) 1),
    SKIP_TO_PREVIOUS_ITEM(KeyEvent.KEYCODE_MEDIA_PREVIOUS, (byte) 2),
    VOLUME_UP(KeyEvent.KEYCODE_VOLUME_UP, (byte) 3),
    VOLUME_DOWN(KeyEvent.KEYCODE_VOLUME_DOWN, (byte) 4),
    PLAY(KeyEvent.KEYCODE_MEDIA_PLAY, (byte) 5),
    PAUSE(KeyEvent.KEYCODE_MEDIA_PAUSE, (byte) 6),
    SKIP_FORWARD(KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD, (byte) 7),
    SKIP_BACKWARDS(KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD, (byte) 8);

    public final int keyCode;
    /**
     * Ids run from 0 to 8 in declaration order, so each equals the constant's ordinal; VOLUME_UP,
     * for example, has key code KEYCODE_VOLUME_UP and id 3.
     */
    public final byte commandId;

    MusicControlCommand(int keyCode, byte commandId) {
        this.keyCode = keyCode;
        this.commandId = commandId;
    }
}
