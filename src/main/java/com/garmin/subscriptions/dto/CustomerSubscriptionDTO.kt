/*
 * Holds one customer subscription record, decoded from JSON through the kotlinx.serialization key
 * names and passed between Android components as a Parcelable. Dates stay as raw strings:
 * parseExpirationDate turns the expiration string into a UTC Joda DateTime, and isActiveNow
 * combines that date with the server's active flag. equals, hashCode and toString each cover all
 * 21 constructor fields. writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order, and CREATOR exposes that Creator for Android's Parcelable lookup.
 */
package com.garmin.subscriptions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * Only billingIntervalKey and contractTermKey have default values in the primary constructor.
 * Every other field must be passed explicitly, either by the deserializer, by the secondary
 * constructor or by createFromParcel.
 */
@Serializable
class CustomerSubscriptionDTO(
    @SerialName("partNumber") val subscriptionPartNumber: String,
    @SerialName("isTrial") val isTrial: Boolean,
    @SerialName("isActive") val isActiveOnServer: Boolean,
    @SerialName("source") val source: String,
    @SerialName("expirationDate") val expirationString: String,
    @SerialName("activationDate") val activationString: String,
    @SerialName("packageInstanceId") val packageInstanceId: String?,
    @SerialName("foreignSystemId") val foreignSystemId: String?,
    @SerialName("foreignSystemSku") val foreignSystemSku: String?,
    @SerialName("groupCode") val groupCode: String?,
    @SerialName("premiumFeatures") val premiumFeatures: List<PremiumFeatureDTO>,
    @SerialName("platform") val platformKey: String,
    @SerialName("metaPackageSku") val metaPackageSku: String,
    @SerialName("billingInterval") val billingIntervalKey: String? = null,
    @SerialName("contractTerm") val contractTermKey: String? = null,
    @SerialName("billingIssue") val billingIssue: Boolean,
    @SerialName("autoRenew") val autoRenew: Boolean,
    @SerialName("nextBillingDate") val nextBillingString: String?,
    @SerialName("promoEndDate") val promoEndDateString: String?,
    @SerialName("freeTrialEndDate") val freeTrialEndDateString: String?,
    @SerialName("devices") val devices: List<DeviceDTO>?) : Parcelable
{

    // Each call parses the string again; nothing is cached. withZoneUTC reads strings without an
    // offset as UTC and returns the DateTime in UTC. A string the ISO parser rejects makes
    // DateTime.parse throw IllegalArgumentException.
    fun parseExpirationDate(): DateTime
    {
        val formatter: DateTimeFormatter = ISODateTimeFormat.dateTimeParser().withZoneUTC()
        return DateTime.parse(expirationString, formatter)
    }

    // Active on the server and not yet past its expiration date.
    fun isActiveNow(): Boolean
    {
        // Because && short-circuits, a subscription inactive on the server never parses its date,
        // so a malformed expiration string only throws here when isActiveOnServer is true. An
        // expiration instant exactly equal to the current millisecond still counts as active,
        // because the check is >=.
        return isActiveOnServer && parseExpirationDate().millis >= System.currentTimeMillis()
    }

    // Builds a record from only a part number, two date strings, features and an optional trial
    // end. It fills the rest with fixed values: not a trial, active on the server, an empty
    // source, null ids and group code, a fixed platform key, an empty meta package SKU, no billing
    // issue, auto-renew on, no next billing or promo date, and null devices. billingIntervalKey
    // and contractTermKey fall back to their null defaults.
    constructor(
        partNumber: String,
        expirationDateString: String,
        activationDateString: String,
        premiumFeatures: ArrayList<PremiumFeatureDTO>,
        freeTrialEndDateString: String?): this(
            partNumber,
            false,
            true,
            "",
            expirationDateString,
            activationDateString,
            null,
            null,
            null,
            null,
            premiumFeatures,
            "GarminMock",
            "",
            nextBillingString = null,
            billingIssue = false,
            autoRenew = true,
            promoEndDateString = null,
            freeTrialEndDateString = freeTrialEndDateString,
            devices = null
        )

    // Compares every field. The date fields are compared as strings, so two values naming the same
    // instant in different text formats are unequal. The list comparisons depend on the element
    // types' own equals.
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is CustomerSubscriptionDTO) return false
        if (subscriptionPartNumber != other.subscriptionPartNumber) return false
        if (isTrial != other.isTrial) return false
        if (isActiveOnServer != other.isActiveOnServer) return false
        if (source != other.source) return false
        if (expirationString != other.expirationString) return false
        if (activationString != other.activationString) return false
        if (packageInstanceId != other.packageInstanceId) return false
        if (foreignSystemId != other.foreignSystemId) return false
        if (foreignSystemSku != other.foreignSystemSku) return false
        if (groupCode != other.groupCode) return false
        if (premiumFeatures != other.premiumFeatures) return false
        if (platformKey != other.platformKey) return false
        if (metaPackageSku != other.metaPackageSku) return false
        if (billingIntervalKey != other.billingIntervalKey) return false
        if (contractTermKey != other.contractTermKey) return false
        if (billingIssue != other.billingIssue) return false
        if (autoRenew != other.autoRenew) return false
        if (nextBillingString != other.nextBillingString) return false
        if (promoEndDateString != other.promoEndDateString) return false
        if (freeTrialEndDateString != other.freeTrialEndDateString) return false
        if (devices != other.devices) return false
        return true
    }

    // Combines the same fields as equals, in the same order, with the usual multiply-by-31 step,
    // and a null field adds 0. Any field added to equals must also be added here, or equal objects
    // could hash differently. Integer overflow simply wraps around.
    override fun hashCode(): Int
    {
        var result = subscriptionPartNumber.hashCode()
        result = 31 * result + isTrial.hashCode()
        result = 31 * result + isActiveOnServer.hashCode()
        result = 31 * result + (source.hashCode())
        result = 31 * result + (expirationString.hashCode())
        result = 31 * result + (activationString.hashCode())
        result = 31 * result + (packageInstanceId?.hashCode() ?: 0)
        result = 31 * result + (foreignSystemId?.hashCode() ?: 0)
        result = 31 * result + (foreignSystemSku?.hashCode() ?: 0)
        result = 31 * result + (groupCode?.hashCode() ?: 0)
        result = 31 * result + (premiumFeatures.hashCode())
        result = 31 * result + (platformKey.hashCode())
        result = 31 * result + (metaPackageSku.hashCode())
        result = 31 * result + (billingIntervalKey?.hashCode() ?: 0)
        result = 31 * result + (contractTermKey?.hashCode() ?: 0)
        result = 31 * result + (billingIssue.hashCode())
        result = 31 * result + (autoRenew.hashCode())
        result = 31 * result + (nextBillingString?.hashCode() ?: 0)
        result = 31 * result + (promoEndDateString?.hashCode() ?: 0)
        result = 31 * result + (freeTrialEndDateString?.hashCode() ?: 0)
        result = 31 * result + (devices?.hashCode() ?: 0)
        return result
    }

    // Lists every field by its Kotlin property name rather than by its JSON key.
    override fun toString(): String
    {
        return "CustomerSubscriptionDTO(" +
                "subscriptionPartNumber=$subscriptionPartNumber, " +
                "isTrial=$isTrial, " +
                "isActiveOnServer=$isActiveOnServer, " +
                "source=$source, " +
                "expirationString=$expirationString, " +
                "activationString=$activationString, " +
                "packageInstanceId=$packageInstanceId, " +
                "foreignSystemId=$foreignSystemId, " +
                "foreignSystemSku=$foreignSystemSku, " +
                "groupCode=$groupCode, " +
                "premiumFeatures=$premiumFeatures, " +
                "platformKey=$platformKey, " +
                "metaPackageSku=$metaPackageSku, " +
                "billingIntervalKey=$billingIntervalKey, " +
                "contractTermKey=$contractTermKey, " +
                "billingIssue=$billingIssue, " +
                "autoRenew=$autoRenew, " +
                "nextBillingString=$nextBillingString, " +
                "promoEndDateString=$promoEndDateString, " +
                "freeTrialEndDateString=$freeTrialEndDateString, " +
                "devices=$devices)"
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int
    {
        return 0
    }

    // Writes each Boolean as an int, 1 for true and 0 for false. Nullable strings go straight to
    // writeString, which accepts null.
    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeString(subscriptionPartNumber)
        dest.writeInt(if (isTrial) 1 else 0)
        dest.writeInt(if (isActiveOnServer) 1 else 0)
        dest.writeString(source)
        dest.writeString(expirationString)
        dest.writeString(activationString)
        dest.writeString(packageInstanceId)
        dest.writeString(foreignSystemId)
        dest.writeString(foreignSystemSku)
        dest.writeString(groupCode)
        // The feature count comes first so the reader knows how many features follow. An empty
        // list writes only 0. Each feature is then written inline without its class name, so the
        // reader must use PremiumFeatureDTO.CREATOR directly.
        dest.writeInt(premiumFeatures.size)
        for (feature in premiumFeatures)
        {
            feature.writeToParcel(dest, flags)
        }
        dest.writeString(platformKey)
        dest.writeString(metaPackageSku)
        dest.writeString(billingIntervalKey)
        dest.writeString(contractTermKey)
        dest.writeInt(if (billingIssue) 1 else 0)
        dest.writeInt(if (autoRenew) 1 else 0)
        dest.writeString(nextBillingString)
        dest.writeString(promoEndDateString)
        dest.writeString(freeTrialEndDateString)
        // Presence flag, then the count and the items.
        if (devices != null)
        {
            dest.writeInt(1)
            dest.writeInt(devices.size)
            for (device in devices)
            {
                device.writeToParcel(dest, flags)
            }
        }
        else
        {
            dest.writeInt(0)
        }
    }

    // Reads the parcel in exactly the order writeToParcel wrote it. The non-null String fields are
    // read with !!, so a null in any of those slots throws NullPointerException instead of
    // building the object.
    class Creator : Parcelable.Creator<CustomerSubscriptionDTO>
    {
        override fun createFromParcel(parcel: Parcel): CustomerSubscriptionDTO
        {
            return CustomerSubscriptionDTO(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { count ->
                    ArrayList<PremiumFeatureDTO>(count).apply {
                        // For example, a count of 2 reads two features back to back, and the read
                        // position then sits at platformKey.
                        repeat(count) { add(PremiumFeatureDTO.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0)
                {
                    // This count is read only when the presence flag is non-zero. A flag of 0
                    // restores null, while a flag of 1 followed by a count of 0 restores an empty
                    // list, so null and an empty list survive the round trip as distinct values.
                    parcel.readInt().let { count ->
                        ArrayList<DeviceDTO>(count).apply {
                            repeat(count) { add(DeviceDTO.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                }
                else
                {
                    null
                })
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<CustomerSubscriptionDTO?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        // @JvmField exposes CREATOR as a plain static field on the class, which is where Android
        // looks for a Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerSubscriptionDTO> = Creator()
    }
}
