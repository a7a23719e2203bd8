package com.garmin.android.apps.golf.ui.activities.settings.rts.transforms

/**
 * Handed to FindMyWatchDataHandler.cancelFindMyWatch by the caller that cancels a find request;
 * the cancel outcome is only logged, so no member of it is called.
 */
interface FindMyDeviceFoundCallback
