/*
 * Forgets the stored default music player by removing its three keys from the private
 * "MusicControlSettings" preferences file.
 */
package com.garmin.android.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

@SuppressLint("ApplySharedPref")
public class MusicControlsSharedPrefs {
    public static void clearDefaultMusicPlayer(@NonNull Context context) {
        // The application context is used, so any Context reaches the same file; mode 0 is
        // MODE_PRIVATE.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("MusicControlSettings", 0);
        // commit() writes synchronously before returning, which is why the lint check for apply()
        // is suppressed on the class.
        prefs.edit()
                .remove("default_music_player")
                .remove("default_music_player_activityInfo")
                .remove("default_music_player_app_name")
                .commit();
    }
}
