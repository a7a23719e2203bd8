/*
 * Shows a consent screen for connecting a partner application through an OAuth-style handshake,
 * then sends the user back to the partner through a callback URI. onCreate builds the Compose tree
 * with the view model acting as the ConnectAppProvider. Content collects two flows from that
 * provider, appDetailsRequest for the screen data and actionRequest for the result of the connect
 * action, and picks a view from their states. DataView renders the consent text and the capability
 * switches, and forwards toggles and the grant to the provider. The reject button, the unsupported
 * screen and a successful connect each build a callback URI with buildCallbackUri, open it and
 * finish the task.
 */
package com.garmin.android.partner.datasharing.ui

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import coil3.compose.AsyncImage
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.PartnerDataSharing
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.Warning
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.titleBarWithMenu
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.partner.datasharing.PartnerDataSharingManager
import com.garmin.android.partner.datasharing.networking.data.Error
import com.garmin.android.partner.datasharing.networking.data.Failed
import com.garmin.android.partner.datasharing.networking.data.InitialLoad
import com.garmin.android.partner.datasharing.networking.data.PartnerToken
import com.garmin.android.partner.datasharing.networking.data.Progress
import com.garmin.android.partner.datasharing.networking.data.Refresh
import com.garmin.android.partner.datasharing.networking.data.Succeeded
import com.garmin.android.partner.datasharing.networking.data.SucceededWithResult
import com.garmin.android.partner.datasharing.networking.data.Success
import com.garmin.android.partner.datasharing.ui.common.backArrow
import com.garmin.android.partner.datasharing.ui.common.ConsentCapabilitiesView
import com.garmin.android.partner.datasharing.ui.common.ConsentContent
import com.garmin.android.partner.datasharing.ui.common.DataSharingTheme
import com.garmin.android.partner.datasharing.ui.common.ErrorView
import com.garmin.android.partner.datasharing.ui.common.LoadingView
import com.garmin.android.partner.datasharing.ui.common.emphasized
import com.garmin.android.partner.datasharing.ui.common.getBackDescriptor
import com.garmin.android.partner.datasharing.util.openUri
import com.garmin.android.partner.datasharing.util.replaceAppName
import com.garmin.android.partner.datasharing.util.toTypeface

/**
 * This is the activity that is shown to the user when connecting an application.
 *
 * This activity displays a text representation of the capabilities being shared with the
 * application that is initiating the connection. The consent strings that are displayed are
 * modified so that the application name is inserted where tags indicate.
 */
