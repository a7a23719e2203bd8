/*
 * Builds and shows a custom-layout error dialog and returns it, already showing, so the caller can
 * dismiss it. The title is shown only when one is given. The OK button defaults to the lbl_ok
 * label. A secondary button appears only when secondaryText is not null. Each button gets an
 * ErrorDialogDismissListener holding the dialog, the optional click listener and a button index.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.garmin.android.apps.golf.R

internal fun showErrorDialog(
    context: Context,
    title: String?,
    msg: String,
    listener: DialogInterface.OnDismissListener? = null,
    buttonClickListener: MobileAuthErrorDialogButtonClickListener? = null,
    okText: String? = null,
    secondaryText: String? = null
): AlertDialog {
    // Together with setCanceledOnTouchOutside(false) below, back presses and outside taps do not
    // close the dialog, so only the buttons or the caller can.
    val alertDialog = AlertDialog.Builder(context).setCancelable(false).create()
    listener?.let {
        alertDialog.setOnDismissListener(it)
    }
    val errorDialogLayout = View.inflate(context, R.layout.mobileauth_error_dialog, null)
    if (title != null) {
        (errorDialogLayout.findViewById<MobileAuthTextView>(R.id.mobile_auth_error_dialog_title))
            .apply {
                text = title
                visibility = View.VISIBLE
            }
    }
    (errorDialogLayout.findViewById<MobileAuthTextView>(R.id.mobile_auth_error_dialog_msg)).text =
        msg

    (errorDialogLayout.findViewById<MobileAuthButton>(R.id.mobile_auth_error_dialog_button_ok)).apply {
        text = okText ?: context.getString(R.string.lbl_ok)
        // Index 0 marks the OK button; the secondary button passes 1.
        setOnClickListener(ErrorDialogDismissListener(alertDialog, buttonClickListener, 0))
    }

    secondaryText?.let {
        (errorDialogLayout.findViewById<MobileAuthButton>(R.id.mobile_auth_error_dialog_button_secondary)).apply {
            text = secondaryText
            visibility = View.VISIBLE

            setOnClickListener(ErrorDialogDismissListener(alertDialog, buttonClickListener, 1))
        }
    }

    alertDialog.setView(errorDialogLayout)
    alertDialog.setCanceledOnTouchOutside(false)
    // A transparent window background leaves only the inflated layout's own appearance visible.
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    alertDialog.show()

    return alertDialog
}
