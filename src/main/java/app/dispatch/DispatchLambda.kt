/*
 * Wraps one of several small actions behind a no-argument function whose behavior is chosen by
 * mode and which works on three captured values. Each invocation casts the captured values to the
 * types its branch expects, then updates Compose state, calls view models or callbacks, or builds
 * and returns an object or string. The secondary constructors only reorder their parameters into
 * the three fields, so the same field can hold different positional arguments depending on the
 * constructor used. Modes 4 to 6 reach private static library methods through callPrivate, which
 * takes the first declared method matching the given name and argument count, makes it accessible,
 * and invokes it with a null receiver; if no method matches, first throws NoSuchElementException.
 * The file-level suppressions let the code reference library members that are internal and would
 * otherwise be rejected as invisible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.catalog.ReportsSettingsUpdater
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.localHoleScores
import com.garmin.android.apps.golf.v3.childaccounts.GraduationConsentType
import com.garmin.android.apps.golf.v3.childaccounts.OptionalCallbackInvoker
import com.garmin.android.apps.golf.v3.childaccounts.viewmodel.GraduationViewModel
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigViewModel
import com.garmin.android.apps.golf.v3.shotMap.checkInternetConnection
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.DataBrickLayout
import com.garmin.android.apps.ui.catalog.theme.Theme
import com.garmin.android.apps.ui.patterns.DropdownMenu
import com.garmin.android.apps.ui.patterns.reports.page.ReportsPageState
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.android.lib.networking.core.buildUserAgent
import com.garmin.android.partner.datasharing.ui.ConnectAppProvider
import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsActivity
import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsProvider
import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsViewModel
import com.garmin.realtimesettings.app.baseviews.custom.DeviceView
import com.garmin.realtimesettings.app.baseviews.edittext.EditTextView
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelClickHelper
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelViewWithAccessory
import com.garmin.realtimesettings.app.baseviews.text.InformationTextView
import com.garmin.realtimesettings.app.baseviews.text.TextTransform
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.Transform
import com.garmin.realtimesettings.app.transforms.base.TransformCustomDataObject
import com.garmin.realtimesettings.app.transforms.base.ViewAccessoryStateTransform
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import com.garmin.realtimesettings.networkwrapper.networking.ImageHelper
import com.google.accompanist.permissions.MultiplePermissionsState
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.datetime.internal.format.parser.AssignableField

/**
 * Runs one of several small callbacks, chosen by [mode], over up to three captured values.
 */
class DispatchLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val mode: Int
) : () -> Any? {

    /**
     * Fixes mode to 19, so invoking the instance passes the consent text and password to the view
     * model's revokeConsentAfterPassword.
     */
    constructor(viewModel: ConsentViewModel, consentText: ConsentTextDTO, password: String) :
        this(viewModel, consentText, password, 19) {
        val consentType = ConsentTypeId.DI_CONNECT_UPLOAD
    }

    /**
     * Moves its third parameter into secondArg and its second into thirdArg, so (x, y, state,
     * mode) yields fields (x, state, y); when the third argument is statically a MutableState,
     * Kotlin prefers this overload over the primary one as more specific.
     */
    constructor(firstArg: Any?, thirdArg: Any?, secondArg: MutableState<*>, mode: Int) :
        this(firstArg, secondArg, thirdArg, mode)

    // The boolean only tells this argument order apart from the others.
    constructor(secondArg: Any?, thirdArg: Any?, firstArg: Any?, reordered: Boolean, mode: Int) :
        this(firstArg, secondArg, thirdArg, mode)

    /**
     * Casts to generic types such as MutableState<Boolean> or (String?) -> Unit only check the raw
     * interface because of erasure, so a wrong element type fails later at use, while a wrong raw
     * type throws ClassCastException here; any mode outside 0 to 28 falls through to the
     * text-transform branch.
     */
    override fun invoke(): Any? {
        when (mode) {
            // Resets a selection: the dialog flag is lowered and the stored selection cleared
            // before the callback receives null, so the callback already sees the reset state.
            0 -> {
                val onSelected = firstArg as (String?) -> Unit
                val show = secondArg as MutableState<Boolean>
                val selected = thirdArg as MutableState<String?>

                show.value = false
                selected.value = null
                onSelected(null)

                return Unit
            }

            // Reports the chosen filter first, then collapses the menu by setting its expanded
            // flag to false.
            1 -> {
                val onFilterSelected = firstArg as (ActivityFilterType) -> Unit
                val filter = thirdArg as ActivityFilterType
                val expanded = secondArg as MutableState<Boolean>

                onFilterSelected(filter)
                expanded.value = false

                return Unit
            }

            // Modes 2 to 7 return whatever the called function returns. The casts fix the expected
            // argument order.
            // The lazy list's item provider over the latest content, keyed near the visible range.
            2 -> {
                // The content is read from its State when invoked, so each call builds the
                // provider over the latest intervals, with the key index map limited to the list
                // state's current nearest range.
                val intervalContent = (firstArg as State<LazyListIntervalContent>).value
                val state = secondArg as LazyListState
                return LazyListItemProviderImpl(
                    state,
                    intervalContent,
                    thirdArg as LazyItemScopeImpl,
                    NearestRangeKeyIndexMap(state.nearestRange, intervalContent)
                )
            }

            // The pager's interval content from the latest page content, key and page count.
            3 -> return PagerLayoutIntervalContent(
                (firstArg as State<*>).value as @Composable PagerScope.(Int) -> Unit,
                (secondArg as State<*>).value as ((Int) -> Any)?,
                (thirdArg as () -> Int)()
            )

            // The bring-into-view node's local rect for its parent (its private lambda, by reflection).
            4 -> return callPrivate(
                BringIntoViewResponderNode::class.java, "bringIntoView\$lambda\$1",
                firstArg as BringIntoViewResponderNode,
                secondArg as LayoutCoordinates,
                thirdArg as Function0<*>
            )

            // The operation's compose stack trace for an anchor (its private lambda, by reflection).
            5 -> return callPrivate(
                Class.forName("androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt"),
                "attachComposeStackTrace\$lambda\$0",
                firstArg as Anchor,
                secondArg as SlotWriter,
                thirdArg as OperationErrorContext
            )

            // The awaiter queue's cancellation handler for one awaiter (its private lambda, by reflection).
            6 -> return callPrivate(
                AwaiterQueue::class.java, "addAwaiter\$lambda\$1",
                firstArg as AwaiterQueue.Awaiter,
                secondArg as AwaiterQueue<*>,
                thirdArg as Ref.IntRef
            )

            // dropUnlessStateIsAtLeast: the block runs only while the lifecycle is at least the
            // given state.
            7 -> {
                // The lifecycle state is compared by order: with secondArg STARTED, a RESUMED
                // owner runs the block while a CREATED one skips it; a skipped call is simply
                // dropped, and Unit is returned either way.
                if ((firstArg as LifecycleOwner).lifecycle.currentState.isAtLeast(secondArg as Lifecycle.State)) {
                    (thirdArg as Function0<Unit>)()
                }
                return Unit
            }

            // Handles a tap on the nearby-devices permission prompt, choosing between a system
            // permission request and the app's settings page.
            8 -> {
                val permissionsState = firstArg as MultiplePermissionsState?
                val context = thirdArg as Context
                val shouldShowPermissionRequest = secondArg as MutableState<Boolean>

                // With a null permissions state nothing happens, and the prompt flag is left
                // unchanged.
                if (permissionsState != null) {
                    // Reads the "user" preferences with a default of false, so the first tap
                    // always takes the request branch.
                    val hasSeenPermissionRequest = PreferencesCacheHelper.getPreferencesByName("user")
                        .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_has_seen_nearby_devices_permission_request), false)

                    // Once the request has been seen and no rationale is due, the user is sent to
                    // this app's system details page, built from a "package" URI of the context's
                    // package name, instead of asking again, since a repeated request may show no
                    // dialog.
                    if (hasSeenPermissionRequest && !permissionsState.shouldShowRationale) {
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))

                    } else {
                        // The seen flag is stored before launching, so the next tap with no
                        // rationale due goes to the settings page.
                        PreferencesCacheHelper.setHasSeenNearbyDevicesPermissionRequest()
                        permissionsState.launchMultiplePermissionRequest()
                    }
                    // Cleared on both paths so the prompt closes whichever action was taken.
                    shouldShowPermissionRequest.value = false
                }

                return Unit
            }

            // Confirms the scorecard edit: the saved hole scores go to the insert callback before
            // the dialog is dismissed.
            9 -> {
                // EditScorecardDialog
                val onScoreDataInserted = firstArg as (List<HoleScoresData>) -> Unit
                val onDismiss = thirdArg as () -> Unit
                val savedScorecard = secondArg as MutableState<List<HoleScoresData>>
                val holeScoresLocal: ProvidableCompositionLocal<List<HoleScoresData>> = localHoleScores

                onScoreDataInserted(savedScorecard.value)
                onDismiss()

                return Unit
            }

            // Always collapses first; the update runs only for an ActivityDataScorecard, so null
            // or any other ActivityData is ignored.
            10 -> {
                val collapse = secondArg as () -> Unit
                val option = thirdArg as ActivityData?
                val updateOption = firstArg as (ActivityData?) -> Unit

                collapse()
                if (option is ActivityDataScorecard) updateOption(option)

                return Unit
            }

            // Moves on from the graduation consent step, granting consents first when a privacy
            // consent is in the list.
            11 -> {
                val consents = firstArg as List<GraduationConsentType>
                val viewModel = secondArg as GraduationViewModel
                val nextScreen = thirdArg as (() -> Unit)?

                // Grant consents first when the list holds a privacy consent
                val needsGrantingConsents = consents.any {
                    it == GraduationConsentType.CONNECT_PRIVACY || it == GraduationConsentType.GOLF_PRIVACY
                }

                if (needsGrantingConsents) {
                    // The next-screen callback is handed to grantConsents wrapped in an
                    // OptionalCallbackInvoker rather than run here.
                    viewModel.grantConsents(OptionalCallbackInvoker(nextScreen, 0))
                } else {
                    // Without privacy consents the next screen opens directly; a null callback
                    // makes this a no-op.
                    nextScreen?.invoke()
                }

                return Unit
            }

            // Appends an (x, y) pair built from two text fields to a dropdown list.
            12 -> {
                val toDropdown = firstArg as MutableState<List<Pair<Double, Double>>>
                val xString = secondArg as MutableState<String>
                val yString = thirdArg as MutableState<String>

                // Text that does not parse, or a value that is not above zero, becomes 1.0: "2.5"
                // gives 2.5, while "", "abc", "0", "-3" and "NaN" all give 1.0.
                val x = xString.value.toDoubleOrNull()?.takeIf { it > 0 } ?: 1.0
                val y = yString.value.toDoubleOrNull()?.takeIf { it > 0 } ?: 1.0
                // A new list with the pair appended is assigned, so the state's value changes and
                // its readers see the update; duplicate pairs are kept.
                toDropdown.value = toDropdown.value + (x to y)

                // Both inputs are emptied only after the pair was stored.
                xString.value = ""
                yString.value = ""

                return Unit
            }

            // Stores the picked release date on the view model, then closes the date dialog.
            13 -> {
                val viewModel = firstArg as DeveloperRemoteConfigViewModel
                val calendar = thirdArg as Calendar
                val showDialog = secondArg as MutableState<Boolean>

                viewModel.setHthAppReleaseDate(calendar)
                showDialog.value = false

                return Unit
            }

            // Saves the profile unless the edited full name is missing.
            14 -> {
                val viewModel = firstArg as ProfileScreenViewModel
                val shouldShowBlankNameDialog = secondArg as MutableState<Boolean>
                val updatedSettings = thirdArg as SocialProfileAndUserSettingsDTO

                // A null, empty, or whitespace-only name counts as blank.
                val isNameBlank = viewModel.getFullNameEditLiveData().value.isNullOrBlank()
                // Assigned on both paths, so a valid name also hides a dialog that was shown
                // earlier.
                shouldShowBlankNameDialog.value = isNameBlank
                if (!isNameBlank) viewModel.updateUserProfileDataAndProfileImage(updatedSettings)

                return Unit
            }

            // Checks connectivity before saving shot properties.
            15 -> {
                val onDismiss = firstArg as (Boolean) -> Unit
                val onSaveToAppFailed = secondArg as (ShotProperties) -> Unit
                val properties = thirdArg as ShotProperties
                // Both outcomes are wrapped: the first dismisses with false, the second reports
                // failure with the captured properties; checkInternetConnection decides which one
                // runs.
                checkInternetConnection({ onDismiss(false) }, { onSaveToAppFailed(properties) })

                return Unit
            }

            // Passes the item's value, not the item itself, to the selection callback, then
            // collapses the menu.
            16 -> {
                val onItemSelected = firstArg as (Any?) -> Unit
                val itemData = thirdArg as DropdownMenu.ItemData
                val expanded = secondArg as MutableState<Boolean>

                onItemSelected(itemData.value)
                expanded.value = false

                return Unit
            }

            // Chooses between showing the keyboard and moving focus, based on the show flag.
            17 -> {
                val keyboard = firstArg as SoftwareKeyboardController?
                val focusRequester = thirdArg as FocusRequester
                val show = secondArg as MutableState<Boolean>

                // When show is true but no keyboard controller is available, nothing happens; when
                // it is false, focus is requested instead.
                if (show.value) keyboard?.show() else focusRequester.requestFocus()

                return Unit
            }

            // Marks a refresh as started, then refreshes the report page state.
            18 -> {
                val state = firstArg as ReportsPageState<Any?, Any?>
                val bool = secondArg as MutableState<Boolean>

                // The flag is raised before refresh, and thirdArg is passed to refresh without a
                // cast.
                bool.value = true
                state.refresh(thirdArg)

                return Unit
            }

            // Revokes the upload consent once the user has entered a password.
            19 -> {
                val viewModel = firstArg as ConsentViewModel
                val consentType = ConsentTypeId.DI_CONNECT_UPLOAD
                val consentText = secondArg as ConsentTextDTO
                val pwd = thirdArg as String
                viewModel.revokeConsentAfterPassword(consentText, pwd)

                return Unit
            }

            // Returns the user-agent string built from the context and two strings, in that
            // argument order.
            20 -> return buildUserAgent(
                firstArg as Context,
                secondArg as String,
                thirdArg as String
            )

            // Forwards the app id and response callback id to the provider's connectApp.
            21 -> {
                val connectAppProvider = firstArg as ConnectAppProvider
                val appId = secondArg as String
                val responseCallbackId = thirdArg as String

                connectAppProvider.connectApp(appId, responseCallbackId)

                return Unit
            }

            // Closes the app-details bottom sheet and shows the app's consent text.
            22 -> {
                val appDetainsProviders = firstArg as ConnectedAppDetailsProvider
                val appDetails = thirdArg as ConnectedAppDetailsViewModel.ConnectedAppDetails
                val openBottomSheet = secondArg as MutableState<Boolean>

                val showBottomSheet = ConnectedAppDetailsActivity.requestCode
                // The bottom sheet closes before the app's consent text is shown.
                openBottomSheet.value = false
                // Only the consent part of the app details is passed on.
                appDetainsProviders.showConsentText(appDetails.consent)

                return Unit
            }

            // Loads a device image from its URL into the device view.
            23 -> {
                val deviceView = firstArg as DeviceView
                val deviceValue = secondArg as TransformCustomDataObject.DeviceValue
                val placeHolderResourceId = thirdArg as Drawable

                // The view's own context is used for the image load.
                val context = deviceView.context
                // The Drawable is passed as the placeholder, and the image goes into the view's
                // deviceImage.
                ImageHelper.loadImageFromServer(context, deviceValue.deviceImageUrl, deviceView.deviceImage, 0, placeHolderResourceId)

                return Unit
            }

            // Fills an inline edit field with a value and gives the fragment a reference to it.
            24 -> {
                val RTSSDeviceFragment = firstArg as SettingsDeviceFragment
                val editTextView = secondArg as EditTextView
                val value = thirdArg as String

                // The fragment's editText is pointed at the inner EditText before its text is set,
                // so the fragment keeps a reference to the widget being filled.
                val inlineTextView = editTextView.editTextView
                RTSSDeviceFragment.editText = inlineTextView.editText
                inlineTextView.editText.setText(value)

                return Unit
            }

            // Selects a data-brick layout and saves it to the report settings.
            25 -> {
                val value = firstArg as DataBrickLayout
                val updateReportSettingsFunction = thirdArg as ReportsSettingsUpdater
                val selectedBrickReportLayout = secondArg as MutableState<DataBrickLayout?>

                // The selection state is updated first, then the updater is invoked as a function
                // with the same layout.
                selectedBrickReportLayout.value = value
                updateReportSettingsFunction(value)

                return Unit
            }

            // Applies the dialog's font scale to the edited theme.
            26 -> {
                val onChange = firstArg as (Theme) -> Unit
                val editedTheme = secondArg as Theme
                val dialogFontScale = thirdArg as MutableFloatState

                // The callback receives a copy with only fontScale replaced, for example a theme
                // at 1.0 with the dialog at 1.3 yields a theme at 1.3, and editedTheme itself
                // stays unchanged.
                onChange(editedTheme.copy(fontScale = dialogFontScale.floatValue))

                return Unit
            }

            // Builds an error message for a field given two different values.
            27 -> {
                // Values are inserted using their string form, with null shown as "null": values 5
                // and 7 for a field named hour give "Attempting to assign conflicting values '5'
                // and '7' to field 'hour'".
                return "Attempting to assign conflicting values '$firstArg' and '$secondArg' to field '${(thirdArg as AssignableField<*, *>).name}'"
            }

            // Logs the transform's class and then binds its accessory state to the view.
            28 -> {
                val viewAccessoryStateTransform = firstArg as ViewAccessoryStateTransform
                val RTSSDeviceFragment = secondArg as SettingsDeviceFragment
                val singleLabelViewWithAccessory = thirdArg as SingleLabelViewWithAccessory

                // For an anonymous transform the simple name is null, so the log shows "null".
                SingleLabelClickHelper.logger.logVerbose("setSingleLabelViewWithAccessoryClickListener: ${viewAccessoryStateTransform::class.simpleName}")
                viewAccessoryStateTransform.bindAccessoryStatus(RTSSDeviceFragment, singleLabelViewWithAccessory)

                return Unit
            }

            else -> {
                // The cast requires a TextTransform even though the variable is typed as the
                // broader Transform.
                val transform: Transform = firstArg as TextTransform
                val settingsViewModel = secondArg as SettingsViewModel
                val viewAttributeMap = thirdArg as Map<String, Any?>

                val value = InformationTextView.DEFAULT_VALUE
                // The title bundle comes from the view's attribute map and is translated by the
                // transform; the result is the branch's return value.
                val returnString = transform.getTranslatedString(SettingsViewModel.getTitleBundle(viewAttributeMap))
                return returnString.ifEmpty { "" }
            }
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