class ConnectAppActivity : ComponentActivity() {
    /**
     * A missing extra falls back to an empty string, so the view model factory and the oauth_token
     * query parameter always get a non-null value; like the other extras, it is read once, on
     * first use.
     */
    private val oauthToken by lazy { intent.getStringExtra(PartnerDataSharing.EXTRA_OAUTH_TOKEN) ?: "" }
    /**
     * Null here lets buildCallbackUri fall back to the partner token's own callback URL.
     */
    private val callbackUrl by lazy { intent.getStringExtra(PartnerDataSharing.EXTRA_CALLBACK_URL) }
    /**
     * The view model is built by its Factory from the token, and viewModels keeps the same
     * instance across configuration changes.
     */
    private val viewModel by viewModels<ConnectAppViewModel> { ConnectAppViewModel.Factory(oauthToken) }
    /**
     * The extra defaults to supported when it is absent, so only an explicit false shows the
     * feature-not-supported screen.
     */
    private val isFeatureNotSupported by lazy {
        !intent.getBooleanExtra(PartnerDataSharing.EXTRA_FEATURE_SUPPORTED, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switch colours come from PartnerDataSharingManager's delegate rather than from
        // DataSharingTheme.
        setContent {
            DataSharingTheme {
                Content(
                    provider = viewModel,
                    oauthToken = oauthToken,
                    callbackUrl = callbackUrl,
                    switchColors = PartnerDataSharingManager.delegate.getSwitchColors(),
                )
            }
        }
    }

    /**
     * Picks the screen from the details state. InitialLoad, Refresh or no value yet shows loading.
     * Success shows the consent view or the feature-not-supported view. Error shows the
     * unsupported screen for AuthProhibitedException, and otherwise a retry view that calls
     * provider.refresh(). While the consent view is shown, the action state adds an overlay on
     * top: a loading view during Progress, an alert on Failed, and on success a redirect back to
     * the partner with the verifier.
     */
    @Composable
    fun Content(
        provider: ConnectAppProvider,
        oauthToken: String,
        callbackUrl: String?,
        switchColors: SwitchColors,
    ) {
        // rememberSaveable keeps the verifier across recreation, and orEmpty turns a missing extra
        // into a non-null String that is passed to connectApp and appended to the success
        // callback.
        val oauthVerifier = rememberSaveable {
            intent.getStringExtra(PartnerDataSharing.EXTRA_OAUTH_VERIFIER).orEmpty()
        }
        // The title bar reads this state too, so it shows the application name once a partner
        // token is present and an empty title otherwise.
        val states = provider.appDetailsRequest.collectAsState()

        Scaffold(
            topBar = {
                titleBarWithMenu(
                    navigateIcon = backArrow(),
                    navigateIconDescription = getBackDescriptor(),
                    title = states.value?.result?.partnerToken?.applicationName.orEmpty(),
                    onNavigateClick = { onBackPressedDispatcher.onBackPressed() },
                )
            }
        ) { innerPadding ->
            Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.TopStart) {
                // Only the Success branch reads this state; in every other branch the action
                // result is ignored.
                val actionStates = provider.actionRequest.collectAsState()
                when (val state = states.value) {
                    is InitialLoad, is Refresh, null -> LoadingView()
                    is Success -> if (isFeatureNotSupported) {
                        val info = state.result.partnerToken
                        FeatureNotSupportedView(info.applicationName.orEmpty(), info.companyName)
                    } else {
                        DataView(
                            appDetails = state.result,
                            provider = provider,
                            oauthToken = oauthToken,
                            callbackUrl = callbackUrl,
                            oauthVerifier = oauthVerifier,
                            switchColors = switchColors,
                        )
                        // Keyed on the action state, so each new action state gets a fresh false
                        // flag, and a failure that follows another state shows the dialog again
                        // even after an earlier one was dismissed.
                        val dialogDismissed = rememberSaveable(actionStates.value) { mutableStateOf(false) }
                        when (actionStates.value) {
                            // The loading view is drawn in the same Box after DataView, so it sits
                            // over the consent content while the connect request runs.
                            Progress -> LoadingView()
                            Failed -> if (!dialogDismissed.value) {
                                Dialog.simpleAlertDialog(
                                    title = stringResource(R.string.error),
                                    message = stringResource(R.string.something_went_wrong),
                                    confirmButtonText = stringResource(R.string.ok),
                                    onConfirm = {
                                        dialogDismissed.value = true
                                    }
                                )
                            }

                            // Both success forms redirect the same way; the result carried by
                            // SucceededWithResult is not used here.
                            Succeeded, is SucceededWithResult -> {
                                val context = LocalContext.current
                                // Keyed on the action state, so the redirect runs once per success
                                // rather than on every recomposition.
                                LaunchedEffect(actionStates.value) {
                                    // Passing state.result.partnerToken lets the partner's own
                                    // callback URL serve when the intent had none, and the
                                    // verifier is included here, unlike on the reject path.
                                    val callbackUri = buildCallbackUri(
                                        oauthToken = oauthToken,
                                        callbackUrl = callbackUrl,
                                        partnerToken = state.result.partnerToken,
                                        oauthVerifier = oauthVerifier,
                                    )
                                    context.openUri(callbackUri)
                                    // After handing control back to the partner, this screen and
                                    // its task are closed rather than left for the user to return
                                    // to.
                                    finishAndRemoveTask()
                                }
                            }

                            // No action has been taken yet, so only the consent view is shown.
                            null -> Unit
                        }
                    }

                    is Error -> when (val error = state.error) {
                        is ConnectAppViewModel.AuthProhibitedException -> {
                            // The exception carries the partner token, so the user can still be
                            // sent back to the partner, without a verifier.
                            UnsupportedView(
                                error.partnerToken,
                                oauthToken,
                                callbackUrl,
                            )
                        }

                        else -> ErrorView(retryAction = { provider.refresh() })
                    }
                }
            }
        }
    }

