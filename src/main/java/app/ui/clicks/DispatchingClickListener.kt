/*
 * Routes clicks from many unrelated views through one View.OnClickListener: the action number
 * given at construction picks a branch in onClick, which casts target and payload to the types
 * that branch expects. Callers must pair each action with matching target and payload types,
 * because a mismatch fails only when the view is clicked. Some branches hand off to a handler on
 * an adapter, passing the clicked view along. Others update LiveData in a view model, start
 * activities, dismiss dialogs or run a fragment transaction. The listener keeps no state beyond
 * its three constructor values, and any action number without its own branch runs the link handler
 * at the end.
 */
package app.ui.clicks

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTODecorator
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.golfsimulator.setup.StartingPlayersAdapter
import com.garmin.android.apps.golf.ui.activities.consent.location.LocationVerificationActivity
import com.garmin.android.apps.golf.ui.activities.devicesetup.HighlightedDevicesActivity
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.model.SolriNoDataSourceModel
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity
import com.garmin.android.apps.golf.ui.adapters.consent.location.CountryAdapter
import com.garmin.android.apps.golf.ui.adapters.coursestats.CourseScorecardsAdapter
import com.garmin.android.apps.golf.ui.adapters.coursestats.CourseVersionListAdapter
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoCustomizeStatsAdapter
import com.garmin.android.apps.golf.ui.adapters.solrino.MapSelectionAdapter
import com.garmin.android.apps.golf.ui.adapters.findmygear.TrackedGearAdapter
import com.garmin.android.apps.golf.ui.adapters.golfSim.SolriNoStatAdapter
import com.garmin.android.apps.golf.ui.adapters.help.HelpItem
import com.garmin.android.apps.golf.ui.adapters.help.ProductSupportAdapter
import com.garmin.android.apps.golf.ui.fragments.consent.location.CountryListFragment
import com.garmin.android.apps.golf.ui.fragments.consent.location.CountrySelectionEntryPointFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.BallImpactSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.SolriNoBaseFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.FullDataSolriNoFragment
import com.garmin.android.apps.golf.ui.fragments.solrino.VideoPlaybackSolriNoFragment
import com.garmin.android.apps.golf.util.error
import com.garmin.androiddynamicsettings.app.baseviews.views.InformationTextView
import com.garmin.androiddynamicsettings.app.baseviews.views.InteractiveTextView
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuDragDropAdapter
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuViewHolders
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.viewmodel.ControlsMenuViewModel
import com.garmin.androiddynamicsettings.app.onclickviews.BaseNumberInputDialog
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.proto.generated.WifiSetup
import com.garmin.realtimesettings.app.baseviews.custom.DeviceErrorStatusView
import com.garmin.realtimesettings.app.baseviews.custom.PreferredActivityTrackerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput.IntegerInputView
import com.garmin.realtimesettings.app.baseviews.reorderable.ReorderableItem
import com.garmin.realtimesettings.app.baseviews.reorderable.ReorderableListAdapter
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.DeviceErrorStatusTransform
import com.garmin.realtimesettings.app.transforms.base.DeviceErrorStatusTransform.DeviceErrorStatus
import com.garmin.realtimesettings.app.util.NetworkValidator
import com.google.android.material.snackbar.Snackbar
import java.io.File

/**
 * Shared click listener; [action] selects which handler runs with [target] and [payload].
 */
