/*
 * Inflates a password entry layout into this LinearLayout and limits input to 64 characters. Each
 * text change is passed as a String to a callback that the owner sets. A checkbox switches the
 * field between masked and plain display. The callback is read at change time, so it can be set
 * any time after construction.
 */
package com.garmin.android.devicewifisettings.ui.view

import android.content.Context
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.garmin.android.apps.golf.R

/**
 * Password input field with a toggle for the password's visibility.
 */
class SecurityFieldView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
	/**
	 * Null until a caller sets it, so edits made before then are dropped.
	 */
	internal var afterTextChangedAction: ((String) -> Unit)? = null

	init {
		// Attaching to this container (true) is what lets the findViewById lookups below find the
		// password field and checkbox, so it must come first.
		LayoutInflater.from(context).inflate(R.layout.security_field_view, this, true)

		// limit the password's max length
		findViewById<EditText>(R.id.password_edittext).let { passwordEditText ->
			passwordEditText.filters = arrayOf(InputFilter.LengthFilter(64))

			// handles any user text input changes
			passwordEditText.doAfterTextChanged {
				// The Editable can be null. The callback runs only for a real value, and an empty
				// field arrives as an empty string.
				if (it != null) {
					afterTextChangedAction?.invoke(it.toString())
				}
			}

			findViewById<CheckBox>(R.id.hide_password_check_box).let { hidePasswordCheckbox ->
				hidePasswordCheckbox.setOnClickListener {
					// The listener runs after the checkbox has toggled, so isChecked is already
					// the new state. Unchecked means masked and checked means plain text.
					if (!hidePasswordCheckbox.isChecked) {
						// Hide password
						passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
					} else {
						// Show password
						passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
					}
				}
			}
		}
	}

	fun setAfterTextChangedAction(action: (String) -> Unit) {
		afterTextChangedAction = action
	}
}
