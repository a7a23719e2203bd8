/*
 * The same four confirmation texts as ConfirmationMessage, but held as plain strings.
 */
package com.garmin.realtimesettings.app.baseviews.reorderable.model

data class LocalizedConfirmationMessage(val title: String, val message: String, val positiveText: String,
                                        val negativeText: String)
