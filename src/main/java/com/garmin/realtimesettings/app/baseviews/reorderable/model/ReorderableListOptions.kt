/*
 * Describes a reorderable group: its action type, an optional delete confirmation that is null
 * when absent, and a mutable list of rows.
 */
package com.garmin.realtimesettings.app.baseviews.reorderable.model

import com.garmin.realtimesettings.app.constants.ReorderActionType

data class ReorderableListOptions(val groupId: Int, val actionType: ReorderActionType,
                                  val deleteConfirmation: ConfirmationMessage?,
                                  val listItems: MutableList<ReorderableListItem>)
