package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Class responsible for sending out accessibility settings changes
 */
@Keep
public abstract class AccessibilitySettingsBroadcasterIntf {
    /**
     * Returns size adjusted with current font scale
     * @param pointSize Font point size
     * @return Font point size adjusted with current font scale
     */
    public abstract float adjustFontPointSize(float pointSize);
    /**
     * Adds settings observer
     * @param settingsObserver accessibility settings observer to add
     */
    public abstract void addAccessibilitySettingsObserver(@NonNull AccessibilitySettingsObserverIntf settingsObserver);
    /**
     * Removes settings observer
     * @param settingsObserver accessibility settings observer to remove
     */
    public abstract void removeAccessibilitySettingsObserver(@NonNull AccessibilitySettingsObserverIntf settingsObserver);
}
