/*
 * A singleton purchase delegate that can pass through a Parcel and that turns a purchase link into
 * an auto-login link. Parceling writes a single int, and reading consumes it and returns the same
 * object, so no fields travel. resolvePurchaseUrl asks ITAutoLoginURIGenerator.generateCasUri for
 * an auto-login URI. If that throws, it logs the error and returns the original link as a string.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.library.mobileauth.biz.ITAutoLoginURIGenerator
import com.garmin.android.library.mobileauth.model.MFAAutoLoginType
import com.garmin.subscriptions.purchase.PurchaseDelegate
import java.net.URI

internal object mPurchaseDelegate : Parcelable, PurchaseDelegate {
    @JvmField
    val CREATOR: Parcelable.Creator<mPurchaseDelegate> = Creator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The written value carries no data. createFromParcel reads and discards it so that the
        // parcel position stays aligned for whatever follows.
        dest.writeInt(1)
    }

    override suspend fun resolvePurchaseUrl(purchaseUri: Uri): String {
        return try {
            ITAutoLoginURIGenerator()
                .generateCasUri(URI.create(purchaseUri.toString()), MFAAutoLoginType.USE_IF_ENABLED)
                .toString()
        } catch (e: Exception) {
            ScorecardShotsMapCallbacks.logError(
                "Failed to generate autologin url for UAC: ",
                e.message,
                "SubscriptionSelectionScreen"
            )
            purchaseUri.toString()
        }
    }

    class Creator : Parcelable.Creator<mPurchaseDelegate> {
        override fun createFromParcel(parcel: Parcel): mPurchaseDelegate {
            parcel.readInt()
            return mPurchaseDelegate
        }

        override fun newArray(size: Int): Array<mPurchaseDelegate?> {
            return arrayOfNulls(size)
        }
    }
}
