/*
 * Handles the Enter key in a numeric input dialog. When the typed text passes the caller's
 * validation, the caller's transform writes the value into the settings view model and the dialog
 * is dismissed.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput.IntegerInputView

class DialogEnterKeyListener(val callerClass: Any, val et: EditText, val alertDialog: Dialog, val callerType: Int) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // A callerType of 0 treats the caller as BaseNumberInputDialog and any other value treats
        // it as IntegerInputView, so a caller that does not match its type throws
        // ClassCastException.
        if (callerType == 0) {
            val inputView = callerClass as BaseNumberInputDialog
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && inputView.isValidInput(et.text)) {
                inputView.transform.applyValue(
                    inputView.settingsViewModel,
                    inputView.attributeMap,
                    inputView.editText.text
                )
                alertDialog.dismiss()
                // Returning true consumes the key. Other keys and invalid text return false, so
                // default key handling still runs.
                return true
            }
        } else {
            val inputView = callerClass as IntegerInputView
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && inputView.isValidInput(et.text)) {
                inputView.transform.applyValue(
                    inputView.settingsViewModel,
                    inputView.attributeMap,
                    inputView.inputField.text
                )
                alertDialog.dismiss()
                return true
            }
        }
        return false
    }
}
