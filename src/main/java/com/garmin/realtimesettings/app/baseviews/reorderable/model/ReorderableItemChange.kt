/*
 * One change to row rowId; position and delete flag are each nullable.
 */
package com.garmin.realtimesettings.app.baseviews.reorderable.model

data class ReorderableItemChange(val rowId: Int, val newListPosition: Int?, val isDelete: Boolean?)
