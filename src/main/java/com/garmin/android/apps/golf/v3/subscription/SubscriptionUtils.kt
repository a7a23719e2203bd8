/*
 * Formats subscription prices and builds the membership compatibility disclaimer. Both price
 * helpers work the same way. They format a raw number with the currency format of the default
 * locale under the given currency code, with at most two fraction digits. On a null code they
 * return the DTO's preformatted string, and on any exception they log the failure and return that
 * string. The disclaimer composable resolves its strings from resources and turns the learn-more
 * part of the text into a styled link.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionConstants
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.subscriptions.dto.DiscountDTO
import com.garmin.subscriptions.dto.FeeDetailDTO
import java.text.NumberFormat
import java.util.Currency

object SubscriptionUtils {

    /**
     * Formats the raw discount in the given currency code using the device's default locale, with at
     * most two fraction digits. For example, 4.99 with "USD" under a US locale gives "$4.99". A
     * null or unrecognised code falls back to formatted, which may itself be null.
     */
    fun DiscountDTO.getFormattedDiscountPrice(currencyCode: String?): String? {
        if (currencyCode != null) {
            try {
                // Currency.getInstance throws for a code that is not a known currency code, and
                // the catch below turns that into a logged fallback to formatted.
                val currency = Currency.getInstance(currencyCode)
                if (currency != null) {
                    val currencyFormat = NumberFormat.getCurrencyInstance()
                    currencyFormat.maximumFractionDigits = 2
                    currencyFormat.currency = currency
                    return currencyFormat.format(raw)
                }
            } catch (e: Exception) {
                ScorecardShotsMapCallbacks.logError(
                    "Failed to format discount price for subscription: ",
                    e.message,
                    "SubscriptionUtils"
                )
            }
        }
        // Fall back to the preformatted value when the currency cannot be used
        return formatted
    }

    @Composable
    fun getMembershipCompatibilityDisclaimer(showUnderline: Boolean): AnnotatedString {
        val membershipName = stringResource(id = R.string.golf_lbl_garmin_golf_membership)
        // The learn-more text is built from its resource with a fixed argument. The same resolved
        // string is then searched for inside the full disclaimer, so both must resolve
        // identically.
        val learnMoreText = stringResource(id = R.string.learn_more_hyperlink, "Vendor.example")
        val fullText = stringResource(
            id = R.string.membership_compatibility_disclaimer,
            membershipName,
            learnMoreText
        )

        return buildAnnotatedString {
            append(fullText)
            // The link covers the first occurrence of the learn-more text. For example, if a
            // 10-character learn-more part starts at index 30 of a 40-character disclaimer, the
            // link spans 30 to 40.
            val startIndex = fullText.indexOf(learnMoreText)
            val endIndex = startIndex + learnMoreText.length

            addLink(
                url = LinkAnnotation.Url(
                    url = SubscriptionConstants.compatibilityLearnMoreUrl.toString(),
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = ComposeUtils.linkColor(),
                            textDecoration = if (showUnderline) TextDecoration.Underline else null
                        )
                    )
                ),
                start = startIndex,
                end = endIndex
            )
        }
    }

    /**
     * Formats rawAmount the same way as the discount helper and falls back to formattedAmount. For
     * example, a null currency code returns formattedAmount unchanged without logging anything.
     */
    fun FeeDetailDTO.getFormattedPrice(currencyCode: String?): String? {
        if (currencyCode != null) {
            try {
                val currency = Currency.getInstance(currencyCode)
                if (currency != null) {
                    val currencyFormat = NumberFormat.getCurrencyInstance()
                    currencyFormat.maximumFractionDigits = 2
                    currencyFormat.currency = currency
                    return currencyFormat.format(rawAmount)
                }
            } catch (e: Exception) {
                ScorecardShotsMapCallbacks.logError(
                    "Failed to format price for subscription: ",
                    e.message,
                    "SubscriptionUtils"
                )
            }
        }
        // Fall back to the preformatted value when the currency cannot be used
        return formattedAmount
    }
}
