/*
 * Parcelable pair of an MFA error type and optional message.
 */
package com.garmin.android.library.mobileauth.ui.mfa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class MFAError(val type: MFAErrorType, val message: String?) : Parcelable
