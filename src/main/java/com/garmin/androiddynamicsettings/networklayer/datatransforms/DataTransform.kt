package com.garmin.androiddynamicsettings.networklayer.datatransforms

/**
 * Any transform on data configured by sdk
 * to be implemented on derived classes
 */
interface DataTransform {
    /**
     * Encode function transforms data configured by sdk into the form expected by the outer end.
     * @param inputJson - input json string
     * @return - a json string consumable by the outer end
     */
    fun encode(inputJson: String): String

    /**
     * Decode function transforms raw data to be in the format expected by sdk
     * @param outputJson - a json string to transform
     * @return - json with derived transform
     */
    fun decode(outputJson: String): String
}
