/*
 * ActionRequest for success that carries an optional result, which defaults to ConnectionRemoved
 * when none is given.
 */
package com.garmin.android.partner.datasharing.networking.data

import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsViewModel

data class SucceededWithResult(val result: ConnectedAppDetailsViewModel.Result? = ConnectedAppDetailsViewModel.Result.ConnectionRemoved) : ActionRequest()
