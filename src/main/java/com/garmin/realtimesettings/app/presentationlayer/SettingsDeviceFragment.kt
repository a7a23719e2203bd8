/*
 * Hosts a settings screen that turns the parcelled SettingsDataModel into a column of native rows
 * and an options menu, and routes menu taps to device updates, dialogs or navigation. onCreate
 * reads the data model, composition id and baked flag from the arguments, then builds the
 * activity-scoped SettingsViewModel and a SettingsDeviceCoordinator. onViewCreated either starts a
 * settings request through the coordinator when the model has no view attributes yet, or calls
 * initMenu and loadSettingsUI at once. initMenu creates the MenuController that
 * onCreateOptionsMenu fills and handleMenuItem later reads by generated menu id. While a request
 * runs, startRefreshing shows the spinner and blocks all touches on the window until
 * stopRefreshing clears that flag.
 */
package com.garmin.realtimesettings.app.presentationlayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.forEach
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.golf.dispatch.SettingsLambda
import app.clicks.ClickDispatcher
import app.dispatch.MultiLambda
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.ClickDispatchListener
import com.garmin.android.apps.golf.ui.activities.coursestats.SettingsClickListener
import com.garmin.android.apps.golf.v3.activity.ActivityListActionDispatcher
import com.garmin.android.device.passcode.presentation.TaskDispatcher
import com.garmin.android.lib.base.DispatchRunnable
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.ViewClickListener
import com.garmin.proto.generated.ProtoAdapter
import com.garmin.realtimesettings.app.baseviews.action.ActionClickHelper
import com.garmin.realtimesettings.app.baseviews.action.ActionView
import com.garmin.realtimesettings.app.baseviews.action.ActionViewTransform
import com.garmin.realtimesettings.app.baseviews.action.ConfirmationDisplayUtil
import com.garmin.realtimesettings.app.baseviews.controller.MenuController
import com.garmin.realtimesettings.app.baseviews.controller.ViewController
import com.garmin.realtimesettings.app.baseviews.custom.CenterImageView
import com.garmin.realtimesettings.app.baseviews.custom.CustomViewClickHelper
import com.garmin.realtimesettings.app.baseviews.custom.DeviceErrorStatusView
import com.garmin.realtimesettings.app.baseviews.custom.DeviceView
import com.garmin.realtimesettings.app.baseviews.custom.FeatureSetupView
import com.garmin.realtimesettings.app.baseviews.custom.PreferredActivityTrackerView
import com.garmin.realtimesettings.app.baseviews.custom.PulseOxRangeView
import com.garmin.realtimesettings.app.baseviews.custom.SettingsDeviceCallback
import com.garmin.realtimesettings.app.baseviews.custom.SyncMenuView
import com.garmin.realtimesettings.app.baseviews.doublelabel.DoubleLabelClickHelper
import com.garmin.realtimesettings.app.baseviews.doublelabel.DoubleLabelTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.DoubleLabelView
import com.garmin.realtimesettings.app.baseviews.edittext.EditTextTransform
import com.garmin.realtimesettings.app.baseviews.edittext.EditTextView
import com.garmin.realtimesettings.app.baseviews.emptystate.EmptyStateView
import com.garmin.realtimesettings.app.baseviews.emptystate.EmptyStateViewClickHelper
import com.garmin.realtimesettings.app.baseviews.emptystate.EmptyStateViewTransform
import com.garmin.realtimesettings.app.baseviews.grid.WatchFaceGridView
import com.garmin.realtimesettings.app.baseviews.menu.ClearFocusThenUpdateAction
import com.garmin.realtimesettings.app.baseviews.menu.MenuClickHelper
import com.garmin.realtimesettings.app.baseviews.multiselectionitem.MultiSelectionItemTransform
import com.garmin.realtimesettings.app.baseviews.multiselectionitem.MultiSelectionItemView
import com.garmin.realtimesettings.app.baseviews.reorderable.ReorderableListActionHelper
import com.garmin.realtimesettings.app.baseviews.reorderable.ReorderableListTransform
import com.garmin.realtimesettings.app.baseviews.reorderable.ReorderableListView
import com.garmin.realtimesettings.app.baseviews.selectionitem.SelectionItemTransform
import com.garmin.realtimesettings.app.baseviews.selectionitem.SelectionItemView
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelClickHelper
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelTransform
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelView
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelViewWithAccessory
import com.garmin.realtimesettings.app.baseviews.spacer.SpacerView
import com.garmin.realtimesettings.app.baseviews.switch_.SwitchCheckedChangeListener
import com.garmin.realtimesettings.app.baseviews.switch_.SwitchView
import com.garmin.realtimesettings.app.baseviews.switch_.SwitchViewTransform
import com.garmin.realtimesettings.app.baseviews.text.HeaderView
import com.garmin.realtimesettings.app.baseviews.text.InformationTextView
import com.garmin.realtimesettings.app.baseviews.text.TextTransform
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.BasicClickHelper
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.realtimesettings.app.constants.ActionBarLeftMenuOptions
import com.garmin.realtimesettings.app.constants.LabelIcons
import com.garmin.realtimesettings.app.datahandler.RTSPhoneStorageCoordinator
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.realtimesettings.app.deeplinking.RTSUiHolder
import com.garmin.realtimesettings.app.deeplinking.RTSUiKey
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializerActivity
import com.garmin.realtimesettings.app.transforms.base.AlertVolumeTransform
import com.garmin.realtimesettings.app.transforms.base.DeviceErrorStatusTransform
import com.garmin.realtimesettings.app.transforms.base.DeviceTransform
import com.garmin.realtimesettings.app.transforms.base.FeatureSetupTransform
import com.garmin.realtimesettings.app.transforms.base.Transform
import com.garmin.realtimesettings.app.transforms.base.ViewAccessoryStateTransform
import com.garmin.realtimesettings.app.transforms.delegates.MenuDeviceSyncOperationListener
import com.garmin.realtimesettings.app.transforms.menu.MenuDefaultTransform
import com.garmin.realtimesettings.app.transforms.menu.MenuDeviceSyncTransform
import com.garmin.realtimesettings.app.transforms.menu.MenuItemTransform
import com.garmin.realtimesettings.app.transforms.menu.MenuManageDevicePriorityTransform
import com.garmin.realtimesettings.app.transforms.menu.MenuRemoveDeviceTransform
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.util.NetworkValidator
import com.garmin.realtimesettings.app.util.hasCapability
import com.garmin.realtimesettings.app.util.isVisibleToUser
import com.garmin.realtimesettings.app.viewmodel.DeviceConnectViewModel
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModelFactory
import java.text.NumberFormat
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment that builds and displays the device settings described by a [SettingsDataModel].
 */
class SettingsDeviceFragment : SettingsBaseFragment() {
    /**
     * Tagged logger for this fragment; the menu, controller and coordinator helpers used below
     * bring their own loggers, so a message's tag shows which part produced it.
     */
    val logger: LogUtil = LogUtil("SettingsDeviceFragment")
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so the view model belongs to the
     * host activity and outlives a recreation of this fragment; every row view, click helper and
     * menu action receives this same instance.
     */
    lateinit var settingsViewModel: SettingsViewModel
    /**
     * Set only from the fragment arguments in onCreate. If the argument is missing the field stays
     * uninitialized, and any later read throws UninitializedPropertyAccessException.
     */
    lateinit var settingsDataModel: SettingsDataModel

