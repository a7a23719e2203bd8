/*
 * Runs one of nine click actions from a single View.OnClickListener type: a course-search reset, a
 * shot-data row tap, two consent terms links, a dynamic-settings row that tries external, child,
 * section and custom navigation in turn, an accessory toggle, a device connect-help dialog, a
 * watch-face pick, and a network-gated accessory action. The constructor fixes both the action and
 * its three arguments, so a given listener instance performs the same action on every click. Each
 * branch casts the captured values to the types it needs, and no state is shared between branches
 * or kept between clicks.
 */
package com.garmin.android.apps.golf.ui.activities

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import app.dispatch.DispatchLambda
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.adapters.ShotDataAdapter
import com.garmin.android.apps.golf.ui.adapters.ShotDataItem
import com.garmin.android.apps.golf.v3.activity.ActivityListActionDispatcher
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction
import com.garmin.android.consent.ui.ConsentAction
import com.garmin.android.consent.ui.ConsentDeleteDataConfirmFragment
import com.garmin.android.consent.ui.ConsentViewFragment
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.SingleLabelClickHelper
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.androiddynamicsettings.app.baseviews.views.SingleLabelViewWithAccessory
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BoundedControlsMenuDataLoader
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BoundedControlsMenuActivity
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity
import com.garmin.androiddynamicsettings.app.features.wifi.presenter.SavedNetworksActivity
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.ViewAccessoryStateTransform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.realtimesettings.app.baseviews.custom.DeviceView
import com.garmin.realtimesettings.app.baseviews.grid.WatchFaceGridAdapter
import com.garmin.realtimesettings.app.baseviews.grid.model.WatchFaceGridItem
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.BasicClickHelper
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.isActivityUsable

