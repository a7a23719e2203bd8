/*
 * Combines the HTTP and URL exception interfaces into one type, adding no members.
 */
package com.garmin.sync.util

import com.garmin.android.lib.networking.exceptions.IHttpException
import com.garmin.android.lib.networking.exceptions.IHttpUrlException

interface HttpTransferException : IHttpException, IHttpUrlException {

}
