/*
 * Shows a cancelable alert dialog whose body is a horizontally centered date picker, and shows
 * nothing when visible is false, so callers open and close it by recomposing with that flag.
 * Picked dates reach the caller only through onDateSelected, as the picker reports them. onConfirm
 * gets no date, so a caller that needs the confirmed value must keep the last Calendar it was
 * given. Month names default to the default locale's short month names, and each Calendar default
 * is built fresh on every call that omits it.
 */
package com.garmin.android.apps.ui.patterns.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.Dialog.simpleAlertDialog
import com.garmin.android.apps.ui.patterns.picker.DatePicker
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Alert dialog showing a date picker that starts at [initialDate] and is limited to the range
 * between [minDate] and [maxDate].
 */
@Composable
fun DatePickerDialog(
        visible: Boolean = true,
        title: String? = null,
        confirmButtonText: String,
        onConfirm: () -> Unit,
        dismissButtonText: String? = null,
        onDismiss: (() -> Unit)?,
        monthNames: List<String> = DateFormatSymbols().shortMonths.toList(),
        initialDate: Calendar = Calendar.getInstance(),
        minDate: Calendar = Calendar.getInstance().apply { set(1969, Calendar.DECEMBER, 31) },
        maxDate: Calendar = Calendar.getInstance().apply { set(2050, Calendar.JANUARY, 1) },
        onDateSelected: ((Calendar) -> Unit)?
) = if (visible) simpleAlertDialog(
        cancelable = true,
        title = title,
        content = {
            Column(
                    modifier = Modifier
                            .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Every date change is passed straight to onDateSelected, and a null callback
                // drops it; the wrap modifiers size the picker to its content inside the
                // full-width column.
                DatePicker(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        monthNames = monthNames,
                        initialDate = initialDate,
                        minDate = minDate,
                        maxDate = maxDate,
                        onDateChanged = { onDateSelected?.invoke(it) },
                )
            }
        },
        confirmButtonText = confirmButtonText,
        onConfirm = onConfirm,
        cancelText = dismissButtonText,
        onDismiss = onDismiss) else Unit
