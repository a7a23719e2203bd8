package com.garmin.android.lib.legal

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/**
 * A listener used to direct the user to install the web view in the Play Store
 */
class WebViewInstallDialogListener(private val fragment: LegalDocumentFragment,
                                   private val activity: FragmentActivity,
                                   private val mode: Int
): DialogInterface.OnClickListener {
   override fun onClick(dialog: DialogInterface, which: Int) {
      // Mode 0 dismisses the dialog and passes no intent; any other value sends the user to the
      // store page.
      when (mode) {
         0 -> LegalDocumentFragment.dismissAndLaunch(
            activity,
            dialog,
            null
         )
         else -> try {
            // Open the WebView page in the Play Store app, falling back to the web store
            LegalDocumentFragment.dismissAndLaunch(
               activity,
               dialog,
               Intent (
                  Intent.ACTION_VIEW,
                  Uri.parse (
                     "market://details?id=com.google.android.webview"
                  )
               )
            )
         } catch (e: ActivityNotFoundException) {
            LegalDocumentFragment.dismissAndLaunch(
               activity,
               dialog,
               Intent (
                  Intent.ACTION_VIEW,
                  Uri.parse (
                     "https://play.google.com/store/apps/details?id=com.google.android.webview"
                  )
               )
            )
         }
      }
   }
}
