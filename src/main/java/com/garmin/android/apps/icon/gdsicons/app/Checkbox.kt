package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var checkboxTruePlaceholder: ImageVector? = null

/**
 * The CheckboxTrue icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * rounded square 18 units wide, larger than the unchecked box so the two states differ (placeholder: no file states its
 * value).
 */
fun GdsIcons.getCheckboxTrue(): ImageVector =
    checkboxTruePlaceholder ?: placeholderIcon("CheckboxTrue") { placeholderRoundRect(3f, 3f, 21f, 21f, 2f) }
        .also { checkboxTruePlaceholder = it }

private var checkboxFalsePlaceholder: ImageVector? = null

/**
 * The CheckboxFalse icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * rounded square 12 units wide, smaller than the checked box (placeholder: no file states its value).
 */
fun GdsIcons.getCheckboxFalse(): ImageVector =
    checkboxFalsePlaceholder ?: placeholderIcon("CheckboxFalse") { placeholderRoundRect(6f, 6f, 18f, 18f, 2f) }
        .also { checkboxFalsePlaceholder = it }