    /**
     * Created at the end of onCreate. onViewCreated uses its request flags to start the first
     * load, onResume and validateSettingsResponseChange ask it to reload.
     */
    lateinit var settingsDeviceCoordinator: SettingsDeviceCoordinator

    // Android Views
    lateinit var linearLayout: LinearLayout
    /**
     * Its only consumer here is WatchFaceGridView, which receives it together with the view model
     * and row data.
     */
    lateinit var nestedScrollView: NestedScrollView
    /**
     * Used only as a progress spinner: onViewCreated disables the pull gesture, while
     * startRefreshing and stopRefreshing switch its isRefreshing state.
     */
    lateinit var refreshProgressIndicator: SwipeRefreshLayout

    /**
     * Null until loadSettingsUI first gets past its activity check. Each build replaces it with a
     * fresh controller, and onDestroyView asks the current one to dispose its child views.
     */
    var viewController: ViewController? = null
    /**
     * Created in initMenu. onCreateOptionsMenu and handleMenuItem assume it exists, while
     * onDestroyView checks isInitialized first because the view can be destroyed before initMenu
     * ever ran.
     */
    private lateinit var menuController: MenuController
    /**
     * Read from the arguments with a false default and handed to the coordinator; when true,
     * onViewCreated loads the composition stored with the app instead of requesting one.
     */
    private var compositionBakedToApp = false
    /**
     * Created in onAttach from the attached context, which happens before onCreate; loadSettingsUI
     * uses it to translate the screen title.
     */
    lateinit var settingsTransform: Transform

    // Registered with the data handler to be notified of device changes
    val refreshSettingsUnit = MutableLiveData<Unit>()

    // Composition id received in the fragment arguments
    private var compositionId: Int = -1
    var editText: EditText? = null

    /**
     * Settings waiting for the passcode result
     */
    val pendingSettingsMap = AtomicReference<Map<String, Any>>()

    /**
     * Returns fragment activity if fragment is attached to activity
     * @return FragmentActivity? Fragment activity
     */
    fun getFragmentActivityOrNull(): FragmentActivity? {
        // isAdded alone is not enough, so activity is checked as well and requireActivity can
        // never throw here. Callers treat null as a reason to skip the UI work.
        return if (isAdded && activity != null) requireActivity() else null
    }

    @JvmName("linearLayoutView")
    fun getLinearLayout(): LinearLayout {
        return linearLayout
    }

    /**
     * Returns the host only when it is a SettingsDeviceActivity. A missing or different host is
     * logged as a detailed error and yields null, so every caller must handle null.
     */
    fun getSettingsDeviceActivity(): SettingsDeviceActivity? {
        var settingsDeviceActivity: SettingsDeviceActivity? = (getFragmentActivityOrNull() as? SettingsDeviceActivity)
        if (settingsDeviceActivity == null) {
            logger.logErrorDetailed(
                "parent(SettingsDeviceActivity) activity is not available," +
                        " the user is in a bad state...",
                null
            )
        }
        return settingsDeviceActivity
    }

    /**
     * Handle various events on item selected from option menu.
     * @param menuId Selected option menu item
     */
    fun handleMenuItem(@IdRes menuId: Int) {
        // A new MenuClickHelper is made for each tap. Its confirmationMessageAction is handed to
        // the confirmation dialog in the CUSTOM_ACTION case, and its handleClickEvent serves every
        // type not matched below.
        val menuClickHelper = MenuClickHelper()
        // The fragment's composition id is what the update helpers below receive as their version
        // argument.
        val compositionVersion = compositionId
        val viewModel = settingsViewModel
        // Looks up the composition map that onCreateOptionsMenu stored under this generated id. An
        // id that was never registered gives null and the tap is only logged.
        val uiComposition: Map<String, Any>? = menuController.viewAttributes.get(menuId)
        val menuLogger: LogUtil = MenuClickHelper.logger
        // The view type picks the branch; a map without a view type is handled like a missing map,
        // so a menu entry built under the MENU_DEFAULT_VIEW fallback stops here.
        val menuItemType: String? = uiComposition?.let { SettingsViewModel.getViewType(it) }
        if (uiComposition == null || menuItemType == null) {
            menuLogger.logError("Menu UI Composition is null", null)
            return
        }
        // Each branch matches a menu view type string exactly, and any other type goes to the
        // helper's generic click handling with the view model and composition map.
        when (menuItemType) {
            "REMOVE_DEVICE" -> {
                // The removal dialog is offered only when NetworkValidator reports an available
                // network; otherwise this branch does nothing further.
                if (NetworkValidator.checkNetworkAvailable(this)) {
                    val utilityLogger: LogUtil = ViewCoordinatorUtility.logger
                    // The transform comes from the consumer app tunnel. If the tunnel is absent or
                    // returns another transform type, the is-check below fails and only an error
                    // is logged.
                    val removeTransform =
                        RealTimeSettingsInitializer.consumerAppTunnel?.getTransforms(requireContext(), menuItemType)
                    if (removeTransform is MenuRemoveDeviceTransform) {
                        // Title, message and both button labels all come from the remove-device
                        // transform, not from the composition map.
                        val title = removeTransform.removeLabel
                        val message = removeTransform.getRemoveMessage()
                        val positiveText = removeTransform.confirmLabel
                        val negativeText = removeTransform.cancelLabel
                        val fragmentActivity = activity
                        // The dialog is shown only while the activity is visible to the user. The
                        // confirm label is paired with a dispatcher holding this fragment and the
                        // transform, and the cancel label with a separate dispatcher.
                        if (fragmentActivity != null && fragmentActivity.isVisibleToUser()) {
                            UserDialogsHelper.showDialog(
                                UserDialogsHelper.createDialog(
                                    requireContext(),
                                    title,
                                    message,
                                    Pair(positiveText, MultiLambda(14, this, removeTransform)),
                                    Pair(negativeText, ActivityListActionDispatcher(27))
                                ),
                                fragmentActivity
                            )
                        } else {
                            utilityLogger.logError(
                                "handleDeviceRemoval: view is not visible, could not show a dialog.",
                                null
                            )
                        }
                    } else {
                        utilityLogger.logError(
                            "handleDeviceRemoval: Transform-$removeTransform is not of type remove device.",
                            null
                        )
                    }
                }
            }

            "ACTION_CANCEL" -> {
                // With the device record's menu action capability, the menu reference id is passed
                // to MenuClickHelper.updateDeviceOnMenuAction; without it, the helper's fallback
                // handling gets the type and composition instead.
                if (context.hasCapability(
                        RealTimeSettingsInitializer.options.rtsDeviceRecord.menuActionCapability
                    )
                ) {
                    // The menuId entry of the composition is converted to a number. A negative
                    // result returns from the method with no action at all.
                    val referenceId = ProtoAdapter.getConvertedMapValue("menuId", uiComposition)
                        .takeIf { referenceId -> referenceId >= 0 } ?: return
                    MenuClickHelper.updateDeviceOnMenuAction(
                        this,
                        viewModel,
                        compositionVersion,
                        referenceId
                    )
                } else {
                    MenuClickHelper.handleFallbackEvent(this, menuItemType, uiComposition)
                }
            }

            "SYNC_DEVICE" -> BasicClickHelper.runIfNetworkAvailable(
                this,
                TaskDispatcher(
                    18,
                    menuItemType,
                    this@SettingsDeviceFragment
                )
            )

            "ACTION_SAVE" -> BasicClickHelper.runIfNetworkAvailable(
                this,
                ClearFocusThenUpdateAction(
                    compositionVersion,
                    menuClickHelper,
                    this,
                    viewModel,
                    uiComposition
                )
            )

            "PULSE_OX_HELP" -> ViewCoordinatorUtility.navigateToExternal(
                this,
                menuItemType,
                uiComposition
            )

            "MANAGE_DEVICE_PRIORITY" -> {
                // Like device removal, opening the priority manager requires NetworkValidator to
                // report a network first.
                if (NetworkValidator.checkNetworkAvailable(this)) {
                    val utilityLogger: LogUtil = ViewCoordinatorUtility.logger
                    // A missing tunnel or a null transform leads to the logged error below; the
                    // cast expects any non-null transform returned for this type to be a
                    // MenuManageDevicePriorityTransform.
                    val manageTransform = RealTimeSettingsInitializer.consumerAppTunnel
                        ?.getTransforms(requireContext(), menuItemType) as MenuManageDevicePriorityTransform?
                    if (manageTransform != null) {
                        manageTransform.openPriorityManager()
                    } else {
                        utilityLogger.logError("handleManageDevice: Manage Device transform not found.", null)
                    }
                }
            }

            "CUSTOM_ACTION" -> {
                // Same capability gate as ACTION_CANCEL: devices without the menu action
                // capability get the helper's fallback handling.
                if (context.hasCapability(
                        RealTimeSettingsInitializer.options.rtsDeviceRecord.menuActionCapability
                    )
                ) {
                    // A negative menuId ends the method before any confirmation or update.
                    val referenceId = ProtoAdapter.getConvertedMapValue("menuId", uiComposition)
                        .takeIf { referenceId -> referenceId >= 0 } ?: return
                    // When the composition carries confirmation options, the user confirms first
                    // through ConfirmationDisplayUtil, which receives the same view model,
                    // composition id and reference id as the direct update; with no options the
                    // update is made at once.
                    val confirmationOptions = SettingsViewModel.getConfirmationOptions(uiComposition)
                    if (confirmationOptions != null) {
                        ConfirmationDisplayUtil.showConfirmationMessage(
                            this,
                            menuClickHelper.confirmationMessageAction,
                            viewModel,
                            MenuDefaultTransform(requireContext()),
                            compositionVersion,
                            referenceId,
                            confirmationOptions
                        )
                    } else {
                        MenuClickHelper.updateDeviceOnMenuAction(
                            this,
                            viewModel,
                            compositionVersion,
                            referenceId
                        )
                    }
                } else {
                    MenuClickHelper.handleFallbackEvent(this, menuItemType, uiComposition)
                }
            }

            else -> menuClickHelper.handleClickEvent(this, viewModel, uiComposition)
        }
    }

