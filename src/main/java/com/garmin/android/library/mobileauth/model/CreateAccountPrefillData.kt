/*
 * Optional user name and email, made Parcelable by the parcelize plugin.
 */
package com.garmin.android.library.mobileauth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateAccountPrefillData(
    val userName: String?,
    val userEmailAddress: String?
) : Parcelable
