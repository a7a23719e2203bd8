/*
 * Carries five optional strings as one Parcelable value so they can travel between Android
 * components, and VIEW_ATTR_BUNDLE gives a key name for storing it. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.common

import android.os.Parcel
import android.os.Parcelable

data class ControlsMenuViewAttribute(val watchFace:String?, val watchFaceOverflow:String?, val watchFaceFallback:String?, val watchFaceOverflowFallback:String?, val previewType:String?) :
    Parcelable {
    companion object {
        const val VIEW_ATTR_BUNDLE = "VIEW_ATTR_BUNDLE"
        @JvmField
        val CREATOR = Creator()

    }

    /**
     * Builds an instance whose five fields are all null.
     */
    constructor() : this(null,null,null,null,null)

    override fun describeContents(): Int = 0


    /**
     * Writes the fields in constructor order; createFromParcel reads them back positionally, so
     * reordering either side would swap values. Null strings are written and read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.watchFace)
        out.writeString(this.watchFaceOverflow)
        out.writeString(this.watchFaceFallback)
        out.writeString(this.watchFaceOverflowFallback)
        out.writeString(this.previewType)
    }

    class Creator : Parcelable.Creator<ControlsMenuViewAttribute> {

        override fun createFromParcel(parcel: Parcel): ControlsMenuViewAttribute {
            return ControlsMenuViewAttribute(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ControlsMenuViewAttribute?> {
            return arrayOfNulls(size)
        }

    }
}
