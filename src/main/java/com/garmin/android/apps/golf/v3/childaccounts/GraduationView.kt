/*
 * Renders a full-height screen listing consent types with a header image, a support-centre note
 * and a continue button, backed by GraduationViewModel. GraduationView asks the view model to load
 * consent texts whenever the requested list changes, then collects four of its state flows. Each
 * requested type is drawn by ConsentTypeRow, which picks a title and subtitle per type and turns
 * part of the subtitle into a link taken from the loaded consents. Continue asks the view model to
 * grant the consents and passes it the completion callback. Progress and the two failure states
 * appear as a loading indicator or retry dialogs.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.dto.gc.consent.ConsentTextDTO
import com.garmin.android.apps.golf.v3.childaccounts.viewmodel.GraduationViewModel
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.check
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Draws one consent row: a check icon, then a title and a subtitle stacked in a column. The titles
 * use string resources, and the subtitle's link URL comes from the first consentLinks entry of the
 * matching item in consents. Before consents load, or when no item matches, the subtitle is plain
 * text with no link.
 */
@Composable
private fun ConsentTypeRow(type: GraduationConsentType, consents: List<ConsentTextDTO>) {
    val dimensions = Gds.defaultDimensions.spacing
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The check is decorative: it has a null content description and clearAndSetSemantics, so
        // accessibility services skip it and read only the texts.
        Icon(
            imageVector = GdsIcons.check,
            contentDescription = null,
            tint = ComposeUtils.tintColor(),
            modifier = Modifier
                .padding(end = dimensions.mediumLarge)
                .clearAndSetSemantics { },
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensions.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // The when has no else branch, so every GraduationConsentType value must have a branch
            // here and in the subtitle when below.
            val titleText = when (type) {
                GraduationConsentType.CONNECT_PRIVACY -> stringResource(
                    R.string.garmin_connect_privacy_policy,
                )
                // The Golf consent reuses the Connect text with the product name swapped
                GraduationConsentType.GOLF_PRIVACY -> stringResource(
                    R.string.garmin_connect_privacy_policy,
                ).replace(
                    "Garmin Connect",
                    "Garmin Golf",
                )
                GraduationConsentType.GOLF_EXCHANGE -> androidx.compose.ui.res.stringResource(
                    R.string.privacy_storage_processing,
                )
            }
            Text(
                text = titleText,
                style = Gds.defaultType
                    .bodyLarge
                    .withPrimaryColor(),
            )

            val linkColor = ComposeUtils.linkColor()
            val subtitle = when (type) {
                GraduationConsentType.CONNECT_PRIVACY -> {
                    val prefix = stringResource(id = R.string.by_pressing_the_button)
                    val linkText = stringResource(id = R.string.garmin_connect_privacy_policy)
                    // indexOf gives the first place the title text appears inside the prefix
                    // sentence. If a translation rewords it, the result is -1 and the link is
                    // skipped rather than placed at a wrong range.
                    val startIndex = prefix.indexOf(
                        linkText,
                    )
                    // The URL is the first link of the consent whose consentTypeId equals
                    // CONNECT_PRIVACY's. A null anywhere in the chain leaves link null.
                    val link = consents.find {
                        it.consentTypeId == GolfConsentFeature.CONNECT_PRIVACY.consentTypeId
                    }?.consentLinks?.firstOrNull()?.url
                    buildAnnotatedString {
                        append(prefix)
                        // The link needs both a URL and a match. For example, if linkText has 16
                        // characters and is found at index 30, characters 30 to 45 become
                        // clickable, since addLink's end index 46 is exclusive.
                        if (link != null && startIndex >= 0) {
                            addLink(
                                LinkAnnotation.Url(
                                    url = link,
                                    styles = TextLinkStyles(
                                        SpanStyle(color = linkColor),
                                    ),
                                ),
                                startIndex,
                                startIndex + linkText.length,
                            )
                        }
                    }
                }
                GraduationConsentType.GOLF_PRIVACY -> {
                    // The prefix and the link text get the same name swap. That keeps the swapped
                    // title findable inside the swapped sentence, so indexOf can still match.
                    val prefix = stringResource(id = R.string.by_pressing_the_button).replace(
                        "Garmin Connect",
                        "Garmin Golf",
                    )
                    val linkText = stringResource(id = R.string.garmin_connect_privacy_policy)
                        .replace(
                            "Garmin Connect",
                            "Garmin Golf",
                        )
                    val startIndex = prefix.indexOf(
                        linkText,
                    )
                    // For this type the URL comes from the consent whose id is CCSL's, not the
                    // privacy consent used by the first branch.
                    val link = consents.find {
                        it.consentTypeId == GolfConsentFeature.CCSL.consentTypeId
                    }?.consentLinks?.firstOrNull()?.url
                    buildAnnotatedString {
                        append(prefix)
                        if (link != null && startIndex >= 0) {
                            addLink(
                                LinkAnnotation.Url(
                                    url = link,
                                    styles = TextLinkStyles(
                                        SpanStyle(color = linkColor),
                                    ),
                                ),
                                startIndex,
                                startIndex + linkText.length,
                            )
                        }
                    }
                }
                // This type has no link. It is wrapped in an annotated string only so every branch
                // yields the same type for Text.
                GraduationConsentType.GOLF_EXCHANGE -> {
                    buildAnnotatedString {
                        append(stringResource(id = R.string.this_permission_is_needed))
                    }
                }
            }
            Text(
                text = subtitle,
                style = Gds.defaultType
                    .labelLarge
                    .withSecondaryColor(),
            )
        }
    }
}

