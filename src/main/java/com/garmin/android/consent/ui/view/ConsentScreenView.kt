/*
 * Builds a scrolling consent screen from one of two inflated layouts, styles it from theme
 * attributes, and lets callers fill it in afterwards. The constructor reads the styled attributes
 * once. It applies some of them to the inflated views right away and stores the rest (text
 * appearances, spacing, button styles, error colour and icon) in fields. addBodyText,
 * addTermsText, setPrimaryButton and setSecondaryButton later build child views from those stored
 * fields, so those values only reach views created after construction. The confirmation input has
 * a show/hide toggle. After setConfirmationError, a text watcher clears the error on the next
 * edit.
 */
package com.garmin.android.consent.ui.view

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.garmin.android.consent.Glog
import com.garmin.android.consent.R as ConsentR
import com.garmin.android.consent.ui.ConsentViewAction
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout

/**
 * A view that represents the consent content to display
 */
class ConsentScreenView(
    context: Context,
    attrs: AttributeSet?
) : ScrollView(context, attrs, 0) {

    /**
     * Created by the first setPrimaryButton call; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var primaryButtonView : Button
    /**
     * Created by the first setSecondaryButton call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var secondaryButtonView : Button

    /**
     * Text appearances kept for views built later: subhead and deletion for body text with extra
     * formatting, confirmation for other body text, terms for addTermsText; the constructor
     * overwrites them from the styled attributes.
     */
    private var subheadTextAppearance = R.style.TextAppearance_AppCompat_Subhead
    private var deletionTextAppearance = R.style.TextAppearance_AppCompat_Body1
    private var confirmationTextAppearance = R.style.TextAppearance_AppCompat_Body1
    private var termsTextAppearance = R.style.TextAppearance_AppCompat_Body1

    /**
     * Style resources handed to the Button constructor; getButtonStyle picks one of these three
     * per action.
     */
    private var primaryButtonStyle =  R.style.Widget_AppCompat_Button
    private var secondaryButtonStyle =  R.style.Widget_AppCompat_Button
    private var tertiaryButtonStyle =  R.style.Widget_AppCompat_Button

    /**
     * Resource ids rather than resolved values; the colour is resolved with ContextCompat.getColor
     * only when setConfirmationError runs.
     */
    private var errorIconRes = ConsentR.drawable.ic_error
    private var errorColor = android.R.color.holo_red_light

    /**
     * Pixel line height, or -1 when unset; a negative value leaves line height alone, and a real
     * value is applied both to the headline and to every body text view added later.
     */
    var headlineLineHeight = -1

    /**
     * Pixel spacing read in the constructor; these stay -1 only when no AttributeSet was given,
     * because otherwise each read falls back to 8dp.
     */
    private var bodyPadding = -1
    private var inputTopMargin = -1
    private var secondaryButtonTopMargin = -1
    private var termsPadding = -1

    private lateinit var consentContentContainer : LinearLayout
    lateinit var topImageView : ImageView
    private lateinit var topImageOverlayView : View
    private lateinit var headlineView : TextView
    private lateinit var bodyViewGroup : LinearLayout
    lateinit var confirmationTextView : TextView
    lateinit var confirmationInputView : TextInputLayout
    private lateinit var buttonsContainer : LinearLayout
    private lateinit var termsViewGroup : LinearLayout
    /**
     * Watcher added by the latest setConfirmationError, kept so the next call can detach it before
     * adding a new one.
     */
    private var confirmationErrorWatcher : TextWatcher? = null

    init {
        // Stays null without an AttributeSet; every styled read below is then skipped and the
        // fields keep their declared defaults.
        var a : TypedArray? = null
        if (attrs != null) {
            // Values resolve from the XML attributes first, then the theme's
            // consentScreenViewStyle, then the library's default consent screen style.
            a = context.obtainStyledAttributes(attrs,
                ConsentR.styleable.ConsentScreenView,
                ConsentR.attr.consentScreenViewStyle,
                ConsentR.style.Widget_ConsentTheme_ConsentScreen
            )
        }

        // The boolean at index 5 selects the overlay layout or the plain one; a failed read is
        // logged and treated as false so inflation still happens.
        val isTextImageOverlay = try {
            a?.getBoolean(5, false) ?: false
        } catch (e: Exception) {
            Glog.error(TAG, "${e}")
            false
        }

        val inflater = LayoutInflater.from(context)
        // Both layouts are inflated with attachToRoot true, so root is this ScrollView and the
        // lookups below search its new children.
        val root = if (isTextImageOverlay) {
            inflater.inflate(ConsentR.layout.consent_view_text_image_overlay, this, true)
        } else {
            inflater.inflate(ConsentR.layout.consent_view, this, true)
        }

        // set the background from the theme's window background
        val tv = TypedValue()
        // Resolves the theme's window background through references: a colour literal is applied
        // as a colour, anything else is loaded as a drawable by resource id, and a missing
        // resource is only logged.
        context.theme.resolveAttribute(android.R.attr.windowBackground, tv, true)
        if (tv.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            root.setBackgroundColor(tv.data)
        } else {
            try {
                root.background = ResourcesCompat.getDrawable(resources, tv.resourceId, context.theme)
            } catch (e: Resources.NotFoundException) {
                Glog.error(TAG, "$e")
            }
        }

        consentContentContainer = root.findViewById(ConsentR.id.consent_content_container)
        topImageView = root.findViewById(ConsentR.id.consent_background_image)
        topImageOverlayView = root.findViewById(ConsentR.id.consent_background_image_overlay)
        headlineView = root.findViewById(ConsentR.id.consent_headline)
        bodyViewGroup = root.findViewById(ConsentR.id.consent_body)
        confirmationTextView = root.findViewById(ConsentR.id.consent_confirmation_body)
        confirmationInputView = root.findViewById(ConsentR.id.consent_confirmation_input)
        buttonsContainer = root.findViewById(ConsentR.id.consent_btn_container)
        termsViewGroup = root.findViewById(ConsentR.id.consent_terms_policy)

        // Each attribute read sits in its own try block, so one bad value is logged without
        // skipping the others.
        a?.apply {
            try {
                // The -1 default lets the >= 0 check tell a missing attribute apart from a real
                // size.
                headlineLineHeight = getDimensionPixelSize(24, -1)
                if (headlineLineHeight >=0 ) {
                    headlineView.lineHeight  = headlineLineHeight
                }
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }
            try {
                // The horizontal padding replaces only the start and end edges; top and bottom
                // keep the layout's own padding.
                val horizontalPadding =
                    getDimensionPixelSize(0, -1)
                if (horizontalPadding != -1) {
                    consentContentContainer.setPaddingRelative(
                        horizontalPadding,
                        consentContentContainer.paddingTop,
                        horizontalPadding,
                        consentContentContainer.paddingBottom
                    )
                }
            } catch (e : Exception) {
                Glog.error(TAG, "${e}")
            }
            // 8dp converted with the system density, e.g. 16 px at density 2.0; it is used when a
            // spacing attribute is absent or fails to read.
            val defaultPadding = (8 * Resources.getSystem().displayMetrics.density).toInt()
            bodyPadding = try {
                getDimensionPixelSize(1, defaultPadding)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
                defaultPadding
            }

            inputTopMargin = try {
                getDimensionPixelSize(11, defaultPadding)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
                defaultPadding
            }

            secondaryButtonTopMargin = try {
                getDimensionPixelSize(12, defaultPadding)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
                defaultPadding
            }

            termsPadding = try {
                getDimensionPixelSize(13, defaultPadding)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
                defaultPadding
            }

            try {
                // The image height defaults to WRAP_CONTENT (-2); new full-width ConstraintLayout
                // params with this height replace the inflated ones.
                val height = getDimensionPixelOffset(25, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                topImageView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    height
                )

                // In the overlay layout the headline is pushed down over the image: an explicit
                // offset wins, else 65% of the image height, else 130dp. E.g. a 400 px image gives
                // a 260 px margin, while WRAP_CONTENT (-2) is not positive and falls through to
                // 130dp.
                if (isTextImageOverlay) {
                    // Headline position
                    val headlineTopMargin = getDimensionPixelOffset(7, -1)

                    (headlineView.layoutParams as LinearLayout.LayoutParams).topMargin =
                        when {
                            headlineTopMargin >= 0 -> headlineTopMargin
                            height > 0 -> height * 0.65f
                            else -> 130 * Resources.getSystem().displayMetrics.density
                        }.toInt()
                }
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }

            try {
                // When no drawable is set, the overlay keeps whatever background its layout gave
                // it.
                val overlayDrawable = getDrawable(26)
                if (overlayDrawable != null) {
                    topImageOverlayView.background = overlayDrawable
                }
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }

            try {
                headlineView.run {
                    val id = getResourceId(6, R.style.TextAppearance_AppCompat_Headline)
                    TextViewCompat.setTextAppearance(this, id)
                }
            } catch (e: Exception) { Glog.error(TAG, "${e}") }

            // more text
            try {
                // Stored rather than applied; addBodyText uses it for views it creates later.
                subheadTextAppearance = getResourceId(3, R.style.TextAppearance_AppCompat_Subhead)
            } catch (e: Exception) { Glog.error(TAG, "${e}") }

            // delete all data descriptions
            try {
                deletionTextAppearance = getResourceId(2, R.style.TextAppearance_AppCompat_Body1)
            } catch (e: Exception) { Glog.error(TAG, "${e}") }

            // delete consent textview
            try {
                // Applied now to the existing confirmation text, and also kept for addBodyText
                // calls with extraFormatting false.
                confirmationTextAppearance = getResourceId(4, R.style.TextAppearance_AppCompat_Body1)
                TextViewCompat.setTextAppearance(confirmationTextView, confirmationTextAppearance)
            } catch (e: Exception) { Glog.error(TAG, "${e}") }

            // delete input style
            try {
                val id = getResourceId(
                    23,
                    R.style.TextAppearance_AppCompat_Caption
                )
                // editText is nullable on TextInputLayout, so every edit-text step here is skipped
                // when the layout holds none.
                confirmationInputView.apply {
                    editText?.apply {
                        TextViewCompat.setTextAppearance(this, id)
                    }
                }
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }

            // delete input hint
            try {
                val id =
                    getResourceId(
                        19,
                        R.style.TextAppearance_AppCompat_Caption
                    )
                confirmationInputView.setHintTextAppearance(id)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }

            // delete helper text
            try {
                val id =
                    getResourceId(
                        18,
                        R.style.TextAppearance_AppCompat_Caption
                    )
                confirmationInputView.setHelperTextTextAppearance(id)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }

            // delete suffix text: show / hide password
            try {
                val id =
                    getResourceId(
                        22,
                        R.style.TextAppearance_AppCompat_Caption
                    )
                confirmationInputView.setSuffixTextAppearance(id)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }

            // max delete text allowed
            var maxLength = 50
            // Length cap for the confirmation input, 50 characters when unset; assigning filters
            // replaces any filters the layout declared.
            try {
                maxLength = getInteger(21, 50)
            } catch (e: Exception) { Glog.error(TAG, "${e}") }
            confirmationInputView.editText?.apply {
                filters = arrayOf(
                    InputFilter.LengthFilter(maxLength)
                )
            }

            var isPasswordHide = true
            try {
                isPasswordHide = getBoolean(
                    20,
                    true
                )
            } catch (e: Exception) { Glog.error(TAG, "${e}") }

            // The suffix label names what a tap will do: "show" while the text is masked, "hide"
            // while it is visible.
            if (isPasswordHide) {
                confirmationInputView.suffixText =  context.getString(ConsentR.string.consent_lib_lbl_show)
                confirmationInputView.editText?.apply {
                    transformationMethod = PasswordTransformationMethod()
                }
            } else {
                confirmationInputView.suffixText =  context.getString(ConsentR.string.consent_lib_lbl_hide)
                confirmationInputView.editText?.apply {
                    transformationMethod = null
                }
            }

            // suffix password show/hide centered vertically
            try {
                (confirmationInputView.suffixTextView.parent as LinearLayout).gravity = Gravity.CENTER_VERTICAL
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }
            // toggle between showing and hiding the input
            confirmationInputView.suffixTextView.setOnClickListener {
                if (confirmationInputView.editText?.transformationMethod is PasswordTransformationMethod) {
                    confirmationInputView.apply {
                        suffixText = context.getString(ConsentR.string.consent_lib_lbl_hide)
                        editText?.apply {
                            transformationMethod = null
                        }
                    }
                } else {
                    confirmationInputView.apply {
                        suffixText = context.getString(ConsentR.string.consent_lib_lbl_show)
                        editText?.apply {
                            transformationMethod = PasswordTransformationMethod()
                        }
                    }
                }
            }

            (confirmationInputView.layoutParams as LinearLayout.LayoutParams).topMargin =
                inputTopMargin

            // input error text style
            try {
                val id =
                    getResourceId(
                        17,
                        R.style.TextAppearance_AppCompat_Caption
                    )
                confirmationInputView.setErrorTextAppearance(id)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
            }

            // Kept as a colour resource id; setConfirmationError resolves it against the current
            // context.
            errorColor = try {
                getResourceId(15, android.R.color.holo_red_light)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
                android.R.color.holo_red_light
            }

            errorIconRes = try {
                getResourceId(16, ConsentR.drawable.ic_error)
            } catch (e: Exception) {
                Glog.error(TAG, "${e}")
                ConsentR.drawable.ic_error
            }

            try {
                // getButtonStyle maps each action to one of these three button styles.
                primaryButtonStyle = getResourceId(10, R.style.Widget_AppCompat_Button)
            } catch (e: Exception) { Glog.error(TAG, "${e}") }

            try {
                secondaryButtonStyle = getResourceId(8, R.style.Widget_AppCompat_Button)
            } catch (e: Exception) { Glog.error(TAG, "${e}") }

            try {
                tertiaryButtonStyle = getResourceId(9, R.style.Widget_AppCompat_Button)
            } catch (e: Exception) { Glog.error(TAG, "${e}") }

            // terms policy
            try {
                termsTextAppearance = getResourceId(14, R.style.TextAppearance_AppCompat_Body1)
            } catch (e: Exception) { Glog.error(TAG, "${e}") }
        }
        // Recycled only after every read, since the TypedArray must not be used afterwards.
        a?.recycle()
    }

    /**
     * Appends one TextView to the body group with bodyPadding above it, e.g. 16 px per paragraph
     * at the 8dp default on density 2.0. With extraFormatting, the
     * DI_CONNECT_DATA_DELETION_CONFIRMATION type gets the deletion appearance and any other type,
     * null included, gets subhead. Without extraFormatting the confirmation appearance is used.
     * The headline line height also applies when set.
     */
    fun addBodyText(bodyText : String, typeId : String?, extraFormatting : Boolean) {
        val textView = TextView(context)
        textView.setPadding(0, bodyPadding, 0, 0)
        val appearance = if (extraFormatting) {
            if (typeId == "DI_CONNECT_DATA_DELETION_CONFIRMATION") {
                deletionTextAppearance
            } else {
                subheadTextAppearance
            }
        } else {
            confirmationTextAppearance
        }
        TextViewCompat.setTextAppearance(textView, appearance)
        textView.text = bodyText
        if (headlineLineHeight >=0 ) {
            textView.lineHeight  = headlineLineHeight
        }
        bodyViewGroup.addView(textView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Appends a clickable, centred terms entry sized to its content, with termsPadding on all
     * sides and a minimum height of 48dp (144 px at density 3.0).
     */
    fun addTermsText(termsText : String, onClickListener: View.OnClickListener) {
        val textView = TextView(context)
        textView.setPadding(termsPadding, termsPadding, termsPadding, termsPadding)
        TextViewCompat.setTextAppearance(textView, termsTextAppearance)
        textView.text = termsText
        textView.minHeight = (48 * Resources.getSystem().displayMetrics.density).toInt()
        textView.gravity = Gravity.CENTER
        textView.setOnClickListener(onClickListener)
        termsViewGroup.addView(textView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    // button style chosen by the action's position in ConsentViewAction
    fun getButtonStyle(action: ConsentViewAction): Int =
        when(action.ordinal) {
            // Ordinals 0, 4 and 8 map to primary, 2, 5 and 6 to secondary, and 1, 3 and 7 to
            // tertiary; any ordinal from 9 up throws. Because this keys on declaration order,
            // reordering the enum changes which style each action gets.
            0 -> primaryButtonStyle
            1 -> tertiaryButtonStyle
            2 -> secondaryButtonStyle
            3 -> tertiaryButtonStyle
            4 -> primaryButtonStyle
            5 -> secondaryButtonStyle
            6 -> secondaryButtonStyle
            7 -> tertiaryButtonStyle
            8 -> primaryButtonStyle
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * The first call creates the button, styled by that call's action and spaced by
     * inputTopMargin; later calls only update text and listener, so a different action type no
     * longer changes the style.
     */
    fun setPrimaryButton(actionPrimaryType : ConsentViewAction, text: String?, onClickListener: View.OnClickListener) {
        if (!::primaryButtonView.isInitialized) {
            primaryButtonView = Button(context, null, 0, getButtonStyle(actionPrimaryType))
            buttonsContainer.addView(primaryButtonView)
            primaryButtonView.apply {
                (layoutParams as LinearLayout.LayoutParams).topMargin = inputTopMargin
            }
        }

        primaryButtonView.apply {
            this.text = text
            setOnClickListener(onClickListener)
            }
    }
    /**
     * Same pattern as setPrimaryButton but spaced by secondaryButtonTopMargin; buttons appear in
     * the container in the order their setters are first called.
     */
    fun setSecondaryButton(actionSecondaryType : ConsentViewAction, text: String?, onClickListener: View.OnClickListener) {
        if (!::secondaryButtonView.isInitialized) {
            secondaryButtonView = Button(context, null, 0, getButtonStyle(actionSecondaryType))
            buttonsContainer.addView(secondaryButtonView)
            secondaryButtonView.apply {
                (layoutParams as LinearLayout.LayoutParams).topMargin = secondaryButtonTopMargin
            }
        }

        secondaryButtonView.apply {
            this.text = text
            setOnClickListener(onClickListener)
        }
    }

    /**
     * Returns null when the input layout has no EditText, otherwise the current text, which may be
     * empty.
     */
    fun getConfirmationInput() : String? {
        confirmationInputView.editText?.let {
            return it.text?.toString()
        }
        return null
    }

    /**
     * Shows the error text and icon, then tints the field's background with the error colour.
     */
    fun setConfirmationError(confirmationErrorText : String) {
        // set the error
        confirmationInputView.isErrorEnabled = true
        confirmationInputView.error = confirmationErrorText
        // set error icon
        confirmationInputView.setErrorIconDrawable(errorIconRes)
        // set text editview line
        confirmationInputView.editText?.background?.mutate()?.apply {
            setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, errorColor), PorterDuff.Mode.SRC_ATOP))
        }
        // remove error info when the input is edited
        confirmationErrorWatcher?.let { confirmationInputView.editText?.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The first edit after an error clears the message and icon; the watcher stays
                // attached but does nothing while the error is disabled.
                if (confirmationInputView.isErrorEnabled) {
                    confirmationInputView.isErrorEnabled = false
                    confirmationInputView.error = null
                    confirmationInputView.setErrorIconDrawable(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        confirmationErrorWatcher = watcher
        confirmationInputView.editText?.addTextChangedListener(watcher)
    }

    fun setHeadlineText(headlineText : String?) {
        headlineView.text = headlineText
    }

    fun setTopImageScaleType(topImageScaleType: ImageView.ScaleType) {
        topImageView.scaleType = topImageScaleType
    }

    companion object {
        /**
         * Log tag passed to Glog.error by every caught exception in this view.
         */
        private const val TAG = "ConsentScreenView"
    }
}
