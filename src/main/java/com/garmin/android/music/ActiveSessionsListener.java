/*
 * Reacts to Android media session changes by logging and queueing a re-evaluation on the owning
 * module's handler. The new session list is not read here, so the module works out the current
 * sessions itself.
 */
package com.garmin.android.music;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import com.garmin.android.gncs.NotificationListenerServiceModule;
import com.garmin.android.library.mobileauth.TaskDispatchRunnable;
import com.garmin.glogger.Glogger;

import java.util.List;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final AdvancedMusicControlModule module;

    public ActiveSessionsListener(AdvancedMusicControlModule module) {
        this.module = module;
    }

    @Override
    public final void onActiveSessionsChanged(List<MediaController> list) {
        Glogger.getLogbackLogger("MC#MusicModule").debug("activeSessionChangedListener -> evaluating...");
        NotificationListenerServiceModule module = this.module;
        // Posting at the front makes this task run ahead of messages already queued on that
        // handler.
        module.handler.postAtFrontOfQueue(new TaskDispatchRunnable(module, 1));
    }
}
