/*
 * Exposes a downloaded golf course's stored fields through getters, plus three mutators: one sets
 * the status to its default, one clears the download-manager status reason, and one assigns the
 * download id, which may be null.
 */
package com.garmin.android.library.connectdatabase.dto;

import androidx.annotation.Nullable;

public interface IGolfCourse {

    Long getAndroidDownloadId();


    Integer getSemiCircleLongitude();


    Integer getSemiCircleLatitude();


    String getYearDesigned();


    Integer getGlobalLayoutId();


    Integer getDownloadMgrStatusReasonId();


    void setStatusEnumDefault();


    void clearDownloadMgrStatusReasonId();


    String getPostalCode();


    String getCity();


    String getWebsiteUrl();


    String getCountry();


    String getEmail();


    String getName();


    String getState();


    Integer getVersion();


    Integer getHoleCount();


    String getTelephone();


    String getTelephoneExtension();


    Integer getBuildId();


    String getDesigner();


    String getStreet();


    Integer getMembershipType();

    void setAndroidDownloadId(final @Nullable Long id);
}
