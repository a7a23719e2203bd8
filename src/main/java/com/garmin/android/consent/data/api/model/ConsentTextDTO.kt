/*
 * Holds the localized text for one consent type, covering both the grant screen and the revoke
 * screen, read from JSON through the Gson annotations and able to be written to and restored from
 * an Android Parcel. writeToParcel flattens the seventeen properties into a fixed sequence. The
 * private Parcel constructor, reached through the Creator held in CREATOR, reads them back in
 * exactly that sequence, so the two must change together. Nullable lists travel as a presence
 * flag, a size and the elements, and link entries carry their own flag. equals, hashCode and
 * toString are written out by hand and cover every property.
 */
package com.garmin.android.consent.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * description and displayName are private, so code outside this class sees them only through
 * toString; both still take part in equality, hashing and parceling.
 */
data class ConsentTextDTO(
    @SerializedName("consentTypeId")
    @Expose
    val consentTypeId: String,

    @SerializedName("locale")
    @Expose
    val locale: String,

    @SerializedName("version")
    @Expose
    val version: String,

    @SerializedName("consentLinks")
    @Expose
    val consentLinks: List<ConsentTermAndPolicy?>?,

    @SerializedName("consentCopyBlocks")
    @Expose
    val consentCopyBlocks: List<ConsentBodyBlock>?,

    @SerializedName("consentTexts")
    @Expose
    val consentTexts: List<ConsentText>?,

    @SerializedName("headline")
    @Expose
    val headline: String?,

    @SerializedName("description")
    @Expose
    private val description: String?,

    @SerializedName("grantButton")
    @Expose
    val grantButton: String?,

    @SerializedName("rejectButton")
    @Expose
    val rejectButton: String?,

    @SerializedName("revokeTexts")
    @Expose
    val revokeTexts: List<ConsentText>?,

    @SerializedName("revokeHeadline")
    @Expose
    val revokeHeadline: String?,

    @SerializedName("revokeCopyBlocks")
    @Expose
    val revokeCopyBlocks: List<ConsentBodyBlock>?,

    @SerializedName("revokeLinks")
    @Expose
    val revokeLinks: List<ConsentTermAndPolicy?>?,

    @SerializedName("revokeCancelButton")
    @Expose
    val revokeCancelButton: String?,

    @SerializedName("revokeConsentButton")
    @Expose
    val revokeConsentButton: String?,

    @SerializedName("displayName")
    @Expose
    private val displayName: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentTextDTO> = Creator()
    }

    /**
     * Stateless factory that only hands the Parcel to the private constructor or sizes an empty
     * array.
     */
    class Creator : Parcelable.Creator<ConsentTextDTO> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * Parcelable.writeToParcel().
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): ConsentTextDTO {
            // The parcel must be positioned at the start of data written by writeToParcel, because
            // the constructor consumes exactly what that method wrote.
            return ConsentTextDTO(parcel)
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<ConsentTextDTO?> {
            return arrayOfNulls<ConsentTextDTO>(size)
        }
    }

    /**
     * Compares all seventeen properties in turn and returns at the first difference; lists compare
     * element by element through List.equals, so a null list differs from an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ConsentTextDTO) {
            return false
        }

        if (consentTypeId != other.consentTypeId) {
            return false
        }

        if (locale != other.locale) {
            return false
        }

        if (version != other.version) {
            return false
        }

        if (consentLinks != other.consentLinks) {
            return false
        }

        if (consentCopyBlocks != other.consentCopyBlocks) {
            return false
        }

        if (consentTexts != other.consentTexts) {
            return false
        }

        if (headline != other.headline) {
            return false
        }

        if (description != other.description) {
            return false
        }

        if (grantButton != other.grantButton) {
            return false
        }

        if (rejectButton != other.rejectButton) {
            return false
        }

        if (revokeTexts != other.revokeTexts) {
            return false
        }

        if (revokeHeadline != other.revokeHeadline) {
            return false
        }

        if (revokeCopyBlocks != other.revokeCopyBlocks) {
            return false
        }

        if (revokeLinks != other.revokeLinks) {
            return false
        }

        if (revokeCancelButton != other.revokeCancelButton) {
            return false
        }

        if (revokeConsentButton != other.revokeConsentButton) {
            return false
        }

        if (displayName != other.displayName) {
            return false
        }

        return true
    }

    /**
     * Folds each property's hash in the same order as equals, multiplying the running value by 31
     * before each addition; a null property adds 0, and Int overflow simply wraps. If every
     * nullable property is null, the fourteen later steps only multiply by 31. Any property added
     * to equals must be added here too, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = consentTypeId.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + (consentLinks?.hashCode() ?: 0)
        result = 31 * result + (consentCopyBlocks?.hashCode() ?: 0)
        result = 31 * result + (consentTexts?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (grantButton?.hashCode() ?: 0)
        result = 31 * result + (rejectButton?.hashCode() ?: 0)
        result = 31 * result + (revokeTexts?.hashCode() ?: 0)
        result = 31 * result + (revokeHeadline?.hashCode() ?: 0)
        result = 31 * result + (revokeCopyBlocks?.hashCode() ?: 0)
        result = 31 * result + (revokeLinks?.hashCode() ?: 0)
        result = 31 * result + (revokeCancelButton?.hashCode() ?: 0)
        result = 31 * result + (revokeConsentButton?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the private description and displayName; null values appear
     * as the text null, and lists use their own toString.
     */
    override fun toString(): String {
        return "ConsentTextDTO(" +
            "consentTypeId=$consentTypeId, " +
            "locale=$locale, " +
            "version=$version, " +
            "consentLinks=$consentLinks, " +
            "consentCopyBlocks=$consentCopyBlocks, " +
            "consentTexts=$consentTexts, " +
            "headline=$headline, " +
            "description=$description, " +
            "grantButton=$grantButton, " +
            "rejectButton=$rejectButton, " +
            "revokeTexts=$revokeTexts, " +
            "revokeHeadline=$revokeHeadline, " +
            "revokeCopyBlocks=$revokeCopyBlocks, " +
            "revokeLinks=$revokeLinks, " +
            "revokeCancelButton=$revokeCancelButton, " +
            "revokeConsentButton=$revokeConsentButton, " +
            "displayName=$displayName" +
            ")"
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // No property holds a file descriptor, so no special-content bits are reported.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * Each list is written as a presence flag (0 = null, 1 = present), then its size,
     * then its elements; link elements carry their own presence flag.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The three non-null strings come first; the private constructor reads them back with !!
        // and would throw NullPointerException if these slots held null.
        dest.writeString(this.consentTypeId)
        dest.writeString(this.locale)
        dest.writeString(this.version)
        // The elvis branch runs only when the list is null, because the let block ends with a for
        // loop and so yields Unit, never null. Example: a list [a, null] writes 1, then 2, then 1
        // followed by a's own data, then 0.
        this.consentLinks?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (policy in it) {
                if (policy == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    policy.writeToParcel(dest, flags)
                }
            }
        } ?: dest.writeInt(0)
        // Copy-block and text elements are non-null, so they are written without a per-element
        // flag, and the reader must not expect one.
        this.consentCopyBlocks?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (block in it) {
                block.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        this.consentTexts?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (text in it) {
                text.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        // writeString accepts null, so these nullable strings need no presence flag of their own.
        dest.writeString(this.headline)
        dest.writeString(this.description)
        dest.writeString(this.grantButton)
        dest.writeString(this.rejectButton)
        // The revoke side is laid out in a different order from the grant side: texts, headline,
        // copy blocks, then links; the constructor mirrors this order.
        this.revokeTexts?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (text in it) {
                text.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        dest.writeString(this.revokeHeadline)
        this.revokeCopyBlocks?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (block in it) {
                block.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        this.revokeLinks?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (policy in it) {
                if (policy == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    policy.writeToParcel(dest, flags)
                }
            }
        } ?: dest.writeInt(0)
        dest.writeString(this.revokeCancelButton)
        dest.writeString(this.revokeConsentButton)
        // displayName is the last value written; anything appended after it must also be read last
        // in the constructor.
        dest.writeString(this.displayName)
    }

    /**
     * Constructor to use when re-constructing object from a parcel
     *
     * @param parcel a parcel from which to read this object
     */
    private constructor(parcel: Parcel) : this(
        consentTypeId = parcel.readString()!!,
        locale = parcel.readString()!!,
        version = parcel.readString()!!,
        consentLinks = if (parcel.readInt() == 0) {
            // A flag of 0 means the list was null when written; the readInt in the condition
            // consumes the flag, so the size that follows is read only for a present list.
            null
        } else {
            // The size preallocates the ArrayList; a negative value from a mismatched parcel makes
            // the ArrayList constructor throw IllegalArgumentException.
            val size = parcel.readInt()
            val list = ArrayList<ConsentTermAndPolicy?>(size)
            repeat(size) {
                // Each link is preceded by its own flag; for [a, null] the reader sees 1 and a's
                // data, then 0, and adds null without calling ConsentTermAndPolicy's creator.
                list.add(if (parcel.readInt() == 0) null else ConsentTermAndPolicy.CREATOR.createFromParcel(parcel))
            }
            // The result is an ArrayList stored behind the read-only List type.
            list
        },
        consentCopyBlocks = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ConsentBodyBlock>(size)
            repeat(size) {
                // No per-element flag here, matching the writer, so each slot goes straight to
                // ConsentBodyBlock's creator.
                list.add(ConsentBodyBlock.CREATOR.createFromParcel(parcel))
            }
            list
        },
        consentTexts = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ConsentText>(size)
            repeat(size) {
                // Elements are rebuilt through ConsentText's creator in the order they were
                // written.
                list.add(ConsentText.CREATOR.createFromParcel(parcel))
            }
            list
        },
        headline = parcel.readString(),
        description = parcel.readString(),
        grantButton = parcel.readString(),
        rejectButton = parcel.readString(),
        revokeTexts = if (parcel.readInt() == 0) {
            // Revoke texts follow the four grant strings, exactly where writeToParcel puts them.
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ConsentText>(size)
            repeat(size) {
                list.add(ConsentText.CREATOR.createFromParcel(parcel))
            }
            list
        },
        revokeHeadline = parcel.readString(),
        revokeCopyBlocks = if (parcel.readInt() == 0) {
            // revokeHeadline, read just above, separates revokeTexts from revokeCopyBlocks in the
            // stream.
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ConsentBodyBlock>(size)
            repeat(size) {
                list.add(ConsentBodyBlock.CREATOR.createFromParcel(parcel))
            }
            list
        },
        revokeLinks = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ConsentTermAndPolicy?>(size)
            repeat(size) {
                // Same per-element flag scheme as consentLinks, read as the final list before the
                // three trailing strings.
                list.add(if (parcel.readInt() == 0) null else ConsentTermAndPolicy.CREATOR.createFromParcel(parcel))
            }
            list
        },
        revokeCancelButton = parcel.readString(),
        revokeConsentButton = parcel.readString(),
        displayName = parcel.readString(),
    )
}
