/*
 * Routes one callback signature to about two dozen unrelated behaviours: [kind] picks a branch in
 * invoke, and [target] is cast to whatever that branch expects, so the pair must be set
 * consistently at construction or invoke fails with a ClassCastException. The argument is likewise
 * cast per branch, and the return value is Unit for side-effect branches, a String for formatting
 * branches, a Boolean for the modifier-search branch, or a serializer. The instance keeps no state
 * besides the two fields, so one object can be invoked repeatedly. Kind values above 23 and below
 * 0 all fall into the weather-dialog branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.garmin.android.consent

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import androidx.activity.result.ActivityResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.databinding.DialogFindMyGarminOnboardingBinding
import com.garmin.android.apps.golf.databinding.DialogWeatherLocationBinding
import com.garmin.android.apps.golf.databinding.FragmentProfilePictureSetupBinding
import com.garmin.android.apps.golf.databinding.GolfStandardDialogBinding
import com.garmin.android.apps.golf.ui.activities.consent.GdprConsentObserver
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.ITrackableGear
import com.garmin.android.apps.golf.ui.activities.settings.ChooseAvatarActivity
import com.garmin.android.apps.golf.ui.fragments.accountsetup.ProfilePictureSetupFragment
import com.garmin.android.apps.golf.ui.fragments.findmygear.FindMyGearListener
import com.garmin.android.apps.golf.ui.fragments.findmygear.FindMyGearMapFragment
import com.garmin.android.apps.golf.ui.fragments.subscription.FeatureIntroPageFragment
import com.garmin.android.apps.golf.ui.widget.dialogs.FindMyGearOnboardingDialog
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfStandardDialog
import com.garmin.android.apps.golf.ui.widget.dialogs.WeatherLocationDialog
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.ui.patterns.range.DateRange
import com.garmin.android.consent.ui.ConsentParentActionEvent
import com.garmin.android.device.passcode.presentation.TaskDispatcher
import com.garmin.android.library.backgroundtaskmanagement.DeferredBizOperation
import com.garmin.android.partner.datasharing.networking.data.DataRequest
import com.garmin.android.partner.datasharing.networking.data.Success
import com.garmin.android.partner.datasharing.ui.ConnectedAppsListActivity
import com.garmin.android.partner.datasharing.ui.ConnectedAppsViewModel
import com.garmin.realtimesettings.app.baseviews.edittext.utils.InlineTwoFieldTextView
import com.garmin.realtimesettings.app.baseviews.information.InformationMessageHelper
import com.garmin.realtimesettings.app.baseviews.menu.MenuCoordinatorUtility
import com.garmin.realtimesettings.app.datahandler.decipher.MenuChangeResponse
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceActivity
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceCoordinator
import com.garmin.realtimesettings.app.transforms.menu.MenuDefaultTransform
import com.garmin.realtimesettings.app.util.isActivityUsable
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import okio.ForwardingFileSystem
import okio.Path
import ui.dialogs.WeatherLocationClickListener
import ui.dialogs.FindMyGearDialogClickListener
import kotlin.jvm.internal.TypeReference
import kotlin.random.Random
import kotlin.reflect.KTypeProjection
import util.helpers.privateField

/**
 * Single function object shared by several callbacks; [kind] selects the callback
 * and [target] is the object it was bound to.
 */
