/*
 * Builds a settings row that shows translated text, optionally styled and carrying one inline
 * link, and hides the row whenever no text resolves. The constructor inflates the layout, reads
 * style, redirect URL and gravity from the "textOptions" map in viewAttrs, resolves the text once
 * through resolveText, and then re-resolves it on every viewAttrsLiveData emission. resolveText
 * prefers the indexed label from the data model and falls back to the transform's value. It turns
 * a link-tagged segment into a clickable span whose tap reaches onLinkClicked, which opens the URL
 * with an ACTION_VIEW intent.
 */
package com.garmin.realtimesettings.app.baseviews.text

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * Class representing a View that holds text information
 *
 * @param transform [TextTransform] that contains everything needed to do display the text
 */
internal class InformationTextView(
    fragment: SettingsDeviceFragment,
    settingsViewModel: SettingsViewModel,
    transform: TextTransform,
    viewAttrs: Map<String, Any?>
) : BaseUIComponent(fragment.requireContext(), null)  {
    internal val helpTextView: StyledTextView
    /** row container */
    val rowContainer: ConstraintLayout

    /**
     * Kept per instance because resolveText, though in the companion, logs through the view it is
     * given.
     */
    private val logger = LogUtil("InformationView")

    /**
     * Reached both from the inline span and, for the LINK style, from a tap anywhere on the row; a
     * null url only logs and starts no activity.
     */
    internal fun onLinkClicked(url: String?) {
        if (url != null) {
            logger.logDebug("linkClickListener: Starting new view ")
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        } else {
            logger.logError("linkClickListener: Null url", null)
        }
    }

    init {
        inflate(context, R.layout.rts_information_view, this)
        rowContainer = findViewById(R.id.row_container_view)
        helpTextView = findViewById(R.id.help_text_view)

        // Parse optional text style
        val textStyle = (viewAttrs["textOptions"] as? Map<*, *>)?.get("style")?.let {
            // Only a non-empty String survives, so an empty or non-string style leaves textStyle
            // null and the body appearance is chosen below.
            if ((it as? String)?.isNotEmpty() == true) it.toString() else null
        }

        // A missing or non-string redirectUrl yields null, which makes resolveText skip link
        // handling entirely.
        val redirectionUrl = (viewAttrs["textOptions"] as? Map<*, *>)?.get("redirectUrl") as? String

        // Resolve display text including inline links/bullet and optional indexed fallback
        val displayText = resolveText(
            view = this,
            transform = transform,
            settingsViewModel = settingsViewModel,
            linkUrl = redirectionUrl,
            textStyle = textStyle,
            viewAttrs = viewAttrs
        )

        // An empty result hides the whole row. The observer below re-applies this on each update.
        if (displayText.isEmpty()) {
            logger.logErrorDetailed("Did not find the translation for Row ID: ${viewAttrs["rowId"]}", null)
            rowContainer.visibility = View.GONE
        } else {
            helpTextView.text = displayText
            // ClickableSpan only receives taps when LinkMovementMethod is installed, and a
            // highlight color of 0 suppresses the tap highlight; the bullet path returns a plain
            // String and skips this.
            if (displayText is SpannableString) {
                helpTextView.apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = 0
                }
            }
        }

        // The row-wide listener passes the same redirectionUrl, so a LINK style without a URL just
        // logs an error on tap.
        if (textStyle == "LINK") {
            setOnClickListener { onLinkClicked(redirectionUrl) }
        }

        // Apply text style based on textStyle parameter, default to RTSHelpTextBody
        TextViewCompat.setTextAppearance(
            helpTextView,
            when (textStyle) {
                "TITLE" -> R.style.RTSHelpTextTitle
                "SUBTITLE" -> R.style.RTSHelpTextSubtitle
                "TITLE2" -> R.style.RTSHelpTextTitle2
                "INFO" -> R.style.RTSInfoTextView
                "BULLET" -> R.style.RTSHelpTextBullet
                "LINK" -> R.style.RTSLinkTextView
                else -> R.style.RTSHelpTextBody
            }
        )

        // The emitted value is ignored; the text is rebuilt from the same inputs, and visibility
        // is set both ways so a hidden row can reappear.
        val observer: (Any?) -> Unit = {
            val text = resolveText(this, transform, settingsViewModel, redirectionUrl, textStyle, viewAttrs)
            helpTextView.text = text
            rowContainer.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
        // Re-resolve the text on view model updates
        settingsViewModel.viewAttrsLiveData.observe(fragment.viewLifecycleOwner, observer)

        // Apply gravity based on textOptions - default to START
        helpTextView.gravity = when ((viewAttrs["textOptions"] as? Map<*, *>)?.get("gravity")) {
            "CENTER" -> Gravity.CENTER
            else -> Gravity.START
        }
    }

    companion object {
        internal fun resolveText(
            view: InformationTextView,
            transform: TextTransform,
            settingsViewModel: SettingsViewModel,
            linkUrl: String?,
            textStyle: String?,
            viewAttrs: Map<String, Any?>
        ): CharSequence {
            // The rowId from viewAttrs, parsed from its string form, selects the indexed label
            // options.
            val rowId = Conversions.parseToInt(viewAttrs["rowId"]?.toString())
            val indexedText = settingsViewModel.dataModel.getViewOptions(ViewType.VIEW_STR_LABEL, viewAttrs, rowId)

            // Null when the options are not TextOptions or have no localized strings, which
            // triggers the fallback below.
            val viewModelRawText = (indexedText as? TextOptions)?.localizedStrings?.let {
                transform.getTranslatedString(it)
            }

            // Lazy so the transform's value is computed only when no indexed text was found.
            val defaultRawText by lazy {
                transform.getTranslatedValue(settingsViewModel, viewAttrs)
            }
            val rawText = viewModelRawText ?: defaultRawText

            // Build presentable text based on optional style/link logic.
            try {
                // An empty result is returned as "" so callers hide the row.
                if (rawText.isEmpty()) {
                    return ""
                }

                if (linkUrl != null) {
                    // Example: "Read <link>terms</link> now" matches at index 5 with group
                    // "terms"; preText becomes "Read terms now" and the span covers 5 to 10. A
                    // string without the tags throws here and falls through to the catch.
                    val match = LINK_PATTERN.find(rawText)
                        ?: throw RuntimeException("No matched link.")
                    val group = match.groups[1] ?: throw RuntimeException("Unexpected missing matched group.")
                    val text = group.value

                    val preText = rawText.replaceRange(match.range.first, match.range.last + 1, text)

                    val spannableString = SpannableString(preText)
                    val linkRangeStart = match.range.first
                    val linkRangeEnd = linkRangeStart + text.length
                    val linkClickHandler = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            view.onLinkClicked(linkUrl)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Keeps the link styled by the text appearance but without the default
                            // underline.
                            ds.isUnderlineText = false
                        }

                    }

                    // Exclusive bounds keep text inserted at either edge outside the clickable
                    // span.
                    spannableString.setSpan(linkClickHandler, linkRangeStart, linkRangeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    return spannableString
                }

                // The bullet format applies only when no link URL was given, since the link branch
                // returns first.
                if (textStyle == "BULLET") {
                    val formatString = view.context.getString(R.string.settings_bullet_placeholder)
                    return formatString.format(rawText)
                }
                return rawText
            } catch (throwable: Throwable) {
                // Any styling failure, such as a missing link tag, is logged and the unstyled raw
                // text, tags included, is returned.
                view.logger.logWarning(
                    "Unexpected error while styling text, use plainText directly.\n" + throwable.stackTraceToString()
                )
            }

            return rawText
        }

        internal const val DEFAULT_VALUE = 0

        private val LINK_PATTERN = "<link>(.+)</link>".toRegex()

    }
}
