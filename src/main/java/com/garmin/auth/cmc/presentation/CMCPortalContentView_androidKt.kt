/*
 * Hosts a web page in Compose and acts on the events and errors its view model emits.
 * CMCPortalContentView gets a CMCPortalViewModel from the store owner that WithViewModelStoreOwner
 * provides and passes it to CMCPortalScreen. CMCPortalScreen renders the view model's url through
 * CMCWebPage and shows alerts through CMCAlertDialog. While the lifecycle is at least STARTED, two
 * collectors drain the event and error channels. Events become view model actions, browser
 * intents, a background profile refresh or a scroll reset, or are passed to onEventReceived.
 * Errors go to onErrorReceived, except a missing MFA token, which starts an MFA activity whose
 * result returns through the activity launcher.
 */
package com.garmin.auth.cmc.presentation

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.catalog.library.search.SearchSwitchLambda
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.getOAuth2ITCredentials
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.ui.mfa.MFAPortalFlowActivity
import com.garmin.android.library.mobileauth.util.isWebViewInstalled
import com.garmin.auth.cmc.data.configuration.PortalConfiguration
import com.garmin.auth.cmc.data.configuration.buildUrl
import com.garmin.auth.cmc.data.model.CMCEvent
import com.garmin.auth.cmc.data.model.CMCPortalError
import com.garmin.auth.cmc.data.network.RefreshUserProfileWorker
import com.garmin.util.common.AndroidLoggerFactory
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds no state of its own: CMCPortalScreen composes it only while an alert is stored, so
 * dismissing means clearing that store.
 */
@Composable
internal fun CMCAlertDialog(alert: CMCEvent.Alert, onDismiss: () -> Unit) =
    with(alert) {
        // A type named ERROR is shown as "Error"; a null button label becomes an empty string. The
        // one button, like a tap outside, dismisses the alert.
        Dialog.simpleAlertDialog(
            title = type.name.lowercase().replaceFirstChar { it.uppercase() },
            message = message,
            confirmButtonText = button.orEmpty(),
            onConfirm = onDismiss,
            onDismiss = onDismiss,
        )
    }

/**
 * The body runs inside WithViewModelStoreOwner, given the configuration, so the view model below
 * lives in whatever store owner that call provides.
 */
@Composable
fun CMCPortalContentView(
    configuration: PortalConfiguration,
    modifier: Modifier = Modifier.fillMaxSize(),
    onEventReceived: (CMCEvent) -> Unit = {},
    onErrorReceived: (CMCPortalError) -> Unit = {},
) = WithViewModelStoreOwner(configuration) {
    val application = LocalContext.current
    // Throws IllegalStateException with this message when the composition has no store owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    // viewModel() returns the instance already in the owner's store if there is one, and the
    // initializer runs only on first creation, so a later configuration does not reach an existing
    // view model. The owner's default creation extras are used when it offers them, otherwise
    // CreationExtras.Empty.
    val viewModel =
        viewModel<CMCPortalViewModel>(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = InitializerViewModelFactoryBuilder()
                .apply { addInitializer(CMCPortalViewModel::class) { ViewModelFactory(configuration, application, 1)(null) as CMCPortalViewModel } }
                .build(),
            extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty,
        )

    CMCPortalScreen(viewModel = viewModel, modifier = modifier, onEventReceived = onEventReceived, onErrorReceived = onErrorReceived)
}

