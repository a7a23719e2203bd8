package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import android.widget.Toast

/** Shows what a picker dialog of the examples returned, as a short toast. */
fun showDialogResult(context: Context, result: String) {
    Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
}
