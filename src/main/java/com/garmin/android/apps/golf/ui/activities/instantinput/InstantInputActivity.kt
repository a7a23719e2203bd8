/*
 * Binds to InstantInputAppService, treats its binder as an InstantInputUserCallback, and registers
 * itself so the service can push changes through onUpdated. User actions go out through
 * onUserInput, onUserConfirm and onUserClose. Service state comes back as a bit mask that selects
 * which parts of the screen are refreshed from the current session. The updatingText flag
 * separates the two directions, so text written from the session is not sent back as user input.
 * The activity closes its task when binding fails, when the service disconnects, or when an update
 * finds no callback or no session.
 */
package com.garmin.android.apps.golf.ui.activities.instantinput

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputUserCallback
import com.garmin.android.apps.golf.instantinput.interfaces.ViewUpdateInterface
import com.garmin.android.apps.golf.service.InstantInputAppService
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.proto.generated.GDIInstantInput.InstantInputStartRequest
import java.util.Locale

/**
 * Activity exposing user interface to handle Instant Input session.
 */
class InstantInputActivity : BaseGolfActivity(), ViewUpdateInterface {

    private val TAG = "InstantInputActivity"

    /**
     * Non-null only from onServiceConnected until onServiceDisconnected. Each use in this class
     * goes through a safe call, so events that arrive before binding or after a disconnect are
     * dropped.
     */
    @JvmField internal var userCallback: InstantInputUserCallback? = null

    /**
     * True only while onUpdated writes session text into mTextEdit, so the text watcher skips
     * reporting that change back to the service.
     */
    private var updatingText = false
    private lateinit var mDeviceNameLabel: TextView
    private lateinit var mDeviceIconImageView: ImageView
    /**
     * Not private because InstantInputTouchListener reads its compound drawables and clears its
     * text.
     */
    lateinit var mTextEdit: EditText
    private lateinit var mSizeLabel: TextView
    private lateinit var mConfirmButton: Button
    private lateinit var mConnectionBrokenDialog: AlertDialog
    private lateinit var mSecondDeviceDialog: AlertDialog
    private lateinit var mDeviceBusyDialog: AlertDialog

    /**
     * Connection to [InstantInputAppService].
     */
    private val serviceConnection = object : ServiceConnection {
        // Called when the connection with the service is established
        override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
            debug(TAG, "InstantInputService connected.")
            // A binder that does not implement InstantInputUserCallback throws ClassCastException
            // here. Registering lets the service call onUpdated on this activity.
            userCallback = binder as InstantInputUserCallback
            userCallback?.registerCallback(this@InstantInputActivity)
        }

