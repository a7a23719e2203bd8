/*
 * Checks an inline field when the keyboard's Done action fires, flagging an error on the inline
 * view, or dropping focus and hiding the keyboard when there is none.
 */
package app.ui.inline

import android.content.Context
import android.text.InputType
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.garmin.realtimesettings.app.baseviews.edittext.utils.InlineTwoFieldTextView

class InlineEditorActionListener(private val inlineView: InlineTwoFieldTextView) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only Done is handled, yet every action is reported as consumed because true is always
        // returned.
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                val editText = inlineView.editText
                val value = editText.text.toString().trim()
                // Input is trimmed first, so a field with only spaces counts as empty.
                if (value.isEmpty()) {
                    inlineView.hasError = true
                } else {
                    // Every input class other than TYPE_CLASS_TEXT is parsed as a number and
                    // checked against minValue; input that is not a number counts as an error.
                    if ((inlineView.inputType and InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_TEXT &&
                        (value.toDoubleOrNull()?.let { it < inlineView.minValue } ?: true)) {
                        // With minValue 10 on a number field, "7" and "abc" both land here, while
                        // "12" passes.
                        inlineView.hasError = true
                    }
                    // hasError is only ever set to true in this listener, so once it is set, the
                    // keyboard stays open here.
                    if (!inlineView.hasError) {
                        editText.clearFocus()
                        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    }
                }
            }
        }
        return true
    }

}
