/*
 * ManagedAccountMemberDTO parcels these roles by constant name and restores them with valueOf.
 */
package com.garmin.android.apps.golf.dto.gc

import androidx.annotation.Keep

@Keep
enum class MemberRole {
    ADMIN,
    CHILD
}
