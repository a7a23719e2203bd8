/*
 * Holds one device record parsed from JSON by Gson, where the annotated names map JSON keys to
 * properties and some keys also accept an alternate spelling. getImageUrl picks an image by
 * priority: the record's own URL first, then the SKU images. Equality and hashing use only the
 * unit id and the part number, so records that differ in any other field still count as equal.
 * toString is written out by hand so that the category array prints its elements.
 */
package com.garmin.android.apps.golf.dto.gc

import com.google.gson.annotations.SerializedName

/**
 * Device info when returning list of devices or getting a specific device's info.
 */
data class DeviceGeneralInfoDTO(
        @SerializedName("deviceId")
        var deviceUnitId: Long,

        @SerializedName("deviceName")
        val deviceName: String?,

        @SerializedName("serialNumber")
        val deviceSerialNumber: String?,

        @SerializedName(value="productSKU", alternate=["productSku"])
        val productSKU: String?,

        @SerializedName(value="imageURL", alternate=["imageUrl"])
        val deviceImageURL: String?,

        @SerializedName("applicationKey")
        val deviceApplicationKey: String?,

        @SerializedName("bluetoothClassicDevice")
        val bluetoothClassicDevice: Boolean,

        @SerializedName("bluetoothLowEnergyDevice")
        val bluetoothLowEnergyDevice: Boolean,

        @SerializedName("deviceCategories")
        val deviceCategories: Array<String>?,

        @SerializedName("minGCMAndroidVersion")
        val minGCMAndroidVersion: Int,

        @SerializedName("partNumber")
        val devicePartNumber: String?,

        @SerializedName("productDisplayName")
        val deviceDisplayName: String?,

        @SerializedName("includeCountries")
        val includeCountries: String?,

        @SerializedName("excludeCountries")
        val excludeCountries: String?,

        @SerializedName("isPrimaryUser")
        val isPrimaryUser: Boolean = true,

        @SerializedName("deviceTutorialImages")
        val deviceSkuImages: DeviceSkuImagesDTO?
){
        /**
         * Returns the first non-empty candidate: deviceImageURL, then the watch-face image, then
         * the side-profile image, each taken from highestAvailable(). An empty string is skipped
         * just like null. For example, with deviceImageURL "" and no SKU images, the result is
         * null. Both fallbacks are computed before the checks, even when deviceImageURL wins.
         */
        fun getImageUrl() : String? {
                val watchFaceImage = deviceSkuImages?.defaultWatchFaceImage?.highestAvailable()
                val sideProfileImage = deviceSkuImages?.sideProfileImage?.highestAvailable()
                return if (!deviceImageURL.isNullOrEmpty()) {
                        deviceImageURL
                }
                else if( !watchFaceImage.isNullOrEmpty()) {
                        watchFaceImage
                }
                else if( !sideProfileImage.isNullOrEmpty()) {
                        sideProfileImage
                }
                else{
                        null
                }
        }

        /**
         * Only deviceUnitId and devicePartNumber decide equality, so two records with different
         * names or images but the same id and part number are equal. The javaClass check makes an
         * instance of a subclass never equal this class.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other?.javaClass != javaClass) return false

                other as DeviceGeneralInfoDTO

                if (deviceUnitId != other.deviceUnitId) return false
                if (devicePartNumber != other.devicePartNumber) return false

                return true
        }

        /**
         * Matches equals by hashing the same two fields, with a null part number counting as 0.
         * For example, id 5 with a null part number gives 31*5+0 = 155. deviceUnitId is a var, so
         * changing it alters the hash of a record already stored in a hashed collection.
         */
        override fun hashCode(): Int {
                var result = deviceUnitId.hashCode()
                result = 31 * result + (devicePartNumber?.hashCode() ?: 0)
                return result
        }

        /**
         * contentToString lists the category elements, or prints "null" when the array is absent.
         */
        override fun toString(): String {
                return "DeviceGeneralInfoDTO(deviceUnitId=$deviceUnitId, deviceName=$deviceName, deviceSerialNumber=$deviceSerialNumber, productSKU=$productSKU, deviceImageURL=$deviceImageURL, deviceApplicationKey=$deviceApplicationKey, bluetoothClassicDevice=$bluetoothClassicDevice, bluetoothLowEnergyDevice=$bluetoothLowEnergyDevice, deviceCategories=${deviceCategories?.contentToString()}, minGCMAndroidVersion=$minGCMAndroidVersion, devicePartNumber=$devicePartNumber, deviceDisplayName=$deviceDisplayName, includeCountries=$includeCountries, excludeCountries=$excludeCountries, isPrimaryUser=$isPrimaryUser, deviceSkuImages=$deviceSkuImages)"
        }
}
