/*
 * A ConstraintLayout compound view that inflates a title, an edit field, an error icon, a
 * character counter and a clear button, and switches between an idle look and an editing look.
 * Tapping the view turns editing on, and losing focus on the field turns it off; the IME Done
 * action clears focus, so it takes that same route. Both changes go through applyEditingState.
 * That method installs the input filters for the current input type, swaps the background,
 * animates the colors and shows or hides the helper views and the keyboard. Set charLimit,
 * inputType, maxValue and precision before editing starts, because the filters are built only at
 * that point.
 */
package com.garmin.realtimesettings.app.baseviews.edittext.utils

import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.R.styleable
import com.garmin.util.extensions.setVisible
import app.dispatch.DispatchLambda
import app.golf.dispatch.SettingsLambda

open class InlineTwoFieldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, 0) {

    internal val titleView: TextView
    val editText: EditText
    private val errorIcon: ImageView
    internal val characterCountView: TextView
    internal val clearButton: ImageView

    var title: String?
        get() = titleView.text?.toString()
        set(value) {
            titleView.text = value
        }

    /**
     * This returns null whenever the field is hidden. applyEditingState hides it when the view is
     * idle and the text is empty, so an empty idle field reads as null rather than "".
     */
    val text: String?
        get() = if (editText.visibility == VISIBLE) editText.text.toString() else null

    /**
     * Outside plain-text mode this has no filtering effect. When it is null, the counter is
     * hidden, and updateCharacterCount falls back to DEFAULT_VALUE.
     */
    var charLimit: Int? = null

    var editingListener: SettingsLambda? = null
    var onStartEditing: (() -> Unit)? = null
    var onClickActionCallback: (() -> Unit)? = null
    /**
     * Storing this does not refresh the view. Callers must follow it with applyEditingState, as
     * the click and focus listeners do.
     */
    var editing = false
        set(value) {
            field = value
        }

    /**
     * The error icon and the clear button are never shown together, and the clear button shows
     * only while editing.
     */
    var hasError = false
        set(value) {
            field = value
            errorIcon.setVisible(value)
            clearButton.setVisible(editing && value.not())
        }

    /**
     * Each background and color setter below changes the view only when its value belongs to the
     * current state. For example, a nonEditingBackground set during editing is stored and shows
     * only after the next applyEditingState with editing false.
     */
    var nonEditingBackground: Drawable? = null
        set(value) {
            field = value
            background = if (this.editing) editingBackground else value
        }
    var editingBackground: Drawable? = null
        set(value) {
            field = value
            background = if (this.editing.not()) nonEditingBackground else value
        }

    @ColorInt
    var nonEditingTitleColor = ContextCompat.getColor(context, R.color.rts_primary_text_color)
        set(value) {
            field = value
            if (!this.editing) {
                titleView.setTextColor(value)
            }
        }
    @ColorInt
    var editingTitleColor = ContextCompat.getColor(context, R.color.rts_primary_text_color)
        set(value) {
            field = value
            if (this.editing) {
                titleView.setTextColor(value)
            }
        }

    @ColorInt
    var nonEditingValueColor = ContextCompat.getColor(context, R.color.rts_primary_text_color)
        set(value) {
            field = value
            if (!this.editing) {
                editText.setTextColor(value)
            }
        }
    @ColorInt
    var editingValueColor = ContextCompat.getColor(context, R.color.rts_primary_text_color)
        set(value) {
            field = value
            if (this.editing) {
                editText.setTextColor(value)
            }
        }

    var showCharacterCount: Boolean = true
    var minValue: Double = -1.0
    /**
     * With the default of -1, or any value below it, no maximum filter is installed.
     */
    var maxValue: Double = -1.0
    /**
     * Only values of 0 or more replace InputFilterMax's default of two decimals.
     */
    var precision: Int = -1
    /**
     * applyEditingState and the text watcher compare this with exact equality, so only the exact
     * plain-text, number or number-with-decimal values are matched.
     */
    var inputType = InputType.TYPE_CLASS_TEXT

