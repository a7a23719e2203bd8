/*
 * Declares a single click hook that receives a numeric identifier.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

interface Callback {
    fun onDataSourceClick(solriNoId: Long)
}
