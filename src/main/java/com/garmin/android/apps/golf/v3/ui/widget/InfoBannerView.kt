/*
 * Embeds the Compose Banner in a View hierarchy through AbstractComposeView, so view code can show
 * an info banner. title, bodyText, dismissible and the action are Compose state, so assigning any
 * of them recomposes Content. callback is a plain field that is read only when the close control
 * is tapped.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.garmin.android.apps.golf.v3.ui.common.Banner
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.info
import com.garmin.android.apps.ui.theme.Gds

class InfoBannerView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Called from the banner's onClose. If no callback is set, nothing happens.
     */
    interface OnCloseCallback {
        fun onClose()
    }

    /**
     * Compose state, so setActionButton recomposes the banner. While null, Banner gets no click
     * handler. The banner has no button, so the text is kept but not shown; a click on the banner
     * runs the action.
     */
    private var action: Pair<String, Function0<Unit>>? by mutableStateOf(null)

    var title: String? by mutableStateOf(null)
    var bodyText: String? by mutableStateOf(null)
    /**
     * This is not Compose state. A new value is picked up on the next close tap without a
     * recomposition.
     */
    var callback: OnCloseCallback? = null
    var dismissible: Boolean by mutableStateOf(true)

    @Composable
    override fun Content() {
        GolfTheme {
            Banner(
                vector = GdsIcons.info,
                title = title,
                message = bodyText,
                showClose = dismissible,
                backgroundColor = Gds.colors.surface.container,
                iconBackground = Gds.colors.icon.base.copy(alpha = 0.14f),
                textColor = Gds.colors.text.base,
                onClose = {
                    callback?.onClose()
                },
                onClick = action?.second
            )
        }
    }

    /**
     * Each call replaces any earlier action. Only the lambda reaches Banner, as its onClick.
     */
    fun setActionButton(buttonText: String, action: () -> Unit) {
        this.action = Pair(buttonText, action)
    }
}
