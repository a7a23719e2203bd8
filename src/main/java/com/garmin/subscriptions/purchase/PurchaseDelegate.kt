package com.garmin.subscriptions.purchase

import android.net.Uri
import android.os.Parcelable

/**
 * Interface for the host to generate the In-App Purchase URL.
 */
interface PurchaseDelegate : Parcelable {

    /**
     * Asynchronously resolve an In-App Purchase store URL string.
     */
    suspend fun resolvePurchaseUrl(uri: Uri): String
}
