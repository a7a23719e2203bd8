/*
 * Callbacks for the error dialog's OK and secondary buttons.
 */
package com.garmin.android.library.mobileauth.ui

interface MobileAuthErrorDialogButtonClickListener {
    fun onOkClicked()
    fun onSecondaryClicked()
}