    /**
     * Reverses startRefreshing: hides the spinner and clears FLAG_NOT_TOUCHABLE so the window
     * takes touches again. When the fragment is detached only the spinner is reset.
     */
    fun stopRefreshing() {
        refreshProgressIndicator.isRefreshing = false
        getFragmentActivityOrNull()?.let {
            it.window?.let {
                window->
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    /**
     * Only request code 567, the passcode confirmation, is handled. RESULT_OK applies pending
     * settings and leaves the screen only if the model is clean, RESULT_FIRST_USER applies them
     * and always leaves, and RESULT_CANCELED returns without touching pendingSettingsMap. Other
     * result codes for 567 do nothing.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Passcode confirmation result
            567 -> when (resultCode) {
                Activity.RESULT_CANCELED -> return
                Activity.RESULT_OK -> onPasscodeResult(false)
                Activity.RESULT_FIRST_USER -> onPasscodeResult(true)
            }

            else -> {
                // An unexpected request code closes the whole host activity, not just this
                // fragment.
                LogUtil.logVerbose("onActivityResult: Unsupported request code: $requestCode")
                getFragmentActivityOrNull()?.finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built here from the attached context so it exists before onCreate and the first UI build
        // run.
        settingsTransform = Transform(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are expected from newInstance, which writes the same three keys. A missing
        // bundle or a missing data model is logged and handed to exitFragment.
        arguments?.let { args ->
            (args.getParcelable(SETTINGS_DATA_MODEL_BUNDLE) as SettingsDataModel?)?.let {
                settingsDataModel = it
            } ?: run {
                logger.logErrorDetailed("Data model not received", null)
                exitFragment()
            }
            // The composition id key is a literal string that must match the one written in
            // newInstance; getInt returns 0 when the key is absent.
            compositionId = args.getInt("RealTimeSettingInitializer_Composition_Id")
            // A missing baked flag defaults to false, which means the composition is requested
            // rather than loaded locally, unless the id branch in onViewCreated says otherwise.
            compositionBakedToApp = args.getBoolean(IS_COMPOSITION_BAKED_TO_APP, false)
        } ?: run {
            logger.logError("bundle not received", null)
            exitFragment()
        }

        // The view model is scoped to the activity and built by a factory that receives this data
        // model. If the activity already holds one, ViewModelProvider returns it and the factory
        // is not used.
        getFragmentActivityOrNull()?.let {
            settingsViewModel = ViewModelProvider(it, SettingsViewModelFactory(settingsDataModel))
                .get(SettingsViewModel::class.java)
        } ?: kotlin.run {
            logger.logError("Activity is lost for this fragment.", null)
            exitFragment()
        }

        // The coordinator receives this fragment, the data model and both argument values, so it
        // has to be created after settingsDataModel is set.
        settingsDeviceCoordinator = SettingsDeviceCoordinator(
            requireContext(),
            this,
            settingsDataModel,
            compositionId,
            compositionBakedToApp
        )
    }

    /**
     * Rebuilds the whole menu each time: the Menu and both controller maps are cleared first, so
     * ids from an earlier build no longer resolve in handleMenuItem.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        getFragmentActivityOrNull()?.let { activity ->
            var menuItemText: ActionBarLeftMenuOptions? = null
            var hasRightMenu = false

            with(menuController) {
                val menuLogger: LogUtil = logger
                val viewModel = settingsViewModel
                menu.clear()
                // linkPairs maps each generated id to its view type plus, for sync items, the
                // SyncMenuView; viewAttributes maps the same id to the raw composition map used on
                // tap.
                linkPairs.clear()
                viewAttributes.clear()
                settingsDataModel.menuItems?.let { menuItems ->
                    for (uiComposition in menuItems) {
                        // Entries without a view type are bound as MENU_DEFAULT_VIEW so they still
                        // get a label transform.
                        val menuViewType: String = SettingsViewModel.getViewType(uiComposition)
                            ?: "MENU_DEFAULT_VIEW"

                        // The bound transform is cast to MenuItemTransform, and applyAttributes
                        // loads this item's map into it before its label is read.
                        val menuTransform: MenuItemTransform =
                            (bindTransform(
                                activity,
                                menuViewType
                            ) as MenuItemTransform).apply {
                                applyAttributes(uiComposition)
                            }
                        // Ids come from View.generateViewId, so they do not collide with resource
                        // ids and change on every rebuild.
                        val menuId = View.generateViewId()
                        // showOnBar must be a Boolean true to place the item on the bar; any other
                        // value, or no value, puts it in the overflow.
                        val shouldShowAsAction: Boolean = ((uiComposition["showOnBar"] as? Boolean)
                            ?: false)
                        val showAction = if (shouldShowAsAction) {
                            MenuItem.SHOW_AS_ACTION_ALWAYS
                        } else {
                            MenuItem.SHOW_AS_ACTION_NEVER
                        }
                        var menuItemName = menuTransform.getTranslatedValue(viewModel, uiComposition)
                        // Bar items get an upper-cased label in the default locale; for example a
                        // translated label Save shows as SAVE on the bar, while an overflow item
                        // keeps Save.
                        if (shouldShowAsAction) {
                            menuItemName = menuItemName.uppercase(Locale.getDefault())
                        }

                        // Icon matching the menu view type, tinted when the icon defines a color
                        val transformContext = menuTransform.context
                        // The icon is the first LabelIcons entry whose viewType equals this item's
                        // type; no match means no drawable and no icon.
                        val labelIcon = LabelIcons.values().firstOrNull { icon -> icon.viewType == menuViewType }
                        val drawable: Drawable? = labelIcon?.let { icon ->
                            ResourcesCompat.getDrawable(transformContext.resources, icon.drawableRes, null)
                        }
                        if (drawable != null) {
                            // A tint is applied only when the entry defines a color resource,
                            // using SRC_IN so the drawable keeps its shape and takes that color.
                            labelIcon?.tintColorRes?.let { colorRes ->
                                drawable.setColorFilter(
                                    transformContext.resources.getColor(colorRes.toInt()),
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                        }
                        // itemPosition must equal LEFT exactly. Such an item is not added to the
                        // Menu, and if several are LEFT only the last one becomes the secondary
                        // title.
                        val isItemPositionLeftMenu = (uiComposition["itemPosition"] as? String) == "LEFT"

                        if (isItemPositionLeftMenu) {
                            LogUtil.logVerbose("buildMenu: Left Menu Item $menuItemName")
                            // Left menu item is shown as the secondary title of the parent activity
                            menuItemText = ActionBarLeftMenuOptions(
                                menuId,
                                menuItemName
                            )
                        } else {
                            // Right-side items are added with no group and no explicit order, so
                            // they appear in the order of menuItems.
                            val menuItem = menu.add(
                                Menu.NONE, menuId, Menu.NONE,
                                menuItemName
                            )
                            menuItem.setShowAsAction(showAction)
                            drawable?.let {
                                menuItem.icon = it
                            }
                            hasRightMenu = true
                        }
                        // Both maps are filled for left items too; the secondary title view
                        // receives the left item's id below, which keeps that id resolvable here.
                        viewAttributes.put(menuId, uiComposition)
                        linkPairs.put(menuId, Pair(menuViewType, null))
                    }
                } ?: run {
                    menuLogger.logError("Menu items are Null", null)
                }
            }

            // When a left item exists, the host activity switches its toolbar mode, told whether
            // any right-side items were added, and shows the left label in its secondary title
            // with the item's id.
            menuItemText?.let {
                (activity as? SettingsDeviceActivity)?.apply {
                    updateToolbarMode(true, hasRightMenu)
                    getSecondaryTitleView().text = it.text
                    getSecondaryTitleView().id = it.id
                }
            }
            // Second pass over the items actually added to the Menu: only SYNC_DEVICE items get
            // extra wiring, and every other type only logs that no listener is available.
            for (position in 0 until menu.size()) {
                val menuItem = menu.getItem(position)
                if (getActivity() != null) {
                    val menuItemLogger: LogUtil = menuController.logger
                    // An item whose id is missing from linkPairs is logged and skipped.
                    val itemPair = menuController.linkPairs.get(menuItem.itemId)
                    if (itemPair == null) {
                        menuItemLogger.logError("menuData is null", null)
                        continue
                    }
                    val menuItemType = itemPair.first
                    val menuItemTransform: MenuItemTransform =
                        menuController.bindTransform(
                            requireContext(),
                            menuItemType
                        ) as MenuItemTransform
                    if (menuItemType == "SYNC_DEVICE") {
                        // The SyncMenuView replaces the null placeholder stored in the first pass,
                        // so onDestroyView finds it under the SYNC_DEVICE type and can dispose it.
                        if (menuItemTransform is MenuDeviceSyncTransform) {
                            val menuDeviceSyncTransform = menuItemTransform as MenuDeviceSyncTransform
                            val menuDeviceSyncView = SyncMenuView(this, menuDeviceSyncTransform, menuItem)
                            menuController.linkPairs.put(
                                menuItem.itemId,
                                Pair(menuItemType, menuDeviceSyncView)
                            )

                            // Runs after a delay of MILLIS_TO_SHOW_SYNC_ICON.
                            Handler().postDelayed(
                                DispatchRunnable(16, menuDeviceSyncTransform, menuDeviceSyncView),
                                MILLIS_TO_SHOW_SYNC_ICON
                            )
                        }

                    } else {
                        // Reached for every right-side item whose type is not SYNC_DEVICE, so
                        // these log lines are expected for ordinary menu items.
                        menuItemLogger.logError("No listener available for $menuItemType", null)
                    }
                }
            }

            // The secondary title view gets a click dispatcher holding this fragment;
            // onDestroyView sets the listener back to null.
            getSettingsDeviceActivity()?.let { deviceActivity ->
                deviceActivity.getSecondaryTitleView().setOnClickListener(ClickDispatcher(this, 21))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain the linear layout, scroll view and refresh indicator ids that
        // onViewCreated looks up.
        return inflater.inflate(R.layout.rts_fragment_settings, container, false)
    }

    override fun onDestroyView() {
        // Child views are disposed first, then the menu maps are walked, and both happen before
        // super.onDestroyView.
        viewController?.apply {
            disposeChildViews()
        }

        // Only SYNC_DEVICE entries whose second value implements MenuDeviceSyncOperationListener
        // are disposed; a null second value is skipped by the safe cast.
        if (::menuController.isInitialized) {
            menuController.apply {
                linkPairs.forEach { _, menuSyncPair ->
                    if (menuSyncPair.first == "SYNC_DEVICE") {
                        ((menuSyncPair.second) as? MenuDeviceSyncOperationListener)?.onDispose()
                    }
                }
            }
        }

        // Clears the listener set in onCreateOptionsMenu so the activity's title view no longer
        // holds a dispatcher for this fragment.
        getSettingsDeviceActivity()?.let { deviceActivity ->
            deviceActivity.getSecondaryTitleView().setOnClickListener(null)
        }

        super.onDestroyView()
    }

    /**
     * Every selection is reported as consumed and routed by id; unknown ids are only logged in
     * handleMenuItem.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItem(item.itemId)
        return true
    }

    /**
     * Removes this screen's key from RTSUiHolder.keys. The key pairs the composition id with the
     * data model's compositionVersion, and nothing is removed while that version is null.
     */
    override fun onPause() {
        super.onPause()
        settingsDataModel.compositionVersion?.let {
            RTSUiHolder.keys.remove(RTSUiKey(compositionId, it))
        }
    }

    override fun onResume() {
        super.onResume()
        // Points the data handler's settingsUpdatedLiveData at this fragment's own LiveData, so
        // later updates reach refreshSettingsUnit, which onViewCreated observes; with no data
        // handler the assignment is skipped.
        RealTimeSettingsInitializer.getDataHandler()?.settingsUpdatedLiveData =
            refreshSettingsUnit
        // Runs on every resume, including the first one after onViewCreated has already started
        // its own load.
        settingsDeviceCoordinator.reloadSettings()
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed; each callback carries this fragment and its own number.
        settingsViewModel.deviceResponseLiveData.observe(viewLifecycleOwner, Observer(SettingsDeviceCallback(this, 1)))
        settingsViewModel.updateInProgress.observe(viewLifecycleOwner, Observer(SettingsDeviceCallback(this, 2)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three views are looked up before any build, since loadSettingsUI, startRefreshing
        // and stopRefreshing rely on them.
        linearLayout = view.findViewById(R.id.settings_linear_layout)
        nestedScrollView = view.findViewById(R.id.settings_fragment_scroll_view)
        refreshProgressIndicator =
            view.findViewById(R.id.settings_refresh_indicator)
        // Disabling the layout removes pull-to-refresh; the spinner can still be shown by setting
        // isRefreshing.
        refreshProgressIndicator.isEnabled = false
        refreshProgressIndicator.setColorSchemeColors(
            resources.getColor(
                R.color.rts_refresh_progress_indicator_color,
                null
            )
        )

        // With no view attributes the screen has nothing to show and must be fetched first;
        // otherwise menu and rows are built straight from the parcelled model.
        if (settingsDataModel.viewAttributes.isEmpty()) {
            // No views yet: start requesting the settings unless a request is already running
            val coordinator = settingsDeviceCoordinator
            val coordinatorFragment = coordinator.fragment
            val coordinatorLogger: LogUtil = coordinator.logger
            // isRequestAllowed works as a one-request gate: it is set false before a request
            // starts, and a call while it is false only logs.
            if (coordinator.isRequestAllowed) {
                coordinator.isRequestAllowed = false
                coordinatorFragment.startRefreshing()
                // The retry count and the received flag are reset before every new request.
                coordinator.retryCount = 0
                coordinator.isResponseReceived = false
                // A baked composition is always loaded locally. Otherwise composition id 36352
                // requests settings with useCachedComposition false, 36356 loads the baked
                // composition, and any other id calls requestSettings with its defaults.
                if (coordinator.compositionBakedToApp) {
                    coordinator.loadBakedComposition()
                } else {
                    when (coordinator.compositionId) {
                        36352 -> coordinator.requestSettings(useCachedComposition = false)
                        36356 -> coordinator.loadBakedComposition()
                        else -> coordinator.requestSettings()
                    }
                }
            } else {
                coordinatorLogger.logDebug(
                    "initSettings: already a request is in progress, device is sending a second request. So, ignoring this request"
                )
            }
        } else {
            // initMenu creates the MenuController that onCreateOptionsMenu fills once
            // invalidateOptionsMenu has run.
            initMenu()
            loadSettingsUI()
        }
        // Updates posted to refreshSettingsUnit, including those from the data handler wired in
        // onResume, reach a SettingsDeviceCallback for this fragment while the view exists.
        refreshSettingsUnit.observe(viewLifecycleOwner, Observer(SettingsDeviceCallback(this, 3)))

        // DeviceConnectViewModel is taken from the activity scope, so its connected state is
        // shared with the host activity.
        ViewModelProvider(requireActivity()).get(DeviceConnectViewModel::class.java)
            .connected.observe(viewLifecycleOwner, Observer(SettingsDeviceCallback(this, 4)))

        ViewCompat.setOnApplyWindowInsetsListener(
            linearLayout,
            ProtoAdapter(18)
        )

    }

    /**
     * Initiation of Menu items.
     */
    fun initMenu() {
        // Null or empty menuItems turn the options menu off; for example a list of two items turns
        // it on.
        val hasMenuItems = settingsDataModel.menuItems?.let { it.size > 0 } ?: false
        setHasOptionsMenu(hasMenuItems)
        // A new MenuController replaces any earlier one each time this runs.
        menuController = MenuController()
        // invalidateOptionsMenu makes the framework call onCreateOptionsMenu again, which fills
        // the new controller.
        getFragmentActivityOrNull()?.let { activity ->
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * Builds the settings views from the settings data model.
     */
    fun loadSettingsUI() {
        logger.logDebug("onViewCreated: building viewController with settingsDataModel")
        // Without an activity the build stops early, leaving any previous rows and controller in
        // place.
        if (getFragmentActivityOrNull() == null) {
            logger.logError("Activity is lost for this fragment. Skip loadSettingsUI().", null)
            return
        }
        // A new controller is made for every build and stored in the field, so onDestroyView
        // disposes this one.
        val viewController = ViewController(this).also { this.viewController = it }
        val controllerLogger: LogUtil = viewController.logger

        try {
            // The first row's map decides the padding cleared for its view type. An empty list
            // throws NoSuchElementException from first(), which is caught and logged so the build
            // continues with no rows.
            viewController.clearPaddingForViewType((settingsDataModel.viewAttributes as List<Map<String, Any>>).first())
        } catch (e: NoSuchElementException) {
            controllerLogger.logError("No elements in the UI Composition", null)
        }
        // Existing rows are removed before rebuilding, so repeated calls do not stack rows.
        getLinearLayout().removeAllViews()

        // Rows are added in list order. Each map's type entry picks the view, and a type matched
        // by no branch below adds nothing.
        for (viewData in settingsDataModel.viewAttributes as List<Map<String, Any>>) {
            LogUtil.logVerbose("build: framing view for $viewData")
            // Skip views meant for another platform
            val platform = viewData["platform"]?.toString()
            // A row is shown when platform is absent, ALL or ANDROID; any other value is logged
            // with the row's title and skipped.
            if (!(platform == null || platform == "ALL" || platform == "ANDROID")) {
                controllerLogger.logDebug("build: ${viewData["title"]} is not supported. skipping...")
                continue
            }

            // viewType picks the transform, while the branches below test the raw type entry; a
            // missing view type becomes NONE.
            val viewType = (SettingsViewModel.getViewType(viewData) ?: "NONE")
            val context = requireContext()
            LogUtil.logVerbose("bindTransform: $viewType")
            // The consumer app tunnel is required here and supplies the transform. If it returns
            // null, the four label types get a SingleLabelTransform and every other type a plain
            // Transform.
            val viewTransform: Transform =
                RealTimeSettingsInitializer.requireConsumerAppTunnel().getTransforms(context, viewType)
                    ?: if (viewType == "SINGLE_LABEL" || viewType == "HELP_AND_INFO" ||
                        viewType == "AVAILABLE_ACCESSORIES" || viewType == "SINGLE_LABEL_WITH_ACTION_ICON"
                    ) {
                        SingleLabelTransform(context)
                    } else {
                        Transform(context)
                    }

            val type = viewData["type"]
            // Action, error status, double label, edit text, empty state, selection, reorder,
            // toggle and text rows build their own transforms; the device, feature, label and
            // accessory rows cast the tunnel's transform and log an error, adding no row, when the
            // cast fails.
            if (type == "ACTION") {
                val transform = ActionViewTransform(context)
                val actionView = ActionView(this, settingsViewModel, transform, viewData)
                ActionClickHelper.setActionClickListener(this, actionView, viewTransform, settingsViewModel, viewData)
                linearLayout.addView(actionView)
            } else if (type == "DEVICE_VIEW") {
                // A tunnel transform of any other class is logged by name and the device row is
                // left out.
                val deviceTransform = viewTransform as? DeviceTransform
                if (deviceTransform != null) {
                    val deviceView = DeviceView(
                        this,
                        deviceTransform,
                        settingsViewModel,
                        viewData
                    )
                    linearLayout.addView(deviceView)
                } else {
                    val transformClassName =
                        viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required DeviceTransform " +
                                "and found $transformClassName",
                        null
                    )
                }
            } else if (type == "DEVICE_ERROR_STATUS_VIEW") {
                val transform = DeviceErrorStatusTransform(context)
                val deviceErrorStatusView = DeviceErrorStatusView(this, transform, settingsViewModel, viewData)
                linearLayout.addView(deviceErrorStatusView)
            } else if (type == "DOUBLE_LABEL") {
                val doubleLabelTransform: DoubleLabelTransform =
                    ViewController.createTransform(context, viewData)
                val doubleLabelView = DoubleLabelView(this, doubleLabelTransform, settingsViewModel, viewData)
                DoubleLabelClickHelper().setDoubleLabelClickListener(this, doubleLabelView, doubleLabelTransform, settingsViewModel, viewData)
                linearLayout.addView(doubleLabelView)
            } else if (type == "DOUBLE_LABEL_WITH_ACTION_ICON") {
                val doubleLabelTransform: DoubleLabelTransform =
                    ViewController.createTransform(context, viewData)
                val doubleLabelView = DoubleLabelView(this, doubleLabelTransform, settingsViewModel, viewData)
                val leftIcon = doubleLabelView.leftIconImageView
                val rightIcon = doubleLabelView.iconImageView
                DoubleLabelClickHelper().setDoubleLabelClickListener(this, doubleLabelView, doubleLabelTransform, settingsViewModel, viewData)

                // Add Click Listener for Icon by checking if an icon is present on the left
                // if present then treat the left icon as the icon on the row item. otherwise use the
                // right icon on the row item.
                val iconInfo = Transform.buildIconInfo(settingsViewModel, viewData)
                // When the row defines a non-empty left icon, the left icon view gets the action
                // listener; otherwise the right icon does. The whole row keeps the double label
                // listener.
                if (iconInfo.icon?.isNotEmpty() == true) {
                    ActionClickHelper.setActionClickListener(this, leftIcon, viewTransform, settingsViewModel, viewData)
                } else {
                    ActionClickHelper.setActionClickListener(this, rightIcon, viewTransform, settingsViewModel, viewData)
                }
                linearLayout.addView(doubleLabelView)
            } else if (type == "EDIT_TEXT") {
                val transform = EditTextTransform(context)
                val editTextView = EditTextView(this, transform, settingsViewModel, viewData)
                // The editing listener is a dispatcher holding this fragment, the transform, the
                // view model and the row data.
                editTextView.editTextView.editingListener = SettingsLambda(18, this, transform, settingsViewModel, viewData)
                linearLayout.addView(editTextView)
            } else if (type == "EMPTY_STATE_VIEW") {
                val transform = EmptyStateViewTransform(context)
                val emptyStateView = EmptyStateView(this, transform, settingsViewModel, viewData)
                val emptyStateAction = emptyStateView.actionButton
                // Only the empty state view's action button gets a listener, not the whole view.
                EmptyStateViewClickHelper().setEmptyStateActionClickListener(this, emptyStateAction, settingsViewModel, viewData)
                linearLayout.addView(emptyStateView)
            } else if (type == "FEATURE_SETUP") {
                // The feature setup row also needs its tunnel transform to be a
                // FeatureSetupTransform; otherwise only an error is logged.
                val featureSetupTransform = viewTransform as? FeatureSetupTransform
                if (featureSetupTransform != null) {
                    FeatureSetupView(
                        this,
                        settingsViewModel,
                        featureSetupTransform,
                        viewData
                    ).apply {
                        // Add Click Listener for the actionLabel
                        CustomViewClickHelper.attachClickListener(
                            this,
                            this@SettingsDeviceFragment,
                            viewTransform,
                            settingsViewModel,
                            viewData
                        )
                        linearLayout.addView(this)
                    }
                } else {
                    val transformClassName =
                        viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required DeviceTransform " +
                                "and found $transformClassName",
                        null
                    )
                }
            } else if (type == "HEADER") {
                val headerView = HeaderView(this, viewTransform, settingsViewModel, viewData)
                linearLayout.addView(headerView)
            } else if (type == "HELP_AND_INFO") {
                LogUtil.logVerbose("frameView: ${viewData["type"]}")
                (viewTransform as? SingleLabelTransform)?.let {
                    // Help and info rows use the same SingleLabelView as plain labels, but their
                    // click listener comes from CustomViewClickHelper instead of
                    // SingleLabelClickHelper.
                    SingleLabelView(
                        this,
                        settingsViewModel,
                        it,
                        viewData
                    ).apply {
                        // Add Click Listener for the actionLabel
                        CustomViewClickHelper.attachClickListener(
                            this,
                            this@SettingsDeviceFragment,
                            viewTransform,
                            settingsViewModel,
                            viewData
                        )
                        linearLayout.addView(this)
                    }
                } ?: run {
                    val transformClassName = viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required SingleLabelTransform " +
                                "and found $transformClassName",
                        null
                    )
                }
            } else if (type == "AVAILABLE_ACCESSORIES") {
                LogUtil.logVerbose("frameView: ${viewData["type"]}")
                (viewTransform as? SingleLabelTransform)?.let {
                    // The available-accessories row appears only when the consumer app tunnel
                    // allows it; otherwise it is logged and left out.
                    if (RealTimeSettingsInitializer.requireConsumerAppTunnel().shouldShowAvailableAccessoriesRow()) {
                        SingleLabelView(this, settingsViewModel, it, viewData).also {
                            CustomViewClickHelper.attachClickListener(
                                it,
                                this,
                                viewTransform,
                                settingsViewModel,
                                viewData
                            )
                            linearLayout.addView(it)
                        }
                    } else {
                        LogUtil.logVerbose("frameView: ${viewData["type"]} should not be displayed.")
                    }

                } ?: run {
                    val transformClassName = viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required SingleLabelTransform " +
                                "and found $transformClassName",
                        null
                    )
                }
            } else if (type == "IMAGE_CENTER_ALIGNED") {
                val centerImageView = CenterImageView(this, viewTransform, settingsViewModel, viewData)
                linearLayout.addView(centerImageView)
            } else if (type == "MULTI_SELECTION_ITEM") {
                val transform = MultiSelectionItemTransform(context)
                val multiSelectionItemView = MultiSelectionItemView(this, transform, settingsViewModel, viewData)
                multiSelectionItemView.setOnClickListener(SettingsClickListener(11, this, transform, settingsViewModel, viewData))
                linearLayout.addView(multiSelectionItemView)
            } else if (type == "PREFERRED_ACTIVITY_TRACKER") {
                val transform = viewTransform as? ViewAccessoryStateTransform
                if (transform != null) {
                    val preferredActivityTrackerView = PreferredActivityTrackerView(this, settingsViewModel, transform, viewData)
                    CustomViewClickHelper.attachClickListener(preferredActivityTrackerView, this, viewTransform, settingsViewModel, viewData)
                    linearLayout.addView(preferredActivityTrackerView)
                } else {
                    val transformClassName =
                        viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required ViewAccessoryStateTransform" +
                                " and found $transformClassName",
                        null
                    )
                }
            } else if (type == "PULSE_OX_RANGE") {
                // The pulse oximetry legend is built from a fixed layout with fixed range values,
                // not from the row data or a transform.
                val pulseOxRangeView = PulseOxRangeView(context, null)
                View.inflate(context, R.layout.rts_pulse_ox_range_view, pulseOxRangeView)
                pulseOxRangeView.findViewById<TextView>(R.id.pulse_ox_range_1).apply {
                    // Each range label fills value_dash_range with an integer from the integer
                    // formatter and a fraction from the percent formatter of the default locale;
                    // for example 100 and 0.90 give 100 and 90% in an English locale.
                    text = this.context.getString(
                        R.string.value_dash_range,
                        NumberFormat.getIntegerInstance().format(100L),
                        NumberFormat.getPercentInstance().format(0.90)
                    )
                }

                pulseOxRangeView.findViewById<TextView>(R.id.pulse_ox_range_2).apply {
                    text = this.context.getString(
                        R.string.value_dash_range,
                        NumberFormat.getIntegerInstance().format(89L),
                        NumberFormat.getPercentInstance().format(0.80)
                    )
                }

                pulseOxRangeView.findViewById<TextView>(R.id.pulse_ox_range_3).apply {
                    text = this.context.getString(
                        R.string.value_dash_range,
                        NumberFormat.getIntegerInstance().format(79L),
                        NumberFormat.getPercentInstance().format(0.70)
                    )
                }

                // The last label fills less_value with only a percent, for example 70% from 0.70.
                pulseOxRangeView.findViewById<TextView>(R.id.pulse_ox_range_4).apply {
                    text = this.context.getString(
                        R.string.less_value,
                        NumberFormat.getPercentInstance().format(0.70)
                    )
                }
                linearLayout.addView(pulseOxRangeView)
            } else if (type == "REORDER_ITEM") {
                val transform = ReorderableListTransform(context)
                val reorderableListView = ReorderableListView(this, transform, settingsViewModel, viewData)
                // ReorderableListActionHelper wires the list actions with the same transform the
                // view was built with.
                ReorderableListActionHelper.setActionListener(this, reorderableListView, transform, settingsViewModel, viewData)
                linearLayout.addView(reorderableListView)
            } else if (type == "SELECTION_ITEM") {
                val transform = SelectionItemTransform(context)
                SelectionItemView(this, transform, settingsViewModel, viewData).apply {
                    // The whole selection row is clickable, with a listener holding the view
                    // model, this fragment, the row data and the transform.
                    setOnClickListener(SettingsClickListener(12, settingsViewModel, this@SettingsDeviceFragment, viewData, transform))
                    linearLayout.addView(this)
                }
            } else if (type == "SINGLE_LABEL") {
                val singleLabelTransform = viewTransform as? SingleLabelTransform
                if (singleLabelTransform != null) {
                    val singleLabelView = SingleLabelView(this, settingsViewModel, singleLabelTransform, viewData)
                    // Plain label rows get their click handling from SingleLabelClickHelper with
                    // the view model and row data.
                    SingleLabelClickHelper().setupClickListener(this, singleLabelView, settingsViewModel, viewData)
                    linearLayout.addView(singleLabelView)
                } else {
                    val transformClassName =
                        viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required SingleLabelTransform " +
                                "and found $transformClassName",
                        null
                    )
                }
            } else if (type == "SINGLE_LABEL_WITH_ACTION_ICON") {
                val transform = viewTransform as? SingleLabelTransform
                if (transform != null) {
                    SingleLabelView(this, settingsViewModel, transform, viewData).apply {
                        val leftIcon = leftIconImageView
                        val rightIcon = iconImageView
                        val singleViewLabelClickListener = SingleLabelClickHelper()

                        // The whole row gets the label click listener; the icon chosen below gets
                        // a separate action listener.
                        singleViewLabelClickListener.setupClickListener(this@SettingsDeviceFragment, this, settingsViewModel, viewData)

                        // Add Click Listener for Icon by checking if an icon is present on the left
                        // if present then treat the left icon as the icon on the row item. otherwise use the
                        // right icon on the row item.
                        val iconInfo = Transform.buildIconInfo(settingsViewModel, viewData)
                        // Same icon rule as the double label row: a non-empty left icon takes the
                        // action listener, otherwise the right icon.
                        if (iconInfo.icon?.isNotEmpty() == true) {
                            ActionClickHelper.setActionClickListener(this@SettingsDeviceFragment, leftIcon, viewTransform, settingsViewModel, viewData)
                        } else {
                            ActionClickHelper.setActionClickListener(this@SettingsDeviceFragment, rightIcon, viewTransform, settingsViewModel, viewData)
                        }
                        linearLayout.addView(this)
                    }
                } else {
                    val transformClassName =
                        viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required SingleLabelTransform " +
                                "and found $transformClassName",
                        null
                    )
                }
            } else if (type == "FIND_MY_DEVICE" || type == "HAND_ALIGNMENT") {
                LogUtil.logVerbose("frameView: $viewType")
                val accessoryStateTransform = viewTransform as? ViewAccessoryStateTransform
                if (accessoryStateTransform != null) {
                    // Find-my-device and hand-alignment rows need a ViewAccessoryStateTransform
                    // from the tunnel; the row click goes to a ClickDispatchListener holding the
                    // fragment, transform and row view.
                    val singleLabelViewWithAccessory =  SingleLabelViewWithAccessory(this, settingsViewModel, accessoryStateTransform, viewData)
                    val singleViewLabelClickListener = SingleLabelClickHelper()
                    singleLabelViewWithAccessory.setOnClickListener(
                        ClickDispatchListener(this, accessoryStateTransform, singleLabelViewWithAccessory, 8)
                    )
                    linearLayout.addView(singleLabelViewWithAccessory)
                } else {
                    val transformClassName =
                        viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required ViewAccessoryStateTransform " +
                                "and found $transformClassName",
                        null
                    )
                }
            } else if (type == "ALERT_VOLUME") {
                (viewTransform as? AlertVolumeTransform)?.let { transform ->
                    SingleLabelViewWithAccessory(this, settingsViewModel, transform, viewData).apply {
                        val singleViewLabelClickListener = SingleLabelClickHelper()
                        // Alert volume rows need an AlertVolumeTransform from the tunnel, and the
                        // whole row gets a SettingsClickListener holding that transform.
                        setOnClickListener(
                            SettingsClickListener(this@SettingsDeviceFragment, transform, this, settingsViewModel, viewData)
                        )
                        linearLayout.addView(this)
                    }
                } ?: run {
                    val transformClassName =
                        viewTransform.javaClass.kotlin.simpleName
                    controllerLogger.logErrorDetailed(
                        "frameView: required AlertVolumeTransform " +
                                "and found $transformClassName",
                        null
                    )
                }
            } else if (type == "SPACER") {
                // Spacer rows use the tunnel's transform directly, with no cast or fallback check.
                val spacerView = SpacerView(this, viewTransform, settingsViewModel, viewData)
                linearLayout.addView(spacerView)
            } else if (type == "TOGGLE") {
                val transform = SwitchViewTransform(context)
                val switchView = SwitchView(this, transform, settingsViewModel, viewData)

                // Listener for the switch itself.
                switchView.switchView.setOnCheckedChangeListener(SwitchCheckedChangeListener(this, transform, settingsViewModel, viewData, switchView.switchView))

                // Listener for the whole row.
                switchView.rowContainerView.setOnClickListener(ViewClickListener(this, transform, settingsViewModel, viewData, switchView.switchView))
                linearLayout.addView(switchView)
            } else if (type == "TEXT") {
                val transform = TextTransform(context)
                val textView = InformationTextView(this, settingsViewModel, transform, viewData)
                linearLayout.addView(textView)
            } else if (type == "WATCH_FACE_GRID") {
                // The watch face grid is the only row built with the scroll view, passed in
                // alongside the row data.
                val watchFaceGridView = WatchFaceGridView(this, nestedScrollView, settingsViewModel, viewData)
                linearLayout.addView(watchFaceGridView)
            }
        }