@Composable
internal fun CMCPortalScreen(
    viewModel: CMCPortalViewModel,
    modifier: Modifier,
    onEventReceived: (CMCEvent) -> Unit,
    onErrorReceived: (CMCPortalError) -> Unit,
) {
    val app = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Uses remember rather than rememberSaveable, so a shown alert survives recomposition but not
    // recreation of the activity.
    val alert = remember { mutableStateOf<CMCEvent.Alert?>(null) }
    // Stops collecting below STARTED; uiState keeps the last value it received.
    val uiState by viewModel.uiState.asStateFlow().collectAsStateWithLifecycle()
    // Shared with the WebView's verticalScroll modifier and with the OnPageLoad handler, which
    // resets it to the top.
    val scrollState = rememberScrollState()
    // The MFA activity launched by the error collector reports back here; the result is handed to
    // SearchSwitchLambda together with the view model and both callbacks.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result -> SearchSwitchLambda(viewModel, onErrorReceived, onEventReceived, 5)(result) },
        )

    // Keyed on Unit, so it starts once while this screen is composed; repeatOnLifecycle cancels
    // the collector below STARTED and restarts it on return, so events are not consumed while
    // stopped.
    LaunchedEffect(key1 = Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventChannel.receiveAsFlow().collect { event ->
                // Only events that end in handleNextEvent() let the view model go on to the next one
                when (event) {
                    is CMCEvent.Alert -> alert.value = event
                    CMCEvent.ReloadWebView -> viewModel.ReloadWebPageAction().run()
                    is CMCEvent.RegisterChildAccount -> viewModel.ChildRegistrationAction(event.guid).run()
                    is CMCEvent.GlobalSignOut -> viewModel.GlobalSignOutAction().run()
                    is CMCEvent.ExternalLink -> {
                        val urlStr = event.urlStr
                        try {
                            // URL() throws MalformedURLException for a string with no known
                            // protocol, for example one without a scheme, before any intent is
                            // built.
                            val uri = Uri.parse(URL(urlStr).toString())
                            ContextCompat.startActivity(app, Intent(Intent.ACTION_VIEW, uri), null)
                        } catch (e: MalformedURLException) {
                            AndroidLoggerFactory.createLogger("PortalScreen").error("CMCEvent.ExternalLink: invalid URL [$urlStr]", e)
                        } catch (e: ActivityNotFoundException) {
                            // A valid URL that no installed app can open is only logged.
                            AndroidLoggerFactory.createLogger("PortalScreen")
                                .warn("CMCEvent.ExternalLink: no Android activity found to handle 'Intent(Intent.ACTION_VIEW, $urlStr)'", null)
                        } finally {
                            // Runs after success and after either caught failure, so one bad link
                            // never blocks later events.
                            viewModel.handleNextEvent()
                        }
                    }

                    CMCEvent.ValidBirthDate -> {
                        // With a unique name and REPLACE, a refresh still waiting is swapped for
                        // this one, so repeated ValidBirthDate events leave one queued refresh,
                        // which runs only with a connected network.
                        WorkManager.getInstance(app)
                            .beginUniqueWork(
                                "RefreshUserProfileWorker",
                                ExistingWorkPolicy.REPLACE,
                                OneTimeWorkRequest.Builder(RefreshUserProfileWorker::class.java)
                                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                    .build(),
                            ).enqueue()
                        // The view model moves on before the caller is told, as in the other
                        // pass-through branches.
                        viewModel.handleNextEvent()
                        onEventReceived(event)
                    }

                    CMCEvent.OnPageLoad -> {
                        // scrollTo suspends until the new page is shown from the top, and only
                        // then is the next event released.
                        scrollState.scrollTo(0)
                        viewModel.handleNextEvent()
                        onEventReceived(event)
                    }

                    else -> {
                        viewModel.handleNextEvent()
                        onEventReceived(event)
                    }
                }
            }
        }
    }
    LaunchedEffect(key1 = Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.errorChannel.receiveAsFlow().collect { error ->
                if (error !is CMCPortalError.NoMFAToken) {
                    onErrorReceived(error)
                    return@collect
                }

                val itData = oAuth2ITData()
                // Null means fetching the credentials threw; the user is then reported as
                // unauthorized and no MFA flow starts.
                if (itData == null) {
                    onErrorReceived(CMCPortalError.Unauthorized)
                    return@collect
                }
                // The auto-login target is the configured portal URL built for the device's locale
                // code.
                val targetUri = URI(viewModel.configuration.buildUrl(MobileAuthUtil.getDeviceLocaleCode(app)))
                val environment = AuthenticationHelper.getEnvironment()
                val intent =
                    MFAPortalFlowActivity.createIntent(
                        context = app,
                        environment = environment,
                        autoLoginURI = targetUri,
                        credentialWrapper = CredentialWrapper(CredentialType.OAUTH2_IT, oAuth2ITData = itData),
                    )
                // The collector does not wait for the result; it goes straight on to the next
                // error while the launcher's onResult deals with the outcome.
                launcher.launch(intent)
            }
        }
    }

    // Scrolling lives on the WebView's own verticalScroll with the shared scrollState, which
    // OnPageLoad resets.
    Box(
        modifier = modifier, // DO NOT ADD VERTICAL_SCROLL HERE
        contentAlignment = Alignment.TopStart,
    ) {
        // A null url renders nothing. Without a WebView app the error is sent from composition, so
        // it is sent again on each recomposition while url is set.
        uiState.url?.also { url ->
            if (app.isWebViewInstalled()) CMCWebPage(url, scrollState, PortalCallbackFunction(viewModel, 0) as (String) -> Unit) else onErrorReceived(
                CMCPortalError.InoperableWebViewApp,
            )
        }
    }
    // Dismissing sets the state back to null, which removes the dialog on the next recomposition.
    alert.value?.also { CMCAlertDialog(alert = it) { alert.value = null } }
}

/**
 * The factory runs once per view. update calls loadUrl after creation and again whenever the
 * AndroidView recomposes, for example with a new url.
 */
@Composable
@SuppressLint("SetJavaScriptEnabled")
internal fun CMCWebPage(
    url: String,
    scrollState: ScrollState,
    onMessage: (String) -> Unit,
) = AndroidView(
    factory = { context ->
        // The portal page's JavaScript is enabled here; its messages reach the view model
        // through the page's GMNEventHandler interface.
        WebViewFunction(onMessage, 0)(context) as WebView
    },
    modifier = Modifier.verticalScroll(scrollState),
    update = { webView -> webView.loadUrl(url) },
)

// Null when the credentials can't be fetched
internal suspend fun oAuth2ITData() =
    runCatching { AuthenticationHelper.getOAuth2ITCredentials().itData }.getOrNull()
