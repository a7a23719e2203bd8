package com.garmin.android.library.mobileauth.ui

// Not usable: invocation always throws
internal class PortalSignInLockToEmailAddressInnerAction : () -> Unit {

    /**
     * Fits any zero-argument Unit callback slot, but every call throws.
     */
    override fun invoke() {
        throw NullPointerException()
    }
}
