/*
 * Holds one purchasable subscription as decoded from JSON by kotlinx.serialization, and lets it
 * travel through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. Optional objects and optional Ints are preceded by a 0/1 presence flag, while optional
 * strings rely on Parcel's own null strings. findDuration turns the billing interval key into a
 * SubscriptionDuration.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.subscriptions.enums.SubscriptionDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * @property optimisticGrantDuration How long an optimistic grant of this subscription lasts, as the
 * gateway's "optimisticGrantDuration" field states it (a count like [trialDuration]); null when the
 * subscription cannot be granted optimistically.
 * @property offerDetails The gateway's "offerDetails" field, kept as the JSON it sends (no file reads
 * into it); null when absent.
 */
@Serializable
data class PurchasableSubscriptionDTO(
    @SerialName("partNumber") val subscriptionPartNumber: String,
    val groupCode: String? = null,
    @SerialName("platform") val platformKey: String,
    @SerialName("billingInterval") val billingIntervalKey: String,
    @SerialName("contractTerm") val contractTermKey: String,
    val premiumFeatures: List<PremiumFeatureDTO>,
    val metaPackageSku: String,
    val name: String,
    val translation: SubscriptionTranslationDTO? = null,
    val pricing: SubscriptionPricingDTO? = null,
    val isTrialAvailable: Boolean,
    val trialDuration: Int,
    val hasSubscription: Boolean,
    @SerialName("trialExpirationDate") val trialExpirationDateString: String? = null,
    @SerialName("freeTrialConfigurationType") val freeTrialConfigurationKey: Int? = null,
    val optimisticGrantDuration: Int? = null,
    val offerDetails: JsonElement? = null
) : Parcelable
{

    // The write order is the wire format. For example, a null translation writes a single 0 and
    // nothing else, so the reader sees 0 and skips SubscriptionTranslationDTO.CREATOR entirely.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriptionPartNumber)
        dest.writeString(groupCode)
        dest.writeString(platformKey)
        dest.writeString(billingIntervalKey)
        dest.writeString(contractTermKey)
        // The count goes first so the reader's List(size) knows how many features follow. An empty
        // list writes only 0.
        dest.writeInt(premiumFeatures.size)
        for (feature in premiumFeatures) {
            feature.writeToParcel(dest, flags)
        }
        dest.writeString(metaPackageSku)
        dest.writeString(name)
        // The flag tells the reader whether an object body follows. Writing the body without the
        // flag would shift every later read.
        if (translation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            translation.writeToParcel(dest, flags)
        }
        if (pricing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pricing.writeToParcel(dest, flags)
        }
        // Booleans go out as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isTrialAvailable) 1 else 0)
        dest.writeInt(trialDuration)
        dest.writeInt(if (hasSubscription) 1 else 0)
        dest.writeString(trialExpirationDateString)
        // A plain writeInt cannot express null, so a flag comes first. A value of 7 writes 1 then
        // 7, while null writes only 0.
        if (freeTrialConfigurationKey == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freeTrialConfigurationKey)
        }
        if (optimisticGrantDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(optimisticGrantDuration)
        }
        // The offer JSON travels as its text; null stays null.
        dest.writeString(offerDetails?.toString())
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // All seventeen properties are compared, and a mismatch in any one of them returns false at
    // once. The lists compare element by element and the JSON compares by structure.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is PurchasableSubscriptionDTO) return false

        if (subscriptionPartNumber != other.subscriptionPartNumber) return false
        if (groupCode != other.groupCode) return false
        if (platformKey != other.platformKey) return false
        if (billingIntervalKey != other.billingIntervalKey) return false
        if (contractTermKey != other.contractTermKey) return false
        if (premiumFeatures != other.premiumFeatures) return false
        if (metaPackageSku != other.metaPackageSku) return false
        if (name != other.name) return false
        if (translation != other.translation) return false
        if (pricing != other.pricing) return false
        if (isTrialAvailable != other.isTrialAvailable) return false
        if (trialDuration != other.trialDuration) return false
        if (hasSubscription != other.hasSubscription) return false
        if (trialExpirationDateString != other.trialExpirationDateString) return false
        if (freeTrialConfigurationKey != other.freeTrialConfigurationKey) return false
        if (optimisticGrantDuration != other.optimisticGrantDuration) return false
        if (offerDetails != other.offerDetails) return false

        return true
    }

    // Each property is folded in with a multiplier of 31, in the same order as equals checks them,
    // and null contributes 0. Equal objects therefore always hash alike.
    override fun hashCode(): Int
    {
        var result = subscriptionPartNumber.hashCode()
        result = 31 * result + (groupCode?.hashCode() ?: 0)
        result = 31 * result + platformKey.hashCode()
        result = 31 * result + billingIntervalKey.hashCode()
        result = 31 * result + contractTermKey.hashCode()
        result = 31 * result + premiumFeatures.hashCode()
        result = 31 * result + metaPackageSku.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (translation?.hashCode() ?: 0)
        result = 31 * result + (pricing?.hashCode() ?: 0)
        result = 31 * result + isTrialAvailable.hashCode()
        // An Int property adds its own value directly, so a trialDuration of 30 contributes 30 at
        // this step.
        result = 31 * result + trialDuration
        result = 31 * result + hasSubscription.hashCode()
        result = 31 * result + (trialExpirationDateString?.hashCode() ?: 0)
        result = 31 * result + (freeTrialConfigurationKey?.hashCode() ?: 0)
        // Null and 0 contribute the same amount here, which only risks a collision, because equals
        // still tells the two apart.
        result = 31 * result + (optimisticGrantDuration ?: 0)
        result = 31 * result + (offerDetails?.hashCode() ?: 0)
        return result
    }

    // Every property is printed, including offerDetails as its JSON text.
    override fun toString(): String
    {
        return "PurchasableSubscriptionDTO(" +
            "subscriptionPartNumber=$subscriptionPartNumber, groupCode=$groupCode, platformKey=$platformKey, " +
            "billingIntervalKey=$billingIntervalKey, contractTermKey=$contractTermKey, " +
            "premiumFeatures=$premiumFeatures, metaPackageSku=$metaPackageSku, name=$name, " +
            "translation=$translation, pricing=$pricing, isTrialAvailable=$isTrialAvailable, " +
            "trialDuration=$trialDuration, hasSubscription=$hasSubscription, " +
            "trialExpirationDateString=$trialExpirationDateString, " +
            "freeTrialConfigurationKey=$freeTrialConfigurationKey, " +
            "optimisticGrantDuration=$optimisticGrantDuration, offerDetails=$offerDetails)"
    }

    // Looks up the duration whose key matches the billing interval, or null if none does.
    fun findDuration(): SubscriptionDuration? {
        // This is a linear scan in declaration order, so the first enum whose key equals
        // billingIntervalKey wins.
        for (duration in SubscriptionDuration.values()) {
            if (duration.key == billingIntervalKey) {
                return duration
            }
        }
        return null
    }

    class Creator : Parcelable.Creator<PurchasableSubscriptionDTO> {
        override fun createFromParcel(parcel: Parcel): PurchasableSubscriptionDTO {
            // The arguments are positional and follow both the constructor order and the write
            // order. The !! calls sit on non-null fields, which the writer never writes as null.
            // The final offerDetails text is re-parsed with Json.parseToJsonElement, which throws
            // if the text is not valid JSON.
            return PurchasableSubscriptionDTO(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { PremiumFeatureDTO.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SubscriptionTranslationDTO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SubscriptionPricingDTO.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()?.let { Json.parseToJsonElement(it) }
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<PurchasableSubscriptionDTO?> {
            return arrayOfNulls(size)
        }
    }

    // Android looks up a static field named CREATOR on the class. @JvmField exposes it as a plain
    // static field rather than a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchasableSubscriptionDTO> = Creator()
    }
}
