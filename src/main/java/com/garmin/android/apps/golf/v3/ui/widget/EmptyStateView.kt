/*
 * Hosts a Compose empty-state layout inside a classic Android view so it can sit in XML layouts.
 * Title and message are read once from styled attributes when the view is built. Every property is
 * Compose state, so setting one later redraws Content with the new values.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.AbstractComposeView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon

class EmptyStateView(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(
    context = context,
    attrs = attrs,
) {
    /**
     * Each property is backed by mutableStateOf, so an assignment after construction triggers
     * recomposition.
     */
    var title: String? by mutableStateOf(null)
    var message: String by mutableStateOf("")
    var shieldIcon: ImageVector? by mutableStateOf(null)

    private var action1: Pair<String, () -> Unit>? by mutableStateOf(null)
    private var action2: Pair<String, () -> Unit>? by mutableStateOf(null)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView, 0, 0)
        // Styleable index 2 holds the title, index 1 the message.
        title = a.getString(2)
        // A missing message attribute becomes an empty string because message is non-null, while a
        // missing title stays null.
        message = a.getString(1).orEmpty()
        // recycle hands the TypedArray back, so every attribute must be read before this line.
        a.recycle()
    }

    /**
     * Label and callback are stored as one Pair, so a button gets both a text and a handler or
     * neither.
     */
    fun setPrimaryAction(buttonText: String, action: () -> Unit) {
        this.action1 = buttonText to action
    }

    @Composable
    override fun Content() {
        GolfTheme {
            val actionNeutralText = action1?.first
            val actionNeutral = action1?.second
            val actionAffirmativeText = action2?.first
            val actionAffirmative = action2?.second
            // action1 feeds the secondary button slot and action2 the primary slot.
            emptyStateWithIcon(
                vector = shieldIcon,
                title = title,
                message = message,
                secondaryText = actionNeutralText,
                onSecondaryClick = actionNeutral,
                primaryText = actionAffirmativeText,
                onPrimaryClick = actionAffirmative,
            )
        }
    }
}
