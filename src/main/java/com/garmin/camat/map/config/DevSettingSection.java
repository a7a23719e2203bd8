/*
 * Pairs a section id with the DevSettingItem entries in that section; DeveloperSettings.getSection
 * returns one of these.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;

@Keep
public final class DevSettingSection {
    String mSectionId;
    ArrayList<DevSettingItem> mSettings;

    public DevSettingSection(@NonNull String sectionId, @NonNull ArrayList<DevSettingItem> settings) {
        this.mSectionId = sectionId;
        this.mSettings = settings;
    }

    @NonNull
    public String getSectionId() {
        return this.mSectionId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * section.
     */
    @NonNull
    public ArrayList<DevSettingItem> getSettings() {
        return this.mSettings;
    }

    @Override
    public String toString() {
        return "DevSettingSection{mSectionId=" + this.mSectionId + ",mSettings=" + this.mSettings + "}";
    }
}
