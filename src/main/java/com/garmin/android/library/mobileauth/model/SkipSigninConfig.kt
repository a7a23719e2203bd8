/*
 * Holds the label for the skip-sign-in button and flags for the two screens it may show on, and
 * lets it pass through Android parcels. writeToParcel writes the text and then each flag as an
 * int. Creator reads them back in that same order, so adding or moving a field needs the same
 * change in both. Equality and hashing use all three fields.
 */
package com.garmin.android.library.mobileauth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Skip Sign In Button Configuration
 *
 * @property text: Text displayed next to the button's arrow/icon
 * @property showOnWelcomeScreen: TRUE, show on the Welcome Screen
 * @property showOnContinueAsScreen: TRUE, show on the Continue As Screen
 *
 * @constructor Creates a [SkipSigninConfig]
 */
class SkipSigninConfig(
    val text: String,
    val showOnWelcomeScreen: Boolean,
    val showOnContinueAsScreen: Boolean
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkipSigninConfig) return false
        if (text != other.text) return false
        if (showOnWelcomeScreen != other.showOnWelcomeScreen) return false
        if (showOnContinueAsScreen != other.showOnContinueAsScreen) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + showOnWelcomeScreen.hashCode()
        result = 31 * result + showOnContinueAsScreen.hashCode()
        return result
    }

    override fun toString(): String {
        return "SkipSigninConfig(" +
                "text='$text', " +
                "showOnWelcomeScreen=$showOnWelcomeScreen, " +
                "showOnContinueAsScreen=$showOnContinueAsScreen" +
                ")"
    }

    /**
     * Each Boolean is written as 1 for true or 0 for false, and createFromParcel must read in
     * exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(if (showOnWelcomeScreen) 1 else 0)
        dest.writeInt(if (showOnContinueAsScreen) 1 else 0)
    }

    class Creator : Parcelable.Creator<SkipSigninConfig> {

        override fun createFromParcel(parcel: Parcel): SkipSigninConfig {

            // The !! throws a NullPointerException if a null string is read at this position.
            val text = parcel.readString()!!
            // Any nonzero int reads as true, so a written 1 gives true and 0 gives false.
            val showOnWelcomeScreen = parcel.readInt() != 0
            val showOnContinueAsScreen = parcel.readInt() != 0

            return SkipSigninConfig(text, showOnWelcomeScreen, showOnContinueAsScreen)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SkipSigninConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkipSigninConfig> = Creator()
    }
}
