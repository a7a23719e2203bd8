/*
 * Listener that logs each received music control command and hands it to the module's
 * handleCommand, with false as the second argument.
 */
package com.garmin.android.music;

import com.garmin.glogger.Glogger;

public final class MusicControlCommandReceiver implements MusicManager.OnMusicControlCommandReceivedListener {
    public final AdvancedMusicControlModule module;

    public MusicControlCommandReceiver(AdvancedMusicControlModule module) {
        this.module = module;
    }

    @Override
    public final void onMusicControlCommandReceived(MusicControlCommand musicControlCommand) {
        // Concatenation calls the enum's toString, so the log shows the constant name, such as
        // PLAY.
        Glogger.getLogbackLogger("MC#MusicModule").debug("musicControlCommandReceiver -> " + musicControlCommand);
        this.module.handleCommand(musicControlCommand, false);
    }
}