// Shared click listener; [type] selects which action runs with the three captured values.
class ClickDispatchListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each branch's casts are unchecked preconditions: if the values passed to the constructor
        // do not match the types that branch expects, the click throws ClassCastException instead
        // of doing nothing. Any type outside 0 to 7, negative values included, falls to the else
        // branch.
        when (type) {
            0 -> {
                val searchView = first as SearchView
                val menuItem = second as MenuItem
                val activity = third as SearchForCourseActivity
                // Clearing with submit=false avoids firing a search for the empty query. The page
                // and search flag are reset before fetchData so the reload starts at page 1 of
                // the normal listing.
                searchView.setQuery("", false)
                menuItem.collapseActionView()
                activity.mPage = 1
                activity.mInSameClubSearch = false
                activity.fetchData()
            }

            1 -> {
                // Hands the whole row tap to the adapter's onItemClick, passing the tapped view
                // along with the captured item, view holder and adapter.
                ShotDataAdapter.onItemClick(
                    first as ShotDataItem,
                    second as ShotDataAdapter.ShotDataViewHolder,
                    third as ShotDataAdapter,
                    v
                )
            }

            2 -> {
                // Sets the fragment's view-model actions value to TermsAndPolicyClicked, carrying
                // the title and url fixed at construction; branch 3 does the same for the consent
                // view fragment.
                val fragment = first as ConsentDeleteDataConfirmFragment
                val title = second as String
                val url = third as String
                fragment.viewModel.actions.value = ConsentAction.TermsAndPolicyClicked(title, url)
            }

            3 -> {
                val fragment = first as ConsentViewFragment
                val title = second as String
                val url = third as String
                fragment.viewModel.actions.value =
                    ConsentAction.TermsAndPolicyClicked(title, url)
            }

            4 -> {
                val fragment = first as SettingsFragment
                val settingsViewModel = second as SettingsViewModel
                val viewAttrs = third as Map<String, Any?>
                // The host must be a SettingsBaseActivity that reports internetAvailable.
                // Otherwise the as? cast yields null or the check fails, and the else branch only
                // logs a "No internet" exception, so a fragment hosted by any other activity type
                // never navigates.
                val settingsActivity = fragment.activity as? SettingsBaseActivity
                if (settingsActivity != null && settingsActivity.internetAvailable) {
                    val external = settingsViewModel.getExternal(viewAttrs)
                    val dataModel = settingsViewModel.dataModel
                    // Targets are tried in a fixed priority: external link, then child options,
                    // then section, then navigation.custom. The first non-null one wins and the
                    // later lookups are skipped, so attributes with both a child list and a
                    // section navigate to the children.
                    if (external != null) {
                        SingleLabelClickHelper.logUtil.logDebug("setSingleLabelClickListener: External $external clicked.")
                        ViewCoordinatorUtility.setExternalClickListener(external, viewAttrs, settingsViewModel, fragment)
                    } else {
                        val childrenOptions = settingsViewModel.getChild(viewAttrs)
                        if (childrenOptions != null) {
                            SingleLabelClickHelper.logUtil.logDebug("setSingleLabelClickListener: Children Options clicked.")
                            ViewCoordinatorUtility.navigateToChildren(
                                fragment,
                                settingsViewModel,
                                viewAttrs,
                                childrenOptions
                            )
                        } else {
                            val section = settingsViewModel.getSection(viewAttrs)
                            if (section != null) {
                                SingleLabelClickHelper.logUtil.logDebug("setSingleLabelClickListener: Section $section clicked.")
                                ViewCoordinatorUtility.setSectionClickListener(section, fragment)
                            } else {
                                // navigation.custom is read through an as? cast and toString. A
                                // missing or non-map navigation gives null, and the click then
                                // does nothing beyond the debug log. A non-string custom value
                                // such as 5 becomes "5" and reaches the fallback screen.
                                val navigation = viewAttrs["navigation"] as? Map<*, *>
                                val custom = navigation?.get("custom")?.toString()
                                settingsViewModel.logger.debug("getCustom: $custom")
                                if (custom != null) {
                                    SingleLabelClickHelper.logUtil.logDebug("setSingleLabelClickListener: Custom $custom clicked.")
                                    ViewCoordinatorUtility.log.debug("setSingleLabelClickListener: Custom $custom")
                                    val hostActivity = fragment.activity
                                    if (hostActivity != null) {
                                        // Only "controls", "controlsBounded" and "wifi" have
                                        // dedicated screens; any other custom string, for example
                                        // "display", opens the generic SettingsActivity.
                                        when (custom) {
                                            "controls" -> {
                                                val intent = Intent(hostActivity, ControlsMenuActivity::class.java)
                                                val controlsMenuList =
                                                    dataModel.getDataValue("controlsMenuList") as? List<*>
                                                val controls = ArrayList<ControlsData>()
                                                // Each list entry must be a map, or the cast throws.
                                                // A missing or non-string id becomes an empty id,
                                                // and a non-Boolean required becomes null. Index
                                                // goes through toString and toIntOrNull, so 3 gives
                                                // 3 but 2.0 becomes "2.0" and then null. A missing
                                                // controlsMenuList puts an empty list in the extra.
                                                controlsMenuList?.forEach { entry ->
                                                    val control = entry as Map<*, *>
                                                    val id = control["id"] as? String ?: ""
                                                    val index = control["index"]?.let {
                                                        it.toString().toIntOrNull()
                                                    }
                                                    val required = control["required"] as? Boolean
                                                    controls.add(ControlsData(id, index, required, "", null))
                                                }
                                                intent.putExtra("SETTINGS_CONTROLS_MENU_BUNDLE", controls)
                                                intent.putExtra(
                                                    "VIEW_ATTR_BUNDLE",
                                                    settingsViewModel.getNavigationAttribute(viewAttrs)
                                                )
                                                // Both controls screens are started for a result
                                                // with the same request code, while the wifi and
                                                // fallback screens are started with plain
                                                // startActivity.
                                                hostActivity.startActivityForResult(intent, 9631)
                                            }

                                            "controlsBounded" -> {
                                                val intent =
                                                    Intent(hostActivity, BoundedControlsMenuActivity::class.java)
                                                // The bounded screen passes the raw controlsMenuList
                                                // to BoundedControlsMenuDataLoader.parseControls
                                                // instead of building ControlsData here; a missing
                                                // or non-list value is passed as null.
                                                intent.putExtra(
                                                    "SETTINGS_CONTROLS_MENU_BUNDLE",
                                                    BoundedControlsMenuDataLoader.parseControls(
                                                        dataModel.getDataValue("controlsMenuList") as? List<Map<String, Any?>>
                                                    )
                                                )
                                                intent.putExtra(
                                                    "VIEW_ATTR_BUNDLE",
                                                    settingsViewModel.getNavigationAttribute(viewAttrs)
                                                )
                                                hostActivity.startActivityForResult(intent, 9631)
                                            }

                                            "wifi" -> hostActivity.startActivity(
                                                Intent(hostActivity, SavedNetworksActivity::class.java)
                                            )

                                            else -> hostActivity.startActivity(
                                                Intent(hostActivity, SettingsActivity::class.java)
                                            )
                                        }
                                    } else {
                                        // Without a host activity no Intent can be built, so the
                                        // user gets a short retry toast instead.
                                        Toast.makeText(
                                            fragment.requireContext(),
                                            fragment.getString(R.string.txt_something_went_wrong_try_again),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (settingsActivity == null) {
                        DynamicSettingsInitializer
                    }
                    SingleLabelClickHelper.logUtil.logException("No internet", null)
                }
            }

            5 -> {
                val fragment = first as SettingsFragment
                val transform = second as ViewAccessoryStateTransform
                val accessory = third as SingleLabelViewWithAccessory
                val settingsActivity = fragment.activity as? SettingsBaseActivity
                // Unlike branch 4, a host that is missing or offline is silent here: nothing is
                // logged and the accessory state stays as it was.
                if (settingsActivity != null && settingsActivity.internetAvailable) {
                    SingleLabelClickHelper.logUtil.logDebug(
                        "setSingleLabelViewWithAccessoryClickListener: " + transform::class.simpleName
                    )
                    transform.updateAccessoryState()
                } else if (settingsActivity == null) {
                    DynamicSettingsInitializer
                }
            }

            6 -> {
                val deviceView = first as DeviceView
                val fragment = second as SettingsDeviceFragment
                val deviceName = third as String
                // The message is the generic connect-help text, formatted with the captured device
                // name and the platform title string.
                val title = deviceView.context.getString(R.string.devices_help_how_to_connect_title)
                val closeLabel = deviceView.context.getString(R.string.lbl_close)
                val message = deviceView.context.getString(
                    R.string.devices_generic_help_connect_device,
                    deviceName,
                    deviceView.context.getString(R.string.android_title)
                )
                val activity = fragment.activity
                // The dialog is only built and shown while the fragment has an activity that
                // isActivityUsable accepts, so a click with no usable host does nothing.
                if (activity != null && activity.isActivityUsable()) {
                    val dialog = UserDialogsHelper.createDialog(
                        deviceView.context,
                        title,
                        message,
                        Pair(closeLabel, ActivityListActionDispatcher(22))
                    )
                    // The shown dialog is stored on the DeviceView, replacing any dialog reference
                    // it held before.
                    deviceView.dialog = dialog
                    dialog.show()
                }
            }

            7 -> {
                val item = first as WatchFaceGridItem
                val adapter = second as WatchFaceGridAdapter
                val imageView = third as AppCompatImageView
                // Tapping the face that is already selected does nothing, so no update or observer
                // notification is sent for an unchanged choice.
                if (!item.isSelected) {
                    // The grid's row gets the tapped face's index.
                    adapter.settingsViewModel.updateAndNotifyObservers(
                        imageView.context,
                        ViewType.VIEW_WATCH_FACE_GRID,
                        adapter.rowId,
                        item.index,
                        PickerDispatchFunction(18)
                    )
                }
            }

            else -> {
                // These casts use the realtimesettings ViewAccessoryStateTransform and
                // SingleLabelViewWithAccessory. Despite sharing names, these are different classes
                // from the androiddynamicsettings ones cast in branch 5.
                val fragment = first as SettingsDeviceFragment
                val transform =
                    second as com.garmin.realtimesettings.app.transforms.base.ViewAccessoryStateTransform
                val accessory =
                    third as com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelViewWithAccessory
                // The network check is left to BasicClickHelper.runIfNetworkAvailable, which
                // receives the fragment and a DispatchLambda built from the three captured values.
                BasicClickHelper.runIfNetworkAvailable(fragment, DispatchLambda(transform, fragment, accessory, 28))
            }
        }
    }
}
