/*
 * Shows the details of one connected partner app. The required token and capabilities come from
 * the launching intent, and the token also builds the view model. The Compose screen shows
 * loading, error or data views depending on the view model's details state, and overlays the
 * action request state on top of the data view. From the data view the user can toggle
 * capabilities, open the app's privacy policy, or confirm a disconnect. When the view model
 * reports the connection removed, the activity returns RESULT_OK with the removed token id and
 * finishes.
 */
package com.garmin.android.partner.datasharing.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.titleBarWithMenu
import com.garmin.android.partner.datasharing.PartnerDataSharingManager
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapabilitiesResponse
import com.garmin.android.partner.datasharing.networking.data.Error
import com.garmin.android.partner.datasharing.networking.data.Failed
import com.garmin.android.partner.datasharing.networking.data.InitialLoad
import com.garmin.android.partner.datasharing.networking.data.PartnerToken
import com.garmin.android.partner.datasharing.networking.data.Progress
import com.garmin.android.partner.datasharing.networking.data.Refresh
import com.garmin.android.partner.datasharing.networking.data.Succeeded
import com.garmin.android.partner.datasharing.networking.data.SucceededWithResult
import com.garmin.android.partner.datasharing.networking.data.Success
import com.garmin.android.partner.datasharing.ui.common.ConsentCapabilitiesView
import com.garmin.android.partner.datasharing.ui.common.ConsentContent
import com.garmin.android.partner.datasharing.ui.common.DataSharingTheme
import com.garmin.android.partner.datasharing.ui.common.ErrorView
import com.garmin.android.partner.datasharing.ui.common.LoadingView
import com.garmin.android.partner.datasharing.ui.common.backArrow
import com.garmin.android.partner.datasharing.ui.common.getBackDescriptor
import com.garmin.android.partner.datasharing.util.replaceAppName
import com.garmin.android.partner.datasharing.util.toTypeface

class ConnectedAppDetailsActivity : ComponentActivity() {

    /**
     * The "token" extra is read the first time the value is used, not at construction. The !!
     * throws NullPointerException if the extra is missing, so launching without a token crashes at
     * first use.
     */
    internal val tokenLazy = lazy { intent.getParcelableExtra<PartnerToken>("token")!! }
    /**
     * Same rule as the token: the "capabilities" extra (the key the list row puts) is required
     * and is read on first use.
     */
    private val consumerCapabilitiesLazy = lazy {
        intent.getParcelableExtra<ConsumerCapabilitiesResponse>(
            "capabilities"
        )!!
    }
    /**
     * The factory runs only when no view model exists yet in this activity's ViewModelStore. The
     * token is read then, and an instance kept across configuration changes is reused without
     * rereading it.
     */
    private val viewModel: ConnectedAppDetailsViewModel by viewModels {
        ConnectedAppDetailsViewModel.Factory(
            tokenLazy.value
        )
    }

    companion object {

        const val requestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first composition forces both lazy extras, so a missing token or capabilities extra
        // fails here.
        setContent {
            DataSharingTheme {
                Content(
                    viewModel,
                    tokenLazy.value,
                    consumerCapabilitiesLazy.value,
                    PartnerDataSharingManager.delegate.getSwitchColors(),
                )
            }
        }
    }

