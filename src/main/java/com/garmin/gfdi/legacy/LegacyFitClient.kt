package com.garmin.gfdi.legacy

import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.fit.FITHandler

/**
 * Interface to be extended by clients who need to interface with FIT requests/responses
 *
 */
interface LegacyFitClient : GfdiDataHandler {

    /**
     * Set the fit handler on the fit interface.
     *
     * @param fitHandler fit implementation
     */
    fun setFitHandler(fitHandler: FITHandler)

}