class DispatchingClickListener(
    val action: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Builds the action 18 listener: the attribute map becomes target and the fragment becomes
     * payload, which is the order branch 18 casts them back in.
     */
    constructor(attributes: Map<*, *>, fragment: SettingsDeviceFragment) : this(18, attributes, fragment)

    /**
     * Most branches ignore v; the adapter hand-offs and the snackbar branch pass it on to the
     * handler they call.
     */
    override fun onClick(v: View) {
        when (action) {
            // The target is a callback taking a stored access point, and it is invoked with the
            // payload.
            0 -> {
                (target as (WifiSetup.StoredAccessPoint) -> Unit)(
                    payload as WifiSetup.StoredAccessPoint
                )
            }
            1 -> {
                // Checked: masked password input; unchecked: visible password input
                (target as EditText).inputType =
                    if ((payload as CheckBox).isChecked) 129 else 145
            }
            2 -> {
                val controlsMenuDragDropAdapter = target as ControlsMenuDragDropAdapter
                val holder = payload as ControlsMenuViewHolders.SelectedControlsMenuItemHolder
                // The row's data is read from the adapter's controlsList, but the update below is
                // made on the view model's controlsLiveData list; both are indexed by the same
                // adapter position.
                val data = controlsMenuDragDropAdapter.controlsList[holder.adapterPosition]
                // Only a required value of true blocks the click; null counts as not required.
                if (data.required != true) {
                    val viewModel: ControlsMenuViewModel = controlsMenuDragDropAdapter.controlsMenuViewModel
                    val adapterPosition = holder.adapterPosition
                    val controls = viewModel.controlsLiveData
                    val value = controls.value
                    if (value != null) {
                        // The deselected item gets the fixed index 9631 rather than a position,
                        // before any other index changes and before the list is sorted.
                        value[adapterPosition].index = 9631
                        val selectedCount = viewModel.visibleControlsCount
                        // Shift the following selected items up by one
                        for (i in adapterPosition + 1 until selectedCount) {
                            value[i].index = i - 1
                        }
                        // The sorted list is posted first and the drawable list is rebuilt after
                        // it, so observers get the new control order before the new drawables.
                        // Nothing happens when controlsLiveData holds null.
                        controls.value = viewModel.sortControlsDataList(value)
                        viewModel.drawablesLiveData.value = viewModel.buildDrawableList()
                    }
                }
            }
            3 -> {
                val controlsMenuDragDropAdapter = target as ControlsMenuDragDropAdapter
                val holder = payload as ControlsMenuViewHolders.UnSelectedControlsMenuItemHolder
                val viewModel: ControlsMenuViewModel = controlsMenuDragDropAdapter.controlsMenuViewModel
                val adapterPosition = holder.adapterPosition
                val controls = viewModel.controlsLiveData
                val value = controls.value
                if (value != null) {
                    // The item gets the index just past the current selected ones: with 3 visible
                    // controls it becomes index 3. Unlike the deselect branch, no required flag is
                    // checked here.
                    value[adapterPosition].index = viewModel.visibleControlsCount
                    controls.value = viewModel.sortControlsDataList(value)
                    viewModel.drawablesLiveData.value = viewModel.buildDrawableList()
                }
            }
            4 -> {
                val activity = target as HighlightedDevicesActivity
                val device = payload as DeviceDTO
                val partNumber = device.partNumber
                // The product number is the four characters at positions 5 through 8 of the part
                // number. A null part number or one shorter than 9 characters gives an empty
                // string. The empty string makes the check below fail, and the activity reloads
                // its device list.
                val productNumber =
                    if (partNumber != null && partNumber.length >= 9) partNumber.substring(5, 9) else ""
                if (productNumber != "" && GolfDeviceType.isGolfDevice(productNumber) && device.golfAppPairingCapable) {
                    // REQUEST_CODE defaults to 0 when the extra is absent. A positive code goes
                    // through PairingActivity.start, and any other value starts PairingActivity
                    // directly with the device and product number as extras.
                    val requestCode = activity.intent.getIntExtra("REQUEST_CODE", 0)
                    if (requestCode > 0) {
                        PairingActivity.start(activity, requestCode, device, productNumber)
                    } else {
                        val intent = Intent(activity, PairingActivity::class.java)
                        intent.putExtra("GOLF_DEVICE_DTO", device)
                        intent.putExtra("GOLF_PRODUCT_NUMBER", productNumber)
                        activity.startActivity(intent)
                    }
                } else {
                    activity.loadGCMDeviceList()
                }
            }
            // The static name label is hidden and the editable field takes its place. The field is
            // focused before showSoftInput because the input method shows the keyboard for the
            // focused view.
            5 -> {
                val holder = target as StartingPlayersAdapter.ViewHolder
                val adapter = payload as StartingPlayersAdapter
                holder.playerName.visibility = View.INVISIBLE
                val editable = holder.playerNameEditable
                editable.requestFocus()
                val inputMethodManager =
                    adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editable, InputMethodManager.SHOW_IMPLICIT)
            }
            // The stat and the clicked view are handed to the adapter's static handler. The same
            // hand-off to an adapter's static handler is used by actions 7, 22, 23, 24, 25 and 26.
            6 -> SolriNoCustomizeStatsAdapter.onStatClick(
                target as SolriNoCustomizeStatsAdapter, payload as SolriNoStat, v
            )
            7 -> MapSelectionAdapter.onDataSourceItemClick(
                target as MapSelectionAdapter, payload as SolriNoDataSourceModel, v
            )
            // The view holder handles its own row click; payload is not used.
            8 -> (target as TrackedGearAdapter.TrackedGearViewHolder).handleRowClick()
            // Actions 9 and 10 differ only in the fragment type cast to. Both set the selected
            // stat through the base fragment's mIDRGateway.
            9 -> {
                val fragment: SolriNoBaseFragment = target as BallImpactSolriNoFragment
                fragment.mIDRGateway.setSelectedStat(payload as SolriNoStat)
            }
            10 -> {
                val fragment: SolriNoBaseFragment = target as FullDataSolriNoFragment
                fragment.mIDRGateway.setSelectedStat(payload as SolriNoStat)
            }
            // The video path is the target and the playback fragment is the payload.
            11 -> {
                val path = target as String
                val fragment = payload as VideoPlaybackSolriNoFragment
                // Share the recorded swing video
                try {
                    val videoFile = File(path)
                    // A missing file is logged and reported through FirebaseEvent.logError, and no
                    // share sheet opens.
                    if (videoFile.exists()) {
                        // Nothing is shared while the fragment has no context.
                        fragment.context?.let { context ->
                            if (fragment.videoView.isPlaying) {
                                fragment.pausePlayback()
                            }
                            // The authority string has to match a FileProvider declared for the
                            // app. getUriForFile throws for files outside that provider's
                            // configured paths, and the catch below handles it.
                            val videoUri = FileProvider.getUriForFile(
                                context,
                                "com.garmin.android.apps.golf.provider",
                                videoFile
                            )
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                // The wildcard MIME type leaves any app that accepts a stream free
                                // to appear in the chooser.
                                type = "*/*"
                                putExtra(Intent.EXTRA_STREAM, videoUri)
                            }
                            val chooser =
                                Intent.createChooser(
                                    intent,
                                    ""
                                )
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // The read grant lets the chosen app open the content URI without
                            // access to the file path.
                            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            fragment.startActivity(chooser)
                        }
                    } else {
                        val message = "Swing Video file missing from path: $path"
                        error("VideoPlaybackDRFragment", message)
                        FirebaseEvent.logError(message)
                    }
                } catch (e: Exception) {
                    error("VideoPlaybackDRFragment", e.toString())
                    FirebaseEvent.recordException(e)
                }
            }
            // Actions 12 and 13 open the URL in a viewer for two different text view types. A null
            // URL is logged through the view's logger and opens nothing.
            12 -> {
                val url = target as String?
                val textView = payload as InformationTextView
                if (url != null) {
                    textView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    textView.logger.error("linkClickListener: Null url")
                }
            }
            13 -> {
                val url = target as String?
                val textView = payload as InteractiveTextView
                if (url != null) {
                    textView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    textView.logger.error("linkClickListener: Null url")
                }
            }
            // Valid input is applied through the dialog's transform and closes the dialog. Empty
            // input closes it without applying anything. Non-empty invalid input leaves it open.
            14 -> {
                val dialog = target as BaseNumberInputDialog
                val inputField = dialog.editText
                if (dialog.isValidInput(inputField.text)) {
                    dialog.transform.applyValue(dialog.settingsViewModel, dialog.attributeMap, inputField.text)
                    (payload as DialogInterface).dismiss()
                } else if (inputField.text.isEmpty()) {
                    (payload as DialogInterface).dismiss()
                }
            }
            // The new index is stored before the refresh. Both rows are redrawn only when the
            // selection changed: going from 2 to 5 refreshes rows 5 and 2, and clicking row 5
            // again refreshes nothing.
            15 -> {
                val adapter = target as SelectableListAdapter
                val holder = payload as SelectableListAdapter.ViewHolder
                val previousPosition = adapter.selectedIndex
                val adapterPosition = holder.adapterPosition
                adapter.selectedIndex = adapterPosition
                if (previousPosition != adapterPosition) {
                    adapter.notifyItemChanged(adapterPosition)
                    adapter.notifyItemChanged(previousPosition)
                }
            }
            // An already-paired status opens the system Bluetooth settings. Every other status
            // opens the pairing FAQ address from the string resource.
            16 -> {
                val transform = target as DeviceErrorStatusTransform
                val statusView = payload as DeviceErrorStatusView
                val intent: Intent =
                    when (transform.errorStatus) {
                        DeviceErrorStatus.DEVICE_ALREADY_PAIRED ->
                            Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        else ->
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(transform.context.getString(R.string.rts_pairing_issue_FAQ_url_path))
                            )
                    }

                statusView.context.startActivity(intent)
            }
            // The learn-more page opens only when NetworkValidator reports a network. Otherwise
            // this branch does nothing.
            17 -> {
                val activity = target as SettingsDeviceFragment
                val trackerView = payload as PreferredActivityTrackerView
                if (NetworkValidator.checkNetworkAvailable(activity)) {
                    trackerView.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                trackerView.context.getString(R.string.rts_preferred_activity_tracker_learn_more_FAQ_url_path)
                            )
                        )
                    )
                }
            }
            // Goes to the external birthdate support destination with the attribute map passed in
            // by the secondary constructor.
            18 -> ViewCoordinatorUtility.navigateToExternal(
                payload as SettingsDeviceFragment,
                "birthdateCustomerSupport",
                target as Map<String, Any>
            )
            // Same apply-or-dismiss rule as action 14, but only while the device is connected.
            // When it is not, nothing is applied and the dialog stays open.
            19 -> {
                val inputView = target as IntegerInputView
                val dialogInterface = payload as DialogInterface
                if (NetworkValidator.checkDeviceConnected(inputView.fragment)) {
                    val editTextValue =
                        inputView.inputField
                    if (inputView.isValidInput(editTextValue.text)) {
                        inputView.transform.applyValue(
                            inputView.settingsViewModel,
                            inputView.attributeMap,
                            editTextValue.text
                        )
                        dialogInterface.dismiss()
                    } else if (editTextValue.text.isEmpty()) {
                        dialogInterface.dismiss()
                    }
                }
            }
            // The payload is the adapter and the target is the row item.
            20 -> {
                val reorderableListAdapter = payload as ReorderableListAdapter

                // A null item, or an adapter with no listView, makes the click do nothing.
                // Otherwise the row id, the adapter's action type and the item's enabled flag go
                // to the list view.
                val reorderableList = target as ReorderableItem?
                reorderableList?.let { item ->
                    reorderableListAdapter.listView?.onActionPerformed(
                        item.options.rowId,
                        reorderableListAdapter.actionType,
                        item.actionEnabled
                    )
                }
            }
            21 -> {
                // The snackbar's action: the listener runs, then the bar is dismissed.
                (payload as View.OnClickListener).onClick(v)
                (target as Snackbar).dismiss()
            }
            22 -> {
                CountryAdapter.onItemClick(target as CountryAdapter, payload as CountryAdapter.CountryViewHolder, v)
            }
            23 -> {
                CourseScorecardsAdapter.onScorecardClicked(target as CourseScorecardsAdapter, payload as ScorecardSummaryDTO, v)
            }
            24 -> {
                CourseVersionListAdapter.onCourseVersionItemClick(
                    target as CourseVersionListAdapter, payload as CourseLayoutVersionDTO, v
                )
            }
            25 -> {
                SolriNoStatAdapter.onStatItemClick(target as SolriNoStatAdapter, payload as SolriNoStat, v)
            }
            26 -> {
                ProductSupportAdapter.onHelpItemSelected(target as ProductSupportAdapter, payload as HelpItem, v)
            }
            // Opens the country list over the entry point fragment. The entry point's fragment is
            // assumed to be hosted by LocationVerificationActivity, since the cast requires it.
            27 -> {
                val fragment = target as CountrySelectionEntryPointFragment
                val locationDecorator = payload as UserLocationDTODecorator
                val ft: FragmentTransaction =
                    (fragment.activity as LocationVerificationActivity).supportFragmentManager
                        .beginTransaction()
                val fragmentObj: Fragment =
                    CountryListFragment().apply {
                        // The list receives the decorator's default country code as its
                        // country_code argument.
                        val data = Bundle()
                        data.putString(
                            "country_code",
                            locationDecorator.defaultCountryCode
                        )
                        this.arguments = data
                        // The entry point is set as target fragment with request code 100, so the
                        // list can send its result back to it.
                        setTargetFragment(fragment, 100)
                    }
                // The entry point is replaced in content_frame and the transaction is put on the
                // back stack, so back navigation returns to the entry point.
                ft.replace(R.id.content_frame, fragmentObj, "CountryListFragment")
                    .addToBackStack("CountryListFragment")
                    .commit()
            }
            // Only a country code that is not null and not blank starts an update; otherwise the
            // click does nothing.
            28 -> {
                val userLocation = target as UserLocationDTO
                val fragment = payload as CountrySelectionEntryPointFragment

                if (!userLocation.countryCode.isNullOrBlank()) {
                    (fragment.activity as LocationVerificationActivity).mUserLocationDTO = userLocation
                    val parentActivity = fragment.activity as LocationVerificationActivity
                    // The location is stored on the activity and marked verified before it is
                    // sent. The returned operation id is kept as pendingOperationId for matching
                    // the result.
                    parentActivity.mUserLocationDTO.countryCodeVerified = true
                    // The update call's return value is kept as the activity's pending operation
                    // id. The location listener passed here gets the outcome.
                    parentActivity.pendingOperationId =
                        parentActivity.consentLocationMgr.updateUserLocation(
                            parentActivity,
                            parentActivity.mUserLocationDTO,
                            parentActivity.updateLocationListener
                        )
                    // The loading indicator is shown only after the update has been requested.
                    parentActivity.showLoadingIndicator(2)
                }
            }
            else -> (target as com.garmin.realtimesettings.app.baseviews.text.InformationTextView)
                .onLinkClicked(payload as String?)
        }
    }
}
