/*
 * Holds process-wide notification settings: the notification types and packages switched off, the
 * packages kept out of the opt-out list, and whether per-app settings are shared. Callers reach
 * the one instance through getInstance once it has been stored in the static field.
 */
package com.garmin.android.gncs.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.util.GNCSCoreUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmartNotificationsConfig {

    /**
     * Null until it is assigned during startup, and getInstance fails while it is null.
     */
    @Nullable
    @VisibleForTesting
    public static SmartNotificationsConfig instance;

    @NonNull
    public final CopyOnWriteArrayList<GNCSNotificationInfo.NotificationType> disabledTypes = new CopyOnWriteArrayList<>();

    @NonNull
    public final CopyOnWriteArrayList<String> disabledPackages = new CopyOnWriteArrayList<>();

    /** Packages never listed in the opt-out settings. */
    @NonNull
    public final CopyOnWriteArrayList<String> excludedPackages = new CopyOnWriteArrayList<>();

    /**
     * Whether the per-app settings are kept in the shared applications content provider as well
     * as in the local database.
     */
    public boolean shareSettingsAcrossApplications = false;
    public final boolean enabled;
    public final boolean available;

    /**
     * Both flags are fixed to true for the life of the instance.
     */
    public SmartNotificationsConfig() {
        enabled = true;
        available = true;
    }

    @NonNull
    public static SmartNotificationsConfig getInstance() {
        SmartNotificationsConfig smartNotificationsConfig = instance;
        if (smartNotificationsConfig != null) {
            return smartNotificationsConfig;
        }
        throw new IllegalStateException("App's onCreate must call GNCSListenerService.init() before obtaining instance");
    }

    @NonNull
    public final List<String> getRemotelyDisabledPackages() {
        // Both paths return an immutable empty list, so callers never get null and must not add to
        // the result.
        try {
            return Collections.emptyList();
        } catch (Throwable throwable) {
            GNCSCoreUtil.logError("SmartNotificationsConfig.getRemotelyDisabledPackages", throwable);
            return Collections.emptyList();
        }
    }
}