        // Called when the connection with the service disconnects unexpectedly
        override fun onServiceDisconnected(componentName: ComponentName) {
            debug(TAG, "InstantInputService disconnected.")
            userCallback = null
            // Without the service there is nothing to edit, so the task is removed instead of
            // being left with stale state.
            finishAndRemoveTask()
        }
    }

    /**
     * Enabled from creation, so a back press always notifies the service that the user closed the
     * session before the activity finishes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            userCallback?.onUserClose()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentFrame(R.layout.activity_instant_input)
        setToolbarTitle(getString(R.string.lbl_instant_keyboard))

        userCallback = null
        updatingText = false

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        mDeviceNameLabel = findViewById(R.id.device_friendly_name)
        mDeviceIconImageView = findViewById(R.id.device_image)
        val deviceConnectionStatus = findViewById<TextView>(R.id.device_connection_status)
        val connectionIcon = findViewById<ImageView>(R.id.device_status_icon)
        mTextEdit = findViewById(R.id.edit_text)
        mSizeLabel = findViewById(R.id.label_size)
        mConfirmButton = findViewById(R.id.confirm)

        // The status label is fixed to connected and its icon is hidden. Loss of connection is
        // shown through mConnectionBrokenDialog instead.
        deviceConnectionStatus.setText(R.string.txt_garmin_device_connected)
        connectionIcon.visibility = View.GONE
        mTextEdit.setOnTouchListener(InstantInputTouchListener(this))
        mTextEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Sends the whole current text on each change, not only the edited part.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!updatingText) {
                    userCallback?.onUserInput(s.toString())
                }
            }
        })
        // Confirm is forwarded only while the service reports a current session.
        mConfirmButton.setOnClickListener {
            userCallback?.currentSession?.let { session ->
                userCallback?.onUserConfirm()
            }
        }

        // All three dialogs are non-cancelable, so they close only through their buttons or when
        // onUpdated dismisses them. Each button gets its own InstantInputClickListener with a
        // distinct integer from 0 to 3.
        mConnectionBrokenDialog = AlertDialogADABuilder(this, 0)
            .setTitle(R.string.instant_input_dialog_title_device_disconnected)
            .setMessage(R.string.instant_input_dialog_message_device_disconnected)
            .setCancelable(false)
            .setPositiveButton(R.string.lbl_close, InstantInputClickListener(this, 0))
            .create()

        // No message is set here because it is filled with the pending device's name each time the
        // dialog is shown.
        mSecondDeviceDialog = AlertDialogADABuilder(this, 0)
            .setTitle(R.string.instant_input_dialog_title_second_device)
            .setCancelable(false)
            .setPositiveButton(R.string.instant_input_dialog_button_switch, InstantInputClickListener(this, 1))
            .setNegativeButton(R.string.lbl_ignore, InstantInputClickListener(this, 2))
            .create()

        mDeviceBusyDialog = AlertDialogADABuilder(this, 0)
            .setMessage(R.string.instant_input_dialog_message_device_busy)
            .setCancelable(false)
            .setPositiveButton(R.string.lbl_ok, InstantInputClickListener(this, 3))
            .create()

        // With flag 0 this call does not create the service, so onServiceConnected arrives only
        // while the service is running. A false result closes the task.
        if (!bindService(
                Intent(applicationContext, InstantInputAppService::class.java),
                serviceConnection,
                0
            )
        ) {
            finishAndRemoveTask()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_help, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the service stops calling onUpdated on a destroyed activity.
        userCallback?.unregisterCallback(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionHelp -> {
                startActivity(Intent(this, InstantInputHelpActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Implements [ViewUpdateInterface.onUpdated].
     *
     * @see ViewUpdateInterface.onUpdated
     */
    override fun onUpdated(updateFlags: Int) {
        // The block suspends until the activity is at least started, so updates that arrive while
        // it is stopped wait instead of touching hidden views.
        lifecycleScope.launchWhenStarted {
            userCallback?.let UserCallback@{ callback ->
                val session = callback.currentSession ?: run {
                    finishAndRemoveTask()
                    return@UserCallback
                }

                // Bit 1 refreshes session-level state: the second-device and busy dialogs, the
                // device name and image, and the button label, hint and IME action for the
                // command. For example, flags 5 (1 + 4) run this block and the text block but skip
                // the connection block.
                if ((updateFlags and 1) == 1) {
                    if (callback.hasPendingRequest()) {
                        // pendingRequest is dereferenced with !! only after hasPendingRequest
                        // returned true.
                        mSecondDeviceDialog.setMessage(
                            String.format(
                                Locale.getDefault(),
                                getString(R.string.instant_input_dialog_message_second_device),
                                callback.pendingRequest!!.deviceName
                            )
                        )
                        mSecondDeviceDialog.show()
                    } else {
                        mSecondDeviceDialog.dismiss()
                    }
                    if (session.isEnded) {
                        mDeviceBusyDialog.show()
                    } else {
                        mDeviceBusyDialog.dismiss()
                    }
                    mDeviceNameLabel.text = session.deviceName
                    mDeviceIconImageView.let { deviceIcon ->
                        GolfImageLoader(deviceIcon.context).apply {
                            // The image comes from session.prompt, with the default device icon as
                            // placeholder.
                            setModel(session.prompt)
                            setPlaceholder(R.drawable.gcm3_icon_device_default)
                        }.loadIntoImageView(deviceIcon)
                    }
                    // Only POI_SEARCH and RENAME are handled. Any other command is logged and
                    // closes the task.
                    when (session.command) {
                        InstantInputStartRequest.Command.POI_SEARCH -> {
                            mConfirmButton.text = getString(R.string.lbl_search)
                            mTextEdit.hint = getString(R.string.lbl_search)
                            mTextEdit.imeOptions = EditorInfo.IME_ACTION_SEARCH
                        }
                        InstantInputStartRequest.Command.RENAME -> {
                            mConfirmButton.text = getString(R.string.lbl_done)
                            mTextEdit.hint = null
                            mTextEdit.imeOptions = EditorInfo.IME_ACTION_SEND
                        }
                        else -> {
                            error(TAG, "Unknown start command: ${session.command}")
                            finishAndRemoveTask()
                        }
                    }
                }
                // Bit 2 shows the connection-broken dialog whenever the session is not started.
                if ((updateFlags and 2) == 2) {
                    if (session.isStarted) {
                        mConnectionBrokenDialog.dismiss()
                    } else {
                        mConnectionBrokenDialog.show()
                    }
                }
                if ((updateFlags and 4) == 4) {
                    debug(TAG, "text edit: ${mTextEdit.text}, current session text: ${session.text}")
                    // The text is rewritten only when it differs, so echoed input does not reset
                    // the cursor. updatingText brackets setText so the watcher does not send the
                    // text back.
                    if (mTextEdit.text.toString() != session.text) {
                        updatingText = true
                        mTextEdit.setText(session.text)
                        // Puts the cursor after the last character of the replaced text.
                        mTextEdit.setSelection(mTextEdit.text.length)
                        updatingText = false
                    }
                    // Shows current and maximum size, e.g. "12/40" for currentSize 12 and maxSize
                    // 40.
                    mSizeLabel.text = String.format(
                        Locale.getDefault(),
                        "%d/%d",
                        session.currentSize,
                        session.maxSize
                    )
                    // Confirm stays disabled while the value is empty (size 0).
                    mConfirmButton.isEnabled = session.currentSize > 0
                }
                // Runs on every update whatever the flags. The left search icon appears only for
                // POI_SEARCH, and the right clear icon only when there is text.
                // InstantInputTouchListener depends on that right drawable.
                mTextEdit.setCompoundDrawablesWithIntrinsicBounds(
                    if (session.command == InstantInputStartRequest.Command.POI_SEARCH) {
                        android.R.drawable.ic_menu_search
                    } else {
                        0
                    },
                    0,
                    if (session.currentSize > 0) android.R.drawable.ic_menu_close_clear_cancel else 0,
                    0
                )
            } ?: run {
                // Reached when no callback is bound, which also closes the task.
                finishAndRemoveTask()
            }
        }
    }
}
