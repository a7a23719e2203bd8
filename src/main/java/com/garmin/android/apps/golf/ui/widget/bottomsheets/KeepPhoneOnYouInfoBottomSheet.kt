package com.garmin.android.apps.golf.ui.widget.bottomsheets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.garmin.android.apps.golf.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Implements the UI for the Keep Phone On You reminder bottom sheet
 * @property callback the parent Activity of this fragment, if it implements [KeepPhoneOnYouInfoBottomSheetCallback]
 * @property deviceName the name of the device
 * @property mKeepPhoneOnYouMessage the message text view
 * @property mCloseButton the close button for this dialog
 * @property mDontRemindMeAgainButton the 'Don't remind me again' button
 */
class KeepPhoneOnYouInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * A callback set before attach is kept. Otherwise onAttach takes the host if it implements the
     * interface. When none is set, both buttons still dismiss the sheet.
     */
    var callback: KeepPhoneOnYouInfoBottomSheetCallback? = null
    private var deviceName: String = ""
    private lateinit var mKeepPhoneOnYouMessage: TextView
    private lateinit var mCloseButton: ImageButton
    private lateinit var mDontRemindMeAgainButton: Button

    override fun onAttach(context: Context) {
        if (callback == null && context is KeepPhoneOnYouInfoBottomSheetCallback) {
            callback = context
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the default device name when the argument is absent. This runs before onCreateView,
        // which puts the name into the message.
        deviceName = arguments?.getString("EXTRA_DEVICE_DISPLAY_NAME")
                ?: getString(R.string.incomplete_device_default_device_name)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
            super.onCreateDialog(savedInstanceState).apply {
                // Expanding happens once the dialog is shown. A dialog that is not a
                // BottomSheetDialog is left in its default state.
                setOnShowListener {
                    // Open the sheet fully expanded
                    (this as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_keep_phone_on_you_bottomsheet, container, false).apply {
                val title = findViewById<TextView>(R.id.keep_phone_on_you_title)
                mKeepPhoneOnYouMessage = findViewById(R.id.keep_phone_on_you_message)
                mCloseButton = findViewById(R.id.keep_phone_on_you_close_btn)
                mDontRemindMeAgainButton = findViewById(R.id.keep_phone_on_you_no_reminder_btn)

                mKeepPhoneOnYouMessage.text = getString(R.string.golf_lbl_keep_phone_on_you_reminder_message, deviceName)
                mCloseButton.setOnClickListener {
                    // false means the user only closed the reminder. The listener is told before
                    // dismissal.
                    callback?.onReminderDismissed(false)
                    dismiss()
                }
                mDontRemindMeAgainButton.setOnClickListener {
                    // true asks that the reminder not be shown again.
                    callback?.onReminderDismissed(true)
                    dismiss()
                }
            }

    /**
     * Implemented by parent Activity of this fragment.
     */
    interface KeepPhoneOnYouInfoBottomSheetCallback {

        fun onReminderDismissed(dontRemindMeAgain: Boolean)

    }

}
