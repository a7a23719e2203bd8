/*
 * Turns a profile JSON object into ConnectData: roles are trimmed into a set with blank entries
 * dropped, and the tester flag is set only when that set holds ROLE_MBTESTER, e.g. ["
 * ROLE_MBTESTER ", ""] gives {"ROLE_MBTESTER"} and true.
 */
package com.garmin.android.library.mobileauth.biz

import com.garmin.android.library.mobileauth.model.ConnectData
import org.json.JSONObject

internal class GCUserProfileRetrieverParser(
    private val jsonObject: JSONObject
) {
    fun parse(): ConnectData {
        val userRoles = jsonObject
            .optJSONArray("userRoles")
            ?.takeIf { it.length() > 0 }
            ?.let { array -> (0 until array.length()).map { i -> array.optString(i, "") } }
            ?.filter { it.isNotBlank() }
            ?.map { it.trim() }
            ?.toSet()
            ?: emptySet()
        // A missing profileId becomes 0, while a non-numeric one makes toLong throw.
        val userProfileId = jsonObject.optString("profileId", "0").toLong()
        val displayName = jsonObject.optString("displayName", "")
        val isMBTester = userRoles.contains("ROLE_MBTESTER")
        return ConnectData(userProfileId, displayName, isMBTester, userRoles)
    }
}
