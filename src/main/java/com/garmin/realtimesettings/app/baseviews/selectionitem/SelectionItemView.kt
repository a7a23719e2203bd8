/*
 * Builds one row of a selection list in init. It inflates the row layout, looks up its title,
 * subtitle and icon views, and enlarges both icons when large fonts are on. It then sets the label
 * icon from the view attributes and subscribes SettingsLambda to the view model's attribute
 * LiveData. All of this finishes before the constructor returns.
 */
package com.garmin.realtimesettings.app.baseviews.selectionitem

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.golf.dispatch.SettingsLambda
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.util.RTSAccessibilityUtils
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.Transform
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.util.setIconInfo
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

class SelectionItemView(
        fragment: SettingsDeviceFragment,
        transform: SelectionItemTransform,
        settingsViewModel: SettingsViewModel,
        viewAttrs: Map<String, Any?>) : BaseUIComponent(fragment.requireContext()) {

    /**
     * These views are internal rather than private, so other code in the module can reach them;
     * each is assigned once in init from the inflated layout.
     */
    internal val rowContainer: ConstraintLayout
    internal val titleView: StyledTextView
    internal val subtitleView: StyledTextView
    internal val iconView: ImageView
    /**
     * Only this class uses labelIcon, and it sets the icon just once, in init.
     */
    private val labelIcon: AppCompatImageView

    companion object {
        internal val LOG =
                LogUtil("SelectionItemView")
    }

    init {
        // Passing this as the root attaches the layout to this view, which the findViewById
        // lookups below depend on; moving them above this line would leave them with nothing to
        // find.
        View.inflate(context, R.layout.rts_selection_item_view, this)
        rowContainer = findViewById(R.id.row_container_view)
        titleView = findViewById(R.id.selected_title_text_view)
        subtitleView = findViewById(R.id.selected_subtitle_text_view)
        iconView = findViewById(R.id.selected_option_image_view)
        labelIcon = findViewById(R.id.label_icon)

        // With large fonts enabled, the standard small image size is scaled by getScaledTextSize
        // with a factor of 1.5f; otherwise the sizes from the layout stay as they are.
        if (RTSAccessibilityUtils.isLargeFontEnabled(context)) {
            // The same computed size, truncated to whole pixels, goes to the height and width of
            // both icons, so they stay square.
            iconView.layoutParams.height =
                    RTSAccessibilityUtils.getScaledTextSize(context, context.resources.getDimensionPixelSize(
                            R.dimen.rts_standard_small_image_size).toFloat(), 1.5f).toInt()
            iconView.layoutParams.width =
                    RTSAccessibilityUtils.getScaledTextSize(context, context.resources.getDimensionPixelSize(
                            R.dimen.rts_standard_small_image_size).toFloat(), 1.5f).toInt()
            labelIcon.layoutParams.height =
                    RTSAccessibilityUtils.getScaledTextSize(context, context.resources.getDimensionPixelSize(
                            R.dimen.rts_standard_small_image_size).toFloat(), 1.5f).toInt()
            labelIcon.layoutParams.width =
                    RTSAccessibilityUtils.getScaledTextSize(context, context.resources.getDimensionPixelSize(
                            R.dimen.rts_standard_small_image_size).toFloat(), 1.5f).toInt()
        }

        // This uses only the attributes given to the constructor, with
        // RealTimeSettingsInitializer.scope passed along.
        labelIcon.setIconInfo(
                Transform.resolveIconInfo(settingsViewModel,viewAttrs),
                RealTimeSettingsInitializer.scope
        )

        // Tying the observer to viewLifecycleOwner stops updates once the fragment's view is
        // destroyed. Each update binds the row again.
        settingsViewModel.viewAttrsLiveData.observe(
            fragment.viewLifecycleOwner,
            SettingsLambda(20, this, settingsViewModel, viewAttrs, transform)::invoke
        )
    }
}
