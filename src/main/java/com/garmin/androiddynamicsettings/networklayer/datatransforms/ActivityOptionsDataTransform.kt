package com.garmin.androiddynamicsettings.networklayer.datatransforms

/**
 * Activity options common data transform
 */
class ActivityOptionsDataTransform : DataTransform {
    /**
     * the input json is passed on unchanged
     * @param inputJson device json
     * @return inputJson without any change
     */
    override fun encode(inputJson: String): String {
        // The factory sends both walkOptions and runOptions here, and neither direction adds,
        // removes or renames any field.
        return inputJson
    }

    /**
     * the output json is passed on unchanged
     * @param outputJson activity options configured by sdk
     * @return outputJson without any change
     */
    override fun decode(outputJson: String): String {
        return outputJson
    }
}
