/*
 * Decides whether a Wi-Fi password fits the length and character rules of its security type. A
 * null password counts as length zero, so it passes only for OPEN. Any case that does not return
 * true inside the when falls through to false.
 */
package com.garmin.android.devicewifisettings.util

import com.garmin.proto.generated.WifiSetup

/**
 * Validates Wi-Fi passwords for a given security type.
 *
 */
internal object PasswordValidator
{
    //region Internal methods
    @JvmStatic
    fun isValid(
        password: String?,
        securityType: WifiSetup.SecurityType
    ): Boolean
    {
        val passwordLength: Int = password?.length ?: 0

        when (securityType)
        {
            WifiSetup.SecurityType.OPEN -> return true

            WifiSetup.SecurityType.WEP -> {
                // WEP accepts 5 or 13 characters of any kind, or 10 or 26 hex digits; for example,
                // 10 characters pass only if all are 0-9 or a-f.
                val asciiWep: Boolean =
                    (passwordLength == 5) || (passwordLength == 13)
                val hexWep: Boolean =
                    ((passwordLength == 10) || (passwordLength == 26)) && password?.matches("^[a-fA-F0-9]+$".toRegex()) == true
                if(asciiWep || hexWep)
                {
                    return true
                }
            }

            WifiSetup.SecurityType.WPA, WifiSetup.SecurityType.WPA2 -> {
                val asciiWpa: Boolean = passwordLength in 8..63
                // WPA and WPA2 accept 8 to 63 characters of any kind, or exactly 64 hex digits.
                val hexWpa: Boolean = (passwordLength == 64) && password?.matches("^[a-fA-F0-9]+$".toRegex()) == true
                if (asciiWpa || hexWpa)
                {
                    return true
                }
            }
        }

        return false
    }

    //endregion Internal methods
}
