/*
 * Base for dialogs that collect an integer between minValue and maxValue, built on one inflated
 * layout with input, title, unit, error and description views and a use-default button. showDialog
 * lets the subclass configure the button and input view, sets the unit text and builds the
 * AlertDialog. Then populateVariableViews seeds the field from the transform's state map and
 * attaches the listeners. While typing, empty or too-low input shows errorMessage and input above
 * maxValue is reverted.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.getLifecycleScope
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.google.gson.stream.MalformedJsonException
import kotlinx.coroutines.launch

/**
 * Subclasses supply the limits, the error text and the two configure hooks; showDialog depends on
 * context resolving a lifecycle scope through getLifecycleScope.
 */
abstract class BaseNumberInputDialog (
    protected val context: Context,
    val transform: Transform,
    val settingsViewModel: SettingsViewModel,
    internal val attributeMap: Map<String, Any?>,
) {
    // Text before the latest edit, restored when the input exceeds the maximum value
    private var lastText: String? = null

    private val defaultLogger: LogUtil = LogUtil("BaseNumberInputDialog", "")

    abstract val logger: LogUtil

    /**
     * Inflated once per instance with no parent; every view below is looked up in this tree, which
     * becomes the dialog's content.
     */
    val rootView: View = View.inflate(context, R.layout.dsl_generic_number_input_view, null)

    val editText: EditText = rootView.findViewById(R.id.input_view_edit_text)

    protected val titleView: StyledTextView = rootView.findViewById(R.id.input_view_title_text_view)

    private val unitView: StyledTextView = rootView.findViewById(R.id.input_view_unit_text_view)

    protected val errorView: StyledTextView = rootView.findViewById(R.id.input_view_error_text_view)

    protected val descriptionView: StyledTextView = rootView.findViewById(R.id.usage_description_text_view)

    val useDefaultButton: StyledTextView = rootView.findViewById(R.id.input_view_use_default_button)

    init {
        useDefaultButton.text = useDefaultButton.context.getString(R.string.common_use_default)
        // A click calls the same hook that showDialog calls during setup, so one subclass function
        // serves both.
        useDefaultButton.setOnClickListener { configureDefaultButton() }
    }

    // Minimum acceptable value for this dialog
    abstract val minValue: Int

    // Maximum acceptable value for this dialog
    abstract val maxValue: Int

    open val initialIndex: Int = -1

    /**
     * Both visibility flags default to false, hiding the use-default button and the unit view
     * unless a subclass overrides them.
     */
    open val isDefaultButtonVisible: Boolean
        get() = false

    open val isUnitVisible: Boolean
        get() = false

    /**
     * Shown in the error view when the field is empty or below minValue.
     */
    abstract val  errorMessage: String?

    // The implementing class must configure the default button
    abstract fun configureDefaultButton()

    // The implementing class must implement this function so the View can be configured
    abstract fun configureInputView()

    // Text shown in the unit view; empty unless overridden
    open suspend fun getUnitText(): String = ""

    /**
     * Runs in a lifecycle-scope coroutine because getUnitText and populateVariableViews are
     * suspend functions.
     */
    fun showDialog() {
        (this@BaseNumberInputDialog.context).getLifecycleScope().launch {
            logger.verbose("showDialog: ")
            this@BaseNumberInputDialog.useDefaultButton.visibility =
                if (isDefaultButtonVisible) View.VISIBLE else View.GONE
            configureDefaultButton()
            configureInputView()

            unitView.visibility = if (isUnitVisible) View.VISIBLE else View.GONE
            // Unit text is supplied by the implementing class before the dialog is created
            unitView.text = getUnitText()
            val alertDialog = AlertDialog.Builder(this@BaseNumberInputDialog.context, R.style.DSLBaseDialogStyle)
                .setPositiveButton(context.getString(R.string.lbl_done), null)
                .setNegativeButton(context.getString(R.string.lbl_cancel), null)
                .setView(rootView)
                .create()
            // Must follow create() because the Enter-key listener it attaches needs the
            // AlertDialog; a null state map makes it throw MalformedJsonException inside this
            // coroutine.
            populateVariableViews(this@BaseNumberInputDialog, alertDialog)

            alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            alertDialog.setOnShowListener(DialogOnShowListener(alertDialog, this@BaseNumberInputDialog, 0))
            UserDialogsHelper.showInContext(alertDialog, context)
        }
    }

    companion object {
        /**
         * Seeds the field from the transform's state map built with index 0, selects all of it so
         * the first keystroke replaces it, and attaches the Enter-key and validating text
         * listeners; without SELECTED_VALUE the field starts empty.
         */
        @Suppress("UNCHECKED_CAST")
        private suspend fun populateVariableViews (dialog: BaseNumberInputDialog, alertDialog: AlertDialog) {
            var selectedValue = ""

            // A null result passes the nullable cast and is rejected just below; a result that is
            // not a HashMap fails the cast itself.
            val stateMap = dialog.transform.createStateMap(
                dialog.settingsViewModel,
                dialog.attributeMap,
                0
            ) as HashMap<String, Any?>?

            if (stateMap == null) {
                throw MalformedJsonException("BaseNumberInputDialog: Unable to parse metadata")
            }

            if (stateMap.containsKey("SELECTED_VALUE")) {
                // Any stored value is turned into text, e.g. the Int 25 becomes "25" and a stored
                // null becomes "null".
                selectedValue = stateMap["SELECTED_VALUE"].toString()
            }

            val editText = dialog.editText
                editText.setText(selectedValue)

                editText.requestFocus()
                editText.setSelection(0, editText.text.length)

                editText.setOnKeyListener(DialogEnterKeyListener(dialog, editText, alertDialog, 0))

                // Registered after setText, so seeding the value triggers neither the error view
                // nor a revert.
                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val errorTextView = dialog.errorView
                        if (s == null) {
                            return
                        }
                        if (s.isEmpty()){
                            dialog.logger.verbose("showGoalValueTooLowError:")
                            errorTextView.visibility = View.VISIBLE
                            errorTextView.text = dialog.errorMessage

                        } else {
                            try {
                                // Digits beyond Int range throw here and are only logged, leaving
                                // the error view as it was.
                                val intValue = s.toString().toInt()
                                if (intValue < dialog.minValue) {
                                    dialog.logger.verbose("showGoalValueTooLowError:")
                                    errorTextView.visibility = View.VISIBLE
                                    errorTextView.text = dialog.errorMessage
                                } else if (intValue > dialog.maxValue) {
                                    // Too-large input is reverted rather than flagged: with
                                    // maxValue 99 and text "99", typing 9 gives "999", so the text
                                    // returns to "99" and the cursor moves to the end; this
                                    // setText runs the watcher again on "99", which hides the
                                    // error.
                                    editText.setText(dialog.lastText)
                                    editText.setSelection(editText.length())
                                } else {
                                    errorTextView.visibility = View.GONE
                                }
                            } catch (e: NumberFormatException) {
                                dialog.logger.debugFun("afterTextChanged: Caught NumberFormatException for value=[$s]")
                            }
                        }
                    }
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // Runs before every change, including the revert's setText, so lastText
                        // holds the text that preceded the latest edit.
                        dialog.lastText = s?.toString()
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int, count: Int
                    ) {
                    }
                })
        }
    }

    /**
     * True only for text that parses as an Int within minValue..maxValue inclusive; null or
     * non-numeric text gives false. E.g. min 1, max 99: "0" false, "50" true, "100" false.
     */
    fun isValidInput(s: Editable?): Boolean {
        try {
            val value = s?.toString()?.toInt()
            return (value != null) && (value <= this.maxValue) && (value >= this.minValue)
        } catch (e: NumberFormatException) {
            return false
        }
    }
}
