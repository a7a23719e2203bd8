/*
 * Builds one settings screen from a SettingsDataModel passed in the fragment arguments. onCreate
 * reads the model, gets an activity-scoped SettingsViewModel and publishes the model's values into
 * its LiveData. onViewCreated walks the model's settings list, resolves a Transform for each
 * entry, builds a row view chosen by the entry's "type", wires observers and click helpers, and
 * appends the row to one LinearLayout. onCreateOptionsMenu fills MenuController's menuData and
 * menuAttributes, keyed by menu item id, which onOptionsItemSelected and the dispose paths read
 * later. Every step after onAttach depends on the data model having been read, so each later
 * callback checks for it first.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.util.forEach
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.ClickDispatchListener
import com.garmin.android.apps.golf.ui.activities.coursestats.SettingsClickListener
import com.garmin.android.apps.golf.ui.activities.settings.rts.DynamicSettingsTunnel
import com.garmin.android.apps.golf.ui.fragments.devices.ViewUpdateObserver as SettingsViewObserver
import com.garmin.androiddynamicsettings.app.baseviews.controller.MenuController
import com.garmin.androiddynamicsettings.app.baseviews.controller.ViewController
import com.garmin.androiddynamicsettings.app.baseviews.controller.addMenuItem
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.DoubleLabelClickHelper
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.ItemClickHelper
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.MenuClickHelper
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.SingleLabelClickHelper
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.SwitchClickHelper
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.androiddynamicsettings.app.baseviews.views.BadgeView
import com.garmin.androiddynamicsettings.app.baseviews.views.DeviceView
import com.garmin.androiddynamicsettings.app.baseviews.views.DoubleLabelObserver
import com.garmin.androiddynamicsettings.app.baseviews.views.DoubleLabelView
import com.garmin.androiddynamicsettings.app.baseviews.views.HeaderView
import com.garmin.androiddynamicsettings.app.baseviews.views.InformationTextView
import com.garmin.androiddynamicsettings.app.baseviews.views.InteractiveTextView
import com.garmin.androiddynamicsettings.app.baseviews.views.LinkButtonView
import com.garmin.androiddynamicsettings.app.baseviews.views.PulseOxView
import com.garmin.androiddynamicsettings.app.baseviews.views.SelectionView
import com.garmin.androiddynamicsettings.app.baseviews.views.SingleLabelView
import com.garmin.androiddynamicsettings.app.baseviews.views.SingleLabelViewWithAccessory
import com.garmin.androiddynamicsettings.app.baseviews.views.SpacerView
import com.garmin.androiddynamicsettings.app.baseviews.views.SwitchView
import com.garmin.androiddynamicsettings.app.baseviews.views.SyncMenuView
import com.garmin.androiddynamicsettings.app.baseviews.views.ViewUpdateObserver
import com.garmin.androiddynamicsettings.app.constants.ActionBarSaveType
import com.garmin.androiddynamicsettings.app.constants.LabelIcons
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.features.search.SettingsSearchActivity
import com.garmin.androiddynamicsettings.app.initialization.AppCoordinator.RegisterForUpdates
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.transformdelegates.MenuDeviceSyncOperationListener
import com.garmin.androiddynamicsettings.app.transforms.base.BadgeTransform
import com.garmin.androiddynamicsettings.app.transforms.base.DeviceTransform
import com.garmin.androiddynamicsettings.app.transforms.base.SelectionItemTransform
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.transforms.base.ViewAccessoryStateTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.AgeTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.AlertTonesTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.AllBottomTimeTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.AudioPromptFrequency
import com.garmin.androiddynamicsettings.app.transforms.custom.BirthDatePickerTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.BloodEfficiencyTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.BooleanTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.CriticalSwimSpeedPickerTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.CustomStrideCalculationTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.CustomStrideDistanceTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.CustomStrideStepsTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.DailyStepsGoalTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.DatePickerTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.DefaultTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.FloorsClimbedTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.HeightPickerTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.HydrationContainerTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.HydrationDailyGoalTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.IntensityMinutesTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.ModerateIntensityZoneTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.NumberPickerTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.PeriodCycleLengthTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.PeriodDurationTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.PulseOxIIITransform
import com.garmin.androiddynamicsettings.app.transforms.custom.PulseOxSleepTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.SleepBedTimeTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.SleepWakeTimeTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.SmartNotificationsTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.SwitchViewTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.TimePickerTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.TotalBottomTimeTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.TotalStepsTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.VigorousIntensityZoneTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.WeightPickerTransform
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuDeviceSyncTransform
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuItemTransform
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuRemoveDeviceTransform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.StringUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModelFactory
import java.util.Locale
import java.util.NoSuchElementException

/**
 * Actual implementation of Settings Fragment where methods are overridden handle different actions
 */
