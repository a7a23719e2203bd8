/*
 * Result holder for a refresh of the user's active devices: an optional primary activity tracker
 * unit id and an optional list of devices, both null until set.
 */
package com.garmin.android.apps.golf.dto.device;

import androidx.annotation.Nullable;

import java.util.List;

public class RefreshUserActiveDevicesFromGCResultDTO {

    @Nullable
    public Long mPrimaryActivityTrackerUnitID = null;

    @Nullable
    private List<Object> mUserActiveDevices;

    @Nullable
    public List<Object> getUserActiveDevices() {
        return mUserActiveDevices;
    }

    public void setUserActiveDevices(@Nullable final List<Object> userActiveDevices) {
        mUserActiveDevices = userActiveDevices;
    }

}