    /**
     * The details state picks the main view. The action request state is read alongside it but
     * only drawn inside the Success branch.
     */
    @Composable
    fun Content(
        viewModel: ConnectedAppDetailsProvider,
        token: PartnerToken,
        consumerCapabilitiesResponse: ConsumerCapabilitiesResponse,
        switchColors: SwitchColors,
    ) {
        // A null application name shows an empty title. Back goes through onBackPressedDispatcher,
        // so any registered back callbacks run before the default finish.
        Scaffold(topBar = {
            titleBarWithMenu(
                backArrow(),
                token.applicationName ?: "",
                navigateIconDescription = getBackDescriptor(),
                onNavigateClick = { onBackPressedDispatcher.onBackPressed() },
            )
        }) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null details value is treated like InitialLoad and Refresh: all three show the
                // loading view.
                val state = viewModel.connectedAppDetails.collectAsState().value
                val actionRequestState = viewModel.actionRequest.collectAsState()
                when (state) {
                    null, is InitialLoad, is Refresh -> {
                        LoadingView()
                    }

                    is Error -> {
                        // Retry asks the view model to reset, which drives the details state back
                        // through its load states.
                        ErrorView(retryAction = {
                            viewModel.reset()
                        })
                    }

                    is Success -> {
                        DataView(
                            state.result,
                            viewModel,
                            token,
                            consumerCapabilitiesResponse,
                            switchColors,
                        )

                        // The flag is keyed on the current action request value, so each new value
                        // starts it at false again. A fresh Failed always shows the dialog, and
                        // after OK it stays hidden, even across recreation, until the action state
                        // changes.
                        val actionRequestErrorDialogDisplayed =
                            rememberSaveable(actionRequestState.value) {
                                mutableStateOf(false)
                            }

                        when (val actionRequest = actionRequestState.value) {
                            Progress -> {
                                // This LoadingView is drawn in the same Box after the DataView, so
                                // it sits over the data while an action is in progress.
                                LoadingView()
                            }

                            Failed -> {
                                if (!actionRequestErrorDialogDisplayed.value) {
                                    Dialog.simpleAlertDialog(
                                        title = stringResource(id = R.string.error),
                                        message = stringResource(id = R.string.something_went_wrong),
                                        confirmButtonText = stringResource(id = R.string.ok),
                                        onConfirm = {
                                            actionRequestErrorDialogDisplayed.value = true
                                        },
                                    )
                                }
                            }

                            is SucceededWithResult -> {
                                when (actionRequest.result) {
                                    ConnectedAppDetailsViewModel.Result.ConnectionRemoved -> {
                                        // Keyed on the action request object, so setting the
                                        // result and finishing run once for that state, not on
                                        // every recomposition.
                                        LaunchedEffect(actionRequest) {
                                            val intent = Intent()
                                            // The caller receives the removed connection's token
                                            // id under "removedToken".
                                            intent.putExtra(
                                                "removedToken",
                                                tokenLazy.value.tokenId,
                                            )
                                            setResult(Activity.RESULT_OK, intent)
                                            finish() // exit current page
                                        }
                                    }

                                    // A SucceededWithResult with no result leaves the screen
                                    // unchanged.
                                    null -> Unit
                                }
                            }

                            // Succeeded without a result, and no action request at all, draw
                            // nothing extra over the data view.
                            Succeeded -> {
                            }

                            null -> {
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun DataView(
        connectedAppDetails: ConnectedAppDetailsViewModel.ConnectedAppDetails,
        viewModel: ConnectedAppDetailsProvider,
        token: PartnerToken,
        consumerCapabilitiesResponse: ConsumerCapabilitiesResponse,
        switchColors: SwitchColors
    ) {
        // Saved across configuration changes; it controls whether the disconnect confirmation
        // dialog is shown.
        val openDialog = rememberSaveable { mutableStateOf(false) }

        val appName = token.applicationName ?: ""
        val context = LocalContext.current

        // The revoke copy blocks are split by typeface. Bold blocks form the first text and
        // regular blocks the second, each joined with newlines after the app name is substituted.
        // For example, blocks [bold "A", regular "B", bold "C"] give "A\nC" and "B". Blocks of any
        // other typeface are dropped, null copies are skipped, and a missing headline or block
        // list becomes an empty string. Capability switch changes are sent to
        // viewModel.updateCapability.
        ConsentCapabilitiesView(
            Modifier.fillMaxSize(),
            token,
            consumerCapabilitiesResponse,
            connectedAppDetails.enabledCapabilities,
            ConsentContent(
                connectedAppDetails.consent.revokeHeadline?.replaceAppName(appName) ?: "",
                connectedAppDetails.consent.revokeCopyBlocks
                    ?.filter { it.toTypeface() == Typeface.DEFAULT_BOLD }
                    ?.mapNotNull { it.copy?.replaceAppName(appName) }
                    ?.joinToString(separator = "\n")
                    ?: "",
                connectedAppDetails.consent.revokeCopyBlocks
                    ?.filter { it.toTypeface() == Typeface.DEFAULT }
                    ?.mapNotNull { it.copy?.replaceAppName(appName) }
                    ?.joinToString(separator = "\n")
                    ?: ""
            ),
            switchColors,
            viewModel::updateCapability,
        ) {
            // This column is the trailing content slot handed to ConsentCapabilitiesView and holds
            // the action buttons.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label comes from the consent's revoke button text with the app name filled
                // in, or empty if absent. Clicking only opens the confirmation dialog; no request
                // is made yet.
                Button.Primary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 16.dp
                        ),
                    text = connectedAppDetails.consent.revokeConsentButton?.replaceAppName(
                        appName
                    ) ?: ""
                ) {
                    openDialog.value = true
                }
                // The privacy policy button appears only when the token has a non-null, non-blank
                // URL. The parsed Uri is opened with an ACTION_VIEW intent from the composition's
                // context.
                token.privacyPolicyUrl?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
                    ?.let { privacyPolicyUri ->
                        Button.Tertiary(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 8.dp
                                ),
                            text = stringResource(
                                id = R.string.app_privacy_policy, appName
                            ),
                        ) {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    privacyPolicyUri,
                                )
                            )
                        }
                    }
            }
        }

        if (openDialog.value) {
            // Confirming closes the dialog before passing the consent to
            // viewModel.showConsentText. Cancel or dismiss only closes it.
            Dialog.simpleAlertDialog(
                title = stringResource(id = R.string.disconnect_from_app, appName),
                message = stringResource(id = R.string.disconnect_message, appName),
                confirmButtonText = stringResource(id = R.string.disconnect),
                onConfirm = {
                    openDialog.value = false
                    viewModel.showConsentText(connectedAppDetails.consent)
                },
                cancelText = stringResource(id = R.string.cancel),
                onDismiss = {
                    openDialog.value = false
                }
            )
        }
    }
}