class SettingsFragment : SettingsBaseFragment() {
    /**
     * Logger tagged "SettingsFragment", used for the fragment's own lifecycle and bundle errors;
     * row-building and menu code log through the controllers' loggers instead.
     */
    val logUtil = LogUtil(
        "SettingsFragment", "")
    /**
     * Created in onViewCreated only. onDestroyView checks whether it is initialized to tell
     * whether any rows were built and so need disposing.
     */
    lateinit var viewController: ViewController
    /**
     * Created in onCreate right after the data model check, so it exists whenever a view or menu
     * can be built. It owns menuData and menuAttributes, which link menu item ids to their
     * transform type and attribute map.
     */
    lateinit var menuController: MenuController
    /**
     * Set only from the fragment arguments in onCreate. onCreate and onCreateView return early
     * while it is uninitialized, which stops every later step when the arguments were missing or
     * bad.
     */
    lateinit var settingsDataModel: SettingsDataModel
    /**
     * Scoped to the activity, so the LiveData of setting values it holds can outlive this
     * fragment's view.
     */
    lateinit var settingsViewModel: SettingsViewModel
    /**
     * Captured in onAttach so that showErrorAndClose, the menu icon tint and the transforms can
     * use a Context before or without a view.
     */
    lateinit var activityContext: Context
    /**
     * True when the data model has at least one search index. It decides both whether an options
     * menu is requested and whether the search item is added.
     */
    var showSearch : Boolean =  false
    /**
     * Stays Back until onViewCreated sets it. onCreateOptionsMenu adds the extra cancel/confirm
     * item only when it reads CancelConfirm here.
     */
    private var actionBarSaveType = ActionBarSaveType.Back
    /**
     * The container that receives every row built in onViewCreated. ViewController and the row
     * views reach it through getLinearLayout().
     */
    lateinit var linearLayout: LinearLayout
    /**
     * Get context of activity to which fragment is attached
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept before onCreate runs, because showErrorAndClose, which onCreate may call, needs it
        // for the toast.
        activityContext = context
    }

    /**
     * Get settings data model from bundle and initialize the view model with it
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The data model must arrive as a Parcelable under "SETTINGS_DATA_MODEL_BUNDLE". If there
        // are no arguments, or the key is absent, the fragment shows an error and removes itself,
        // and settingsDataModel stays uninitialized.
        arguments?.let { bundle ->
            bundle.getParcelable<SettingsDataModel>("SETTINGS_DATA_MODEL_BUNDLE")
                ?.let { settingsDataModel = it }
                ?: kotlin.run {
                    logUtil.logError("Data model not received")
                    // The removal is only committed, not run at once, so onCreate keeps going
                    // after this call; the isInitialized check below is what stops it.
                    showErrorAndClose() }
        } ?: kotlin.run {
            logUtil.logException("bundle not received")
            showErrorAndClose() }

        // Stops here when the arguments failed, so no controller or view model is created and
        // onCreateView later returns null.
        if (!::settingsDataModel.isInitialized) return
        // For example, an empty searchIndexes list gives false, and the search icon is left out of
        // the menu.
        showSearch = !settingsDataModel.searchIndexes.isEmpty()
        // The menu is requested when there is a non-empty menuItems list or search is shown. If
        // menuItems is null and there are no search indexes, onCreateOptionsMenu never runs for
        // this fragment.
        setHasOptionsMenu(settingsDataModel.menuItems?.isNotEmpty() == true || showSearch)


        // Created before the view model lookup, so it exists even when the try block below fails
        // and the fragment closes.
        menuController = MenuController(this)

        try {
            // ViewModelProvider keyed on the activity calls the factory only if the activity holds
            // no SettingsViewModel yet. Otherwise it returns the existing instance, and that
            // instance keeps the data model it was first built with.
            activity?.let {
                settingsViewModel =
                    ViewModelProvider(it,  SettingsViewModelFactory(settingsDataModel))
                        .get(SettingsViewModel::class.java)
            } ?: kotlin.run { showErrorAndClose() }

            // From here on the data comes from the view model's dataModel, not from
            // settingsDataModel directly; the two are the same object only when this call created
            // the view model.
            val viewModel = settingsViewModel
            val context = activityContext
            // Publish the initial settings data to the view model
            val settingsData = viewModel.dataModel.dataValues
            // An empty value map is treated as not initialized. Throwing routes it to the catch
            // below, which shows the error and closes the fragment before any value is published.
            if (settingsData.isEmpty()) {
                throw IllegalStateException("Data not initialized")
            }
            // Sets the value map on settingsValues. Every row observer registered in onViewCreated
            // reads this LiveData, so it is set before any view exists.
            viewModel.settingsValues.value = settingsData as MutableMap<String, Any?>
            // The view model gets the activity context, not a view context, so it stays valid
            // across view recreation as long as the activity lives.
            viewModel.context = context
        }catch (exception: IllegalStateException){
            // Only IllegalStateException is caught here, which covers the empty-data case thrown
            // just above.
            logUtil.logError("Data value not initialized and used in ViewModel..")
            showErrorAndClose()
        }
    }

    /**
     * Sets the Search and menu items which was received with DataModel into actionBar
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Rebuilds the whole menu on each call. Everything keyed by the old item ids is cleared
        // first, because the ids generated below differ on each rebuild.
        val menuLog = menuController.logUtil
        menuLog.verbose("Framing Menu")
        // Clearing the menu avoids duplicate items when the system calls this method again for the
        // same fragment.
        menu.clear()
        val menuData = menuController.menuData
        // Disposes the old SyncMenuViews while menuData still holds them; clearing menuData first
        // would lose them without disposing them.
        disposeMenuSyncViews()
        menuData.clear()
        val menuAttributes = menuController.menuAttributes
        menuAttributes.clear()
        if (showSearch) {
            menuLog.verbose("Added Search option in menu")
            // The search item uses the fixed id 99, which onOptionsItemSelected checks for. It is
            // never added to menuData or menuAttributes.
            val searchItem = menu.add(0, 99, Menu.CATEGORY_CONTAINER, "")
            searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            searchItem.setIcon(R.drawable.icon_settings_search)
            searchItem.icon?.setTint(ContextCompat.getColor(menuController.context, R.color.dsl_settings_icon_tint))
        }
        // Only the root screen can have CancelConfirm, because onViewCreated sets Back whenever
        // the back stack is not empty.
        if (actionBarSaveType == ActionBarSaveType.CancelConfirm) {
            menu.addMenuItem(activityContext)
        }
        // Each entry is an attribute map. Its "shownOnBar" flag, transform type and title decide
        // how the item looks; the entry itself is stored for the click handler.
        val menuItems = settingsDataModel.menuItems
        if (menuItems != null) {
            for (menuAttrs in menuItems) {
                // Ids are generated fresh on each rebuild, so menuAttributes and menuData must be
                // cleared and refilled together to stay in step with the menu.
                val itemId = View.generateViewId()
                // A missing or non-Boolean "shownOnBar" counts as false, which puts the item in
                // the overflow menu.
                val shownOnBar = menuAttrs["shownOnBar"] as? Boolean ?: false
                val showAsAction = if (shownOnBar) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER
                // Entries without a transform type bind the "menuDefault" transform. The cast
                // below throws if the bound transform is not a MenuItemTransform.
                val transformType = settingsViewModel.getTransformType(menuAttrs) ?: "menuDefault"
                val menuTransform = menuController.bindTransform(activityContext, transformType) as MenuItemTransform
                var title = menuTransform.getTitle(settingsViewModel, menuAttrs)
                if (shownOnBar) {
                    // Titles shown on the bar are upper-cased with the device locale. Overflow
                    // titles keep the casing the transform returned.
                    title = title.uppercase(Locale.getDefault())
                }
                // The icon key is the same transform type, with "default" as the fallback in place
                // of "menuDefault".
                val iconName = settingsViewModel.getTransformType(menuAttrs) ?: "default"
                // The first LabelIcons entry whose settingsKey matches supplies the drawable. With
                // no match the resource is 0, and the item gets no icon.
                val iconRes = LabelIcons.values().firstOrNull { iconName == it.settingsKey }?.iconResId ?: 0
                val menuItem = menu.add(0, itemId, 0, title)
                menuItem.setShowAsAction(showAsAction)
                // The icon is tinted after it is set, because setIcon replaces the drawable that
                // the tint applies to.
                if (iconRes > 0) {
                    menuItem.setIcon(iconRes)
                    menuItem.icon?.setTint(ContextCompat.getColor(activityContext, R.color.dsl_settings_icon_tint))
                }
                // Keyed by the generated id so that onOptionsItemSelected can recover the
                // attribute map from the clicked MenuItem.
                menuAttributes.put(itemId, menuAttrs)
                // The second value starts as null. The listener loop below replaces it with a
                // SyncMenuView for "sync" items only.
                menuData.put(itemId, Pair(transformType, null))
            }
        } else {
            // Reached when the model has no menuItems but the menu was still requested, for
            // example for search alone.
            menuLog.logException("Menu items are Null")
        }

        // Attach listeners to the menu items that need them
        for (index in 0 until menu.size()) {
            // The loop covers every item in the menu, including the search item and any
            // cancel/confirm item.
            val menuItem = menu.getItem(index)
            // Without an activity no listeners are attached, and the sync items keep their null
            // placeholder.
            if (activity != null) {
                val itemLog = menuController.logUtil
                val itemData = menuController.menuData
                // The search item has no menuData entry of its own, so it reaches the "menuData is
                // null" branch below.
                val menuEntry = itemData.get(menuItem.itemId)
                if (menuEntry != null) {
                    val transformType = menuEntry.first
                    val menuTransform =
                        menuController.bindTransform(requireContext(), transformType) as MenuItemTransform
                    // Only "sync" items get a live view; every other type just logs that it has no
                    // listener.
                    if (transformType == "sync") {
                        val syncTransform = menuTransform as MenuDeviceSyncTransform
                        val syncMenuView = SyncMenuView(this, syncTransform, menuItem)
                        // Replacing the placeholder with the SyncMenuView is what lets
                        // disposeMenuSyncViews find and dispose it later.
                        itemData.put(menuItem.itemId, Pair(transformType, syncMenuView))
                        // The sync listener is registered one second later on the calling thread's
                        // looper, and only if the view still exists and menuData still holds this
                        // SyncMenuView, which onDestroyView or a menu rebuild disposes.
                        Handler().postDelayed({
                            // The identity check skips registration if a rebuild has put a
                            // different SyncMenuView under this id, or removed the entry, during
                            // the delay.
                            if (view != null && menuController.menuData.get(menuItem.itemId)?.second === syncMenuView) {
                                syncTransform.registerListener(syncMenuView)
                            }
                        }, 1000L)
                    } else {
                        // Reached for every non-sync menu entry, including the default type.
                        itemLog.logException("No listener available for $transformType")
                    }
                } else {
                    // Items added outside the menuItems loop, such as the search item, end up
                    // here.
                    itemLog.logException("menuData is null")
                }
            }
        }
    }

    /**
     * Loads layout XML
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Without a data model the fragment is already being removed; with no view, onViewCreated
        // is skipped.
        if (!::settingsDataModel.isInitialized) return null
        // The layout supplies the settings_linear_layout that onViewCreated fills. It is inflated
        // without attaching, as Fragment.onCreateView requires.
        return inflater.inflate(R.layout.dsl_fragment_settings, container, false)
    }

    /**
     * Disposes the views and menu sync listeners when fragment view hierarchy destroys
     */
    override fun onDestroyView() {
        // If no view was ever built there are no rows or menu sync views to dispose, so only the
        // base class runs.
        if (!::viewController.isInitialized) {
            super.onDestroyView()
            return
        }
        // Only rows that implement RegisterForUpdates are disposed; other rows rely on their
        // LiveData observers, which are bound to viewLifecycleOwner and are removed when the view
        // is destroyed.
        viewController.fragment.getLinearLayout().children.forEach { childView ->
            if (childView is RegisterForUpdates) {
                childView.onDispose()
            }
        }
        // Sync menu views are disposed with the view as well, since their registration in
        // onCreateOptionsMenu depends on a view existing.
        disposeMenuSyncViews()

        // The base call comes last, so the rows and the layout can still be reached while they are
        // disposed.
        super.onDestroyView()
    }

