package com.garmin.android.library.mobileauth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param env The environment SSO should use.
 * @param flow The flow to use to authenticate. See [MultiUserModeFlow].
 * @param createAccountPrefillData Prefill data for account creation.
 * @param signInLockToEmailAddress If specified will force portal sign-in to the provided email
 * address.
 */
@Parcelize
data class MultiUserMode(
    val env: GarminEnvironment,
    val flow: MultiUserModeFlow,
    val createAccountPrefillData: CreateAccountPrefillData?,
    val signInLockToEmailAddress: String?
): Parcelable {

    /**
     * Matches the data class equality over all four constructor values. The nullable fields are
     * equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiUserMode) return false

        if (env != other.env) return false
        if (flow != other.flow) return false
        if (createAccountPrefillData != other.createAccountPrefillData) return false
        return signInLockToEmailAddress == other.signInLockToEmailAddress
    }

    /**
     * The usual 31-based combination. A null prefill value or email contributes 0, so an instance
     * with those fields null is still hashable.
     */
    override fun hashCode(): Int {
        var result = env.hashCode()
        result = 31 * result + flow.hashCode()
        result = 31 * result + (createAccountPrefillData?.hashCode() ?: 0)
        result = 31 * result + (signInLockToEmailAddress?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "MultiUserMode(" +
                "env=$env, " +
                "flow=$flow, " +
                "createAccountPrefillData=$createAccountPrefillData, " +
                "signInLockToEmailAddress=$signInLockToEmailAddress" +
                ")"
}
