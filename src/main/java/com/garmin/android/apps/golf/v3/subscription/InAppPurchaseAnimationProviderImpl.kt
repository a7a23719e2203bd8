/*
 * Lets the subscription purchase screen show this app's loading animation, a 20 dp circular
 * indicator drawn inside GolfTheme. The provider is Parcelable and holds no state. Writing stores
 * one int, and reading consumes that int and builds a new instance.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.subscriptions.purchase.InAppPurchaseAnimationProvider

/**
 * Supplies the loading animation shown by the subscription purchase screen.
 */
internal class InAppPurchaseAnimationProviderImpl(): InAppPurchaseAnimationProvider {
    @Composable
    override fun renderAnimation(modifier: Modifier.Companion) {
        GolfTheme {
            CircularLoadingIndicator(
                modifier = Modifier,
                diameter = 20.dp
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<InAppPurchaseAnimationProviderImpl> {
        override fun createFromParcel(parcel: Parcel): InAppPurchaseAnimationProviderImpl {
            // Reads and discards the int written by writeToParcel, so reading takes exactly what
            // writing put in.
            parcel.readInt()
            return InAppPurchaseAnimationProviderImpl()
        }

        override fun newArray(size: Int): Array<InAppPurchaseAnimationProviderImpl?> {
            // Every slot starts as null, as Parcelable.Creator expects.
            return arrayOfNulls(size)
        }
    }

}
