package com.garmin.android.apps.golf.v3.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.garmin.android.apps.golf.biz.managers.onSurfaceColor
import com.garmin.android.apps.golf.v3.ui.common.Banner
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.info
import com.garmin.android.apps.ui.theme.Gds

class InfoBannerView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs, 0) {

    interface OnCloseCallback {
        fun onClose()
    }

    /**
     * Compose state, so setActionButton recomposes the banner. While null, Banner gets no button
     * text and no click handler.
     */
    private var action: Pair<String, Function0<Unit>>? by mutableStateOf(null)

    var title: String? by mutableStateOf(null)
    var bodyText: String? by mutableStateOf(null)
    /**
     * A plain field rather than state: onClose reads it at click time, so replacing it needs no
     * recomposition.
     */
    var callback: OnCloseCallback? = null
    var dismissible: Boolean by mutableStateOf(true)

    @Composable
    override fun Content() {
        GolfTheme {
            Banner(
                icon = GdsIcons.info,
                titleOrNull = title,
                text = bodyText,
                buttonTextOrNull = action?.first,
                dismissible = dismissible,
                bold = false,
                containerColor = Gds.colors.surfaceColors.containerColor,
                textColor = Gds.onSurfaceColor,
                iconColor = Gds.colors.contentColors.iconColor.copy(alpha = 0.14f),
                onClose = {
                    callback?.onClose()
                },
                onButtonClick = action?.second
            )
        }
    }

    /**
     * The action is stored as the Function0 half of the pair and runs when the banner button is
     * clicked.
     */
    fun setActionButton(buttonText: String, action: () -> Unit) {
        this.action = Pair(buttonText, action)
    }
}
