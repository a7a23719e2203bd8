/*
 * Collects an SSID, a security type and a password in an alert dialog, and keeps them in fields
 * for whoever reads the dialog. Each input updates its field and then calls updateSubmitButton,
 * which shows the Done button only when the current combination is valid. The spinner lists every
 * security type, and choosing a type other than OPEN shows the password fields.
 */
package com.garmin.android.devicewifisettings.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.garmin.android.apps.golf.R
import com.garmin.android.devicewifisettings.data.WifiSecurityOption
import com.garmin.android.devicewifisettings.ui.view.SecurityFieldView
import com.garmin.android.devicewifisettings.util.AlertDialogADABuilder
import com.garmin.android.devicewifisettings.util.PasswordValidator
import com.garmin.proto.generated.WifiSetup

/**
 * Dialog show to collect SSID, security type, and password
 */
class WifiSsidDialog : DialogFragment() {

    /**
     * Updated on each edit of the SSID box; it stays null until the user types.
     */
    internal var ssid: String? = null
    internal var password: String? = null
    /**
     * Defaults to OPEN, so only the SSID is checked until another type is chosen.
     */
    internal var securityType: WifiSetup.SecurityType = WifiSetup.SecurityType.OPEN
    /**
     * Assigned in onCreateDialog; updateSubmitButton depends on it, so it must not run before
     * that.
     */
    private lateinit var dialog: AlertDialog
    private val cachedViews = LinkedHashMap<Any, Any>()

    var securityFields: SecurityFieldView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.wifi_ssid_dialog, null)
        dialog = AlertDialogADABuilder(requireContext()).setView(view)
            .setTitle(getString(R.string.wifi_enter_network_title))
            .setPositiveButton(getString(R.string.lbl_done)) { _, _ ->
            }
            .setNegativeButton(getString(R.string.lbl_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        val securitySpinner: Spinner = view.findViewById(R.id.security_type)
        // The spinner gets its adapter and listener only while the dialog is attached to an
        // activity.
        activity?.let { activity ->
            securitySpinner.adapter =
                ArrayAdapter(activity, R.layout.security_option_list_item,
                    WifiSetup.SecurityType.values().map {
                        val type = it
                        WifiSecurityOption().apply {
                            ssid = when (type) {
                                WifiSetup.SecurityType.OPEN -> getString(R.string.wifi_security_none)
                                WifiSetup.SecurityType.WEP -> getString(R.string.wifi_wep)
                                WifiSetup.SecurityType.WPA -> getString(R.string.wifi_wpa)
                                WifiSetup.SecurityType.WPA2 -> getString(R.string.wifi_wpa_two)
                            }
                            securityType = type
                        }
                    })
            securitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    itemSelected: View?,
                    selectedItemPosition: Int,
                    selectedId: Long
                ) {
                    // An item was selected. You can retrieve the selected item using
                    // parent.getItemAtPosition(pos)
                    securityType =
                        (parent?.getItemAtPosition(selectedItemPosition) as WifiSecurityOption).securityType
                    // Does nothing until securityFields has been looked up; after that, only
                    // non-OPEN types show the password fields, and the button is checked again.
                    securityFields?.let {
                        it.isVisible = securityType != WifiSetup.SecurityType.OPEN
                        updateSubmitButton()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
        view.findViewById<EditText>(R.id.ssid_edittext).let { editText ->
            editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // Matches the 1..32 range in updateSubmitButton, so typing can never push the length
            // out of range.
            editText.filters = arrayOf(InputFilter.LengthFilter(32))
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    ssid = s.toString()
                    updateSubmitButton()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        securityFields = view.findViewById(R.id.security_fields)
        // The password comes only from this view's callback; typing in it updates the field and
        // checks the button again.
        securityFields?.let { securityFields ->
            securityFields.setAfterTextChangedAction {
                password = it
                updateSubmitButton()
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    /**
     * Runs after super.onStart, which shows the dialog, so the positive button exists; at first
     * ssid is null, so Done starts hidden.
     */
    override fun onStart() {
        super.onStart()
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // A null SSID gives null here, which is not in the range, so the check is false.
        val isSSIDValid = ssid?.length in 1..32
        // if password required, validate it, otherwise skip it
        val isPassValid = PasswordValidator.isValid(password, securityType)
        // For example, WPA2 with SSID "Home" shows the button only if PasswordValidator accepts
        // the password; OPEN with "Home" ignores the password.
        val showButton = (securityType == WifiSetup.SecurityType.OPEN && isSSIDValid) ||
                (securityType != WifiSetup.SecurityType.OPEN && isSSIDValid && isPassValid)

        // getButton returns null before the dialog is shown, so the visibility change is skipped
        // then.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let { button ->
            button.visibility = if (showButton) View.VISIBLE else View.GONE
        }
    }


}
