package app.consent

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.FrameLayout
import com.garmin.android.apps.golf.R
import com.garmin.android.consent.ui.view.ConsentScreenView
import com.garmin.android.consent.ui.view.DeviceUploadConsentView

/**
 * Helper ClickListener implementation for consent click management.
 *
 * @param view The consent view to update: a [ConsentScreenView] or a [DeviceUploadConsentView].
 * @param context A [Context] for the consent screen, or a (Boolean) -> Unit callback for the device upload view.
 * @param type 0 toggles the confirmation input visibility, any other value submits the device upload choice.
 */
class ConsentClickListener(
    val view: FrameLayout,
    val context: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * type 0 expects a ConsentScreenView and a Context. Other types expect a
     * DeviceUploadConsentView and a (Boolean) -> Unit callback. A mismatch fails at the cast.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val consentView = view as ConsentScreenView
                val activityContext = context as Context
                val confirmationView = consentView.confirmationInputView
                // The selection is saved before the transformation method changes and restored
                // below, so toggling keeps the cursor in place. It falls back to 0 when there is
                // no EditText.
                val selectionStart = confirmationView.editText?.selectionStart ?: 0
                val selectionEnd = confirmationView.editText?.selectionEnd ?: 0

                // The suffix names the next action. Null or "hide" means the text is visible, so
                // the first tap masks it and offers "show".
                if (confirmationView.suffixText == null
                    || confirmationView.suffixText == activityContext.getString(R.string.consent_lib_lbl_hide)
                ) {
                    confirmationView.suffixText = activityContext.getString(R.string.consent_lib_lbl_show)
                    confirmationView.editText?.transformationMethod = PasswordTransformationMethod()
                } else {
                    confirmationView.suffixText = activityContext.getString(R.string.consent_lib_lbl_hide)
                    confirmationView.editText?.transformationMethod = null
                }

                confirmationView.editText?.setSelection(selectionStart, selectionEnd)
            }
            else -> {
                val consentView = view as DeviceUploadConsentView
                val listener = context as (Boolean) -> Unit

                consentView.initSwitch()
                // The callback receives the switch's checked state while the switch is still shown;
                // then the switch is hidden and progress shown until the result arrives.
                listener.invoke(consentView.deviceUploadSwitch.isChecked)
                consentView.deviceUploadSwitch.visibility = View.INVISIBLE
                consentView.progress.visibility = View.VISIBLE
            }
        }
    }
}