    /**
     * Builds a ConsentContent from the consent copy, inserting the application name through
     * replaceAppName, and puts the grant, reject and optional privacy-policy buttons below the
     * capability list. Toggles and the grant go through the provider. The grant only starts the
     * connect request; the redirect happens later in Content, once actionRequest reports success.
     */
    @Composable
    fun DataView(
        appDetails: ConnectAppViewModel.AppDetails,
        provider: ConnectAppProvider,
        oauthToken: String,
        callbackUrl: String?,
        oauthVerifier: String,
        switchColors: SwitchColors,
    ) {
        val context = LocalContext.current
        val appName = appDetails.partnerToken.applicationName.orEmpty()
        val modifier = Modifier.fillMaxSize()
        val partnerToken = appDetails.partnerToken
        val caps = appDetails.capabilities
        val enabledCaps = appDetails.enabledCapabilities
        val consent = appDetails.consent
        // Copy blocks are split by typeface: bold blocks form the body and regular blocks form the
        // disclaimer, each joined with newlines. Blocks in any other typeface, or with no copy,
        // are dropped. For example, blocks [bold A, regular B, bold C] give the body "A\nC" and
        // the disclaimer "B".
        val consentContent = ConsentContent(
            headline = consent.headline?.replaceAppName(appName).orEmpty(),
            body = consent.consentCopyBlocks?.filter { it.toTypeface() == Typeface.DEFAULT_BOLD }
                ?.mapNotNull { it.copy?.replaceAppName(appName) }
                ?.joinToString(separator = "\n")
                .orEmpty(),
            disclaimer = consent.consentCopyBlocks?.filter { it.toTypeface() == Typeface.DEFAULT }
                ?.mapNotNull { it.copy?.replaceAppName(appName) }
                ?.joinToString(separator = "\n")
                .orEmpty(),
        )

        // The trailing lambda supplies the button column that ConsentCapabilitiesView shows with
        // the capabilities.
        ConsentCapabilitiesView(
            modifier = modifier,
            partnerToken = partnerToken,
            capabilities = caps,
            enabledCapabilities = enabledCaps,
            consentContent = consentContent,
            switchColors = switchColors,
            onCapabilityToggled = { capability, enabled -> provider.updateCapability(capability, enabled) },
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                // Granting sends the token and verifier to the provider, and the outcome comes
                // back through actionRequest.
                Button.Primary(
                    text = consent.grantButton?.replaceAppName(appName).orEmpty(),
                    onClick = { provider.connectApp(oauthToken, oauthVerifier) },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                )
                // Unlike the grant, this button does not call the provider; it redirects at once
                // and closes the task.
                Button.Secondary(
                    text = consent.rejectButton?.replaceAppName(appName).orEmpty(),
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    onClick = {
                        // Returns to the partner without a verifier
                        context.openUri(buildCallbackUri(oauthToken, callbackUrl, appDetails.partnerToken, null))
                        finishAndRemoveTask()
                    },
                )
                // A null or blank privacy-policy URL hides this button entirely.
                appDetails.partnerToken.privacyPolicyUrl.takeIf { !it.isNullOrBlank() }?.toUri()?.let {
                    Button.Tertiary(
                        text = stringResource(R.string.app_privacy_policy, appName),
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        onClick = { context.openUri(it) },
                    )
                }
            }
        }
    }

    /**
     * Shown instead of the consent view when the intent says the feature is not supported. It has
     * no buttons of its own, so the user leaves only through the title bar's back action.
     */
    @Composable
    fun FeatureNotSupportedView(appName: String, companyName: String?) {
        Box(
            modifier = Modifier.padding(Gds.defaultDimensions.spacing.large).fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                companyName?.also {
                    AsyncImage(
                        model = it,
                        contentDescription = null
                    )
                }
                Text(
                    text = stringResource(R.string.feature_not_supported),
                    textAlign = TextAlign.Center,
                    style = withPrimaryColor(Gds.defaultType.titleSmall.emphasized())
                )
                Text(
                    text = stringResource(R.string.child_account_not_supported, appName),
                    textAlign = TextAlign.Center,
                    style = withSecondaryColor(Gds.defaultType.bodyLarge)
                )
            }
        }
    }

    /**
     * Declared as a BoxScope extension so it can centre itself inside Content's Box. Its single
     * action returns to the partner without a verifier and closes the task.
     */
    @Composable
    fun BoxScope.UnsupportedView(
        partnerTokenResult: PartnerToken,
        oauthToken: String,
        callbackUrl: String?,
    ) {
        val context = LocalContext.current
        val appName = partnerTokenResult.applicationName.orEmpty()

        emptyStateWithIcon(
            modifier = Modifier.align(Alignment.Center),
            vector = GdsIcons.Warning,
            title = stringResource(R.string.connection_not_supported),
            message = stringResource(R.string.connection_not_supported_message, appName),
            primaryText = stringResource(R.string.return_to_partner, appName),
            onPrimaryClick = {
                val uri = buildCallbackUri(
                    oauthToken = oauthToken,
                    callbackUrl = callbackUrl,
                    partnerToken = partnerTokenResult,
                    oauthVerifier = null,
                )
                context.openUri(uri)
                finishAndRemoveTask()
            },
        )
    }

    /**
     * Builds the URI that redirects the user back to the partner app, using the given callback URL,
     * else the partner's callbackUrl, else a fallback address.
     */
    fun buildCallbackUri(
        oauthToken: String,
        callbackUrl: String?,
        partnerToken: PartnerToken,
        oauthVerifier: String?
    ): Uri {
        val uri = (callbackUrl
            ?: partnerToken.callbackUrl
            ?: "https://www.google.com").toUri()
        // buildUpon keeps any query the callback URL already has and appends these parameters
        // after it.
        val builder = uri.buildUpon()
        builder.appendQueryParameter("oauth_token", oauthToken)
        // A null verifier leaves the parameter out, which the reject and unsupported paths rely
        // on.
        oauthVerifier?.let { builder.appendQueryParameter("oauth_verifier", it) }
        return builder.build()
    }
}
