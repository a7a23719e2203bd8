package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.settings.rts.DynamicSettingsTunnel
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.util.LogUtil

/**
 * Helper used to show dialogs to the user.
 */
class UserDialogsHelper {

    companion object {

        private val log = LogUtil(UserDialogsHelper::class.java.simpleName, "")

        /**
         * Show a dialog with one or two buttons.
         * @param context the context from which the dialog will be shown
         * @param title the dialog title
         * @param message the dialog message
         * @param positiveButtonDataPair a Pair object with button name and its corresponding callback
         * @param negativeButtonDataPair the same as above but for the second button (button is visible if pair is not null)
         * @return the configured dialog
         */
        fun showDialog(
                context: Context,
                title: String?,
                message: String?,
                positiveButtonDataPair: Pair<String, (dialog: DialogInterface, which: Int) -> Unit>,
                negativeButtonDataPair: Pair<String, (dialog: DialogInterface, which: Int) -> Unit>? = null
        ): Dialog {
            // The consuming app tunnel is required to be a DynamicSettingsTunnel
            DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel
            // The style is applied through a ContextThemeWrapper, so the dialog gets it whatever
            // theme the caller's context carries.
            val dialogStyle = R.style.DSLBaseDialogStyleWithDefaultButton
            val builder = AlertDialog.Builder(ContextThemeWrapper(context, dialogStyle)).apply {
                title?.let { setTitle(it) }
                message?.let { setMessage(it) }
                val (buttonText, callback) = positiveButtonDataPair
                setPositiveButton(buttonText) { dialog, which -> callback(dialog, which) }
                negativeButtonDataPair?.let { (negativeButtonText, negativeCallback) ->
                    setNegativeButton(negativeButtonText) { dialog, which -> negativeCallback(dialog, which) }
                }
            }

            // Touching outside does not dismiss, so a button is normally the way out. Back can
            // still cancel the dialog, and then neither button callback runs.
            return builder.create().also {
                it.setCanceledOnTouchOutside(false)
            }
        }

        /**
         * Show dialog.
         * @param dialog the dialog to show
         * @param context the context
         */
        fun showInContext(dialog: Dialog, context: Context) {
            // Settings activities show the dialog through their message displayer. Any other
            // context falls back to a plain show().
            if (context is SettingsBaseActivity) {
                context.messageDisplayer.showDialog(dialog)
            } else {
                log.warning("Displaying dialog with an unsupported context. This will cause a window leak if the dialog is not cleaned up before its host is destroyed.")
                dialog.show() // still show...
            }
        }

        /**
         * Shows a dialog to notify the user that the changes have not been saved and
         * asking if the leaving without saving should be performed.
         */
        fun showLeaveWithoutSaving(
            context: Context,
            callback: (leave: Boolean) -> Unit
        ) {

            // With the discard confirmation turned off in the configuration the callback gets true
            // at once, synchronously, and no dialog is built.
            if (!DynamicSettingsInitializer.settingsConfiguration.isShowSaveConfirmBeforeDiscardEnabled) {
                // nothing to save
                callback(true)
                return
            }

            val title = context.getString(R.string.leave_without_saving)
            val message = context.getString(R.string.have_not_saved_changes)

            // "Stay" is the positive button and reports false. "Leave" is the negative one and
            // reports true, so the callback gets true whenever leaving goes ahead.
            val stayWithoutSavingData = Pair<String, (dialog: DialogInterface, which: Int) -> Unit>(
                    context.getString(R.string.stay)
            ) { _: DialogInterface, _: Int ->
                callback(false)
            }

            val leaveWithoutSavingData = Pair<String, (dialog: DialogInterface, which: Int) -> Unit>(
                    context.getString(R.string.lbl_leave)
            ) { _: DialogInterface, _: Int ->
                callback(true)
            }

            // The dialog is only built here. showInContext is what puts it on screen.
            val alertDialog = showDialog(context, title, message, stayWithoutSavingData, leaveWithoutSavingData)
            showInContext(alertDialog, context)
        }
    }
}