        // The toolbar title is the data model's title translated through settingsTransform, or
        // lbl_settings when the model has no title.
        getSettingsDeviceActivity()?.let { deviceActivity ->
            val menuTitle: String = settingsDataModel.title?.let { settingsTransform.getTranslatedString(it) }
                ?: deviceActivity.getString(R.string.lbl_settings)
            deviceActivity.setupToolbar(menuTitle)
        }

        // Publish the current data values to the view model.
        settingsViewModel.viewAttrsLiveData.value = settingsViewModel.dataModel.dataValues
    }

    /**
     * Shows an error message and removes this fragment.
     */
    fun exitFragment() {
        // The toast is shown only while attached. The removal is committed through the activity's
        // fragment manager with commit, so it takes effect asynchronously.
        getFragmentActivityOrNull()?.let { activity ->
            UserDialogsHelper.showToast(
                activity, getString(R.string.txt_something_went_wrong_try_again)
            )
        }
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    /**
     * Deletion of all stored compositions for the device record's unit id is launched on the IO
     * dispatcher and not awaited, so the dialog or relaunch below can start before it finishes.
     */
    fun onSettingsNeedsRestart(showMessage: Boolean) {
        getSettingsDeviceActivity()?.let { activity ->
            CoroutineScope(Dispatchers.IO).launch {
                RTSPhoneStorageCoordinator.deleteAllCompositions(
                    activity,
                    RealTimeSettingsInitializer.options.rtsDeviceRecord.unitId
                )
            }
            // With showMessage the user is told through the activity's messageDisplayer, and the
            // OK button is paired with a FragmentDialogAction; without it
            // RealTimeSettingsInitializerActivity is launched right away with composition id
            // 36352.
            if (showMessage) {
                val messageDialog = UserDialogsHelper.createDialog(
                    activity,
                    getString(R.string.settings_updated_information),
                    getString(R.string.refresh_device_settings_information),
                    Pair(getString(R.string.lbl_ok), FragmentDialogAction(this, 1))
                )
                activity.messageDisplayer.showDialog(activity, messageDialog)
            } else {
                // Restart the settings without showing a message
                RealTimeSettingsInitializerActivity.launch(
                    requireContext(),
                    36352,
                    12,
                    false
                )
            }
        }
    }

    /**
     * Pops the back stack unless the settings data model is dirty.
     */
    fun popBackStackIfNeeded() {
        // A dirty data model keeps the user on this screen; a clean one pops the top entry of the
        // activity's fragment back stack.
        if (!settingsDataModel.isDirty) {
            if (activity != null) {
                requireActivity().supportFragmentManager?.let { supportFragmentManager ->
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE on the whole window blocks all touches while the spinner runs;
     * stopRefreshing must follow, or the screen keeps ignoring touches.
     */
    fun startRefreshing() {
        refreshProgressIndicator.isRefreshing = true
        getFragmentActivityOrNull()?.let {
            it.window?.let {
                window->
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
        }
    }

    /**
     * Applies the pending settings after the passcode result.
     * @param exitScreen Boolean Pops the back stack unconditionally when true
     */
    fun onPasscodeResult(exitScreen: Boolean) {
        // Without a connected device nothing happens, and pendingSettingsMap keeps its value for a
        // later call.
        if (NetworkValidator.checkDeviceConnected(this)) {
            val selectionItemTransform = SelectionItemTransform(requireContext())
            // The pending map is applied as a selection with an empty string;
            // pendingSettingsMap.get() is null until some value has been set.
            selectionItemTransform.applySelection(settingsViewModel, pendingSettingsMap.get(), "")
            // exitScreen pops the back stack whatever the dirty state is; otherwise
            // popBackStackIfNeeded keeps a dirty model on screen.
            if (exitScreen) {
                activity?.supportFragmentManager?.let { supportFragmentManager ->
                    supportFragmentManager.popBackStack()
                }
            } else {
                popBackStackIfNeeded()
            }
            // clear out pending settings, since it was handled.
            pendingSettingsMap.set(emptyMap())
        }
    }

    /**
     * Reloads the settings on invalidate, or finishes the activity on exit.
     * @param enabled Boolean Settings were invalidated
     * @param exitInstance Boolean Settings instance should exit
     */
    fun validateSettingsResponseChange(enabled: Boolean, exitInstance: Boolean) {
        // enabled wins over exitInstance: when both are true only the reload happens, and when
        // both are false nothing happens.
        if (enabled) {
            settingsDeviceCoordinator.reloadSettings()
        } else if (exitInstance) {
            getSettingsDeviceActivity()?.apply {
                // The host activity finishes with its own result; without a SettingsDeviceActivity
                // host nothing happens.
                finishWithResult()
            }
        }
    }

    /**
     * These keys, together with the literal composition id key, must match the reads in onCreate.
     */
    companion object {
        private const val IS_COMPOSITION_BAKED_TO_APP = "IS_COMPOSITION_BAKED_TO_APP"
        private const val SETTINGS_DATA_MODEL_BUNDLE = "SETTINGS_DATA_MODEL_BUNDLE"
        /**
         * Delay in milliseconds before the sync item's dispatch runnable runs after the menu is
         * built.
         */
        private const val MILLIS_TO_SHOW_SYNC_ICON = 1000L

        /**
         * Builds the only argument bundle onCreate reads: the data model as a Parcelable, the
         * composition id and the baked flag.
         */
        fun newInstance(
            settingsDataModel: SettingsDataModel,
            compositionId: Int,
            compositionBakedToApp: Boolean
        ): SettingsDeviceFragment {
            val settingsViewFragment = SettingsDeviceFragment()
            val args = Bundle()
            // The data model travels as a Parcelable, so the fragment restores it from the bundle
            // when it is recreated.
            args.putParcelable(SETTINGS_DATA_MODEL_BUNDLE, settingsDataModel)

            args.putInt(
                "RealTimeSettingInitializer_Composition_Id",
                compositionId
            )

            args.putBoolean(IS_COMPOSITION_BAKED_TO_APP, compositionBakedToApp)
            settingsViewFragment.arguments = args
            return settingsViewFragment
        }
    }
}
