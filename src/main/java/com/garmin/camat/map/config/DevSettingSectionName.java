/*
 * Id and title of one developer-settings section, as listed by
 * DeveloperSettings.getAvailableSections; the id is the value getSection and settingSelected take.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class DevSettingSectionName {
    String mSectionId;
    String mTitle;

    public DevSettingSectionName(@NonNull String sectionId, @NonNull String title) {
        this.mSectionId = sectionId;
        this.mTitle = title;
    }

    @NonNull
    public String getSectionId() {
        return this.mSectionId;
    }

    @NonNull
    public String getTitle() {
        return this.mTitle;
    }

    @Override
    public String toString() {
        return "DevSettingSectionName{mSectionId=" + this.mSectionId + ",mTitle=" + this.mTitle + "}";
    }
}
