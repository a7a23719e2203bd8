/*
 * Bundles many small UI event handlers into one zero-argument function object, so a screen can
 * hand over a callback that closes over exactly two values. The integer kind picks a branch in
 * invoke, and each branch casts first and second to the types it expects, then updates state,
 * logs, navigates or forwards to another callback. The caller must pair each kind with values of
 * the matching types. Kind 22 is the only branch that returns a computed value, a Pair; every
 * other branch returns Unit. Kinds not listed, including negative ones, fall to the branch that
 * removes a device connection callback.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.AnalyticsHelper
import com.garmin.analytics.AnalyticsLogger
import com.garmin.analytics.AnalyticsParameter
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.enums.FeedbackAction
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.util.CopyrightUtil
import com.garmin.android.apps.golf.util.PlayStoreUtil
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.navigation.navigateToGolfActivityDetails
import com.garmin.android.apps.golf.v3.childaccounts.viewmodel.GraduationViewModel
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import com.garmin.android.apps.golf.v3.feedback.FeedbackOption
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo
import com.garmin.android.apps.golf.v3.profile.mybag.DropdownItem
import com.garmin.android.apps.golf.v3.profile.navigation.DeepLinkDestination
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.ProductSupportItem
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.PrivacyScreenViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackEvent
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackFeatureType
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderUtil
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackSelections
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.RateData
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.SubscriptionUserFeedback
import com.garmin.android.apps.golf.v3.shotMap.data.ShotItem
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties
import com.garmin.android.apps.golf.v3.ui.GolfAppState
import com.garmin.android.apps.golf.v3.ui.common.data.AppPromoScreenParams
import com.garmin.android.apps.ui.swipe.DismissActions
import com.garmin.android.apps.ui.swipe.SwipeDirection
import com.garmin.android.device.passcode.PasscodeLogger
import com.garmin.android.device.passcode.data.NfcDevicePasscodeRepository
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.lib.garminmobileanalytics.OperationSystemInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.camat.map.MapEnvironment
import com.garmin.net.omtanalytics.OmtAnalytics
import org.joda.time.DateTime
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

/**
 * Runs one of several captured UI actions; [kind] selects the action and
 * [first] / [second] hold the values it works on.
 */
class ChildAccountsActionRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * Builds the deep-link handler (kind 23) from the launching intent and the app state; the
     * NavGraphBuilder argument is accepted but not kept.
     */
    constructor(intent: Intent?, builder: NavGraphBuilder, appState: GolfAppState) : this(23, intent, appState)

    /**
     * Each call re-reads the captured values, so mutable holders such as MutableState or
     * Ref.IntRef give their current contents at call time, not at construction. A value of the
     * wrong type fails at its cast with ClassCastException, or, for generic types whose arguments
     * are not checked at runtime, at first use.
     */
    override operator fun invoke(): Any? {
        var htmlContent = ""
        var encoded: String? = null
        var result: String? = null
        when (kind) {
            0 -> {
                val callback = first as GraduationViewModel
                val consent = second as Function0<Unit>
                // Clears the earlier failure flag before retrying, so a failure shown from a
                // previous attempt does not linger while the new grant runs.
                callback.mutableGrantFailed.value = false
                // The completion callback is not passed straight through but wrapped in
                // OptionalCallbackInvoker with kind 1.
                callback.grantConsents(OptionalCallbackInvoker(consent, 1))
            }
            1 -> {
                val callback = first as GraduationViewModel
                val consent = second as List<GraduationConsentType>
                // Hides the consent prompt before loading the chosen consent types.
                callback.mutableNeedsConsent.value = false
                callback.loadConsents(consent)
            }
            2 -> {
                // A null callback is allowed here and in kind 3; the row is then ignored and
                // nothing happens.
                val callback = first as Function1<EditRowState, Unit>?
                val row = second as EditRowState
                callback?.invoke(row)
            }
            3 -> {
                val callback = first as Function1<RowState, Unit>?
                val row = second as RowState
                callback?.invoke(row)
            }
            4 -> {
                val action = first as FeedbackOption
                val feedbackOptionAction = second as Function1<FeedbackOption, Unit>
                // The when covers all three feedback options, so each choice is logged to Firebase
                // under its matching action before the caller's callback sees the same option.
                val firebaseFeedback = when (action) {
                    FeedbackOption.Satisfied -> FeedbackAction.GOOD_EXPERIENCE
                    FeedbackOption.Neutral -> FeedbackAction.NEUTRAL_EXPERIENCE
                    FeedbackOption.Unsatisfied -> FeedbackAction.BAD_EXPERIENCE
                }
                FirebaseEvent.logFeedbackAction(firebaseFeedback)
                feedbackOptionAction.invoke(action)
            }
            5 -> {
                val context = first as Context
                val showError = second as Function0<Unit>
                try {
                    // The app context checks whether the Connect IQ package is installed;
                    // getPackageInfo throws when it is not, which shows the error and returns
                    // before any launch is tried.
                    GarminGolfApplication.appContext.packageManager.getPackageInfo("com.garmin.connectiq", 0)
                } catch (_: Exception) {
                    showError()
                    return Unit
                }
                val packageManager = context.packageManager
                val storeInfo = PlayStoreUtil.AppLinkInfo.GARMIN_CONNECT
                // Even when the package is present, it may have no launchable activity; a null
                // intent then also shows the error instead of starting an activity.
                val appIntent = packageManager.getLaunchIntentForPackage("com.garmin.connectiq")
                if (appIntent != null) context.startActivity(appIntent) else showError()
            }
            6 -> {
                val manageClick = first as Function1<DeviceInfo, Unit>
                val item = second as DeviceInfo
                manageClick.invoke(item)
            }
            7 -> {
                val scorecardClick = first as Function1<Long, Unit>
                val id = second as Long
                scorecardClick.invoke(id)
            }
            8 -> {
                val item = first as DropdownItem
                val expanded = second as MutableState<Boolean>
                // The dropdown is collapsed before the item's own action runs, so the menu closes
                // even if that action navigates away.
                expanded.value = false
                item.onItemClick()
            }
            9 -> {
                val item = first as ProductSupportItem
                val navigation = second as Function1<Uri, Unit>
                val referenceLink = item.referenceLink
                // Items without a reference link are ignored; no navigation happens.
                if (referenceLink != null) {
                    navigation.invoke(referenceLink)
                }
            }
            10 -> {
                val context = first as Context
                val navController = second as NavController
                try {
                    val html = CopyrightUtil.readCopyrights(context)
                    if (html.isNotEmpty()) {
                        val copyrights = MapEnvironment.getContent().copyrights.joinToString(separator = "<br>")
                        if (copyrights.isNotEmpty()) {
                            htmlContent += """
                    <br>
                    <h2>Aerial Imagery</h2>
                    $copyrights
                """.trimIndent()
                        }
                        // When the page has a closing body tag, the extra section goes just before
                        // it and the tag is re-added; for example "<html><body>A</body></html>"
                        // becomes "<html><body>A" plus the section plus "</body>", dropping the
                        // text after the tag. Without the tag the section is simply appended.
                        val index = html.indexOf("</body>")
                        val content = if (index != -1) {
                            html.substring(0, index) + htmlContent + "</body>"
                        } else {
                            html + htmlContent
                        }
                        val contentBytes = content.toByteArray(Charsets.UTF_8)
                        // The page is sent as a base64 data URI; NO_WRAP keeps it on one line so
                        // it can be URI-encoded into a single route segment.
                        encoded = "data:text/html;base64," + Base64.encodeToString(contentBytes, Base64.NO_WRAP)
                        result = encoded
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result?.let { navController.navigate("web_view_route/" + Uri.encode(encoded)) }
            }
            11 -> {
                val viewModel = first as NotificationViewModel
                val appMessage = second as Function0<Unit>
                // Resets the error flag before running the follow-up action, so the error state is
                // cleared first.
                viewModel.hasError.value = false
                appMessage()
            }
            12 -> {
                val galleryLauncher = first as ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
                val permissionError = second as MutableState<Boolean>
                // Clears a previous permission error, then opens the system photo picker limited
                // to images.
                permissionError.value = false
                galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            13 -> {
                val viewModel = first as ProfileScreenViewModel
                val navController = second as NavController
                // The scorecard option is updated before leaving the screen, so the previous
                // screen sees the new setting.
                viewModel.updateScorecardOption()
                navController.popBackStack()
            }
            14 -> {
                val viewModel = first as PrivacyScreenViewModel
                val validate = second as Function0<Unit>
                // Marks the pending change as handled before running the validation callback.
                viewModel.isPendingChange.value = false
                validate()
            }
            15 -> {
                val feature = first as MutableState<SubscriptionFeature?>
                val selectedFeature = second as SubscriptionFeature
                feature.value = selectedFeature
            }
            16 -> {
                val viewModel = first as FeedbackViewModel
                val selected = second as RateData
                val ratesFlow = viewModel.ratesFlow
                val rates = ratesFlow.value.toMutableList()
                // Only one rate may be selected at a time
                val previousIndex = rates.indexOfFirst { it.isSelected }
                // The selected rate must already be in the list; otherwise indexOf gives -1 and
                // the lookup on the next line throws.
                val selectedIndex = rates.indexOf(selected)
                // The selected copy is made before the previous one is cleared, which matters when
                // the same rate is tapped again. With rates [A selected, B, C], choosing C clears
                // A and marks C. Choosing A again gives previousIndex 0 and selectedIndex 0, so A
                // is cleared and then replaced by the selected copy, and stays selected.
                val selectedRate = rates[selectedIndex].copy(isSelected = true)
                if (previousIndex != -1) {
                    rates[previousIndex] = rates[previousIndex].copy(isSelected = false)
                }
                rates[selectedIndex] = selectedRate
                ratesFlow.value = rates
                // Submit is enabled exactly when some rate is selected, which after the update
                // above is always true.
                viewModel.submitEnabledFlow.value = ratesFlow.value.any { it.isSelected }
            }
            17 -> {
                val viewModel = first as FeedbackViewModel
                val error = second as Function1<Boolean, Unit>
                val featureType = viewModel.featureType
                // Each submission pushes the next feedback reminder twelve months ahead, for every
                // feature type.
                FeedbackReminderUtil.setReminderDate(DateTime.now().plusMonths(12))
                val userId = viewModel.userIdRef.get()
                // With no rate selected, the submitted rate value falls back to 0.
                val rateValue = viewModel.ratesFlow.value.firstOrNull { it.isSelected }?.rateValue ?: 0
                val feedbackText = viewModel.feedbackTextFlow.value
                val selectedChips = viewModel.selectedChipsFlow.value
                val chipFeedback = viewModel.chipFeedbackFlow.value
                val feedbackSelections = FeedbackSelections(
                    userId,
                    rateValue,
                    feedbackText,
                    selectedChips,
                    chipFeedback
                )
                // Only the subscription feature type is handled; any other type only sets the
                // reminder date and sends nothing.
                when (featureType) {
                    FeedbackFeatureType.SUBSCRIPTION -> {
                        val userFeedback = SubscriptionUserFeedback(feedbackSelections)
                        val device = viewModel.device.get()
                        FeedbackEvent(userFeedback, device)
                        val analyticsLogger = AnalyticsLogger(AnalyticsHelper, listOf("OMT"))
                        val parameters = arrayListOf(AnalyticsParameter("Screen", "Settings"))
                        parameters.add(AnalyticsParameter("UserFeedback", userFeedback))
                        // Unit details are added only when a device is known; a missing software
                        // version is sent as an empty string.
                        val unitInfo = device?.let {
                            UnitInfo(it.unitID, it.productDisplayName, it.partNumber, it.softwareVersion ?: "")
                        }
                        if (unitInfo != null) {
                            parameters.add(AnalyticsParameter("UnitInfo", unitInfo))
                        }
                        val clientInfo = LinkedHashMap<String, Any?>()
                        val delegate = OmtAnalytics.delegate
                        // Client GUID and application name/version are included only when an OMT
                        // analytics delegate is set; operating system and mobile device details
                        // are always added.
                        if (delegate != null) {
                            val omtClientInfo = delegate.clientInfo
                            clientInfo["DeviceGuid"] = omtClientInfo.clientGuid
                            clientInfo["ApplicationInfo"] = mapOf(
                                "Name" to omtClientInfo.clientName,
                                "Version" to omtClientInfo.clientVersion
                            )
                        }
                        clientInfo["OperatingSystemInfo"] = mapOf(
                            "Name" to OperationSystemInfo.osName.value,
                            "Version" to Build.VERSION.SDK_INT
                        )
                        val language = Locale.getDefault().language
                        // The country is upper-cased with the root locale so the result does not
                        // depend on locale rules; language "en" with country "us" gives "en_US".
                        val country = Locale.getDefault().country.uppercase(Locale.ROOT)
                        clientInfo["MobileDeviceInfo"] = mapOf(
                            "LocaleCode" to language + "_" + country,
                            "Model" to Build.MODEL,
                            "Manufacturer" to Build.MANUFACTURER
                        )
                        parameters.add(AnalyticsParameter("ClientInfo", clientInfo))
                        analyticsLogger.log(AnalyticEvent("golf-subscription-feedback", parameters, true))
                        // The callback is invoked with true once the event has been handed to the
                        // analytics logger.
                        error.invoke(true)
                    }
                }
            }
            18 -> {
                val shotMap = first as (Long?, Boolean?) -> Unit
                val shot = second as ShotProperties
                // Forwards the shot's id together with its current selection flag.
                shotMap(shot.id, shot.isSelected)
            }
            19 -> {
                val shotDetail = first as (Long?) -> Unit
                val shot = second as ShotProperties
                shotDetail(shot.id)
            }
            20 -> {
                val shotMap = first as Function1<Any?, Unit>
                val shot = second as ShotItem.Shot
                shotMap(shot.id)
            }
            21 -> {
                val shotDetails = first as Function1<Any?, Unit>
                val row = second as ShotItem.Shot
                shotDetails(row.id)
            }
            22 -> {
                val fabHeightPixels = first as State<Float>
                val fabSizePixels = second as MutableState<Float?>
                // Returns both pixel values read at call time; the second may be null when the
                // size has not been measured yet.
                return Pair(fabHeightPixels.value, fabSizePixels.value)
            }
            23 -> {
                val intent = first as Intent?
                val appState = second as GolfAppState
                val action = intent?.action
                // The intent action is matched against each destination's action set in order, so
                // HOME wins if an action appears in both sets.
                val destination = when {
                    action in DeepLinkDestination.HOME.actions -> DeepLinkDestination.HOME
                    action in DeepLinkDestination.SCORECARD.actions -> DeepLinkDestination.SCORECARD
                    else -> null
                }
                when (destination) {
                    // The home destination needs no extra navigation here.
                    DeepLinkDestination.HOME -> Unit
                    DeepLinkDestination.SCORECARD -> {
                        // A missing extra yields the default -1, which is filtered to null, so a
                        // scorecard link without a valid id logs a warning instead of navigating.
                        val scorecardId = intent?.getLongExtra("scorecard_id", -1L).takeIf { it != -1L }
                        if (scorecardId != null) {
                            // The resolved id is passed as the scorecard in the launch data, with
                            // false first and both remaining fields null, then used to open the
                            // activity details.
                            val activityLaunchData = ActivityLaunchData(false, scorecardId, null, null)
                            appState.navController.navigateToGolfActivityDetails(activityLaunchData)
                        } else {
                            warn("GolfApp", "Deeplink from other apps but with invalid scorecard ID to launch scorecard detail.")
                        }
                    }
                    null -> error("GolfApp", "Fail to resolve deep link destination.")
                }
            }
            24 -> {
                val context = first as Context
                val appLinkInfo = second as AppPromoScreenParams
                // Opens the store link carried by the promo screen parameters.
                PlayStoreUtil.openAppLink(context, appLinkInfo.appLinkInfo)
            }
            25 -> {
                val setContentHeight = first as Function1<Int, Unit>
                // The height is read from the shared Ref at call time, so a value changed after
                // this runner was created is the one passed on.
                val currentHeight = (second as Ref.IntRef).element
                setContentHeight.invoke(currentHeight)
            }
            26 -> {
                val focusRequester = first as FocusRequester
                val showCancel = second as MutableState<Boolean>
                // Toggles the cancel control and then requests focus.
                showCancel.value = !showCancel.value
                focusRequester.requestFocus()
            }
            27 -> {
                val swipeDirection = first as SwipeDirection?
                val deleteShot = second as MutableState<Boolean>
                // The let maps every non-null direction to DELETE, so any swipe marks the shot for
                // deletion, while a null direction leaves the flag unchanged.
                if ((swipeDirection?.let { DismissActions.DELETE }) == DismissActions.DELETE)
                {
                    deleteShot.value = true
                }
            }
            28 -> {
                val onSearchTextUpdate = first as Function2<String, Boolean, Unit>
                val focusManager = second as FocusManager
                // Clears the search text with the flag false and then drops focus, which typically
                // hides the keyboard.
                onSearchTextUpdate("", false)
                focusManager.clearFocus()
            }
            else -> {
                // Every kind outside 0 through 28 ends here; second must be the ConnectionCallback
                // to remove, or the cast throws.
                val passcodeRepository = first as NfcDevicePasscodeRepository
                val connection = second
                PasscodeLogger.logDebug("DevicePasscodeRepository", "Closing device connection callback")
                passcodeRepository.gdi.connectionManager.removeConnectionCallback(connection as ConnectionCallback)
            }
        }
        return Unit
    }
}
