/*
 * Opens a selection page when a double-label row is tapped. The listener on the view reads the
 * rows from the selection options in the view attributes at tap time and passes them to
 * setSelectionClickListener. That method builds a fresh SettingsDataModel from those rows, the
 * menu items, a title and the current view model's composition and data values. It then puts the
 * model into the settings fragment container as a new SettingsDeviceFragment on the back stack. A
 * tap while a view in the activity holds focus only clears that focus and opens nothing.
 */
package com.garmin.realtimesettings.app.baseviews.doublelabel.selection

import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.doublelabel.DoubleLabelView
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.util.toLocalizedStringsBundle
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

internal class SelectionClickHelper {
    companion object {
        val logger = LogUtil("SelectionClickHelper")

        @JvmStatic
        fun setDoubleLabelSelectionClickListener(
            fragment: SettingsDeviceFragment,
            view: DoubleLabelView,
            settingsViewModel: SettingsViewModel,
            viewAttrs: Map<String, Any>,
            destinationPageId: String?,
            itemType: String = "SELECTION_ITEM",
        ) {
            logger.d("setDoubleLabelSelectionClickListener: ")
            view.setOnClickListener {
                // Rows are read inside the click handler, so later changes to viewAttrs are seen.
                // A missing options map, or a rows value that is not a list, gives an empty list,
                // which still opens a page with no rows.
                val rows = SettingsViewModel.getSelectionOptionsMap(viewAttrs)?.get("rows") as? List<Map<String, Any?>>
                    ?: emptyList()
                setSelectionClickListener(fragment, rows, settingsViewModel, viewAttrs, destinationPageId, itemType)
            }
        }

        @JvmStatic
        internal fun setSelectionClickListener(
            settingsDeviceFragment: SettingsDeviceFragment,
            rows: List<Map<String, Any?>>,
            settingsViewModel: SettingsViewModel,
            viewAttributeMap: Map<String, Any>,
            destinationPageId: String?,
            itemType: String = "SELECTION_ITEM",
        ) {
            logger.d("setSelectionClickListener:")
            val activity = settingsDeviceFragment.requireActivity()
            val currentFocusedSelectableItem = activity.currentFocus
            // If some view holds focus, this tap only clears it. The page opens on a later tap,
            // when nothing is focused.
            if (currentFocusedSelectableItem != null) {
                currentFocusedSelectableItem.clearFocus()
            } else {
                val selectionObject = SettingsDataModel()

                // Store each row's position so the selection page can refer back to it
                rows.forEachIndexed { index, attributesMap ->
                    (attributesMap as? MutableMap<String, Any?>)?.put("index", index)
                }

                // The index is stored before filtering, so it keeps each row's position in the
                // full list. For example, rows [HEADER, OTHER, SELECTION_ITEM] keep indices 0 and
                // 2 after the OTHER row is dropped. Rows that are not mutable maps get no index.
                selectionObject.viewAttributes = rows.filter {
                    it["type"] == itemType ||
                        it["type"] == "HEADER"
                }.toMutableList()
                selectionObject.menuItems = SettingsViewModel.getMenuItems(viewAttributeMap) as? List<Map<String, Any>> ?: mutableListOf()
                val dataModel = settingsViewModel.dataModel
                selectionObject.compositionId = dataModel.compositionId
                selectionObject.dataValues = dataModel.dataValues
                // The title of the selection options wins, and the view's own title bundle is used
                // when that title is absent or not a map.
                selectionObject.title = (SettingsViewModel.getSelectionOptionsMap(viewAttributeMap)?.get("title") as? Map<String, Any?>)?.toLocalizedStringsBundle() ?: SettingsViewModel.getTitleBundle(viewAttributeMap)
                selectionObject.compositionVersion = dataModel.compositionVersion
                selectionObject.viewVersion = dataModel.viewVersion
                // isDirty is the inverse of exitItemsOnTap. A missing or non-boolean flag counts
                // as true, so isDirty defaults to false.
                selectionObject.isDirty = !((SettingsViewModel.getSelectionOptionsMap(viewAttributeMap)?.get("exitItemsOnTap") as? Boolean) ?: true)

                // destPage is set on the current view model's data model, not on the new
                // selectionObject. A null id leaves it unchanged.
                destinationPageId?.let {
                    dataModel.destPage = it
                }

                val selectionFragment = SettingsDeviceFragment.newInstance(
                    selectionObject,
                    selectionObject.compositionId,
                    false,
                )

                // Using replace together with addToBackStack lets back navigation return to the
                // calling page.
                activity.supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.settings_fragment_container, selectionFragment)?.addToBackStack(selectionFragment.tag)
                    ?.commit()
            }
        }
    }
}
