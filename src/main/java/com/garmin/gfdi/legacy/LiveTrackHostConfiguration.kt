package com.garmin.gfdi.legacy

import com.garmin.gfdi.HostConfiguration

/**
 * Interface expected by a GFDI implementation to verify LiveTrack configuration
 *
 */
interface LiveTrackHostConfiguration : HostConfiguration {

    /**
     * Is LiveTrack enabled on the host
     *
     * @return {@code true} if LiveTrack is enabled
     */
    val isLiveTrackEnabled: Boolean

    /**
     * Is auto start LiveTrack enabled on the host
     *
     * @return {@code true} if auto start is enabled
     */
    val isAutoStartEnabled: Boolean

}
