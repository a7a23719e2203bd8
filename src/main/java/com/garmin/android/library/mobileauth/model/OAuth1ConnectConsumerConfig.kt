/*
 * Maps each environment to one of three optional consumers: PROD and CHINA get their own, TEST and
 * STAGE share the test consumer, and every other environment, CHINA_TEST included, yields null.
 * The nested Builder holds the same three fields; its equals, hashCode and toString cover them
 * plus slots that are always null.
 */
package com.garmin.android.library.mobileauth.model

class OAuth1ConnectConsumerConfig(
    val prodConsumer: OAuth1ConnectConsumer?,
    val chinaConsumer: OAuth1ConnectConsumer?,
    val testConsumer: OAuth1ConnectConsumer?
) {

    fun getConsumer(environment: GarminEnvironment): OAuth1ConnectConsumer? {

        // A null result means no consumer is set for that environment; MobileAuthConfig rejects a
        // supported environment that gets null here.
        return when (environment) {
            GarminEnvironment.PROD -> prodConsumer
            GarminEnvironment.CHINA -> chinaConsumer
            GarminEnvironment.CHINA_TEST -> null
            GarminEnvironment.TEST, GarminEnvironment.STAGE-> testConsumer
            else -> null
        }
    }

    class Builder {

        var prodConsumer: OAuth1ConnectConsumer? = null

        var chinaConsumer: OAuth1ConnectConsumer? = null

        var testConsumer: OAuth1ConnectConsumer? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            if (prodConsumer != other.prodConsumer) return false
            if (chinaConsumer != other.chinaConsumer) return false
            if (testConsumer != other.testConsumer) return false

            return true
        }

        /**
         * Hashes over twelve slots, with prod first; each null slot is a bare multiply by 31, so
         * all three consumers null gives 0.
         */
        override fun hashCode(): Int {
            var result = prodConsumer?.hashCode() ?: 0
            result = 31 * result + (chinaConsumer?.hashCode() ?: 0)
            // chinaTest is always null
            result = 31 * result
            result = 31 * result + (testConsumer?.hashCode() ?: 0)
            // stage, demo, pink, blue, red, aqua, mango and jade are always null
            repeat(8) { result = 31 * result }
            return result
        }

        override fun toString(): String {
            return "Builder(" +
                    "prod=$prodConsumer, " +
                    "china=$chinaConsumer, " +
                    "chinaTest=null, " +
                    "test=$testConsumer, " +
                    "stage=null, " +
                    "demo=null, " +
                    "pink=null, " +
                    "blue=null, " +
                    "red=null, " +
                    "aqua=null, " +
                    "mango=null, " +
                    "jade=null" +
                    ")"
        }
    }
}
