package com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Ensure the user can only enter a valid value by checking against the min and max.
 * If the user enters an invalid value, display an error message to help guide them.
 */
class IntegerInputTextWatcher(
	private val integerInputView: IntegerInputView
) : TextWatcher {

	override fun afterTextChanged(editable: Editable?) {
		if (editable != null) {
			// Empty text skips parsing and shows the error at the bottom.
			val text: Editable? = editable.takeIf { it.length > 0 }
			if (text != null) {
				try {
					val value = text.toString().toInt()

					// A value below the minimum is kept and only flagged. Rejecting it would block
					// typing "15" when the minimum is 10.
					if (value < integerInputView.minimumValue || value > integerInputView.maximumValue) {
						// Set the text above the maximum back to the previous text
						if (value > integerInputView.maximumValue) {
							// setText re-enters this watcher. The VISIBLE set below still runs
							// afterwards.
							integerInputView.inputField.setText(integerInputView.lastValidText)
							// Move cursor to the end
							integerInputView.inputField.setSelection(integerInputView.inputField.length())
						}
						integerInputView.errorMessageText.visibility = View.VISIBLE
					} else {
						integerInputView.errorMessageText.visibility = View.GONE
					}
				} catch (e: NumberFormatException) {
					// The error visibility stays as it was for unparsable text.
					integerInputView.logger.logVerbose(
						"afterTextChanged: Caught NumberFormatException for value=[$text]"
					)
				}
			} else {
				integerInputView.errorMessageText.visibility = View.VISIBLE
			}
		}
	}

	override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
		// This stores the text before every edit. That text is the previous text, not a checked
		// value.
		integerInputView.lastValidText = text?.toString()
	}

	override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
	}
}
