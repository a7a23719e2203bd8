package com.garmin.realtimesettings.app.baseviews.text

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.golf.R
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.Transform
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * Class representing a View that holds header text
 *
 * @param transform [Transform] used to resolve the header text, may be null
 */
internal class HeaderView(
    fragment: SettingsDeviceFragment,
    transform: Transform?,
    settingsViewModel: SettingsViewModel,
    viewAttrs: Map<String, Any?>
): BaseUIComponent(fragment.requireContext(), null) {
    /** row container */
    val rowContainer: ConstraintLayout
    internal val headerText: StyledTextView

    init {
        inflate(context, R.layout.rts_header_view, this)
        rowContainer = findViewById(R.id.row_container_view)
        headerText = findViewById(R.id.header_text_view)

        /**
         *  on ViewAttr change, transforms and populates the header text view,
         *  or hides if needed
         */
        val observer: (Any?) -> Unit = { _ ->
            try {
                // With no transform this yields an empty title, so the header then depends on the
                // indexed lookup alone.
                val title = transform?.getTranslatedValue(settingsViewModel, viewAttrs).orEmpty()

                // Try indexed lookup of title if first value is none and there is a "rowId"
                val rowId = Conversions.parseToInt(viewAttrs["rowId"]?.toString())
                // The indexed lookup runs on every update, even when the transform already
                // produced a title.
                val indexedTitle = (settingsViewModel.dataModel.getViewOptions(ViewType.VIEW_STR_LABEL, viewAttrs, rowId) as? TextOptions)
                    ?.localizedStrings?.let { transform?.getTranslatedString(it) }.orEmpty()

                // The transform's title wins; the indexed title is used only when the transform
                // gave nothing and the indexed one has text.
                val primaryTitle = if (title.isEmpty() && indexedTitle.isNotEmpty()) {
                    indexedTitle
                } else {
                    title
                }

                headerText.text = primaryTitle

                // The row is hidden while there is no title and shown again once a later update
                // brings text.
                rowContainer.visibility = if (primaryTitle.isEmpty()) View.GONE else View.VISIBLE
            } catch (tr: Throwable) {
                // Failures are logged, not rethrown, so a bad update leaves the previous header
                // text in place.
                logger.logErrorDetailed(tr.toString(), tr)
            }
        }
        settingsViewModel.viewAttrsLiveData.observe(fragment.viewLifecycleOwner, observer)
    }

    companion object {
        internal val logger = LogUtil("HeaderView")
    }
}