/**
 * Hosts the screen. consentsNeeded fixes both which rows appear and what gets loaded.
 * onGraduationComplete is never called directly here; it is only handed to grantConsents.
 */
@Composable
internal fun GraduationView(
    onGraduationComplete: () -> Unit,
    consentsNeeded: List<GraduationConsentType>,
    viewModel: GraduationViewModel = viewModel(),
) {
    // consents is passed to every row. The other three flags drive the loading indicator and the
    // two retry dialogs at the end.
    val consents by viewModel.consentTexts.collectAsStateWithLifecycle()
    val consentGrantInProgress by viewModel.granting.collectAsStateWithLifecycle()
    val grantFailed by viewModel.grantFailed.collectAsStateWithLifecycle()
    val needsConsent by viewModel.needsConsent.collectAsStateWithLifecycle()

    // The effect is keyed on the list, so it runs again only when consentsNeeded changes by
    // equality, not on every recomposition. A running load is cancelled if the screen leaves
    // composition.
    LaunchedEffect(consentsNeeded) {
        viewModel.loadConsents(consentsNeeded)
    }

    val dimensions = Gds.defaultDimensions.spacing
    val supportLink = stringResource(R.string.garmin_support_center)
    // supportLink is passed as the format argument, so infoText contains it. The search below then
    // finds the part to turn into a link.
    val infoText = androidx.compose.ui.res.stringResource(R.string.you_can_manage_these, supportLink)

    val supportCenterText = buildAnnotatedString {
        append(infoText)
        val startIndex = infoText.indexOf(
            supportLink,
        )
        // If a translated sentence drops the placeholder, startIndex is -1 and the note shows with
        // no link.
        if (startIndex >= 0) {
            addLink(
                LinkAnnotation.Url(
                    url = "https://support.golfapp.example/ql/?focus=topics",
                    styles = TextLinkStyles(
                        SpanStyle(color = ComposeUtils.linkColor()),
                    ),
                ),
                startIndex,
                startIndex + supportLink.length,
            )
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().background(ComposeUtils.backgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // aspectRatio 1.25 is width over height, so on a 400 px wide screen the image is 320
            // px tall. Crop fills that box and trims any overflow.
            Image(
                painter = painterResource(id = R.drawable.empty_state_child_account_background),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(1.25f).clearAndSetSemantics { },
                contentScale = ContentScale.Crop,
            )
            // This overlay matches the image's bounds. It stays transparent over the top three
            // quarters and fades to the background colour in the last quarter, so the image blends into the
            // content below.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.75f to Color.Transparent,
                            1f to Gds.colors.backgrounds.base,
                        ),
                    ),
            )
        }
        // weight(1f) gives this column all height left below the image. The inner weighted column
        // scrolls, so the continue button stays at the bottom and never scrolls away.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Modifier order matters here: the background is drawn before the padding, so the
            // padded margin is filled too. The scroll is applied before both, so padding and
            // content scroll together.
            Column(
                modifier = Modifier.weight(1f)
                    .verticalScroll(rememberScrollState())
                    .background(ComposeUtils.backgroundColor())
                    .padding(dimensions.large),
                verticalArrangement = Arrangement.spacedBy(dimensions.large),
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(dimensions.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.you_now_manage_your),
                        style = Gds.defaultType
                            .titleMedium.withPrimaryColor(),
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = stringResource(R.string.the_following_permissions_were),
                        style = Gds.defaultType
                            .titleSmall
                            .withPrimaryColor()
                            .copy(
                                fontWeight = FontWeight.SemiBold,
                            ),
                        textAlign = TextAlign.Center,
                    )
                }
                // Rows follow the order of consentsNeeded. A type listed twice is drawn twice.
                consentsNeeded.forEach {
                    ConsentTypeRow(it, consents)
                }
                Text(
                    text = supportCenterText,
                    style = Gds.defaultType
                        .labelLarge
                        .withSecondaryColor(),
                )
            }
            // The consents loaded for the list shown above are granted. onGraduationComplete is not
            // called here; it is handed to the view model.
            Button.Primary(
                onClick = {
                    viewModel.grantConsents(onGraduationComplete)
                },
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = dimensions.large, vertical = dimensions.extraLarge),
                text = stringResource(R.string.lbl_common_continue),
            )
        }
    }
    // The indicator is shown only while the granting flow is true. Nothing here prevents pressing
    // continue again during a grant.
    if (consentGrantInProgress) {
        GolfLoadingIndicator(true)
    }
    // Retry repeats the grant with the same callback. The dialog closes only when the view model
    // clears grantFailed, since onConfirm changes no local state.
    if (grantFailed) {
        Dialog.simpleAlertDialog(
            title = stringResource(R.string.common_no_network_connection_generic_error),
            message = stringResource(R.string.please_try_again),
            confirmButtonText = stringResource(R.string.common_retry),
            onConfirm = {
                viewModel.grantConsents(onGraduationComplete)
            },
        )
    }
    // This dialog offers a retry of loading rather than granting, and reuses the same generic
    // error texts. It too stays until the view model resets needsConsent.
    if (needsConsent) {
        Dialog.simpleAlertDialog(
            title = stringResource(R.string.common_no_network_connection_generic_error),
            message = stringResource(R.string.please_try_again),
            confirmButtonText = stringResource(R.string.common_retry),
            onConfirm = {
                viewModel.loadConsents(consentsNeeded)
            },
        )
    }
}
