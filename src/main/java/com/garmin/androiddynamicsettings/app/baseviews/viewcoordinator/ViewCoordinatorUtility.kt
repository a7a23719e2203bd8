/*
 * Turns taps on settings rows into navigation. For nested menus, navigateToChildren takes a child
 * map (passed in or looked up through the view model) and builds a SettingsDataModel that carries
 * the current dataValues. It then swaps a new SettingsFragment into the container and adds it to
 * the back stack. External rows serialize dataValues to JSON and start the intent the app tunnel
 * returns. Section and deep-link rows start a new SettingsActivity with the section as an extra.
 */
package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.settings.rts.DynamicSettingsTunnel
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.util.JSONUtil
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

internal class ViewCoordinatorUtility {
    companion object {
        val log = LogUtil(ViewCoordinatorUtility::class.java.simpleName, "")

        internal fun navigateToChildren(
                fragment: Fragment,
                settingsViewModel: SettingsViewModel,
                attributeMap: Map<String, Any?>,
                tempChildren: Map<String, Any?>? = null
        ) {

            // A non-null tempChildren takes priority, and the view model lookup runs only when it
            // is absent.
            val children = tempChildren ?: settingsViewModel.getChild(attributeMap)

            // With no children found, the method logs and returns before any model or fragment is
            // built.
            if (children == null) {
                log.logException(
                        "Children not found for the view: ${attributeMap["title"]}",
                        null
                )
                return
            }

            log.checkMessage("Navigation to children for: ${attributeMap["title"]}")

            val dataModel = SettingsDataModel().also {
                // The as? cast leaves menuItems null when the entry is missing or not a list;
                // erasure means only the MutableList type is checked at runtime.
                it.menuItems = children["menuItems"] as? MutableList<Map<String, Any?>>
            }
            // Settings are required: without them the method returns here, so no transaction is
            // started.
            dataModel.settings = children["settings"] as? MutableList<Map<String, Any?>> ?: run {
                log.logException(
                        "View Attrs empty for the view: ${attributeMap["title"]}",
                        null
                )
                return
            }
            dataModel.dataValues = settingsViewModel.dataModel.dataValues
            // Example: a child of {title: "Alerts", persistOnSelection: true} gives the title
            // "Alerts" and searchEnabled true. With no child map, the title falls back to the
            // setting_device string and searchEnabled is false. A child without a title gets the
            // text "null".
            dataModel.searchEnabled = (attributeMap["child"] as? Map<String, Any?>)?.let {
                dataModel.title = it["title"].toString()
                // A persistOnSelection value that is present but not a Boolean throws
                // ClassCastException.
                it["persistOnSelection"] as Boolean? ?: false
            } ?: run {
                dataModel.title = fragment.getString(R.string.setting_device)
                false
            }

            // requireActivity throws if the fragment is no longer attached.
            val transaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
            val settingsFragment = SettingsFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable("SETTINGS_DATA_MODEL_BUNDLE", dataModel)
                }
            }

            // Adding to the back stack lets Back return to the parent list; commit only schedules
            // the transaction.
            transaction.replace(R.id.settings_fragment_container, settingsFragment)
                .addToBackStack(settingsFragment.tag)
                .commit()
        }

        /**
         * Runs the external hand-off right away rather than registering anything.
         */
        internal fun setExternalClickListener(
                externalType: String,
                viewAttrs: Map<String, Any?>,
                settingsViewModel: SettingsViewModel,
                fragment: SettingsFragment
        ) {
            log.checkMessage("setSingleLabelClickListener: External $externalType")
            // A missing title is passed to the tunnel as a null group; a non-String title throws.
            val settingsGroup = viewAttrs["title"] as String?

            // Get object as a JSON message
            val dataJson = JSONUtil.mapToJson(settingsViewModel.dataModel.dataValues)

            // The consuming app provides the intent for the external settings
            (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel)
                    .getExternalSettingsIntent(fragment.requireContext(), externalType, settingsGroup, dataJson)
                    ?.let { fragment.startActivity(it) }
                    ?: log.warning("Did not get the intent from the consuming App. Consuming App might have shown a relevant error message")
        }


        internal fun setSectionClickListener(section: String, fragment: SettingsFragment) {
            log.checkMessage("setSingleLabelClickListener: Section $section")
            // The Intent from apply is never null, so the toast shows only when the fragment has
            // no activity.
            fragment.activity?.let {
                Intent(it, SettingsActivity::class.java).apply {
                    putExtra("DynamicSettingInitializer_Section", section)
                    it.startActivity(this)
                }
            } ?: Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.txt_something_went_wrong_try_again),
                    Toast.LENGTH_SHORT
            )
                    .show()
        }

        /**
         * Opens [section] in a new SettingsActivity, as a section click does; [deepLinkKey], when
         * given, names the setting inside the section that the search result pointed at.
         */
        internal fun deepLinkInSection(section: String, activity: FragmentActivity, deepLinkKey: String?) {
            log.checkMessage("deepLinkInSection: Section $section, key $deepLinkKey")
            Intent(activity, SettingsActivity::class.java).apply {
                putExtra("DynamicSettingInitializer_Section", section)
                // A null deepLinkKey is still put, as a null extra.
                putExtra("DynamicSettingInitializer_SectionDeepLinkKey", deepLinkKey)
                activity.startActivity(this)
            }
        }

        internal fun notifyValueChanged(settingsViewModel: SettingsViewModel, viewAttrs: Map<String, Any?>) {
            // A missing valueId reaches the view model as the text "null".
            settingsViewModel.updateAndNotifyObservers(null, viewAttrs["valueId"].toString())
        }
    }
}