    /**
     * Disposes the SyncMenuView of every "sync" menu item still held in menuData.
     */
    private fun disposeMenuSyncViews() {
        // Goes through every menuData entry. The null placeholders and any second value that is
        // not a MenuDeviceSyncOperationListener are skipped by the as? cast.
        menuController.menuData.forEach { _, menuEntry ->
            if (menuEntry.first == "sync") {
                (menuEntry.second as? MenuDeviceSyncOperationListener)?.onDispose()
            }
        }
    }

    /**
     * Handles the search and menu button clicks
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The same item id is used for the search check and for the menuAttributes lookup done
        // just below.
        val itemId = item.itemId
        // Null for any item that was not built from menuItems, including the search item with id
        // 99.
        val menuAttrs = menuController.menuAttributes.get(item.itemId)
        val settingsActivity = activity as? SettingsBaseActivity
        // Clicks are handled only inside a SettingsBaseActivity that accepts a click now;
        // otherwise the click is consumed without any action.
        if (settingsActivity != null && settingsActivity.canHandleClick()) {
            // Id 99 is the search item added in onCreateOptionsMenu.
            if (itemId == 99) {
                MenuClickHelper.logUtil.verbose("User clicked on search")
                val intent = Intent(requireContext(), SettingsSearchActivity::class.java)
                val bundle = Bundle()
                // The search screen gets the view model's data model, not settingsDataModel. It is
                // nested inside a Bundle that goes into the intent under
                // "SETTINGS_DATA_MODEL_BUNDLE".
                bundle.putParcelable("SETTINGS_SEARCH_DATA_BUNDLE", settingsViewModel.dataModel)
                intent.putExtra("SETTINGS_DATA_MODEL_BUNDLE", bundle)
                requireActivity().startActivity(intent)
            } else {
                // Attribute-backed items first run their type-specific step, then navigate to
                // children, even when the type had no matching case.
                if (menuAttrs != null) {
                    val transformType = settingsViewModel.getTransformType(menuAttrs)
                    if (transformType != null) {
                        when (transformType) {
                            "removeDevice" -> {
                                ViewCoordinatorUtility.log.verbose("handleDeviceRemoval")
                                (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel)
                                    .getCustomTransform(requireContext(), transformType) as MenuRemoveDeviceTransform
                            }
                            "sync" -> {
                                ViewCoordinatorUtility.log.verbose("handleSyncDevice")
                                (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel)
                                    .getCustomTransform(requireContext(), transformType) as MenuDeviceSyncTransform
                            }
                            "manageDevicePriority" -> {
                                val utilityLog = ViewCoordinatorUtility.log
                                utilityLog.verbose("handleManageDevice:")
                                (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel)
                                    .getCustomTransform(requireContext(), transformType)
                                utilityLog.logException("handleManageDevice: Manage Device transform not found.")
                            }
                            else -> MenuClickHelper.logUtil.logException(
                                "No custom action defined for menu transform type $transformType")
                        }
                    }
                    // getChild takes the child entries from the item's attribute map.
                    // navigateToChildren then opens them with this fragment as the host.
                    val navigationAttrs = settingsViewModel.getChild(menuAttrs)
                    ViewCoordinatorUtility.navigateToChildren(this, settingsViewModel, menuAttrs, navigationAttrs)
                } else {
                    MenuClickHelper.logUtil.logException("Menu UI Composition is null")
                }
            }
        } else if (settingsActivity == null) {
            DynamicSettingsInitializer.appTunnel
        }
        // Every path returns true, so the system treats each click as handled, including ignored
        // ones.
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only when onCreateView returned a view, which means the data model and the view
        // model lookup are already in place.
        super.onViewCreated(view, savedInstanceState)

        // Assigned before ViewController is created and before any row is built, because all of
        // them add to getLinearLayout().
        linearLayout = view.findViewById(R.id.settings_linear_layout)
        // Creating the controller here also marks the fragment as having rows for onDestroyView.
        viewController = ViewController(this)
        logUtil.debug("onViewCreated: building viewController with settingsDataModel")

        val controllerLog = viewController.logUtil
        try {
            // Padding is set from the first settings entry only. An empty list throws
            // NoSuchElementException, which is logged, and the loop below then builds nothing.
            viewController.resetPaddingForType(settingsDataModel.settings.first())
        } catch (exception: NoSuchElementException) {
            controllerLog.logException("No elements in the UI Composition")
        }
        // Rows are added in list order, so the order of settingsDataModel.settings is the order on
        // screen.
        for (viewAttrs in settingsDataModel.settings) {
            controllerLog.info("build: framing view for $viewAttrs")
            // Only entries whose "platform" is exactly "ios" are skipped. A missing platform gives
            // null, so that entry is built.
            if (viewAttrs["platform"]?.toString() != "ios") {
                val fragment = viewController.fragment
                controllerLog.debug("frameView:")
                // A missing transform type becomes "default", which matches no case below and
                // falls through to DefaultTransform.
                val transformType = settingsViewModel.getTransformType(viewAttrs) ?: "default"
                // Shared by every observer in this loop, so one change to settingsValues refreshes
                // every row bound to it.
                val liveData = settingsViewModel.settingsValues
                val context = fragment.requireContext()
                controllerLog.info("bindTransform: $transformType")
                // A custom transform from the app tunnel is used when present; otherwise any
                // transform type not listed here, including the "default" fallback, gets a
                // DefaultTransform.
                val transform: Transform = (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel)
                    .getCustomTransform(context, transformType) as? Transform ?: when (transformType) {
                    "age" -> AgeTransform(context)
                    "alertTones" -> AlertTonesTransform(context)
                    "allBoolean" -> BooleanTransform(context, true)
                    "anyBoolean" -> BooleanTransform(context, false)
                    "audioPromptFrequency" -> AudioPromptFrequency(context)
                    "birthdate" -> BirthDatePickerTransform(context)
                    "bloodEfficiency" -> BloodEfficiencyTransform(context)
                    "criticalSwimSpeedPicker" -> CriticalSwimSpeedPickerTransform(context)
                    "customStrideCalculation" -> CustomStrideCalculationTransform(context)
                    "customStrideDistance" -> CustomStrideDistanceTransform(context)
                    "customStrideSteps" -> CustomStrideStepsTransform(context)
                    "dailySteps" -> DailyStepsGoalTransform(context)
                    "datePicker" -> DatePickerTransform(context)
                    "dailyFloorsClimbed" -> FloorsClimbedTransform(context)
                    "heightPicker" -> HeightPickerTransform(context)
                    "hydrationContainer" -> HydrationContainerTransform(context)
                    "hydrationDailyGoal" -> HydrationDailyGoalTransform(context)
                    "intensityMinutes" -> IntensityMinutesTransform(context)
                    "moderateIntensityZone" -> ModerateIntensityZoneTransform(context)
                    "periodCycleLength" -> PeriodCycleLengthTransform(context)
                    "periodDuration" -> PeriodDurationTransform(context)
                    "picker", "pickerLabel" -> NumberPickerTransform(context)
                    "pulseOxIII" -> PulseOxIIITransform(context)
                    "sleepBedTimePicker" -> SleepBedTimeTransform(context)
                    "sleepWakeTimePicker" -> SleepWakeTimeTransform(context)
                    "smartNotifications" -> SmartNotificationsTransform(context)
                    "timePicker" -> TimePickerTransform(context)
                    "totalBottomTimePicker" -> TotalBottomTimeTransform(context)
                    "totalBottomTimeAllDives" -> AllBottomTimeTransform(context)
                    "totalSteps" -> TotalStepsTransform(context)
                    "vigorousIntensityZone" -> VigorousIntensityZoneTransform(context)
                    "weightPicker" -> WeightPickerTransform(context)
                    else -> DefaultTransform(context)
                }
                // The "type" attribute picks the view, separate from the transform type. A type
                // with no case here adds nothing and logs nothing.
                when (viewAttrs["type"]) {
                    "container" -> {
                        controllerLog.verbose("frame-view: Container")
                        // A missing or non-String "content" gives null, which goes to the app
                        // tunnel's custom container view.
                        val content = viewAttrs["content"] as? String
                        // The built-in layouts are inflated with no parent, so their root layout_
                        // attributes are dropped, and addView then gives the view the
                        // LinearLayout's default params.
                        val containerView: View? = when (content) {
                            "pulseOxRange" -> fragment.layoutInflater.inflate(R.layout.dsl_pulseox_range, null)
                            "intensityMinutesEquation" ->
                                fragment.layoutInflater.inflate(R.layout.dsl_intensity_minute_equation, null)
                            else -> (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel)
                                .getCustomContainerView(fragment, liveData)
                        }
                        // The tunnel may return no container, in which case the entry adds no row.
                        if (containerView != null) {
                            DoubleLabelClickHelper.attachDoubleLabelClickListener(
                                containerView, fragment, transform, settingsViewModel, transformType, viewAttrs)
                            fragment.getLinearLayout().addView(containerView)
                        }
                    }
                    "device" -> {
                        controllerLog.verbose("frameView: DEVICE IMAGE")
                        // A device row needs a DeviceTransform. Any other transform is logged by
                        // its class name, and no row is added.
                        if (transform !is DeviceTransform) {
                            controllerLog.logError(
                                "frameView: required DeviceTransform and found " + transform::class.simpleName)
                        } else {
                            val deviceView = DeviceView(fragment, transform, settingsViewModel, viewAttrs)
                            fragment.getLinearLayout().addView(deviceView)
                        }
                    }
                    "criticalSwimSpeed", "doubleLabel" -> {
                        controllerLog.verbose("frameView: DOUBLE_LABEL")
                        val doubleLabelView = DoubleLabelView(fragment.requireContext())
                        // A missing or non-Boolean "isRemovable" counts as false.
                        val isRemovable = viewAttrs["isRemovable"] as? Boolean ?: false
                        // Tied to viewLifecycleOwner, so the observer stops when the view is
                        // destroyed, even though the view model outlives it.
                        liveData.observe(fragment.viewLifecycleOwner,
                            DoubleLabelObserver(doubleLabelView, settingsViewModel, viewAttrs, transform, isRemovable))
                        DoubleLabelClickHelper.attachDoubleLabelClickListener(
                            doubleLabelView, fragment, transform, settingsViewModel, transformType, viewAttrs)
                        // The row's remove-value text view gets its own accessory listener,
                        // separate from the row's double-label click listener.
                        ItemClickHelper.attachRowAccessoryClickListener(fragment, doubleLabelView.removeValueTextView, transformType,
                            transform, settingsViewModel, viewAttrs)
                        fragment.getLinearLayout().addView(doubleLabelView)
                    }
                    "featureSetup" -> {
                        controllerLog.verbose("frameView: BADGE_VIEW")
                        // The badge row needs a BadgeTransform, because its title comes from that
                        // transform.
                        if (transform !is BadgeTransform) {
                            controllerLog.logError(
                                "frameView: required BadgeTransform and found " + transform::class.simpleName)
                        } else {
                            val badgeView = BadgeView(fragment.requireContext())
                            // The title is set once here. Later updates come through the observer
                            // registered below.
                            badgeView.titleTextView.text = transform.getTitle(settingsViewModel, viewAttrs)
                            badgeView.labelIconView.setImageDrawable(
                                ContextCompat.getDrawable(badgeView.context, R.drawable.icon_finish_setup))
                            liveData.observe(fragment.viewLifecycleOwner,
                                SettingsViewObserver(badgeView, settingsViewModel, viewAttrs, transform))
                            SingleLabelClickHelper.attachSingleLabelClickListener(fragment, badgeView, settingsViewModel, viewAttrs)
                            fragment.getLinearLayout().addView(badgeView)
                        }
                    }
                    "header" -> {
                        controllerLog.verbose("frameView: HEADER")
                        val headerView = HeaderView(fragment.requireContext())
                        // A null title becomes empty, and the header is always shown upper-cased
                        // in the default locale.
                        val title = transform.getTitle(settingsViewModel, viewAttrs) ?: ""
                        headerView.headerTextView.text = title.uppercase(Locale.getDefault())
                        // A missing or non-String "buttonTitle" gives null, and the action text is
                        // then hidden.
                        val buttonTitle = StringUtil.getLocalizedString(
                            fragment.requireContext(), viewAttrs["buttonTitle"] as? String, null)
                        val buttonTitleView = headerView.headerActionTextView
                        // The action text is shown only for a non-empty localized title. GONE also
                        // removes its space from the header.
                        if (!buttonTitle.isNullOrEmpty()) {
                            buttonTitleView.text = buttonTitle.uppercase(Locale.getDefault())
                            buttonTitleView.visibility = View.VISIBLE
                        } else {
                            buttonTitleView.visibility = View.GONE
                        }
                        liveData.observe(fragment.viewLifecycleOwner,
                            SettingsViewObserver(headerView, settingsViewModel, viewAttrs, 2))
                        // The header action is wired with no transform type and no transform, only
                        // the view model and the entry's attributes.
                        ItemClickHelper.attachRowAccessoryClickListener(fragment, headerView.headerActionTextView, null, null,
                            settingsViewModel, viewAttrs)
                        fragment.getLinearLayout().addView(headerView)
                    }
                    "interactiveText" -> {
                        controllerLog.verbose("frameView: INTERACTIVE_TEXT")
                        // This row and the text row below add no observer or listener here; the
                        // view receives the fragment, transform and attributes in its constructor.
                        val interactiveTextView = InteractiveTextView(fragment, settingsViewModel, transform, viewAttrs)
                        fragment.getLinearLayout().addView(interactiveTextView)
                    }
                    "linkButton" -> {
                        controllerLog.verbose("frameView: LINK_BUTTON")
                        val linkButtonView = LinkButtonView(fragment, settingsViewModel, transform, viewAttrs)
                        // The link button uses the same single-label click helper as the
                        // single-label and badge rows.
                        SingleLabelClickHelper.attachSingleLabelClickListener(fragment, linkButtonView, settingsViewModel, viewAttrs)
                        fragment.getLinearLayout().addView(linkButtonView)
                    }
                    "preferredActivityTracker", "findMyDevice", "alertVolume", "handAlignment" -> {
                        controllerLog.verbose("frameView: SINGLE_LABEL_VIEW_WITH_ACCESSORY")
                        try {
                            // The hard cast throws ClassCastException for any other transform. It
                            // is caught below, so the entry adds no row.
                            val accessoryTransform = transform as ViewAccessoryStateTransform
                            val accessoryView =
                                SingleLabelViewWithAccessory(fragment, settingsViewModel, accessoryTransform, viewAttrs)
                            SingleLabelClickHelper.logUtil.verbose("setSingleLabelViewWithAccessoryClickListener: ")
                            accessoryView.setOnClickListener(
                                ClickDispatchListener(fragment, accessoryTransform, accessoryView, 5))
                            fragment.getLinearLayout().addView(accessoryView)
                        } catch (exception: ClassCastException) {
                            // Logs the transform type and transform that did not match, without
                            // stopping the rest of the loop.
                            controllerLog.logError(
                                "Type: $transformType Transform: $transform is not of type ViewAccessoryStateTransform")
                        }
                    }
                    "pulseOx", "bloodEfficiency" -> {
                        // Both "pulseOx" and "bloodEfficiency" need a PulseOxSleepTransform. Any
                        // other transform only logs an error, and the entry adds no row.
                        val pulseOxTransform = transform as? PulseOxSleepTransform
                        if (pulseOxTransform != null) {
                            controllerLog.verbose("frameView: PulseOX")
                            val pulseOxView = PulseOxView(fragment.requireContext())
                            pulseOxView.logger.verbose("PulseOX view")
                            liveData.observe(fragment.viewLifecycleOwner,
                                ViewUpdateObserver(pulseOxTransform, settingsViewModel, viewAttrs, pulseOxView, 2))
                            // Both switches inside the row share one transform and one attribute
                            // map, so each click is handled against the same entry.
                            SwitchClickHelper.attachSwitchClickListener(fragment, pulseOxView.acclimationSwitchView,
                                settingsViewModel, transform, viewAttrs)
                            SwitchClickHelper.attachSwitchClickListener(fragment, pulseOxView.sleepTrackingSwitchView,
                                settingsViewModel, transform, viewAttrs)
                            fragment.getLinearLayout().addView(pulseOxView)
                        } else {
                            controllerLog.logError("Transform not of type PulseOxTransform")
                        }
                    }
                    "selection" -> {
                        controllerLog.verbose("frameView: SELECTION")
                        (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel)
                            .getCustomTransform(fragment.requireContext(), transformType)
                        // Selection rows always use a new SelectionItemTransform, ignoring the
                        // transform resolved above for this entry.
                        val selectionTransform = SelectionItemTransform(fragment.requireContext())
                        val selectionView = SelectionView(fragment.requireContext())
                        // The observer and the click listener below share this same
                        // selectionTransform instance.
                        liveData.observe(fragment.viewLifecycleOwner,
                            ViewUpdateObserver(selectionView, settingsViewModel, viewAttrs, selectionTransform, 3))
                        // Clicking anywhere on the row dispatches through SettingsClickListener
                        // with this fragment.
                        selectionView.setOnClickListener(
                            SettingsClickListener(1, selectionTransform, settingsViewModel, viewAttrs, fragment))
                        fragment.getLinearLayout().addView(selectionView)
                    }
                    "singleLabel" -> {
                        controllerLog.verbose("frameView: SINGLE_LABEL")
                        val singleLabelView = SingleLabelView(fragment.requireContext())
                        singleLabelView.titleView.text = transform.getTitle(settingsViewModel, viewAttrs) ?: ""
                        // The icon key comes from the entry's attributes. A null key, or a key
                        // with no LabelIcons match, hides the icon view and removes its space.
                        val iconName = Transform.getIcon(settingsViewModel, viewAttrs)
                        val iconImageView = singleLabelView.labelIconView
                        if (iconName != null) {
                            val labelIcon = LabelIcons.values().firstOrNull { it.settingsKey == iconName }
                            if (labelIcon != null) {
                                iconImageView.visibility = View.VISIBLE
                                singleLabelView.logger.info("Initializing view with icon=[" + labelIcon.settingsKey + "]")
                                iconImageView.setImageDrawable(
                                    ContextCompat.getDrawable(singleLabelView.context, labelIcon.iconResId))
                            } else {
                                iconImageView.visibility = View.GONE
                            }
                        } else {
                            iconImageView.visibility = View.GONE
                        }
                        liveData.observe(fragment.viewLifecycleOwner,
                            SettingsViewObserver(singleLabelView, settingsViewModel, viewAttrs, 3))
                        SingleLabelClickHelper.attachSingleLabelClickListener(fragment, singleLabelView, settingsViewModel, viewAttrs)
                        fragment.getLinearLayout().addView(singleLabelView)
                    }
                    "spacer" -> {
                        controllerLog.verbose("frameView: SPACER")
                        val spacerView = SpacerView(fragment.requireContext())
                        // The height is read from the string form of the attribute. A missing
                        // height gives the text "null", which is passed to parseIntOrMinusOne like
                        // any other value.
                        val height = Conversions.parseIntOrMinusOne(viewAttrs["height"].toString())
                        // Use the given height in dp, or the default padding when none is set
                        val spacing = if (height >= 0) {
                            // A height of 0 or more is treated as dp. For example 8 on a
                            // density-2.0 display gives 16.0 pixels; 7 at density 1.5 gives 10.5,
                            // which toInt() below truncates to 10.
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(),
                                fragment.requireContext().resources.displayMetrics)
                        } else {
                            // A negative parsed height uses the layout_space_padding dimension,
                            // which is already in pixels.
                            fragment.requireContext().resources.getDimension(R.dimen.layout_space_padding)
                        }
                        // The constraints are cloned from the row's layout first, so only
                        // spacer_view's height changes and the other constraints stay the same.
                        val constraintSet = ConstraintSet()
                        val constraintLayout = spacerView.rowContainerView
                        constraintSet.clone(constraintLayout)
                        // The height is applied to the spacer_view child, not to the row container
                        // itself.
                        constraintSet.constrainHeight(R.id.spacer_view, spacing.toInt())
                        constraintSet.applyTo(constraintLayout)
                        liveData.observe(fragment.viewLifecycleOwner,
                            SettingsViewObserver(spacerView, settingsViewModel, viewAttrs, 5))
                        fragment.getLinearLayout().addView(spacerView)
                    }
                    "toggle" -> {
                        controllerLog.verbose("frameView: SWITCH")
                        // Toggle rows always use a new SwitchViewTransform, not the transform
                        // resolved above.
                        val switchTransform = SwitchViewTransform(fragment.requireContext())
                        val switchView = SwitchView(fragment.requireContext())
                        // The checked state is set from the current values before the observer is
                        // added, so the switch is correct from the first frame.
                        switchView.updateChecked(switchTransform, settingsViewModel, viewAttrs)
                        switchView.titleText.text = switchTransform.getTitle(settingsViewModel, viewAttrs)
                        // Both the row and the inner switch get listeners: the row through
                        // SettingsClickListener, the switch through SwitchClickHelper below.
                        switchView.setOnClickListener(
                            SettingsClickListener(2, switchTransform, settingsViewModel, viewAttrs, switchView))
                        liveData.observe(fragment.viewLifecycleOwner,
                            ViewUpdateObserver(switchView, settingsViewModel, viewAttrs, switchTransform, 4))
                        SwitchClickHelper.attachSwitchClickListener(fragment, switchView.getSwitchView(), settingsViewModel,
                            switchTransform, viewAttrs)
                        fragment.getLinearLayout().addView(switchView)
                    }
                    "text" -> {
                        controllerLog.verbose("frameView: TEXT")
                        // Like the interactive text row, this view is given its fragment,
                        // transform and attributes and needs no wiring here.
                        val informationTextView = InformationTextView(fragment, settingsViewModel, transform, viewAttrs)
                        fragment.getLinearLayout().addView(informationTextView)
                    }
                }
            } else {
                // The log uses the entry's "title" attribute, which is null in the text when the
                // entry has no title.
                controllerLog.debug("build: " + viewAttrs["title"] + " is not supported. skipping...")
            }
        }

        // The action bar is set up only inside a SettingsBaseActivity, and only after every row
        // has been added.
        getActivity()?.let { activity ->
            if (activity is SettingsBaseActivity) {
                // With an empty back stack this is the first settings screen, so it uses the
                // model's save type; any deeper screen uses Back.
                actionBarSaveType =
                    if (activity.supportFragmentManager.backStackEntryCount == 0) {
                        settingsDataModel.actionBarSaveType
                    } else {
                        ActionBarSaveType.Back
                    }

                // The title is localized from the model's title and goes to the activity together
                // with the save type chosen above.
                activity.configureActionBar(
                    StringUtil.getLocalizedString(requireContext(), settingsDataModel.title, null),
                    actionBarSaveType = actionBarSaveType)
                // The content is shown only after every row exists, so the screen never appears
                // half-built.
                activity.showContent()
            }
        }
    }
     /**
      * A property named linearLayout already has a JVM getter called getLinearLayout. Renaming
      * this function's JVM name avoids the clash between the two declarations.
      */
     @JvmName("linearLayoutView")
     fun getLinearLayout(): LinearLayout {
         // Throws UninitializedPropertyAccessException if called before onViewCreated has assigned
         // the layout.
         return linearLayout
    }
    /**
     * Shows a short toast and schedules this fragment's removal. Callers keep running after this
     * returns, because the commit is not run at once.
     */
    fun showErrorAndClose(){
        // getString needs the fragment to be attached; the callers here run from onCreate, after
        // onAttach.
        val errorMsg = getString(R.string.txt_something_went_wrong_try_again)
        // Uses activityContext, set in onAttach, so the toast works even when there is no view
        // yet.
        Toast.makeText(activityContext, errorMsg, Toast.LENGTH_SHORT).show()
        // Without an activity only the toast is shown, and the fragment is not removed.
        activity?.let {
            // The activity's supportFragmentManager is used to remove this fragment.
            it.supportFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        }
    }

}
