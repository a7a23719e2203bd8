package com.garmin.androiddynamicsettings.networklayer.datatransforms

/**
 * This data transform is used for all cases where Data transforms are common/unchanged
 */
class DefaultDataTransform : DataTransform {
    /**
     * no operation for transform
     * @param inputJson as-is json
     * @return same json
     */
    override fun encode(inputJson: String): String {
        // The factory uses this for any unrecognised data type. Both directions return the string
        // untouched, even when it is not JSON.
        return inputJson
    }

    /**
     * no operation
     * @param outputJson as-is json
     * @return same json
     */
    override fun decode(outputJson: String): String {
        return outputJson
    }
}
