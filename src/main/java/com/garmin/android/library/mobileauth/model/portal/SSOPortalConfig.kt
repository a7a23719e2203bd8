/*
 * Holds portal settings: the allowed child account environments, the light and dark client ids,
 * and portal attributes for prod, china and test. The nested Builder collects these through
 * chained setters, and build() hands its current values to a new config. Both classes override
 * hashCode and toString so that nine fixed null environments appear as placeholders. equals stays
 * the generated one over the six properties, which hashCode also reads.
 */
package com.garmin.android.library.mobileauth.model.portal

import com.garmin.android.library.mobileauth.model.GarminEnvironment

data class SSOPortalConfig(
    val allowedChildAccounts: Set<GarminEnvironment>?,
    val clientIdLight: String?,
    val clientIdDark: String?,
    val prod: PortalAttributes?,
    val china: PortalAttributes?,
    val test: PortalAttributes?
) {

    // The environments chinaTest, stage, demo, pink, blue, red, aqua, mango and jade are always null
    // and only take part in hashCode and toString as null entries.
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next property's hash, with 0 for a null
        // property.
        var result = allowedChildAccounts?.hashCode() ?: 0
        result = result * 31 + (clientIdLight?.hashCode() ?: 0)
        result = result * 31 + (clientIdDark?.hashCode() ?: 0)
        result = result * 31 + (prod?.hashCode() ?: 0)
        result = result * 31 + (china?.hashCode() ?: 0)
        // 961 is 31 times 31, so this step also folds in one zero term between china and test,
        // which matches the chinaTest placeholder; Int overflow wraps silently.
        result = result * 961 + (test?.hashCode() ?: 0)
        // The final fixed multiplier applies to every result, so a config whose properties are all
        // null still hashes to 0.
        return result * -1807454463
    }

    /**
     * Keeps the property order of hashCode, inserting chinaTest=null between china and test and
     * the other placeholders after test.
     */
    override fun toString(): String {
        return "SSOPortalConfig(allowedChildAccounts=$allowedChildAccounts, clientIdLight=$clientIdLight, " +
            "clientIdDark=$clientIdDark, prod=$prod, china=$china, chinaTest=null, test=$test" +
            ", stage=null, demo=null, pink=null, blue=null, red=null, aqua=null, mango=null, jade=null)"
    }

    /**
     * As a data class with var properties that all start null, the builder can also be read,
     * compared or copied directly.
     */
    data class Builder(
        var allowedChildAccounts: Set<GarminEnvironment>? = null,
        var clientIdLight: String? = null,
        var clientIdDark: String? = null,
        var prod: PortalAttributes? = null,
        var china: PortalAttributes? = null,
        var test: PortalAttributes? = null
    ) {

        // Same null environments as in SSOPortalConfig.
        override fun hashCode(): Int {
            // Uses the same formula as SSOPortalConfig.hashCode, so a builder and the config it
            // builds hash alike as long as neither is changed.
            var result = allowedChildAccounts?.hashCode() ?: 0
            result = result * 31 + (clientIdLight?.hashCode() ?: 0)
            result = result * 31 + (clientIdDark?.hashCode() ?: 0)
            result = result * 31 + (prod?.hashCode() ?: 0)
            result = result * 31 + (china?.hashCode() ?: 0)
            result = result * 961 + (test?.hashCode() ?: 0)
            return result * -1807454463
        }

        /**
         * Each setter stores a non-null value and returns this same builder through apply, so
         * calls can be chained; only direct assignment to the var can reset a value to null.
         */
        fun allowedChildAccounts(allowedChildAccounts: Set<GarminEnvironment>) = apply { this.allowedChildAccounts = allowedChildAccounts }

        fun clientIdLight(clientIdLight: String) = apply { this.clientIdLight = clientIdLight }

        fun clientIdDark(clientIdDark: String) = apply { this.clientIdDark = clientIdDark }

        fun prod(prod: PortalAttributes) = apply { this.prod = prod }

        fun china(china: PortalAttributes) = apply { this.china = china }

        fun test(test: PortalAttributes) = apply { this.test = test }

        /**
         * Fields that were never set are passed as null, and later setter calls do not change a
         * config that was already built.
         */
        fun build() = SSOPortalConfig(allowedChildAccounts, clientIdLight, clientIdDark, prod, china, test)

        override fun toString(): String {
            return "Builder(allowedChildAccounts=$allowedChildAccounts, clientIdLight=$clientIdLight, " +
                "clientIdDark=$clientIdDark, prod=$prod, china=$china, chinaTest=null, test=$test" +
                ", stage=null, demo=null, pink=null, blue=null, red=null, aqua=null, mango=null, jade=null)"
        }
    }
}
