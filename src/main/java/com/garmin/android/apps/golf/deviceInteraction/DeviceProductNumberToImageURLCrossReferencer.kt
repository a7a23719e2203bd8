package com.garmin.android.apps.golf.deviceInteraction

import app.dispatch.DelegatingCallback
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord

/**
 * Model object for cross referencing product numbers, images and image URLs
 * in GCM global device catalog data
 */
class DeviceProductNumberToImageURLCrossReferencer {

    /**
     * Fields are plain mutable JvmFields so Java callers can set them directly.
     */
    @JvmField
    var productNumber: String? = null

    @JvmField
    var deviceRecord: DeviceDatabaseRecord? = null

    /**
     * When true, ImageUrlFetchTask writes a found URL to the device table.
     */
    @JvmField
    var saveToCache = false

    /**
     * Its target must be an ImageView, because onPostExecute casts it.
     */
    @JvmField
    var imageViewHolder: DelegatingCallback? = null
}