    init {
        LayoutInflater.from(context).inflate(R.layout.rts_inline_text_field, this, true)
        layoutTransition = LayoutTransition()
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Each attribute is read by position. Colors fall back to the property's current value,
        // and a missing drawable gives null. Because editing is still false here, the setters
        // paint the idle colors straight away.
        val styledAttrs = context.obtainStyledAttributes(attrs, styleable.styleableAttrs)

        titleView = findViewById(R.id.inline_text_field_title)
        editText = findViewById(R.id.inline_text_field_edit_text)
        errorIcon = findViewById(R.id.inline_text_field_error_icon)
        val editInfo: LinearLayout = findViewById(R.id.inline_text_field_edit_info)
        characterCountView = findViewById(R.id.inline_text_field_character_count)
        clearButton = findViewById(R.id.inline_text_field_clear_button)

        titleView.text = styledAttrs.getString(7)
        nonEditingTitleColor = styledAttrs.getColor(
            5,
            nonEditingTitleColor
        )
        editingTitleColor = styledAttrs.getColor(
            2,
            editingTitleColor
        )
        nonEditingValueColor = styledAttrs.getColor(
            6,
            nonEditingValueColor
        )
        editingValueColor = styledAttrs.getColor(
            3,
            editingValueColor
        )
        nonEditingBackground = styledAttrs.getDrawable(4)
        editingBackground = styledAttrs.getDrawable(1)
        styledAttrs.recycle()

        // The callback runs before editing begins.
        setOnClickListener {
            onClickActionCallback?.invoke()
            editing = true
            applyEditingState()
        }
        // This ends editing only if it is active, so losing focus while idle does nothing.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && editing) {
                editing = false
                applyEditingState()
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // The counter refreshes on every change, including the clear button. Only plain-text
            // mode resets the error here; for numeric types, InputFilterMax's callback sets
            // hasError.
            override fun afterTextChanged(p0: Editable?) {
                updateCharacterCount()
                if (inputType == InputType.TYPE_CLASS_TEXT) {
                    hasError = false
                }
            }
        })
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                editText.clearFocus()
                true
            } else {
                false
            }
        }
        clearButton.setOnClickListener { editText.text.clear() }

        // This first run happens with editing false. It clears the filters, applies the idle
        // background, hides the clear button and hides the field if it is empty.
        applyEditingState()
    }

    /**
     * In plain-text mode with a charLimit, a LengthFilter is installed. In numeric mode with
     * maxValue > -1, an InputFilterMax is installed whose callback writes hasError. In every other
     * case the existing filters stay as they are. Example: with a decimal type, maxValue 100.0 and
     * precision 1, "12.3" passes, but a further 4 gives 2 decimals after the dot. That exceeds 1,
     * so the keystroke is dropped and hasError becomes true.
     */
    fun applyEditingState() {
        // input filters only apply while editing
        if (editing) {
            onStartEditing?.invoke()
            when (inputType) {
                InputType.TYPE_CLASS_TEXT ->
                    charLimit?.let { editText.filters = arrayOf(InputFilter.LengthFilter(it)) }
                InputType.TYPE_CLASS_NUMBER,
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER -> if (maxValue > -1) {
                    val inputFilterMax = InputFilterMax(maxValue, editing) { hasError = it }
                    if (precision > -1) {
                        inputFilterMax.maxDecimals = precision
                    }
                    editText.filters = arrayOf(inputFilterMax)
                }
            }
        } else {
            // Android also runs input filters on text set from code, so clearing them keeps idle
            // updates unfiltered.
            editText.filters = arrayOf()
        }

        // While editing, the container stops taking clicks, so the click listener cannot fire
        // again until editing ends.
        isClickable = editing.not()
        background = if (editing) editingBackground else nonEditingBackground
        // Each animation starts at the other state's color and runs for 200 ms. For example,
        // entering edit mode moves the title from nonEditingTitleColor to editingTitleColor.
        // Colors that the setters apply during those 200 ms are overwritten by the animation
        // frames.
        ValueAnimator
            .ofObject(
                ArgbEvaluator(),
                if (editing) nonEditingTitleColor else editingTitleColor,
                if (editing) editingTitleColor else nonEditingTitleColor
            )
            .setDuration(200)
            .apply {
                addUpdateListener { titleView.setTextColor(it.animatedValue as Int) }
                start()
            }
        ValueAnimator
            .ofObject(
                ArgbEvaluator(),
                if (editing) nonEditingValueColor else editingValueColor,
                if (editing) editingValueColor else nonEditingValueColor
            )
            .setDuration(200)
            .apply {
                addUpdateListener { editText.setTextColor(it.animatedValue as Int) }
                start()
            }
        ValueAnimator
            .ofFloat(
                if (editing) 0f else 1f,
                if (editing) 1f else 0f
            )
            .setDuration(200)
            .apply {
                addUpdateListener { clearButton.alpha = it.animatedValue as Float }
                start()
            }

        clearButton.setVisible(editing)
        // The counter appears only when all three conditions hold.
        characterCountView.setVisible(charLimit != null && editing && showCharacterCount)
        errorIcon.setVisible(hasError)
        clearButton.setVisible(editing && hasError.not())
        editText.setVisible(editing || editText.text.isNullOrEmpty().not())
        // This moves the cursor to the end of the text, then focuses the field and asks for the
        // soft keyboard.
        if (editing) {
            editText.setSelection(editText.text.length)
            editText.requestFocus()
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCharacterCount() {
        characterCountView.text = "${editText.text.toString().length} / ${charLimit ?: DEFAULT_VALUE}"
    }

    /**
     * hint and showCharacterCount are declared in the body, so the generated equals compares only
     * the seven constructor values. hashCode also mixes in those two fixed body values, so equal
     * instances still hash alike.
     */
    data class InlineData(
        val text: String,
        val charLimit: Int?,
        val minValue: Double,
        val maxValue: Double,
        val precision: Int,
        val onStartEditing: DispatchLambda?,
        val inputType: Int
    ) {
        val hint: String = ""
        val showCharacterCount: Boolean = true

        // byteLimit, onClickListener and allowedDigits are always null
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = result * 31 + hint.hashCode()
            result = result * 31 + (charLimit?.hashCode() ?: 0)
            result = result * 31
            result = result * 31 + minValue.hashCode()
            result = result * 31 + maxValue.hashCode()
            result = result * 31 + precision
            result = result * 31 + (onStartEditing?.hashCode() ?: 0)
            result = result * 31
            result = result * 31 + inputType
            result = result * 31 + showCharacterCount.hashCode()
            result = result * 31
            return result
        }

        /**
         * byteLimit, onClickListener and allowedDigits are printed as the literal text null.
         */
        override fun toString(): String =
            "InlineData(text=$text, hint=$hint, charLimit=$charLimit, byteLimit=null, minValue=$minValue, " +
                "maxValue=$maxValue, precision=$precision, onStartEditing=$onStartEditing, onClickListener=null, " +
                "inputType=$inputType, showCharacterCount=$showCharacterCount, allowedDigits=null)"
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
