package com.garmin.subscriptions.purchase

import java.io.Serializable

/**
 * Flow type to activate packages.
 */
sealed class GarminActivationFlow : Serializable {
    /**
     * Activate packages tied to a device.
     */
    class DeviceBasedActivation protected constructor() : GarminActivationFlow() {
        override fun getActivationType(): String? {
            return null
        }
    }

    /**
     * Mock activation of packages tied to a device.
     */
    class DeviceBasedOmtMockActivation protected constructor() : GarminActivationFlow() {
        override fun getActivationType(): String? {
            return null
        }
    }

    /**
     * Activate packages not tied to a device.
     */
    class DeviceLessActivation(metaPackageSku: String, unitId: String?): GarminActivationFlow() {
        val metaPackageSku: String
        val unitId: String?
        val flowName get() = "devicelessactivation"

        override fun getActivationType(): String? {
            return flowName
        }

        /**
         * An empty SKU throws IllegalArgumentException, so every instance holds a non-empty
         * metaPackageSku; unitId may stay null.
         */
        init {
            if (metaPackageSku.isEmpty()) {
                throw IllegalArgumentException("unitId is required")
            }
            this.metaPackageSku = metaPackageSku
            this.unitId = unitId
        }
    }

    /**
     * Mock activation of packages not tied to a device.
     */
    class DeviceLessOmtMockActivation(metaPackageSku: String, unitId: String?): GarminActivationFlow() {
        val metaPackageSku: String
        val unitId: String?
        val flowName get() = "OmtMockActivation"

        override fun getActivationType(): String? {
            return flowName
        }

        /**
         * Same SKU rule as DeviceLessActivation; only the flow name differs.
         */
        init {
            if (metaPackageSku.isEmpty()) {
                throw IllegalArgumentException("unitId is required")
            }
            this.metaPackageSku = metaPackageSku
            this.unitId = unitId
        }
    }

    /**
     * Device-based flows return null; device-less flows return their fixed flowName, which tells
     * the two kinds apart.
     */
    abstract fun getActivationType(): String?
}