class SwitchingFunction1(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Ties a Mutex to kind 12 so invoke releases it; the owner argument is accepted but discarded,
     * which makes unlock run with a null owner.
     */
    constructor(mutex: Mutex, @Suppress("UNUSED_PARAMETER") owner: Any?) : this(target = mutex, kind = 12)

    /**
     * Returns the selected branch's result; callers that use the value must know which kind they
     * built, since the type differs per branch.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val observer = target as GdprConsentObserver
                // A null event is accepted and ignored.
                val event = argument as ConsentParentActionEvent?
                Glog.debug("ConsentFeatureViewModel", "parentAction showConsent = $event")
                // The consumed flag makes delivery one-shot: the first invoke marks the event and
                // forwards its action, and any later invoke with the same event object does
                // nothing.
                if (event != null && !event.consumed) {
                    event.consumed = true
                    observer.onChanged(event.consentParentAction)
                }
                Unit
            }
            1 -> {
                // The completion handler forwards only a cancellation by the awaiting side.
                val operation = target as DeferredBizOperation<*>
                // Only an already cancelled deferredResult triggers cancel; a completed or failed
                // result leaves the operation untouched.
                if (operation.deferredResult.isCancelled) {
                    operation.cancel()
                }
                Unit
            }
            2 -> {
                val activity = target as ConnectedAppsListActivity
                val result = argument as ActivityResult
                // No "removedToken" extra, or no data Intent at all, means nothing was removed and
                // the list state is left as it is.
                val removedToken = result.data?.getStringExtra("removedToken")
                if (removedToken != null) {
                    val viewModel = activity.viewModel as ConnectedAppsViewModel
                    @Suppress("UNCHECKED_CAST")
                    val appsState = viewModel.connectedApps as MutableStateFlow<Any?>
                    // The state is rewritten only when it currently holds a result list; a null
                    // value or a request without a list result stays unchanged.
                    if (((appsState.value as DataRequest<*>?)?.result as List<*>?) != null) {
                        val apps = (appsState.value as DataRequest<*>?)?.result as List<*>?
                        val remaining = apps?.filter {
                            (it as ConnectedAppsViewModel.ConnectedApp).partnerToken.tokenId != removedToken
                        } ?: emptyList<Any?>()
                        // The filtered copy replaces the state wholesale, so collectors see a new
                        // Success. Example: three apps with token ids a, b, c and removedToken "b"
                        // leave a list of two, a and c; a token matching none leaves all three.
                        appsState.value = Success(remaining)
                    }
                }
                Unit
            }
            3 -> {
                val model = target as SettingsViewModel
                // postValue is used, so the flag is delivered on the main thread even when this
                // runs elsewhere.
                model.isLoaded.postValue(true)
                Unit
            }
            4 -> {
                val coordinator = target as SettingsDeviceCoordinator
                // True shows the fallback composition; false logs the error first and then reports
                // the missing fallback to the coordinator.
                if (argument as Boolean) {
                    coordinator.showFallbackComposition()
                } else {
                    coordinator.logger.logError("App did not have fall-back composition with ID 36356", null)
                    coordinator.onFallbackCompositionMissing()
                }
                Unit
            }
            5 -> {
                val serializer = target as ObjectSerializer<*>
                val builder = argument as ClassSerialDescriptorBuilder
                // The serializer's own annotations (its private _annotations list), as the
                // library's descriptor lambda hands them to the builder.
                @Suppress("UNCHECKED_CAST")
                builder.annotations = privateField(serializer, "_annotations") as List<Annotation>
                Unit
            }
            6 -> {
                val descriptor = target as SerialDescriptor
                val index = argument as Int
                // Formats one element as "name: serialName". For example, index 0 named "first"
                // whose descriptor is named "kotlin.Int" gives "first: kotlin.Int"; an index
                // outside the descriptor's element range throws.
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            7 -> {
                val serializer = target as TripleSerializer<*, *, *>
                val builder = argument as ClassSerialDescriptorBuilder
                // Elements are added in first, second, third order, so they get indices 0, 1 and 2
                // and decoding of a triple relies on that order.
                builder.element("first", (privateField(serializer, "aSerializer") as KSerializer<*>).descriptor)
                builder.element("second", (privateField(serializer, "bSerializer") as KSerializer<*>).descriptor)
                builder.element("third", (privateField(serializer, "cSerializer") as KSerializer<*>).descriptor)
                Unit
            }
            // AbstractCollection.toString's element form: the collection itself stands as "(this Collection)".
            8 -> if (argument === target) "(this Collection)" else argument.toString()
            9 -> {
                // AbstractMap.toString's entry form "key=value", where the map itself stands as "(this Map)".
                val entry = argument as Map.Entry<*, *>
                // Key and value are checked separately, so an entry mapping "a" to the map itself
                // prints "a=(this Map)".
                val key = if (entry.key === target) "(this Map)" else entry.key.toString()
                val value = if (entry.value === target) "(this Map)" else entry.value.toString()
                "$key=$value"
            }
            // TypeReference's private asString(KTypeProjection), which its asString joins the
            // arguments with.
            10 -> TypeReference::class.java.getDeclaredMethod("asString", KTypeProjection::class.java)
                .apply { isAccessible = true }
                .invoke(target as TypeReference, argument as KTypeProjection)
            11 -> {
                (target as Disposable).dispose()
                Unit
            }
            12 -> {
                (target as Mutex).unlock(null)
                Unit
            }
            // Ignores the argument and hands back the bound serializer, as a lazy supplier would.
            13 -> target as KSerializer<*>
            14 -> {
                val view = target as InlineTwoFieldTextView
                // The argument becomes the view's error flag directly, so true marks and false
                // clears the error.
                view.hasError = argument as Boolean
                Unit
            }
            15 -> {
                val fragment = target as ProfilePictureSetupFragment
                // requireBinding is fetched again for each view; all four buttons share the
                // fragment as their click listener, so its onClick must tell them apart by view.
                fragment.profileImageView =
                    (fragment.requireBinding(null) as FragmentProfilePictureSetupBinding).profileImage
                (fragment.requireBinding(null) as FragmentProfilePictureSetupBinding).takePhotoButton
                    .setOnClickListener(fragment)
                (fragment.requireBinding(null) as FragmentProfilePictureSetupBinding).galleryButton
                    .setOnClickListener(fragment)
                (fragment.requireBinding(null) as FragmentProfilePictureSetupBinding).avatarButton
                    .setOnClickListener(fragment)
                (fragment.requireBinding(null) as FragmentProfilePictureSetupBinding).nextButton
                    .setOnClickListener(fragment)
                // Start with a randomly picked avatar
                val avatars = ChooseAvatarActivity.avatarItems
                // avatarItems must be non-empty, since random on an empty index range throws; each
                // index is equally likely.
                val avatarId = avatars[avatars.indices.random(Random.Default)].imageResId
                // loadAvatar stores the chosen id before it is shown, so the shown avatar and the
                // selection match.
                fragment.loadAvatar(avatarId)
                Unit
            }
            16 -> {
                val fragment = target as Fragment
                val response = argument as MenuChangeResponse
                // Only a SettingsDeviceActivity host is handled; with any other or no activity the
                // response is dropped.
                val activity = fragment.activity as? SettingsDeviceActivity
                if (activity != null) {
                    val informationMessage = response.informationMessage
                    // An information message takes precedence: it is shown, and the response is
                    // handed to the dispatcher.
                    if (informationMessage != null) {
                        // The message is shown only while the activity can still display it;
                        // otherwise the warning is logged and the dispatcher never runs for this
                        // response.
                        if (activity.isActivityUsable()) {
                            val transform = MenuDefaultTransform(fragment.requireContext())
                            InformationMessageHelper.showInformationMessage(
                                fragment.requireContext(),
                                activity,
                                transform,
                                informationMessage,
                                { TaskDispatcher(19, response, activity)() },
                            )
                        } else {
                            MenuCoordinatorUtility.logger.warn(
                                "handleMenuChangeResponse: activity is not running, can not display information message",
                                null,
                            )
                        }
                    } else if (response.shouldEndInstantiation) {
                        activity.finishWithResult()
                    }
                }
                Unit
            }
            // The path is passed through onPathResult tagged with the operation name, and whatever
            // it returns is the result.
            17 -> (target as ForwardingFileSystem).onPathResult(argument as Path, "listRecursively")
            18 -> {
                val fragment = target as FindMyGearMapFragment
                val gear = argument as List<*>
                // The list is copied before it is stored, so later changes to the caller's list do
                // not reach the fragment's gears.
                if (gear.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    val gears = gear.toList() as List<ITrackableGear>
                    fragment.gears = gears
                    fragment.setGearMarkers(gears)
                    // The callback is assumed to be a FindMyGearActivity; the same holds in the
                    // empty branch.
                    val listener: FindMyGearListener = fragment.getCallback()
                    (listener as FindMyGearActivity).updateTrackedGearList(gears)
                } else {
                    (fragment.getCallback() as FindMyGearActivity).setEmptyStateVisible(true)
                    error(
                        "FindMyGearMapFragment",
                        "onMapReady - timestamp pref is null. Cannot continue setting beacon marker.",
                    )
                }
                Unit
            }
            19 -> {
                val range = target as DateRange
                val receiver = argument as SemanticsPropertyReceiver
                // Falls back to the range's name when it has no content description, so the node
                // is always described.
                receiver.contentDescription = range.contentDescription ?: range.name
                Unit
            }
            20 -> {
                // A size animation modifier is recorded as one of the search's animations.
                val search = target as AnimationSearch.AnimateContentSizeSearch
                val element = argument as Modifier.Element
                // Matches on the class name string, so the modifier is recognised without a
                // compile-time reference to its class; true tells the caller it was taken.
                if (element.javaClass.name == "androidx.compose.animation.SizeAnimationModifierElement") {
                    search.animations.add(element)
                    true
                } else {
                    false
                }
            }
            21 -> {
                val fragment: Fragment = target as FeatureIntroPageFragment
                // Starts the given Intent from the fragment, using the fragment's activity as
                // context.
                fragment.startActivity(argument as Intent)
                Unit
            }
            22 -> {
                val dialog = target as FindMyGearOnboardingDialog
                val binding = argument as DialogFindMyGarminOnboardingBinding
                val closeButton = binding.closeIcon
                val secondaryButton = binding.onboardingNegativeButton
                val primaryButton = binding.onboardingPositiveButton
                // Each button gets its own listener kind, 0 to 4, so one listener class handles
                // close, the two granted-permission actions and the two denied-permission actions.
                closeButton.setOnClickListener(FindMyGearDialogClickListener(dialog, 0))
                binding.textMessage.text =
                    dialog.getString(com.garmin.android.apps.golf.R.string.golf_lbl_find_my_gear_onboarding)
                // A result of 0 is PackageManager.PERMISSION_GRANTED; with fine location granted
                // the buttons acknowledge or explain, otherwise they lead to managing access.
                if (ContextCompat.checkSelfPermission(dialog.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    primaryButton.text =
                        dialog.getString(com.garmin.android.apps.golf.R.string.sleep_advanced_sleep_got_it_button)
                    primaryButton.setOnClickListener(FindMyGearDialogClickListener(dialog, 1))
                    secondaryButton.text = dialog.getString(com.garmin.android.apps.golf.R.string.common_learn_more)
                    secondaryButton.setOnClickListener(FindMyGearDialogClickListener(dialog, 2))
                } else {
                    primaryButton.text = dialog.getString(com.garmin.android.apps.golf.R.string.golf_btn_manage_access)
                    primaryButton.setOnClickListener(FindMyGearDialogClickListener(dialog, 3))
                    secondaryButton.text =
                        dialog.getString(com.garmin.android.apps.golf.R.string.lbl_share_scorecard_off)
                    secondaryButton.setOnClickListener(FindMyGearDialogClickListener(dialog, 4))
                }
                Unit
            }
            23 -> {
                val dialog = target as GolfStandardDialog
                val binding = argument as GolfStandardDialogBinding
                dialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                // Back and outside taps dismiss the dialog only when the dialog's dismissable flag
                // allows it.
                dialog.setCancelable(dialog.dismissable)
                val titleText = binding.title
                val positiveButton = binding.actionBtn
                val secondaryButton = binding.secondaryActionBtn
                titleText.text = dialog.dialogTitle
                binding.summary.text = dialog.dialogMessage
                // buttonLabel is a string resource id resolved here, while title and message are
                // used as given.
                positiveButton.text = dialog.getString(dialog.buttonLabel)
                positiveButton.setOnClickListener(dialog.primaryBtnAction)
                // Only the primary action is offered; the secondary button gets no text or
                // listener.
                secondaryButton.visibility = 8
                Unit
            }
            else -> {
                val dialog = target as WeatherLocationDialog
                val binding = argument as DialogWeatherLocationBinding
                dialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                // Unlike the standard dialog, this one can never be cancelled, so the user must
                // pick one of the two buttons.
                dialog.setCancelable(false)
                binding.weatherLocationPositiveButton.setOnClickListener(WeatherLocationClickListener(dialog, 0))
                // Listener kinds 0 and 1 separate the positive button from the toggle button.
                binding.weatherLocationToggleButton.setOnClickListener(WeatherLocationClickListener(dialog, 1))
                Unit
            }
        }
    }
}
