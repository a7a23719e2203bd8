/*
 * Holds a confirmation prompt's title, message, positive and negative texts as
 * LocalizedStringsBundle values, field for field matching LocalizedConfirmationMessage.
 */
package com.garmin.realtimesettings.app.baseviews.reorderable.model

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

data class ConfirmationMessage(val title: LocalizedStringsBundle, val message: LocalizedStringsBundle,
                               val positiveText: LocalizedStringsBundle, val negativeText: LocalizedStringsBundle)
